/*
 * Plain holder for the id and seri numbers of one favorite; both are 0 unless passed to the
 * constructor or set.
 */
package talrovia.aniwa.db;

public class dbfavori {
    private int id;
    private int seri;
    public dbfavori(){}
    public dbfavori(int id, int seri){this.id =id;this.seri =seri;}
    public void setid(int id){this.id= id;}
    public void setseri(int seri){this.seri = seri;}
    public int getid(){return this.id ;}
    public int getseri(){return this.seri;}
}
