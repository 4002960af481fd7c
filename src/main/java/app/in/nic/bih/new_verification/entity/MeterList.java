/*
 * Carries one meter's number and make, read from a SOAP reply element. It also implements
 * Serializable so it can be passed as a Java-serialized object, while its KvmSerializable side
 * exposes no properties.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MeterList implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<MeterList> MeterList_CLASS = MeterList.class;

	private String MeterNum = "";
	private String MeterMake = "";
	private String ApplicationType = "";

	public MeterList() {
		super();
	}

	/**
	 * Only _Meter_Num and _Meter_Make are read. ApplicationType stays "" here and is filled only
	 * through setApplicationType.
	 */
	public MeterList(SoapObject obj) {
		super();
		this.MeterNum = obj.getProperty("_Meter_Num").toString();
		this.MeterMake = obj.getProperty("_Meter_Make").toString();
	}

	/**
	 * Like the other KvmSerializable methods in this class, it exposes nothing, so ksoap2 sees no
	 * properties on it.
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

	public String getApplicationType() {
		return ApplicationType;
	}

	public void setApplicationType(String applicationType) {
		ApplicationType = applicationType;
	}

	public String getMeterNum() {
		return MeterNum;
	}

	public void setMeterNum(String MeterNum) {
		this.MeterNum = MeterNum;
	}

	public String getMeterMake() {
		return MeterMake;
	}

	public void setMeterMake(String MeterMake) {
		this.MeterMake = MeterMake;
	}

}
