/*
 * Holds one section option, an id and a name, read from a SOAP reply element, and can be
 * Java-serialized.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SECTION implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<SECTION> SECTION_CLASS = SECTION.class;

	private String SECTIONID = "";
	private String SECTIONName = "";

	public SECTION() {
		super();
	}

	/**
	 * Property names are sectionId and sectioName as the reply spells them, each kept as
	 * toString() text.
	 */
	public SECTION(SoapObject obj) {
		super();
		this.SECTIONID = obj.getProperty("sectionId").toString();
		this.SECTIONName = obj.getProperty("sectioName").toString();
	}

	/**
	 * Returns null for every index, so ksoap2 marshalling sees no fields on this object.
	 */
	@Override
	public Object getProperty(int arg0) {

		return null;
	}

	@Override
	public int getPropertyCount() {

		return 0;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

	public String getSECTIONID() {
		return SECTIONID;
	}

	public void setSECTIONID(String sECTIONID) {
		SECTIONID = sECTIONID;
	}

	public String getSECTIONName() {
		return SECTIONName;
	}

	public void setSECTIONName(String sECTIONName) {
		SECTIONName = sECTIONName;
	}
}
