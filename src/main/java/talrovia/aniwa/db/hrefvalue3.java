/*
 * Holds the same four strings as hrefvalue2, href, img, value and value2, plus a fifth string,
 * alternatif, each with a getter and setter.
 */
package talrovia.aniwa.db;

public class hrefvalue3 {
    private String _href;
    private String _img ;
    private String _value;
    private String _value2;
    private String _alternatif ;
    public String gethref(){return this._href; }
    public void sethref(String veri){this._href = veri;}

    public String getimg(){return this._img; }
    public void setimg(String veri){this._img = veri;}

    public String getvalue(){return this._value; }
    public void setvalue(String veri){this._value = veri;}

    public String getvalue2(){return this._value2; }
    public void setvalue2(String veri){this._value2 = veri;}

    public String getalternatif(){return this._alternatif; }
    public void setalternatif(String _alternatif){this._alternatif = _alternatif;}

    /**
     * This is the only constructor, so every instance must be built with all five values in href,
     * img, value, value2, alternatif order. Each is stored as given, nulls included, and the
     * setters can replace them later.
     */
    public hrefvalue3(String href,String img,String value,String value2,String alternatif){
        this._href =  href;
        this._img =  img;
        this._value =  value;
        this._value2 =  value2;
        this._alternatif = alternatif;
    }
}
