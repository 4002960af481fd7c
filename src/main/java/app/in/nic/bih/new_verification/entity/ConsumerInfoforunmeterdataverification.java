/*
 * Carries one consumer record for unmetered-data verification as strings, filled from a ksoap2
 * SoapObject by property name or built empty and filled through setters. The KvmSerializable
 * methods expose it by index: getProperty returns only _Aadhar_no and _Applicant_No, and
 * setProperty writes the first seven fields. getPropertyInfo describes thirteen indexes with names
 * of its own. All fields default to "" so unset values read back as empty text.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ConsumerInfoforunmeterdataverification  implements KvmSerializable
{
	/**
	 * Public, static and reassignable Class handle for this type; changing it affects every
	 * caller.
	 */
	public static Class<ConsumerInfoforunmeterdataverification> USER_CLASS = ConsumerInfoforunmeterdataverification.class;
	
	private String _Aadhar_no = "";
	private String _Applicant_No = "";
	private String _BillAddress = "";
	private String _Category = "";
	private String _CName = "";
	private String _Load  ="";
	private String _Mobile_No = "";
	private String _Phase = "";
	private String _Response_Msg = "";
	
	private String _Tola_Id = "";
	private String _Cfname = "";
	private String _SectionId = "";
	private String _Ent_Time = "";
	private String _Village_id="";
	private String _Village_name="";
	
	
	/**
	 * No-argument constructor; leaves every field as "".
	 */
	public ConsumerInfoforunmeterdataverification()
	{
	}
	/**
	 * Copies fifteen response keys into all fifteen fields in one pass, each via toString(), with
	 * no guard for a missing key or a null value.
	 */
	public ConsumerInfoforunmeterdataverification(SoapObject soap)
	{
		 this._Aadhar_no=soap.getProperty("AADHAR_NO").toString();
		 
		 // The response key is APPLICATION_NO while the field is _Applicant_No.
		 this._Applicant_No=soap.getProperty("APPLICATION_NO").toString();
		 
		 this._BillAddress=soap.getProperty("BILL_ADDRESS").toString();
		 
		 this._Category=soap.getProperty("CATEGORY").toString();
		 
		 this._CName=soap.getProperty("CNAME").toString();
		 
		 this._Load=soap.getProperty("LOAD").toString();
		 
		 this._Mobile_No=soap.getProperty("MOBILE_NO").toString();
		 
		 this._Phase=soap.getProperty("PHASE").toString();
		 
		 this._Response_Msg=soap.getProperty("RESPONSE_MESSAGE").toString();
		 
		 
		 this._Tola_Id=soap.getProperty("TOLA_ID").toString();
		 
		 // The key c_FA_HU_NAME is mixed case, unlike the other keys, and the lookup uses it
		 // exactly as written.
		 this._Cfname=soap.getProperty("c_FA_HU_NAME").toString();
		 
		 this._SectionId=soap.getProperty("SECTION_ID").toString();
		 
		 // _Ent_Time keeps the service's text form; nothing here parses it as a time.
		 this._Ent_Time=soap.getProperty("ENT_TIME").toString();
		 
		 this._Village_id=soap.getProperty("VILLAGE_ID").toString();
		 
		 this._Village_name=soap.getProperty("VILLAGE_NAME").toString();
		 
		 
	}
	/**
	 * Tells ksoap2 there are twelve indexed properties, 0 to 11.
	 */
	public int getPropertyCount()
    {
        return 12;
    }
    /**
     * Index 1 gives _Aadhar_no and index 2 gives _Applicant_No; index 0 and all others return
     * null. For example getProperty(5) returns null even though setProperty(5, ...) sets _CName.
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
                 obj = _Applicant_No;
                 break;
            
        }
        return obj;
    }
    /**
     * Sets info.name and info.type for indexes 0 to 12, index 0 as BOOLEAN_CLASS and the rest as
     * STRING_CLASS; other indexes leave info as passed in, and the Hashtable is ignored.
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
     * Stores arg1.toString() into the field for indexes 1 to 7 and ignores any other index, so
     * fields from _Phase onward change only through their setters. A null arg1 at a handled index
     * throws NullPointerException.
     */
    public void setProperty(int arg0, Object arg1) {
    
	        switch (arg0) {
	        case 1:
	            this._Aadhar_no = arg1.toString();
	            break;
	        case 2:
	            this._Applicant_No = arg1.toString();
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
	 * Plain accessors; setters keep the reference given, so a field can hold null after a setter
	 * call even though every field starts as "".
	 */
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
	public String get_Village_name() {
		return _Village_name;
	}
	public void set_Village_name(String _Village_name) {
		this._Village_name = _Village_name;
	}
	public String get_Village_id() {
		return _Village_id;
	}
	public void set_Village_id(String _Village_id) {
		this._Village_id = _Village_id;
	}
	
}
