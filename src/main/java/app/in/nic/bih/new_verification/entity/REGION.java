/*
 * Holds one region option, an id and a name, read from a SOAP reply element, and can be
 * Java-serialized.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class REGION implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<REGION> REGION_CLASS = REGION.class;

	private String REGIONID = "";
	private String REGIONName = "";

	public REGION() {
		super();
	}

	/**
	 * Reads REGIONId and REGIONName by name, stored as toString() text.
	 */
	public REGION(SoapObject obj) {
		super();
		
		this.REGIONID = obj.getProperty("REGIONId").toString();
		this.REGIONName = obj.getProperty("REGIONName").toString();
	}

	/**
	 * Returns null for every index, and the count below is zero, so ksoap2 sees no fields.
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

	public String getREGIONID() {
		return REGIONID;
	}

	public void setREGIONID(String rEGIONId) {
		REGIONID = rEGIONId;
	}

	public String getREGIONName() {
		return REGIONName;
	}

	public void setREGIONName(String rEGIONName) {
		REGIONName = rEGIONName;
	}
}
