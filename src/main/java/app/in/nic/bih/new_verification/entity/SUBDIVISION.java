/*
 * Holds one subdivision as an id and a name read from a SOAP response object. The KvmSerializable
 * methods report zero properties and ignore writes, so the data arrives only through the
 * SoapObject constructor or the setters.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SUBDIVISION implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both start as empty strings, so an instance made with the no-argument constructor returns ""
     * rather than null from its getters.
     */
    private String SUBDIVISIONID = "", SUBDIVISIONName = "";

    public static Class<SUBDIVISION> SUBDIVISION_CLASS = SUBDIVISION.class;

    public SUBDIVISION() {
        super();
    }

    /**
     * Reads the "SUBDIVISIONId" and "SUBDIVISIONName" properties by name and keeps their toString
     * forms; the id key ends in "Id" although the field ends in "ID".
     */
    public SUBDIVISION(SoapObject soapobject) {
        SUBDIVISIONID = soapobject.getProperty("SUBDIVISIONId").toString();
        SUBDIVISIONName = soapobject.getProperty("SUBDIVISIONName").toString();
    }

    @SuppressWarnings({"unused", "rawtypes"})
    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    public String getSUBDIVISIONID() {
        return SUBDIVISIONID;
    }

    public void setSUBDIVISIONID(String sUBDIVISIONID) {
        SUBDIVISIONID = sUBDIVISIONID;
    }

    public String getSUBDIVISIONName() {
        return SUBDIVISIONName;
    }

    public void setSUBDIVISIONName(String sUBDIVISIONName) {
        SUBDIVISIONName = sUBDIVISIONName;
    }

}
