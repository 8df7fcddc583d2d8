/*
 * Carries the href, img, value and value2 strings, all null until set. adapterFavorilerAlternatif
 * gets a list of these from veritabani and hands it to alternatifseriAdapter.
 */
package talrovia.aniwa.db;

public class hrefvalue2 {
    private String _href;
    private String _img ;
    private String _value;
    private String _value2;

    public String gethref(){return this._href; }
    public void sethref(String veri){this._href = veri;}

    public String getimg(){return this._img; }
    public void setimg(String veri){this._img = veri;}

    public String getvalue(){return this._value; }
    public void setvalue(String veri){this._value = veri;}

    public String getvalue2(){return this._value2; }
    public void setvalue2(String veri){this._value2 = veri;}
}
