/*
 * Carries one consumer's data for a meter verification as strings. The SoapObject constructor
 * reads seventeen named properties from a ksoap2 response, adding the meter make, installer,
 * number and multiplier factor to the customer fields. The no-argument constructor leaves
 * everything empty for the setters to fill. ksoap2 reaches the object by index through the
 * KvmSerializable methods. Reading by index returns only the Aadhar and application numbers,
 * writing by index covers the first seven string fields, and getPropertyInfo names and types
 * indexes 0 to 12.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ConsumerInfoformaterverification implements KvmSerializable {

    // Create variables
    public static Class<ConsumerInfoformaterverification> USER_CLASS = ConsumerInfoformaterverification.class;
    /**
     * All fields default to an empty string, so a record that was never filled returns empty
     * strings rather than null from its getters.
     */
    private String _Aadhar_no = "";
    private String _Applicant_No = "";
    private String _BillAddress = "";
    private String _Category = "";
    private String _CName = "";
    private String _Load = "";
    private String _Mobile_No = "";
    private String _Phase = "";
    private String _Response_Msg = "";
    private String _Tola_Id = "";
    private String _Cfname = "";
    private String _SectionId = "";
    private String _Ent_Time= "";
    private String _Meter_Make = "";
    private String _Meter_Installer="";
    private String _Meter_Number="";
    private String _Multiplier_Factor="";

    /**
     * Builds an empty record; each field keeps its empty-string default until a setter or
     * setProperty replaces it.
     */
    public ConsumerInfoformaterverification() {
        super();
    }

    /**
     * Properties are fetched by their response names and turned into strings with toString, so a
     * null value throws NullPointerException. In ksoap2, an absent name makes getProperty throw,
     * which aborts construction before any later field is read.
     */
    public ConsumerInfoformaterverification(SoapObject soapObject) {
        super();
        _Aadhar_no = soapObject.getProperty("AADHAR_NO").toString();
        _Applicant_No = soapObject.getProperty("APPLICATION_NO").toString();
        _BillAddress = soapObject.getProperty("BILL_ADDRESS").toString();
        _Category = soapObject.getProperty("CATEGORY").toString();
        _CName = soapObject.getProperty("CNAME").toString();
        _Load = soapObject.getProperty("LOAD").toString();
        _Mobile_No = soapObject.getProperty("MOBILE_NO").toString();
        _Phase = soapObject.getProperty("PHASE").toString();
        _Response_Msg = soapObject.getProperty("RESPONSE_MESSAGE").toString();
        _Tola_Id = soapObject.getProperty("TOLA_ID").toString();
        _Cfname = soapObject.getProperty("c_FA_HU_NAME").toString();
        _SectionId = soapObject.getProperty("SECTION_ID").toString();
        _Ent_Time = soapObject.getProperty("ENT_TIME").toString();
        // The meter make comes from the response property named MAKE, and the number comes from
        // METER_NO; the response names do not follow the field names.
        _Meter_Make = soapObject.getProperty("MAKE").toString();
        _Meter_Installer = soapObject.getProperty("METER_INSTALLER").toString();
        _Meter_Number = soapObject.getProperty("METER_NO").toString();
        // The multiplier factor is stored as the response text; nothing here converts it to a
        // number or checks its range.
        _Multiplier_Factor = soapObject.getProperty("MUL_FACTOR").toString();
    }


    @Override
    /**
     * This method is invoked when we want to return value of a property based
     * on property Index. Only index 1 (Aadhar number) and index 2 (application
     * number) return a value; all others return null.
     */
    public Object getProperty(int arg0) {
        // Null is the result for index 0 and for every index the switch does not name. For
        // example, getProperty(5) returns null even when the consumer name holds a value.
        Object value = null;
        switch (arg0) {
            case 0:
                break;
            case 1:
                value = _Aadhar_no;
                break;
            case 2:
                value = _Applicant_No;
                break;
        }
        return value;
    }

    @Override
    /**
     * The method returns the number of properties reported for serialization.
     */
    public int getPropertyCount() {
        // ksoap2 calls getPropertyInfo and getProperty for each index below this count when
        // serializing, so a count of 12 covers indexes 0 through 11.
        return 12;
    }

    @Override
    /**
     * This method is invoked to describe the property at the given index.
     * Here, we are setting name and type of each property based on
     * switch case.
     */
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // The method writes only the name and type into the given PropertyInfo and ignores the
        // Hashtable. An index below 0 or above 12 matches no case and changes nothing.
        switch (index) {
            case 0:
                // Index 0 is typed as boolean, while getProperty hands back null for it.
                info.name = "isAuthenticated";
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 1:
                info.name = "UserID";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "UserName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.name = "Password";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.name = "DistrictCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                info.name = "BlockCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                info.name = "PanchayatCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 7:
                info.name = "Role";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 8:
                info.name = "IMEI";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 9:
                info.name = "DistrictName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 10:
                info.name = "BlockName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 11:
                info.name = "PanchayatName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            // Index 12 is described here but sits beyond the count of 12, so a loop that stops at
            // getPropertyCount does not ask for it.
            case 12:
                info.name = "AppVersion";
                info.type = PropertyInfo.STRING_CLASS;
                break;
        }
    }

    @Override
    /**
     * This method is invoked when we want to set properties of class based on
     * property value.
     */
    public void setProperty(int index, Object value) {
        // Each listed index stores value.toString(). For example, setProperty(3, 42) leaves the
        // bill address as the string "42". A null value at indexes 1 to 7 throws
        // NullPointerException. Index 0 and indexes above 7 do nothing, so phase, the meter fields
        // and the rest can be changed only by their setters.
        switch (index) {
            case 0:
                break;
            case 1:
                _Aadhar_no = value.toString();
                break;
            case 2:
                _Applicant_No = value.toString();
                break;
            case 3:
                _BillAddress = value.toString();
                break;
            case 4:
                _Category = value.toString();
                break;
            case 5:
                _CName = value.toString();
                break;
            case 6:
                _Load = value.toString();
                break;
            case 7:
                _Mobile_No = value.toString();
                break;
        }
    }

    public String get_Aadhar_no() {
        return _Aadhar_no;
    }

    /**
     * Setters keep exactly what they are given, null included; only the SOAP constructor
     * guarantees non-null strings.
     */
    public void set_Aadhar_no(String AADHAR_NO) {
        this._Aadhar_no = AADHAR_NO;
    }

    public String get_Applicant_No() {
        return _Applicant_No;
    }

    public void set_Applicant_No(String Applicant_No) {
        this._Applicant_No = Applicant_No;
    }

    public String get_BillAddress() {
        return _BillAddress;
    }

    public void set_BillAddress(String Bill_Address) {
        this._BillAddress = Bill_Address;
    }

    public String get_Category() {
        return _Category;
    }

    public void set_Category(String _Category) {
        this._Category = _Category;
    }

    public String get_CName() {
        return _CName;
    }

    public void set_CName(String _CName) {
        this._CName = _CName;
    }

    public String get_Load() {
        return _Load;
    }

    public void set_Load(String _Load) {
        this._Load = _Load;
    }

    public String get_Mobile_No() {
        return _Mobile_No;
    }

    public void set_Mobile_No(String _Mobile_No) {
        this._Mobile_No = _Mobile_No;
    }

    public String get_Phase() {
        return _Phase;
    }

    public void set_Phase(String Phase) {
        this._Phase = Phase;
    }

    public String get_Response_Msg() {
        return _Response_Msg;
    }

    public void set_Response_Msg(String _Response_Msg) {
        this._Response_Msg = _Response_Msg;
    }

    public String get_Tola_Id() {
        return _Tola_Id;
    }

    public void set_Tola_Id(String _Tola_Id) {
        this._Tola_Id = _Tola_Id;
    }

    public String get_Cfname() {
        return _Cfname;
    }

    public void set_Cfname(String Cfname) {
        this._Cfname = Cfname;
    }

    public String get_SectionId() {
        return _SectionId;
    }

    public void set_SectionId(String SectionId) {
        this._SectionId = SectionId;
    }

    public String get_Ent_Time() {
        return _Ent_Time;
    }

    public void set_Ent_Time(String _Ent_Time) {
        this._Ent_Time = _Ent_Time;
    }

    /**
     * Make, installer, number and multiplier factor are set by the SOAP constructor from the MAKE,
     * METER_INSTALLER, METER_NO and MUL_FACTOR properties, or later through these setters.
     */
    public String get_Meter_Make() {
        return _Meter_Make;
    }

    public void set_Meter_Make(String Meter_Make) {
        this._Meter_Make = Meter_Make;
    }

    public String get_Meter_Installer() {
        return _Meter_Installer;
    }

    public void set_Meter_Installer(String Meter_Installer) {
        this._Meter_Installer = Meter_Installer;
    }

    public String get_Meter_Number() {
        return _Meter_Number;
    }

    public void set_Meter_Number(String _Meter_Number) {
        this._Meter_Number = _Meter_Number;
    }

    /**
     * Returns the multiplier factor as text; a caller doing arithmetic must parse it and handle
     * the empty default.
     */
    public String get_Multiplier_Factor() {
        return _Multiplier_Factor;
    }

    public void set_Multiplier_Factor(String _Multiplier_Factor) {
        this._Multiplier_Factor = _Multiplier_Factor;
    }
}
