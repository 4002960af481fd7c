/*
 * Holds the photo data of an application and a message string, read from a SOAP reply. Unlike the
 * other entity classes, its KvmSerializable methods map indexes to fields: getProperty and
 * setProperty use index 1 for the application number and index 2 for the consumer photo.
 * getPropertyInfo names indexes 0 and 1.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Photodetails implements KvmSerializable {
	public static Class<Photodetails> USER_CLASS = Photodetails.class;

	private String _Application_no = "";
	private String _ConsumerPhoto = "";
	private String _AddressPhoto = "";
	private String _Aadhar_photo = "";
	private String _msg_string = "";
	

	public Photodetails() {
		super();
	}

	/**
	 * Reads CON_PHOTO, ADDRESS_PROOF_PHOTO, AADHAR_PHOTO and MESSAGE_STRING as toString() text.
	 * _Application_no is not in the reply and stays "" until set.
	 */
	public Photodetails(SoapObject obj) {
		super();
		
		this._ConsumerPhoto = obj.getProperty("CON_PHOTO").toString();
		this._AddressPhoto = obj.getProperty("ADDRESS_PROOF_PHOTO").toString();
		this._Aadhar_photo = obj.getProperty("AADHAR_PHOTO").toString();
		this._msg_string = obj.getProperty("MESSAGE_STRING").toString();
	}

	@Override
	public int getPropertyCount() {
		return 13;
	}

	/**
	 * Index 1 returns the application number and index 2 the consumer photo. Any other index,
	 * including 0, gives null.
	 */
	@Override
	public Object getProperty(int arg0) {
		Object object = null;
		switch (arg0) {
		case 1:
			object = this._Application_no;
			break;
		case 2:
			object = this._ConsumerPhoto;
			break;
		}

		return object;
	}

	/**
	 * Fills name and type only for index 0 (CON_PHOTO) and index 1 (AADHAR_PHOTO). For any other
	 * index, arg2 is left as passed.
	 */
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1,
			PropertyInfo arg2) {

		switch (arg0) {
		case 0:
			arg2.name = "CON_PHOTO";
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 1:
			arg2.name = "AADHAR_PHOTO";
			arg2.type = PropertyInfo.STRING_CLASS;
			break;
		}
	}

	/**
	 * Index 1 sets the application number and index 2 the consumer photo, both through toString(),
	 * so a null arg1 at those indexes throws NullPointerException. Other indexes are ignored.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		switch (arg0) {
		case 1:
			this._Application_no = arg1.toString();
			break;
		case 2:
			this._ConsumerPhoto = arg1.toString();
			break;
		}
	}

	public String get_Application_no() {
		return _Application_no;
	}

	public void set_Application_no(String _Application_no) {
		this._Application_no = _Application_no;
	}

	public String get_ConsumerPhoto() {
		return _ConsumerPhoto;
	}

	public void set_ConsumerPhoto(String _ConsumerPhoto) {
		this._ConsumerPhoto = _ConsumerPhoto;
	}

	public String get_AddressPhoto() {
		return _AddressPhoto;
	}

	public void set_AddressPhoto(String _AddressPhoto) {
		this._AddressPhoto = _AddressPhoto;
	}

	public String get_Aadhar_photo() {
		return _Aadhar_photo;
	}

	public void set_Aadhar_photo(String _Aadhar_photo) {
		this._Aadhar_photo = _Aadhar_photo;
	}

	public String get_msg_string() {
		return _msg_string;
	}

	public void set_msg_string(String _msg_string) {
		this._msg_string = _msg_string;
	}

	


	

}
