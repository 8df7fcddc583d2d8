/*
 * Holds one yorum entry: the numbers id and uid plus the username, yorum, tarih, renk and img
 * strings.
 */
package talrovia.aniwa.db;

public class yorumlist {
    /**
     * uid is reached under the name kid, since the constructor parameter, setkid and getkid all
     * write or read this field.
     */
    private int id,uid;
    private String yorum,username,tarih,renk,img;
    public yorumlist(){}
    /**
     * The argument order differs from the field declarations: username comes before yorum, so
     * passing those two swapped compiles but stores each in the other's field.
     */
    public yorumlist(int id,int kid,String username,String yorum,String tarih,String renk,String img) {
        this.id = id;
        this.uid = kid;
        this.username = username;
        this.yorum = yorum;
        this.tarih = tarih;
        this.renk = renk;
        this.img = img;
    }
    public void setid(int id){this.id= id;}
    public void setkid(int kid){this.uid= kid;}
    public void settarih(String tarih){this.tarih=tarih;}
    public void setyorum(String yorum){this.yorum=yorum;}
    public void setuser(String username){this.username=username;}
    public void setrenk(String renk){this.renk=renk;}
    public void setimg(String img){this.img=img;}
    public int getid(){return this.id; }
    public int getkid(){return this.uid; }
    public String gettarih(){return this.tarih; }
    public String getyorum(){return this.yorum; }
    public String getusername(){return this.username; }
    public String getrenk(){return this.renk; }
    public String getimg(){return this.img; }
}
