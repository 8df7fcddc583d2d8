/*
 * Serializable holder for one bolum record: id, name, seri and bolum numbers, a kac string, a date
 * string, two image strings and a list of dbbolums entries. Every field is read and written
 * through plain getter and setter pairs with no checks. The empty constructor leaves the ints at 0
 * and every reference null until callers fill them.
 */
package talrovia.aniwa.db;

import java.io.Serializable;
import java.util.List;

public class dbbolum implements Serializable
{
    private int _id;
    private String _name;
    private int _seri;
    private int _bolum;
    private String _kac;
    /**
     * Serializing a dbbolum also serializes this list, which works because dbbolums is
     * Serializable, as long as the List implementation stored here is too.
     */
    private List<dbbolums> _alternatif;
    private String _tarih;
    private String _img;
    private String _imgn;
    public dbbolum(){}
    public int getid(){return this._id;}
    public void setid(int id){this._id = id;}

    public String getname(){return this._name;}
    public void setname(String name){this._name = name;}

    public int getseri(){return this._seri;}
    public void setseri(int seri){this._seri = seri;}

    public int getbolum(){return this._bolum;}
    public void setbolum(int bolum){this._bolum = bolum;}

    public List<dbbolums> getalternatif(){return this._alternatif;}
    public void setalternatif(List<dbbolums> alternatif){ this._alternatif = alternatif;}

    public String gettarih(){return this._tarih;}
    public void settarih(String tarih){ this._tarih = tarih;}

    public String getimg(){return this._img;}
    public void setimg(String img){this._img = img;}

    public String getimgn(){return this._imgn;}
    public void setimgn(String imgn){this._imgn = imgn;}

    public String getkac(){return this._kac;}
    public void setkac(String kac){this._kac = kac;}
}
