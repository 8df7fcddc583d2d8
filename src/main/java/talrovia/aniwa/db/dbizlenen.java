/*
 * Records one entry with id, seri and bolum numbers plus a bolumn string. The fields can be filled
 * through the four-argument constructor or one by one through setters, and nothing checks the
 * values.
 */
package talrovia.aniwa.db;

public class dbizlenen {
    private int id,seri,bolum;
    private String bolumn;
    public dbizlenen() {}
    public dbizlenen(int id,int seri,int bolum,String bolumn) {
        this.id = id;
        this.seri = seri;
        this.bolum = bolum;
        this.bolumn = bolumn;
    }
    public void setid(int id){this.id = id;}
    public void setseri(int seri){this.seri = seri;}
    public void setbolum(int bolum){this.bolum = bolum;}
    public void setbolumn(String bolumn){this.bolumn = bolumn;}
    public int getid(){return this.id;}
    public int getseri(){return this.seri;}
    public int getbolum(){return this.bolum;}
    public String getbolumn(){return this.bolumn;}

}
