/*
 * Stand-in for the ksoap2 client library (see org.ksoap2.SoapEnvelope).
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Sends a SOAP 1.1 envelope by HTTP POST and parses the reply into SoapObjects. */
public class HttpTransportSE {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        byte[] request = write((SoapObject) envelope.bodyOut).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] reply = in == null ? new byte[0] : in.readAllBytes();
        connection.disconnect();
        if (reply.length == 0) {
            throw new IOException("HTTP " + status + " with no SOAP reply from " + url);
        }
        Element body = firstChild(firstChild(parse(reply), SoapEnvelope.ENV, "Body"), null, null);
        // A Fault body is thrown here from call as an IOException; ksoap2 instead stores a
        // SoapFault in bodyIn and throws it from getResponse.
        if ("Fault".equals(body.getLocalName())) {
            throw new IOException("SOAP fault: " + body.getTextContent().trim());
        }
        envelope.bodyIn = read(body);
    }

    /**
     * Properties are written as plain elements without the i:type attributes that ksoap2 adds by
     * default.
     */
    private static String write(SoapObject request) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:v=\"")
                .append(SoapEnvelope.ENV).append("\"><v:Header /><v:Body><n0:")
                .append(request.getName()).append(" xmlns:n0=\"").append(request.getNamespace())
                .append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            if (value == null) {
                xml.append('<').append(name).append(" i:nil=\"true\" />");
            } else {
                xml.append('<').append(name).append('>').append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
        return xml.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>")
                .toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    /** The first child element, or the first one with the given namespace and name. */
    private static Element firstChild(Element parent, String namespace, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || (name.equals(node.getLocalName())
                    && namespace.equals(node.getNamespaceURI())))) {
                return (Element) node;
            }
        }
        throw new IllegalStateException("no " + name + " element in the SOAP reply");
    }

    /** An element with child elements becomes a SoapObject; a text-only one a String. */
    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element child = (Element) node;
            boolean complex = false;
            for (Node inner = child.getFirstChild(); inner != null; inner = inner.getNextSibling()) {
                complex |= inner instanceof Element;
            }
            // A text-only child is stored as a plain String, where ksoap2 gives a SoapPrimitive.
            object.addProperty(child.getLocalName(), complex ? read(child) : child.getTextContent());
        }
        return object;
    }
}
