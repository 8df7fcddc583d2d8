/*
 * Stores id, seri, bolum, bolumn and seek for one entry, the same fields as dbizlenen plus the int
 * seek.
 */
package talrovia.aniwa.db;

public class dbkalinan {
    private int id, seri, bolum, seek;
    private String bolumn;
    public dbkalinan() {}
    /**
     * The string bolumn comes fourth and seek last, so swapping the int arguments around it still
     * compiles but stores values in the wrong fields.
     */
    public dbkalinan(int id, int seri, int bolum, String bolumn, int seek) {
        this.id = id;
        this.seri = seri;
        this.bolum = bolum;
        this.bolumn = bolumn;
        this.seek = seek;
    }
    public void setid(int id){this.id = id;}
    public void setseri(int seri){this.seri = seri;}
    public void setbolum(int bolum){this.bolum = bolum;}
    public void setseek(int seek){this.seek = seek;}
    public void setbolumn(String bolumn){this.bolumn = bolumn;}
    public int getid(){return this.id;}
    public int getseri(){return this.seri;}
    public int getbolum(){return this.bolum;}
    public int getseek(){return this.seek;}
    public String getbolumn(){return this.bolumn;}
}
