/*
 * Holds one image row: id and seri numbers plus the image URL and name strings. The four-argument
 * constructor sets all of them at once, while the empty one leaves the ints at 0 and the strings
 * null for the setters to fill.
 */
package talrovia.aniwa.db;

public class dbimage {
    private int id,seri;
    private String imgurl ;
    private String imgname ;

    public dbimage(){}
    public dbimage(int id, int seri,String imgurl,String imgname){
        this.id = id;
        this.seri = seri;
        this.imgurl = imgurl;
        this.imgname = imgname;
    }
    public void setid(int id){this.id = id;}
    public void setseri(int seri){this.seri = seri;}
    public void setimgurl(String imgurl){this.imgurl = imgurl;}
    public void setimgname(String imgname){this.imgname = imgname;}
    public int getid(){return this.id;}
    public int getseri(){return this.seri;}
    public String getimgurl(){return this.imgurl;}
    public String getimgname(){return this.imgname;}
}
