/*
 * Pairs an href string with a value string; both start null and are filled through the setters.
 */
package talrovia.aniwa.db;

public class hrefvalue {
    private String _href;
    private String _value ;

    public String gethref(){return this._href; }
    public void sethref(String veri){this._href = veri;}

    public String getvalue(){return this._value; }
    public void setvalue(String veri){this._value = veri;}
}
