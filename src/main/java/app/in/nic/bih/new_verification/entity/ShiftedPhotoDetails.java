/*
 * Carries one photo entry from a SOAP response: the photo value, its type and a response message,
 * each kept as the string form of a named property. KvmSerializable is implemented with empty
 * bodies, so ksoap sees no properties to write and no index can be set; the object is filled by
 * the SoapObject constructor or the setters.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ShiftedPhotoDetails implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;

    private String Photo = "", Photo_types = "", Res_msg = "";

    public ShiftedPhotoDetails() {
        super();
    }

    /**
     * Maps the keys "photo", "photoType" and "resp" to Photo, Photo_types and Res_msg
     * respectively.
     */
    public ShiftedPhotoDetails(SoapObject soapobject) {
        Photo = (soapobject.getProperty("photo")).toString();
        Photo_types = (soapobject.getProperty("photoType")).toString();
        Res_msg = (soapobject.getProperty("resp")).toString();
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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPhoto_types() {
        return Photo_types;
    }

    public void setPhoto_types(String photo_types) {
        Photo_types = photo_types;
    }

    public String getRes_msg() {
        return Res_msg;
    }

    public void setRes_msg(String res_msg) {
        Res_msg = res_msg;
    }
}
