/*
 * Holds one village's id and name as text, taken either from a SoapObject's VILLAGEId and
 * VILLAGEName properties or set through the no-argument constructor and setters.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Village id and name parsed from a response. No fields are exposed for ksoap2 serialization.
 */
public class VILLAGE implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<VILLAGE> VILLAGE_CLASS = VILLAGE.class;

	/**
	 * Empty-string defaults mean a bare instance yields "" from its getters, not null.
	 */
	private String VILLAGEID = "";
	private String VILLAGEName = "";

	public VILLAGE() {
		super();
	}

	public VILLAGE(SoapObject obj) {
		super();
		// Both values pass through toString, so a numeric id such as 501 is stored as the text
		// "501".
		this.VILLAGEID = obj.getProperty("VILLAGEId").toString();
		this.VILLAGEName = obj.getProperty("VILLAGEName").toString();
	}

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

	public String getVILLAGEID() {
		return VILLAGEID;
	}

	public void setVILLAGEID(String vILLAGEID) {
		VILLAGEID = vILLAGEID;
	}

	public String getVILLAGEName() {
		return VILLAGEName;
	}

	public void setVILLAGEName(String vILLAGEName) {
		VILLAGEName = vILLAGEName;
	}
}
