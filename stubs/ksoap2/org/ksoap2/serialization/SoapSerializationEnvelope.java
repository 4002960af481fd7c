/*
 * Stand-in for the ksoap2 client library (see org.ksoap2.SoapEnvelope).
 */
package org.ksoap2.serialization;

import java.util.Vector;

import org.ksoap2.SoapEnvelope;

/** An envelope whose body is a SoapObject. Replies are always read as SoapObjects. */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The app reads every reply as a SoapObject, so a class mapping changes nothing here. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    /** The one value of the reply, null for none, or all of them when there are several. */
    public Object getResponse() {
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }
}
