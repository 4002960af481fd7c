/*
 * Holds one substation entry, an id and a name, read from a SOAP reply element, and supports Java
 * serialization. No properties are exposed to ksoap2.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PssList implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<PssList> PSS_CLASS = PssList.class;

	/**
	 * Not read from the reply; it stays "" unless setSubdiv_id is called.
	 */
	private String subdiv_id = "";
	private String PssID = "";
	private String PssName = "";


	public PssList() {
		super();
	}

	/**
	 * Reads SUB_STAT_ID and SUB_STAT_NAME as toString() text. The subdivision id is left as it
	 * was.
	 */
	public PssList(SoapObject obj) {
		super();
		
		this.PssID = obj.getProperty("SUB_STAT_ID").toString();
		this.PssName = obj.getProperty("SUB_STAT_NAME").toString();
	}

	/**
	 * Returns null for every index, since this class exposes nothing to ksoap2 marshalling.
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

	public String getSubdiv_id() {
		return subdiv_id;
	}
	public void setSubdiv_id(String subdiv_id) {
		this.subdiv_id = subdiv_id;
	}

	public String getPssID() {
		return PssID;
	}

	public void setPssID(String pssID) {
		PssID = pssID;
	}

	public String getPssName() {
		return PssName;
	}

	public void setPssName(String pssName) {
		PssName = pssName;
	}
}
