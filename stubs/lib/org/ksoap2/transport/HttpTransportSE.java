/*
 * Stand-in for ksoap2's HttpTransportSE: one SOAP 1.1 call over HttpURLConnection with the given
 * timeout. A SOAP Fault or an HTTP error throws IOException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<v:Envelope xmlns:v=\"" + SOAP_ENV + "\"><v:Header /><v:Body>"
                + ((SoapSerializationEnvelope) envelope).writeBody()
                + "</v:Body></v:Envelope>";
        byte[] body = xml.getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            Element bodyElement = in == null ? null : parseBody(in);
            if (bodyElement == null) {
                throw new IOException("HTTP " + code);
            }
            Element first = firstElement(bodyElement);
            if (first != null && "Fault".equals(first.getLocalName()) && SOAP_ENV.equals(first.getNamespaceURI())) {
                NodeList text = first.getElementsByTagName("faultstring");
                // A fault becomes a plain IOException carrying the faultstring, whereas ksoap2
                // represents faults as SoapFault, its own IOException subclass.
                throw new IOException(text.getLength() > 0 ? text.item(0).getTextContent() : "SOAP Fault");
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            // This is the raw DOM element, whereas in ksoap2 bodyIn holds the parsed SoapObject or
            // SoapFault.
            envelope.bodyIn = first;
        } finally {
            connection.disconnect();
        }
    }

    private static Element parseBody(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(in);
            NodeList bodies = doc.getElementsByTagNameNS(SOAP_ENV, "Body");
            return bodies.getLength() == 0 ? null : (Element) bodies.item(0);
        } catch (Exception e) {
            // Unreadable XML ends as an IOException in call, whereas ksoap2's call throws
            // XmlPullParserException for malformed XML.
            return null;
        } finally {
            in.close();
        }
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }
}
