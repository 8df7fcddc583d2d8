/*
 * Holds a detail record with its own id, a separate seriid, a text, an image string with its image
 * name, and a show string. All six can be set at once by the constructor in that order, or one by
 * one through setters. With the empty constructor the ints start at 0 and the strings at null.
 */
package talrovia.aniwa.db;

public class dbseriacik {
    private int id, seriid;
    private String seritext ;
    private String seriimg ;
    private String imgname ;
    /**
     * show is kept as a String here, as it is in dbseriler, so callers compare text rather than a
     * boolean.
     */
    private String show ;
    public dbseriacik(){}
    public dbseriacik(int id, int seriid, String seritext, String seriimg, String imgname, String show) {
        this.id = id;
        this.seriid = seriid;
        this.seritext = seritext;
        this.seriimg = seriimg;
        this.imgname = imgname;
        this.show = show;
    }

    public void setid(int id){this.id= id;}
    public void setseriid(int seriid){this.seriid= seriid;}
    public void setseritext(String seritext){this.seritext=seritext;}
    public void setseriimg(String seriimg){this.seriimg=seriimg;}
    public void setimgname(String imgname){this.imgname=imgname;}
    public void setshow(String show){this.show=show;}
    public int getid(){return this.id; }
    public int getseriid(){return this.seriid; }
    public String getseritext(){return this.seritext; }
    public String getseriimg(){return this.seriimg; }
    public String getimgname(){return this.imgname; }
    public String getshow(){return this.show; }
}
