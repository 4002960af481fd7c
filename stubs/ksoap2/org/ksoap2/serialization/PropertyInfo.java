/*
 * Stand-in for the ksoap2 client library (see org.ksoap2.SoapEnvelope).
 */
package org.ksoap2.serialization;

/** The name and type of one property of a KvmSerializable. */
public class PropertyInfo {

    public static final Class STRING_CLASS = String.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;

    public String name;
    public Object type;
}
