/*
 * Holds one facility type as an id and name pair read from the TypeId and TypeNM properties of a
 * ksoap2 SoapObject. Its KvmSerializable methods are empty and report zero properties, so it
 * yields nothing by index.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class FacilityType  implements KvmSerializable ,Serializable{

	private static final long serialVersionUID = 1L;
	 
	public static Class<FacilityType> FACILITY_TYPE_CLASS = FacilityType.class;
	private String FacTypeID="";
	private String FacTypeName="";
	public FacilityType() {
		
	}
	/**
	 * Both keys must be present; toString() is applied without a null check.
	 */
	public FacilityType(SoapObject obj)
	{
		 this.FacTypeID=obj.getProperty("TypeId").toString();
		 this.FacTypeName =obj.getProperty("TypeNM").toString();
	}
	@Override
	public Object getProperty(int index) {
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		
	}

	@Override
	public void setProperty(int index, Object object) {
		
	}


	public String getFacTypeID() {
		return FacTypeID;
	}

	public String getFacTypeName() {
		return FacTypeName;
	}

	/**
	 * Replaces the shared static FACILITY_TYPE_CLASS handle, affecting every caller.
	 */
	public static void setCATEGORY_CLASS(Class<FacilityType> cATEGORY_CLASS) {
		FACILITY_TYPE_CLASS = cATEGORY_CLASS;
	}
	public void setFacTypeID(String AssetsID) {
		this.FacTypeID =AssetsID;
	}

	public void setFacTypeName(String AssetsName) {
		this.FacTypeName=AssetsName;
	}
	
}
