/*
 * Serializable record for one series with id, name, three category strings, the int yil, puan as a
 * String, the ints tam and kac, and the bitti and show strings. It is filled either by the
 * eleven-argument constructor or field by field through setters, and none of them validate input.
 * dbencok holds a reference to one of these together with a count.
 */
package talrovia.aniwa.db;

import java.io.Serializable;

public class dbseriler implements Serializable
{
    private int id;
    private String name;
    private String katagori;
    private String katagoritr;
    private String katagorien;
    private int yil ;
    private String puan;
    private int tam ;
    private int kac ;
    private String bitti ;
    private String show ;
    public dbseriler(){}
    /**
     * Order matters because neighbouring parameters share types: katagori, katagoritr and
     * katagorien are three Strings in a row, and tam and kac two ints, so a swap compiles silently
     * and lands values in the wrong fields.
     */
    public dbseriler(int id, String name, String katagori,String katagoritr,String katagorien, int yil, String puan, int tam, int kac, String bitti,String show) {
        this.id = id;
        this.name = name;
        this.katagori = katagori;
        this.katagoritr = katagoritr;
        this.katagorien = katagorien;
        this.yil= yil;
        this.puan = puan;
        this.tam = tam;
        this.kac = kac;
        this.bitti = bitti;
        this.show = show;
    }
    public void setid(int id){this.id= id;}
    public void setname(String name){this.name= name;}
    public void setkatagori(String katagori){this.katagori=katagori;}
    public void setkatagoritr(String katagoritr){this.katagoritr=katagoritr;}
    public void setkatagorien(String katagorien){this.katagorien=katagorien;}
    public void setyil(int yil){this.yil=yil;}
    public void setpuan(String puan){this.puan=puan;}
    public void settam(int tam){this.tam=tam;}
    public void setkac(int kac){this.kac=kac;}
    /**
     * The bitti field is written by setbit and read by getbit, so search for those names rather
     * than the field name when tracing it.
     */
    public void setbit(String bitti){this.bitti=bitti;}
    public void setshow(String show){this.show=show;}
    public int getid(){return this.id; }
    public String getname(){return this.name; }
    public String getkatagori(){return this.katagori; }
    public String getkatagoritr(){return this.katagoritr; }
    public String getkatagorien(){return this.katagorien; }
    public String getpuan(){return this.puan; }
    public int getyil(){return this.yil; }
    public int gettam(){return this.tam; }
    public int getkac(){return this.kac; }
    public String getbit(){return this.bitti; }
    public String getshow(){return this.show; }
}
