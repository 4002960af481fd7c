/*
 * Holds one consumer record for a meter shifting check as a bean of string fields, built either
 * empty or from a ksoap2 SoapObject. The SoapObject constructor copies twenty-two named response
 * properties, including ten site checklist answers, into fields. District and block codes,
 * longitude, meter photo and panchayat code are left for setters. The KvmSerializable methods map
 * integer indexes to a few fields so ksoap2 can read and write the object by position. This class
 * does not implement Serializable.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ConsumerInfoformaterverificationshifting implements KvmSerializable {
    public static Class<ConsumerInfoformaterverificationshifting> USER_CLASS = ConsumerInfoformaterverificationshifting.class;
    /**
     * Every field starts as an empty string, so any field the response constructor skips reads as
     * empty until a setter or setProperty fills it.
     */
    private String _Address="";
    private String _Block_code="";
    private String _cfhname="";
    private String _Cname="";
    private String _Conid="";
    private  String	_Dist_code="";
    private String _Latitude = "";
    private String _Longtitude = "";
    private String _Meter_no = "";
    private String _Meter_Photo = "";
    private String _Mobile_No = "";
    private String _Panch_Code = "";
    private String _Response_Msg = "";
    private String _SectionId="";
    private String _sub_div_id="";
    private String _Tola_Id="";
    private String _Village_Code="";
    /**
     * Checklist answers are stored as the raw response text with no conversion to boolean, so
     * callers compare whatever strings the service sends.
     */
    private String _waterproofbox = "";
    private String _shiftingpossible = "";
    private String _safespace= "";
    private String _meternakeLandT = "";
    private String _isearthclamp = "";
    private String _ischeera = "";
    private String _isservicebracket= "";
    private String _isservicewire = "";
    private String _isbearerwire = "";
    private String _ismccb = "";

    /**
     * Leaves every field at its empty-string default, for callers that fill the bean through
     * setters or setProperty.
     */
    public ConsumerInfoformaterverificationshifting() {
        super();
    }

    /**
     * Each key is looked up exactly as written and its toString text stored, so a lookup that
     * yields no value stops construction with an exception. Keys and field names differ, for
     * example TOLA_CODE fills _Tola_Id and RESP_MSG fills _Response_Msg.
     */
    public ConsumerInfoformaterverificationshifting(SoapObject obj) {
        _Address = obj.getProperty("ADDRESS").toString();
        _cfhname = obj.getProperty("CFH_NAME").toString();
        _Cname= obj.getProperty("CNAME").toString();
        _Conid= obj.getProperty("CON_ID").toString();
        _Meter_no = obj.getProperty("METER_NO").toString();
        _Mobile_No = obj.getProperty("MOBILE_NO").toString();
        _Response_Msg = obj.getProperty("RESP_MSG").toString();
        _SectionId = obj.getProperty("SECTION_ID").toString();
        _sub_div_id= obj.getProperty("SUB_DIV_ID").toString();
        _Tola_Id = obj.getProperty("TOLA_CODE").toString();
        _Village_Code= obj.getProperty("VILL_CODE").toString();
        // Only latitude is read here. _Longtitude stays empty until set_Longtitude is called.
        _Latitude = obj.getProperty("LATITUDE").toString();
        // The ten checklist answers follow. Each key is distinct, so reordering these lines does
        // not change the result.
        _waterproofbox= obj.getProperty("MET_WITH_WATER_PROOF_BOX").toString();
        _shiftingpossible = obj.getProperty("TECH_SHIFT_POSSIBLE").toString();
        _safespace= obj.getProperty("SAFE_SPACE_AVAIL").toString();
        _meternakeLandT = obj.getProperty("MET_MAKE_LNT").toString();
        _isearthclamp = obj.getProperty("EARTH_CLAMP_WITH_NUT_BOLT").toString();
        _ischeera = obj.getProperty("CHEERA_RAG_ANCHOR_BOLT").toString();
        _isservicebracket = obj.getProperty("SERV_BRACKET").toString();
        _isservicewire = obj.getProperty("SERV_WIRE_EARTH_WIRE").toString();
        _isbearerwire = obj.getProperty("BEARER_WIRE_SPOD_INSUL").toString();
        _ismccb = obj.getProperty("MCCB_WITH_BOARD").toString();
    }
    @Override
    public Object getProperty(int index) {
        Object retObj = null;

        switch (index) {
            case 1 :
                retObj = _Address;
                break;
            case 2 :
                retObj = _Mobile_No;
                break;

            default :
                break;
        }


        return retObj;
    }



    @Override
    public int getPropertyCount() {
        // ksoap2 uses this count to decide how many indexes to request from getPropertyInfo and
        // getProperty.
        return 12;
    }


    @Override
    public void setProperty(int index, Object value) {
        // Stores value.toString() for indexes 1 to 7: address, mobile, name, district code, block
        // code, latitude and response message. For example, setProperty(4, 230) stores "230" in
        // _Dist_code. Other indexes are ignored. A null value throws a NullPointerException for
        // the mapped indexes.
        switch (index) {
            case 1 :
                _Address  = value.toString();
                break;

            case 2 :
                _Mobile_No  = value.toString();
                break;
            case 3 :
                _Cname  = value.toString();
                break;
            case 4 :
                _Dist_code  = value.toString();
                break;
            case 5 :
                _Block_code  = value.toString();
                break;
            case 6 :
                _Latitude  = value.toString();
                break;
            case 7 :
                _Response_Msg  = value.toString();
                break;

            default:
                break;
        }

    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties,
                                PropertyInfo info) {
        // Fills the caller's PropertyInfo with a name and type for indexes 0 to 12, boolean for
        // index 0 and string for the rest. Other indexes leave it unchanged, and the properties
        // table is not read.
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

    public String get_Address() {
        return _Address;
    }

    public void set_Address(String _Address) {
        this._Address = _Address;
    }

    public String get_Block_code() {
        return _Block_code;
    }

    public void set_Block_code(String _Block_code) {
        this._Block_code = _Block_code;
    }

    public String get_cfhname() {
        return _cfhname;
    }

    public void set_cfhname(String _cfhname) {
        this._cfhname = _cfhname;
    }

    public String get_Cname() {
        return _Cname;
    }

    public void set_Cname(String _Cname) {
        this._Cname = _Cname;
    }

    public String get_Conid() {
        return _Conid;
    }

    public void set_Conid(String _Conid) {
        this._Conid = _Conid;
    }

    /**
     * District code is filled only by set_Dist_code or setProperty index 4, never by the response
     * constructor.
     */
    public String get_Dist_code() {
        return _Dist_code;
    }

    public void set_Dist_code(String _Dist_code) {
        this._Dist_code = _Dist_code;
    }

    public String get_Latitude() {
        return _Latitude;
    }

    public void set_Latitude(String _Latitude) {
        this._Latitude = _Latitude;
    }

    /**
     * Longitude is filled only by its setter; no constructor or setProperty index writes it.
     */
    public String get_Longtitude() {
        return _Longtitude;
    }

    public void set_Longtitude(String _Longtitude) {
        this._Longtitude = _Longtitude;
    }

    public String get_Meter_no() {
        return _Meter_no;
    }

    public void set_Meter_no(String _Meter_no) {
        this._Meter_no = _Meter_no;
    }

    /**
     * Meter photo has no response key and no setProperty index, so this setter is its only source.
     */
    public String get_Meter_Photo() {
        return _Meter_Photo;
    }

    public void set_Meter_Photo(String _Meter_Photo) {
        this._Meter_Photo = _Meter_Photo;
    }

    public String get_Mobile_No() {
        return _Mobile_No;
    }

    public void set_Mobile_No(String _Mobile_No) {
        this._Mobile_No = _Mobile_No;
    }

    /**
     * Panchayat code likewise is set only here and otherwise stays empty.
     */
    public String get_Panch_Code() {
        return _Panch_Code;
    }

    public void set_Panch_Code(String _Panch_Code) {
        this._Panch_Code = _Panch_Code;
    }

    public String get_Response_Msg() {
        return _Response_Msg;
    }

    public void set_Response_Msg(String _Response_Msg) {
        this._Response_Msg = _Response_Msg;
    }

    public String get_SectionId() {
        return _SectionId;
    }

    public void set_SectionId(String _SectionId) {
        this._SectionId = _SectionId;
    }

    public String get_sub_div_id() {
        return _sub_div_id;
    }

    public void set_sub_div_id(String _sub_div_id) {
        this._sub_div_id = _sub_div_id;
    }

    public String get_Tola_Id() {
        return _Tola_Id;
    }

    public void set_Tola_Id(String _Tola_Id) {
        this._Tola_Id = _Tola_Id;
    }

    public String get_Village_Code() {
        return _Village_Code;
    }

    public void set_Village_Code(String _Village_Code) {
        this._Village_Code = _Village_Code;
    }

    /**
     * The checklist getters from here down return the stored response text unchanged.
     */
    public String get_waterproofbox() {
        return _waterproofbox;
    }

    public void set_waterproofbox(String _waterproofbox) {
        this._waterproofbox = _waterproofbox;
    }

    public String get_shiftingpossible() {
        return _shiftingpossible;
    }

    public void set_shiftingpossible(String _shiftingpossible) {
        this._shiftingpossible = _shiftingpossible;
    }

    public String get_safespace() {
        return _safespace;
    }

    public void set_safespace(String _safespace) {
        this._safespace = _safespace;
    }

    public String get_meternakeLandT() {
        return _meternakeLandT;
    }

    public void set_meternakeLandT(String _meternakeLandT) {
        this._meternakeLandT = _meternakeLandT;
    }

    public String get_isearthclamp() {
        return _isearthclamp;
    }

    public void set_isearthclamp(String _isearthclamp) {
        this._isearthclamp = _isearthclamp;
    }

    public String get_ischeera() {
        return _ischeera;
    }

    public void set_ischeera(String _ischeera) {
        this._ischeera = _ischeera;
    }

    public String get_isservicebracket() {
        return _isservicebracket;
    }

    public void set_isservicebracket(String _isservicebracket) {
        this._isservicebracket = _isservicebracket;
    }

    public String get_isservicewire() {
        return _isservicewire;
    }

    public void set_isservicewire(String _isservicewire) {
        this._isservicewire = _isservicewire;
    }

    public String get_isbearerwire() {
        return _isbearerwire;
    }

    public void set_isbearerwire(String _isbearerwire) {
        this._isbearerwire = _isbearerwire;
    }

    /**
     * Returns the MCCB_WITH_BOARD response value, or an empty string for a bean built with the
     * no-argument constructor and not yet set.
     */
    public String get_ismccb() {
        return _ismccb;
    }

    public void set_ismccb(String _ismccb) {
        this._ismccb = _ismccb;
    }
}
