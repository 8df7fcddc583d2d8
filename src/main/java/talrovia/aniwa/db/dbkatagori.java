/*
 * Holds one category row with an int id and two name strings, katagoritr and katagorien. It is
 * built either empty and filled by setters, or in one step by the three-argument constructor in
 * id, katagoritr, katagorien order.
 */
package talrovia.aniwa.db;

public class dbkatagori {
    private int id;
    private String katagoritr;
    private String katagorien;
    public dbkatagori(){}
    public dbkatagori(int id, String katagoritr,String katagorien){
        this.id = id;
        this.katagoritr = katagoritr;
        this.katagorien = katagorien;
    }
    public void setid(int id){this.id= id;}
    public void setkatagoritr(String katagoritr){this.katagoritr = katagoritr;}
    public void setkatagorien(String katagorien){this.katagorien = katagorien;}
    public int getid(){return this.id ;}
    public String getkatagoritr(){return this.katagoritr;}
    public String getkatagorien(){return this.katagorien;}
}
