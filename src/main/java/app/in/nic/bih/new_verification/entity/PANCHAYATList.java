/*
 * Holds one panchayat entry: a code, English and Hindi names, and a parent code, all read by name
 * from a SOAP reply element. It can be Java-serialized, but its KvmSerializable methods expose no
 * properties to ksoap2.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PANCHAYATList implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<PANCHAYATList> PANCHAYAT_CLASS = PANCHAYATList.class;

	/**
	 * Filled from the reply's SectionID property, not from a property named after a block.
	 */
	private String BLOCKCODE = "";
	private String PANCHAYATID = "";
	private String PANCHAYATName = "";
	private String PANCHAYATNameHN = "";

	public PANCHAYATList() {
		super();
	}

	/**
	 * Reads PanchayatCode, PanchayatNameEN, SectionID and PanchayatNameHN, each stored as
	 * toString() text. The property names differ from the field names, so a change on either side
	 * has to be matched here.
	 */
	public PANCHAYATList(SoapObject obj) {
		super();

		this.PANCHAYATID = obj.getProperty("PanchayatCode").toString();
		this.PANCHAYATName = obj.getProperty("PanchayatNameEN").toString();
		this.BLOCKCODE = obj.getProperty("SectionID").toString();
		this.PANCHAYATNameHN = obj.getProperty("PanchayatNameHN").toString();
	}

	/**
	 * Returns null for every index, as the other KvmSerializable methods here expose nothing.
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

	public String getBLOCKCODE() {
		return BLOCKCODE;
	}

	public void setBLOCKCODE(String BLOCKCODE) {
		this.BLOCKCODE = BLOCKCODE;
	}

	public String getPANCHAYATNameHN() {
		return PANCHAYATNameHN;
	}

	public void setPANCHAYATNameHN(String PANCHAYATNameHN) {
		this.PANCHAYATNameHN = PANCHAYATNameHN;
	}

	public String getPANCHAYATID() {
		return PANCHAYATID;
	}

	public void setPANCHAYATID(String pANCHAYATID) {
		PANCHAYATID = pANCHAYATID;
	}

	public String getPANCHAYATName() {
		return PANCHAYATName;
	}

	public void setPANCHAYATName(String pANCHAYATName) {
		PANCHAYATName = pANCHAYATName;
	}
}
