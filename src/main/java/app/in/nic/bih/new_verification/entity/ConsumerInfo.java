/*
 * Carries one consumer's application details, read in full from a SOAP response by property name
 * or built empty and filled through setters. For ksoap2 it exposes only two fields, the Aadhaar
 * number at index 0 and the applicant number at index 1; getPropertyCount, getProperty,
 * setProperty and getPropertyInfo must keep that same index order. Every other field is reachable
 * only through its getter and setter.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ConsumerInfo implements KvmSerializable {

	public static Class<ConsumerInfo> USER_CLASS = ConsumerInfo.class;
	private String _Aadhar_no;
	private String _Applicant_No;
	private String _BillAddress;
	private String _Category;
	private String _CName;
	private String _Load;
	private String _Mobile_No;
	private String _Phase;
	private String _Response_Msg;
	private String _Tola_Id;
	private String _Cfname;
	private String _SectionId;
	private String _Ent_Time;

	/**
	 * Each field starts as an empty string, so getters return "" rather than null until a setter
	 * stores something else.
	 */
	public ConsumerInfo() {
		this._Aadhar_no = "";
		this._Applicant_No = "";
		this._BillAddress = "";
		this._Category = "";
		this._CName = "";
		this._Load = "";
		this._Mobile_No = "";
		this._Phase = "";
		this._Response_Msg = "";
		this._Tola_Id = "";
		this._Cfname = "";
		this._SectionId = "";
		this._Ent_Time = "";

	}

	/**
	 * All thirteen properties are read through toString, so each must be present with a value.
	 * Several SOAP names differ from the field names: APPLICATION_NO fills _Applicant_No,
	 * RESPONSE_MESSAGE fills _Response_Msg and c_FA_HU_NAME fills _Cfname.
	 */
	public ConsumerInfo(SoapObject obj) {

		this._Aadhar_no = obj.getProperty("AADHAR_NO").toString();
		this._Applicant_No = obj.getProperty("APPLICATION_NO").toString();
		this._BillAddress = obj.getProperty("BILL_ADDRESS").toString();
		this._Category = obj.getProperty("CATEGORY").toString();
		this._CName = obj.getProperty("CNAME").toString();
		this._Load = obj.getProperty("LOAD").toString();
		this._Mobile_No = obj.getProperty("MOBILE_NO").toString();
		this._Phase = obj.getProperty("PHASE").toString();
		this._Response_Msg = obj.getProperty("RESPONSE_MESSAGE").toString();
		this._Tola_Id = obj.getProperty("TOLA_ID").toString();
		this._Cfname = obj.getProperty("c_FA_HU_NAME").toString();
		this._SectionId = obj.getProperty("SECTION_ID").toString();
		this._Ent_Time = obj.getProperty("ENT_TIME").toString();

	}

	/**
	 * Reports 2, the number of properties that getPropertyInfo describes.
	 */
	@Override
	public int getPropertyCount() {
		// Adding a field to the ksoap2 view means raising this count and adding the same index to
		// all three switch statements.
		return 2;
	}

	@Override
	public void setProperty(int arg0, Object arg1) {

		// Only indexes 0 and 1 change anything, and any other index is ignored. For those two
		// indexes the value must not be null, since toString is called on it.
		switch (arg0) {

		case 0:
			this._Aadhar_no = arg1.toString();
			break;

		case 1:
			this._Applicant_No = arg1.toString();
			break;
		}

	}

	@Override
	public Object getProperty(int arg0) {

		// Index 0 returns _Aadhar_no and index 1 returns _Applicant_No. Every other index
		// returns null.
		switch (arg0) {

		case 0:
			return this._Aadhar_no;

		case 1:
			return this._Applicant_No;
		}

		return null;

	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo arg2) {

		// The names given here match those read in the SoapObject constructor, so an outgoing
		// object uses the same property names as an incoming one. Any other index leaves the
		// PropertyInfo unchanged.
		switch (index) {

		case 0:
			arg2.name = "AADHAR_NO";
			arg2.type = PropertyInfo.STRING_CLASS;
			break;

		case 1:
			arg2.name = "APPLICATION_NO";
			arg2.type = PropertyInfo.STRING_CLASS;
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

	/**
	 * Holds the value read from the APPLICATION_NO property, which is also the name it is sent
	 * under at index 1.
	 */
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

	/**
	 * Holds the RESPONSE_MESSAGE text from the response; it is not part of the two properties sent
	 * back.
	 */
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

	/**
	 * Filled from the c_FA_HU_NAME property.
	 */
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

	/**
	 * Filled from the ENT_TIME property and kept exactly as the text it was received as.
	 */
	public String get_Ent_Time() {
		return _Ent_Time;
	}

	public void set_Ent_Time(String _Ent_Time) {
		this._Ent_Time = _Ent_Time;
	}

}
