/*
 * Holds a user's login result read from a SOAP response: an authentication flag, id, name, device
 * number, village, subdivision and a response message. The password, role and mobile number are
 * filled only by their setters. The SoapObject constructor reads properties by name. The
 * KvmSerializable methods map indexes to fields for ksoap: getPropertyInfo names seven indexes,
 * while getProperty and setProperty handle the first three. Fields start as empty strings and
 * false, so an instance built with the no-argument constructor is unauthenticated.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserInfo implements KvmSerializable {

    private String _UserID = "", _UserName = "", _MobileNo = "", _Responsename = "", _IMEI = "", _Villageid = "", _villagename = "";
    /**
     * Public, so other code can read or change the flag directly as well as through the accessors.
     */
    public boolean _isAuthenticated = false;
    private String _password = "", _role = "",_subdivid = "";

    public static Class<UserInfo> USER_CLASS = UserInfo.class;

    public UserInfo() {
        super();
    }

    public UserInfo(SoapObject soapobject) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; text such as "1" or
        // "yes" leaves the user unauthenticated.
        _isAuthenticated = Boolean.parseBoolean(soapobject.getProperty("authenticated").toString());
        _UserName = (soapobject.getProperty("username")).toString();
        _IMEI       = (soapobject.getProperty("imeino")).toString();
        _UserID     = (soapobject.getProperty("userid")).toString();
        _Villageid =(soapobject.getProperty("villageid")).toString();
        _villagename = (soapobject.getProperty("villagename")).toString();
        // "subdiv" is read here but has no index in getPropertyInfo, getProperty or setProperty.
        _subdivid=(soapobject.getProperty("subdiv")).toString();
        _Responsename = (soapobject.getProperty("responsemessage")).toString();
    }

    @Override
    public Object getProperty(int arg0) {
        Object object=null;
        // Index 0 returns the flag boxed as a Boolean, and indexes 1 and 2 return the id and the
        // name; any other index returns null.
        switch (arg0 ) {
            case 0:
                object = _isAuthenticated;
                break;
            case 1:
                object = _UserID;
                break;
            case 2:
                object = _UserName;
                break;

        }

        return object;

    }

    @Override
    public int getPropertyCount() {
        // Seven matches the indexes 0 to 6 that getPropertyInfo names; ksoap walks the indexes
        // below this count when it serializes the object.
        return 7;  //change this number according to the number of properties you have
    }

    @Override
    public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {

        // Names match the SOAP keys read in the constructor, though in a different order; an index
        // of 7 or more leaves info unchanged.
        switch (index ) {

            case 0:
                info.name = "authenticated";
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 1:
                info.name = "userid";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "username";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.name = "imeino";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.name = "responsemessage";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                info.name = "villageid";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                info.name = "villagename";
                info.type = PropertyInfo.STRING_CLASS;
                break;


        }

    }

    @Override
    public void setProperty(int arg0, Object arg1) {
        switch (arg0 ) {
            case 0:
                // The value is parsed through toString, so arg1 may be a Boolean or the text
                // "true"; a null arg1 throws NullPointerException.
                _isAuthenticated = Boolean.parseBoolean(arg1.toString());
                break;

            case 1:
                _UserID = arg1.toString();
                break;
            case 2:
                _UserName = arg1.toString();
                break;

        }
    }

    public String get_UserID() {
        return _UserID;
    }

    public void set_UserID(String _UserID) {
        this._UserID = _UserID;
    }

    public String get_UserName() {
        return _UserName;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }

    public String get_IMEI() {
        return _IMEI;
    }

    public void set_IMEI(String _IMEI) {
        this._IMEI = _IMEI;
    }

    /**
     * Returns the same field boxed as a Boolean, while is_isAuthenticated returns the primitive.
     */
    public Boolean get_isAuthenticated() {
        return _isAuthenticated;
    }

    public boolean is_isAuthenticated() {
        return _isAuthenticated;
    }

    public void set_isAuthenticated(boolean _isAuthenticated) {
        this._isAuthenticated = _isAuthenticated;
    }

    /**
     * No SOAP key or index carries the password, so only set_password fills it.
     */
    public String get_password() {
        return _password;
    }

    public void set_password(String _password) {
        this._password = _password;
    }

    public String get_MobileNo() {
        return _MobileNo;
    }

    public void set_MobileNo(String _MobileNo) {
        this._MobileNo = _MobileNo;
    }


    public String get_role() {
        return _role;
    }

    public void set_role(String _role) {
        this._role = _role;
    }

    /**
     * This Boolean overload unboxes its argument, so passing null throws NullPointerException.
     */
    public void set_isAuthenticated(Boolean _isAuthenticated) {
        this._isAuthenticated = _isAuthenticated;
    }

    public String get_Responsename() {
        return _Responsename;
    }

    public void set_Responsename(String _Responsename) {
        this._Responsename = _Responsename;
    }

    public String get_Villageid() {
        return _Villageid;
    }

    public void set_Villageid(String _Villageid) {
        this._Villageid = _Villageid;
    }

    public String get_villagename() {
        return _villagename;
    }

    public void set_villagename(String _villagename) {
        this._villagename = _villagename;
    }

    public String get_subdivid() {
        return _subdivid;
    }

    public void set_subdivid(String _subdivid) {
        this._subdivid = _subdivid;
    }
}
