/*
 * Holds one title entry as an id and a name taken from a SOAP response. It has the same layout as
 * the subdivision entity: empty KvmSerializable methods that expose zero properties, with data set
 * only by the SoapObject constructor or the setters.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class TITLE implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Initialised to empty strings, so the getters return "" rather than null until something is
     * stored.
     */
    private String TITLEID = "", TITLEName="";

    public static Class<TITLE> TITLE_CLASS = TITLE.class;

    public TITLE() {
        super();
    }

    /**
     * Reads the "TITLEId" and "TITLEName" properties and stores their toString forms.
     */
    public TITLE(SoapObject soapobject) {
        TITLEID= soapobject.getProperty("TITLEId").toString();
        TITLEName = soapobject.getProperty("TITLEName").toString();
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

    public String getTITLEID() {
        return TITLEID;
    }

    public void setTITLEID(String tITLEID) {
        TITLEID = tITLEID;
    }

    public String getTITLEName() {
        return TITLEName;
    }

    public void setTITLEName(String tITLEName) {
        TITLEName = tITLEName;
    }

}
