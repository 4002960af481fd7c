/*
 * Stand-in for the ksoap2 client library, which no package registry here serves. It holds only
 * the members that this app calls, written from those callers.
 */
package org.ksoap2;

/** A SOAP envelope: the request body to send and the body that came back. */
public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The request object written into the body. */
    public Object bodyOut;

    /** The first element of the reply body, parsed. */
    public Object bodyIn;

    /** The app only uses SOAP 1.1, so the version needs no handling. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
