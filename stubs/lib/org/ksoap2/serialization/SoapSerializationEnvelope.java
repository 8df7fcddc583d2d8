/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the request (dotNet puts the parameters
 * in the operation's namespace, as an ASMX service reads them) and gives the reply's result.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The Body as XML text. */
    public String writeBody() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder();
        String tag = dotNet ? request.getName() : "n0:" + request.getName();
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.getNamespace())).append("\">");
        for (String[] property : request.getProperties()) {
            // No xsi:type attribute is written, whereas ksoap2 writes one unless implicitTypes is
            // set.
            sb.append('<').append(property[0]).append('>');
            if (property[1] != null) {
                sb.append(escape(property[1]));
            }
            sb.append("</").append(property[0]).append('>');
        }
        sb.append("</").append(tag).append('>');
        return sb.toString();
    }

    /** The reply's result element (the first child of the response element), or null. */
    public Object getResponse() {
        if (bodyIn == null) {
            return null;
        }
        for (Node n = ((Element) bodyIn).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                // This is always a SoapPrimitive of the whole text, whereas ksoap2 gives a
                // SoapObject for a result with child elements.
                return new SoapPrimitive(n.getNamespaceURI(), n.getLocalName(), n.getTextContent());
            }
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
