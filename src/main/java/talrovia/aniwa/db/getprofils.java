/*
 * Holds one profile's id, email, sifre, username and resim through getter and setter pairs. With
 * no explicit constructor, a new instance starts with id 0 and every string null until set.
 */
package talrovia.aniwa.db;

public class getprofils {
    private int _id ;
    private String _email ;
    private String _sifre ;
    private String _username ;
    private String _resim ;
    public int getid(){return this._id; }
    public void setid(int id){_id=id;}
    public String getemail(){return this._email; }
    public void setemail(String email){_email=email;}
    public String getsifre(){return this._sifre; }
    public void setsifre(String sifre){_sifre=sifre;}
    public String getusername(){return this._username; }
    public void setusername(String username){_username=username;}
    public String getresim(){return this._resim; }
    public void setresim(String resim){_resim=resim;}
}
