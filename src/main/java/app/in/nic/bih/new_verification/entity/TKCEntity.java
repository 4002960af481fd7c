/*
 * Holds one meter installer's id, name and sub-division id as text. The SoapObject constructor
 * fills all three from the TKCId, TKCName and SubDivId properties; the no-argument constructor and
 * the setters build one by hand.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * A meter installer (TKC) of a sub-division, parsed from a response. No fields are exposed for
 * ksoap2 serialization.
 */
public class TKCEntity implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<TKCEntity> TKC_CLASS = TKCEntity.class;

	/**
	 * Fields start as empty strings, so a bare instance returns "" from its getters rather than
	 * null until a setter changes them.
	 */
	private String id = "";
	private String name = "";
	private String sub_id = "";

	public TKCEntity() {
		super();
	}

	public TKCEntity(SoapObject obj) {
		super();
		// Each field takes the property's toString text, so numeric values arrive as strings.
		this.id = obj.getProperty("TKCId").toString();
		this.name = obj.getProperty("TKCName").toString();
		this.sub_id = obj.getProperty("SubDivId").toString();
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSub_id() {
		return sub_id;
	}

	public void setSub_id(String sub_id) {
		this.sub_id = sub_id;
	}
}
