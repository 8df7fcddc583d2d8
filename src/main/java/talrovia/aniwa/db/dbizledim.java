/*
 * Pairs a seri number with an int durum value; both are 0 when built with the empty constructor.
 */
package talrovia.aniwa.db;

public class dbizledim{
    private int seri,durum;
    public dbizledim() {}
    public dbizledim(int seri,int durum) {this.seri = seri;this.durum = durum;}

    public void setseri(int seri){this.seri = seri;}
    public void setdurum(int durum){this.durum = durum;}
    public int getseri(){return this.seri;}
    public int getdurum(){return this.durum;}
}
