/*
 * Stand-in for the ksoap2 client library (not served by any registry here): only the members that
 * talrovia.aniwa.ksoaplib.ksoaps calls. A SOAP envelope with its outgoing and incoming body.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public int version;
    /** The request written into the Body. */
    public Object bodyOut;
    /** The first element of the reply's Body (a DOM element). */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
