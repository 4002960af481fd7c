/*
 * Holds one consumer record for a meter replacement check as a bean of string fields, built either
 * empty or from a ksoap2 SoapObject returned by a SOAP call. The SoapObject constructor copies
 * twenty-one named response properties into fields. Remarks, coordinates, verification flag,
 * connection type, image and meter status are left for setters to fill later. The KvmSerializable
 * methods let ksoap2 address the object by integer index: getPropertyCount gives the count,
 * getPropertyInfo gives a name and type per index, and getProperty and setProperty read or write
 * the field mapped to that index. Implementing Serializable as well lets the whole bean pass
 * through Java object serialization.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ConsumerInfoformaterverificationreplacement implements KvmSerializable, Serializable {

    public static Class<ConsumerInfoformaterverificationreplacement> USER_CLASS = ConsumerInfoformaterverificationreplacement.class;
    /**
     * Text fields start as empty strings, so getters for anything the chosen constructor or a
     * setter has not touched return an empty string rather than null.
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
    private String _Ent_Time = "";
    private String _Meter_Make = "";
    private String _Meter_Installer = "";
    private String _Meter_Number = "";
    private String _Multiplier_Factor = "";
    private String _old_Meter_Number = "";
    private String _final_reading = "";
    private String _is_varified = "";
    private String remarks = "";
    private String latitude = "";
    private String logitude = "";
    /**
     * Connection type is not read by the SoapObject constructor and is not reachable through
     * setProperty; only set_constype changes it.
     */
    private String _constype = "";
    private String _terminal_seal_no = "";
    private String _body_seal_no = "";
    /**
     * Unlike the fields above, these two have no initializer, so they stay null until setImg or
     * setMeter_status runs.
     */
    private String img;
    private String meter_status;

    public String get_constype() {
        return _constype;
    }

    public void set_constype(String _constype) {
        this._constype = _constype;
    }


    /**
     * Leaves every field at its declared default, for callers that fill the bean through setters
     * or setProperty.
     */
    public ConsumerInfoformaterverificationreplacement() {
        super();
    }


    /**
     * Looks up each response property by its exact key and stores its toString text, so a lookup
     * that yields no value stops construction with an exception. Key names differ from field
     * names, and the mapping here is the only place that ties them together.
     */
    public ConsumerInfoformaterverificationreplacement(SoapObject obj) {
        _Aadhar_no = obj.getProperty("AADHAR_NO").toString();
        _Applicant_No = obj.getProperty("APPLICATION_NO").toString();
        _BillAddress = obj.getProperty("BILL_ADDRESS").toString();
        _Category = obj.getProperty("CATEGORY").toString();
        _CName = obj.getProperty("CNAME").toString();
        _Load = obj.getProperty("LOAD").toString();
        _Mobile_No = obj.getProperty("MOBILE_NO").toString();
        _Phase = obj.getProperty("PHASE").toString();
        _Response_Msg = obj.getProperty("RESPONSE_MESSAGE").toString();
        _Tola_Id = obj.getProperty("TOLA_ID").toString();
        // The father or husband name comes from a mixed-case key, unlike the upper-case keys
        // around it; the lookup matches the name exactly as written.
        _Cfname = obj.getProperty("c_FA_HU_NAME").toString();

        // Meter fields come next; meter number and old meter number are separate keys, so the new
        // and replaced meters are kept apart.
        _SectionId = obj.getProperty("SECTION_ID").toString();
        _Ent_Time = obj.getProperty("ENT_TIME").toString();
        _Meter_Make = obj.getProperty("MAKE").toString();
        _Meter_Installer = obj.getProperty("METER_INSTALLER").toString();
        _Meter_Number = obj.getProperty("METER_NO").toString();
        _Multiplier_Factor = obj.getProperty("MUL_FACTOR").toString();
        _old_Meter_Number = obj.getProperty("OLD_METER_NO").toString();
        _final_reading = obj.getProperty("FINAL_READING").toString();
        // Both seal numbers are read from keys spelled with SELA; changing that spelling changes
        // which response properties are matched.
        _body_seal_no = obj.getProperty("BODY_SELA_NO").toString();
        _terminal_seal_no = obj.getProperty("TERM_SELA_NO").toString();


    }


    @Override
    public Object getProperty(int index) {
        Object retObj = null;

        switch (index) {
            case 1:
                retObj = _Aadhar_no;
                break;

            case 2:
                retObj = _Applicant_No;
                break;

            default:
                break;
        }


        return retObj;
    }


    @Override
    public int getPropertyCount() {
        // ksoap2 uses this count to decide how many indexes to request from getPropertyInfo and
        // getProperty when writing the object.
        return 12;
    }


    @Override
    public void setProperty(int index, Object value) {
        // Stores value.toString() in the field for indexes 1 to 7: Aadhaar, application number,
        // bill address, category, name, load and mobile. For example, setProperty(6, 5) stores "5"
        // in _Load. Any other index is ignored. A null value throws a NullPointerException for
        // indexes 1 to 7.
        switch (index) {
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

            default:
                break;
        }

    }


    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        // Writes a name and type into the caller's PropertyInfo for indexes 0 to 12. Index 0 is
        // typed boolean and the rest are strings. Other indexes leave info unchanged, and the
        // properties table is not read.
        switch (propertyIndex) {
            case 0:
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
            case 12:
                info.name = "AppVersion";
                info.type = PropertyInfo.STRING_CLASS;
                break;




            default:
                break;
        }

    }


    public String get_Aadhar_no() {
        return _Aadhar_no;
    }


    public void set_Aadhar_no(String _Aadhar_no) {
        this._Aadhar_no = _Aadhar_no;
    }


    public String get_Applicant_No() {
        return _Applicant_No;
    }


    public void set_Applicant_No(String _Applicant_No) {
        this._Applicant_No = _Applicant_No;
    }


    public String get_BillAddress() {
        return _BillAddress;
    }


    public void set_BillAddress(String _BillAddress) {
        this._BillAddress = _BillAddress;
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


    public void set_Phase(String _Phase) {
        this._Phase = _Phase;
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

    public void set_Cfname(String _Cfname) {
        this._Cfname = _Cfname;
    }


    public String get_SectionId() {
        return _SectionId;
    }


    public void set_SectionId(String _SectionId) {
        this._SectionId = _SectionId;
    }

    public String get_Ent_Time() {
        return _Ent_Time;
    }

    public void set_Ent_Time(String _Ent_Time) {
        this._Ent_Time = _Ent_Time;
    }

    public String get_Meter_Make() {
        return _Meter_Make;
    }

    public void set_Meter_Make(String _Meter_Make) {
        this._Meter_Make = _Meter_Make;
    }

    public String get_Meter_Installer() {
        return _Meter_Installer;
    }

    public void set_Meter_Installer(String _Meter_Installer) {
        this._Meter_Installer = _Meter_Installer;
    }

    public String get_Meter_Number() {
        return _Meter_Number;
    }

    public void set_Meter_Number(String _Meter_Number) {
        this._Meter_Number = _Meter_Number;
    }

    public String get_Multiplier_Factor() {
        return _Multiplier_Factor;
    }

    public void set_Multiplier_Factor(String _Multiplier_Factor) {
        this._Multiplier_Factor = _Multiplier_Factor;
    }

    public String get_old_Meter_Number() {
        return _old_Meter_Number;
    }

    public void set_old_Meter_Number(String _old_Meter_Number) {
        this._old_Meter_Number = _old_Meter_Number;
    }


    public String get_final_reading() {
        return _final_reading;
    }

    public void set_final_reading(String _final_reading) {
        this._final_reading = _final_reading;
    }

    public String get_terminal_seal_no() {
        return _terminal_seal_no;
    }

    public void set_terminal_seal_no(String _terminal_seal_no) {
        this._terminal_seal_no = _terminal_seal_no;
    }


    public String get_body_seal_no() {
        return _body_seal_no;
    }

    public void set_body_seal_no(String _body_seal_no) {
        this._body_seal_no = _body_seal_no;
    }

    /**
     * Verification flag, remarks, latitude and longitude below are not read from the SOAP
     * response; they keep their empty-string default until these setters run.
     */
    public String get_is_varified() {
        return _is_varified;
    }

    public void set_is_varified(String _is_varified) {
        this._is_varified = _is_varified;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogitude() {
        return logitude;
    }

    public void setLogitude(String logitude) {
        this.logitude = logitude;
    }

    /**
     * Returns null until setImg is called, because img has no initializer.
     */
    public String getImg() { return img; }

    public void setImg(String img) { this.img = img; }

    public String getMeter_status() { return meter_status; }

    /**
     * The only way meter_status gets a value. Neither constructor nor setProperty writes it.
     */
    public void setMeter_status(String meter_status) { this.meter_status = meter_status; }
}
