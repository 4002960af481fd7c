/*
 * Stand-in for the ksoap2 client library (see org.ksoap2.SoapEnvelope).
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

/** An object whose properties can be read and written by index. */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
