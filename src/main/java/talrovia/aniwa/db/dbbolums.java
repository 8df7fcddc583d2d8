/*
 * Serializable holder for one alternatif entry of a dbbolum, with url, tip and fansub strings that
 * start null until their setters are called.
 */
package talrovia.aniwa.db;

import java.io.Serializable;

public class dbbolums implements Serializable {
    private String _url;
    private String _tip;
    private String _fansub;
    public dbbolums(){}
    public String geturl(){return this._url;}
    public void seturl(String url){this._url = url;}

    public String gettip(){return this._tip;}
    public void settip(String tip){this._tip = tip;}

    public String getfansub(){return this._fansub;}
    public void setfansub(String fansub){this._fansub = fansub;}
}
