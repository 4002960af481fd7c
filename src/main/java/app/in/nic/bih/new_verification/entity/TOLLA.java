/*
 * Holds one tola's id and name as text, filled either from a SoapObject's TOLLAId and TOLLAName
 * properties or through the no-argument constructor and setters.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Tola id and name parsed from a response. No fields are exposed for ksoap2 serialization.
 */
public class TOLLA implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<TOLLA> TOLLA_CLASS = TOLLA.class;

	/**
	 * Both start empty, so an instance built without a response returns "" rather than null from
	 * its getters.
	 */
	private String TOLLAID = "";
	private String TOLLAName = "";

	public TOLLA() {
		super();
	}

	public TOLLA(SoapObject obj) {
		super();
		// Each value is the property's toString, so the id is kept as text even when it is
		// numeric.
		this.TOLLAID = obj.getProperty("TOLLAId").toString();
		this.TOLLAName = obj.getProperty("TOLLAName").toString();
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

	public String getTOLLAID() {
		return TOLLAID;
	}

	public void setTOLLAID(String tOLLAID) {
		TOLLAID = tOLLAID;
	}

	public String getTOLLAName() {
		return TOLLAName;
	}

	public void setTOLLAName(String tOLLAName) {
		TOLLAName = tOLLAName;
	}
}
