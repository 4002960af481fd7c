/*
 * Holds one certificate option, an id and a name, read from a SOAP reply element, and can be
 * passed along through Java serialization.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PROOFCERTIFICATE implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<PROOFCERTIFICATE> CERTIFICATE_CLASS = PROOFCERTIFICATE.class;

	private String CERTIFICATEID = "";
	private String CERTIFICATEName = "";

	public PROOFCERTIFICATE() {
		super();
	}

	/**
	 * Property names are CERTIFICATEId and CERTIFICATEName, whose case differs from the field
	 * names; both are kept as toString() text.
	 */
	public PROOFCERTIFICATE(SoapObject obj) {
		super();
		this.CERTIFICATEID = obj.getProperty("CERTIFICATEId").toString();
		this.CERTIFICATEName = obj.getProperty("CERTIFICATEName").toString();
	}

	/**
	 * No properties are exposed to ksoap2; the getters and setters are the only way to reach the
	 * values.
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

	public String getCERTIFICATEID() {
		return CERTIFICATEID;
	}

	public void setCERTIFICATEID(String cERTIFICATEID) {
		CERTIFICATEID = cERTIFICATEID;
	}

	public String getCERTIFICATEName() {
		return CERTIFICATEName;
	}

	public void setCERTIFICATEName(String cERTIFICATEName) {
		CERTIFICATEName = cERTIFICATEName;
	}
}
