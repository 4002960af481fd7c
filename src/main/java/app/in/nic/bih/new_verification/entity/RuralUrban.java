/*
 * Holds one rural/urban option, an id and a name, read from a SOAP reply element, and supports
 * Java serialization. No properties are exposed to ksoap2.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RuralUrban implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<RuralUrban> RuralUrban_CLASS = RuralUrban.class;

	private String RuralUrbanID = "";
	private String RuralUrbanName = "";

	public RuralUrban() {
		super();
	}

	/**
	 * Reads RuralUrbanId and RuralUrbanName by name, stored as toString() text; the case of the
	 * property names differs from the fields.
	 */
	public RuralUrban(SoapObject obj) {
		super();
		this.RuralUrbanID = obj.getProperty("RuralUrbanId").toString();
		this.RuralUrbanName = obj.getProperty("RuralUrbanName").toString();
	}

	/**
	 * Returns null for every index, in line with the zero count below.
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

	public String getRuralUrbanID() {
		return RuralUrbanID;
	}

	public void setRuralUrbanID(String ruralUrbanID) {
		RuralUrbanID = ruralUrbanID;
	}

	public String getRuralUrbanName() {
		return RuralUrbanName;
	}

	public void setRuralUrbanName(String ruralUrbanName) {
		RuralUrbanName = ruralUrbanName;
	}
}
