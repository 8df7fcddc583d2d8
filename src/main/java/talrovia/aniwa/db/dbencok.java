/*
 * Pairs a dbseriler with an int kac; the empty constructor leaves seriler null and kac 0, while
 * the two-argument one sets both.
 */
package talrovia.aniwa.db;

public class dbencok {
    private int kac;
    private dbseriler seriler;
    public dbencok(){}
    public dbencok(dbseriler seriler,int kac){this.seriler = seriler;this.kac = kac;}

    public void setseriler(dbseriler seriler){this.seriler = seriler;}
    public void setkac(int kac){this.kac = kac;}
    public dbseriler getseriler(){return this.seriler;}
    public int getkac(){return this.kac;}
}
