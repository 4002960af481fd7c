/*
 * Holds one consumer record for the replacement flow as plain strings, built either empty or from
 * a ksoap2 SoapObject whose named properties are copied field by field. It also implements
 * KvmSerializable so ksoap2 can read and write it by numeric index, but the index tables are
 * separate from the constructor's key mapping. getProperty answers only indexes 1 and 2, and
 * setProperty only 1 to 7. getPropertyInfo names thirteen slots, from isAuthenticated through
 * UserID up to AppVersion. Every field starts as an empty string, so getters return "" rather than
 * null for anything neither parsed nor set.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ConsumerInfoforreplacement_apl  implements KvmSerializable
{
	/**
	 * Class handle for this type; it is public, static and not final, so any code can reassign it
	 * for every user of the class.
	 */
	public static Class<ConsumerInfoforreplacement_apl> USER_CLASS = ConsumerInfoforreplacement_apl.class;
	
	private String _Aadhar_no = "";
	private String meter_installation_date = "";
	private String _BillAddress = "";
	private String _Category = "";
	private String _CName = "";
	private String _Load = "";
	private String _Mobile_No = "";
	private String _Phase = "";
	private String _Response_Msg = "";
	private String _village_id = "";
	private String _Cfname = "";
	private String _SectionId = "";
	private String _village_name = "";
	private String _section_name = "";
	private String _Sub_div_id = "";
	private String _Meter_Number = "";
	private String _sub_div_name = "";
	private String _Div_id = "";
	private String _Div_Name = "";
	/**
	 * _constype, _terminal_seal_no and _body_seal_no are never read from the SoapObject; they stay
	 * "" until their setters are called.
	 */
	private String _constype = "";
	private String _terminal_seal_no = "";
	private String _body_seal_no ="";
	/**
	 * Leaves every field as "", for callers that fill it through setters or setProperty.
	 */
	public ConsumerInfoforreplacement_apl()
	{
	}
	/**
	 * Copies nineteen keys from the service response, each through toString(); there is no check
	 * or fallback, so the response must carry every key listed here.
	 */
	public ConsumerInfoforreplacement_apl(SoapObject soap)
	{
		 this._BillAddress=soap.getProperty("BILL_ADDRESS").toString();
		 this._Category=soap.getProperty("CATEGORY").toString();
		 this._CName=soap.getProperty("CNAME").toString();
		 // _Aadhar_no is filled from the response's CON_ID key, not from a key of its own name.
		 this._Aadhar_no=soap.getProperty("CON_ID").toString();
		 this._Cfname=soap.getProperty("c_FA_HU_NAME").toString();
		 this._Div_id=soap.getProperty("DIV_ID").toString();
		 this._Div_Name=soap.getProperty("DIV_NAME").toString();
		 this._Load=soap.getProperty("LOAD").toString();
		 // The install date stays as whatever text the service sent; no date parsing happens here.
		 this.meter_installation_date=soap.getProperty("METER_INSTALL_DATE").toString();
		 this._Meter_Number=soap.getProperty("METER_NO").toString();
		 this._Mobile_No=soap.getProperty("MOBILE_NO").toString();
		 this._Phase=soap.getProperty("PHASE").toString();
		 this._Response_Msg=soap.getProperty("RESPONSE_MESSAGE").toString();
		 this._SectionId=soap.getProperty("SECTION_ID").toString();
		 this._section_name=soap.getProperty("SECTION_NAME").toString();
		 this._village_id=soap.getProperty("VILLAGE_ID").toString();
		 this._village_name=soap.getProperty("VILLAGE_NAME").toString();
		 this._Sub_div_id=soap.getProperty("SUB_DIV_ID").toString();
		 this._sub_div_name=soap.getProperty("SUB_DIV_NAME").toString();

	}
    /**
     * _constype has accessors only; the constructor and the index methods never touch it.
     */
    public String get_constype() {
		return _constype;
	}
	public void set_constype(String _constype) {
		this._constype = _constype;
	}
	/**
	 * Reports twelve properties to ksoap2, indexes 0 to 11, while getProperty returns a value only
	 * for 1 and 2.
	 */
	public int getPropertyCount()
    {
        return 12;
    }
    /**
     * Returns _Aadhar_no for index 1 and meter_installation_date for index 2; index 0 and every
     * other index fall through with null.
     */
    public Object getProperty(int propertyIndex)
    {
        Object obj=null;
        switch(propertyIndex)
        {
            case 0:
                 break;
            case 1:
                 obj = _Aadhar_no;
                 break;
            case 2:
                 obj = meter_installation_date;
                 break;
        }
        return obj;
    }
    /**
     * Fills info with a name and type per index, 0 as a boolean and 1 to 12 as strings; any other
     * index leaves info unchanged, and the arg1 table is not used.
     */
    public void getPropertyInfo(int propertyIndex,Hashtable arg1,PropertyInfo info){
        switch(propertyIndex)
        {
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
            default:break;
        }
    }
    /**
     * Writes arg1.toString() into one of seven fields for indexes 1 to 7 and ignores other
     * indexes; for example setProperty(6, 5) stores the string "5" in _Load. A null arg1 at a
     * handled index throws NullPointerException from toString().
     */
    public void setProperty(int arg0, Object arg1) {
    
	        switch (arg0) {
	        case 1:
	            this._Aadhar_no = arg1.toString();
	            break;
	        case 2:
	            this.meter_installation_date = arg1.toString();
	            break;
	        case 3:
	            this._BillAddress = arg1.toString();
	            break;
	        case 4:
	            this._Category = arg1.toString();
	            break;
	        case 5:
	            this._CName = arg1.toString();
	            break;
	        case 6:
	            this._Load = arg1.toString();
	            break;
	        case 7:
	            this._Mobile_No = arg1.toString();
	            break;
	            
	        }
    }
	/**
	 * Plain accessors from here down; setters store the given reference as is, so passing null
	 * makes the getter return null instead of "".
	 */
	public String get_Aadhar_no() {
		return _Aadhar_no;
	}
	public void set_Aadhar_no(String _Aadhar_no) {
		this._Aadhar_no = _Aadhar_no;
	}
	public String getMeter_installation_date() {
		return meter_installation_date;
	}
	public void setMeter_installation_date(String meter_installation_date) {
		this.meter_installation_date = meter_installation_date;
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
	public String get_village_id() {
		return _village_id;
	}
	public void set_village_id(String _village_id) {
		this._village_id = _village_id;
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
	public String get_village_name() {
		return _village_name;
	}
	public void set_village_name(String _village_name) {
		this._village_name = _village_name;
	}
	public String get_section_name() {
		return _section_name;
	}
	public void set_section_name(String _section_name) {
		this._section_name = _section_name;
	}
	public String get_Sub_div_id() {
		return _Sub_div_id;
	}
	public void set_Sub_div_id(String _Sub_div_id) {
		this._Sub_div_id = _Sub_div_id;
	}
	public String get_Meter_Number() {
		return _Meter_Number;
	}
	public void set_Meter_Number(String _Meter_Number) {
		this._Meter_Number = _Meter_Number;
	}
	public String get_sub_div_name() {
		return _sub_div_name;
	}
	public void set_sub_div_name(String _sub_div_name) {
		this._sub_div_name = _sub_div_name;
	}
	public String get_Div_id() {
		return _Div_id;
	}
	public void set_Div_id(String _Div_id) {
		this._Div_id = _Div_id;
	}
	public String get_Div_Name() {
		return _Div_Name;
	}
	public void set_Div_Name(String _Div_Name) {
		this._Div_Name = _Div_Name;
	}
	/**
	 * The two seal numbers are settable only through these accessors; neither the constructor nor
	 * setProperty assigns them.
	 */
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
}
