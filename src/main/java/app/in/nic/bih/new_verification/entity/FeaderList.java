/*
 * Holds one feeder entry, its id, name and sub-division id, copied from the FEEDER_ID, FEEDER_NAME
 * and SUB_DIV_ID properties of a ksoap2 SoapObject. The KvmSerializable methods do nothing and
 * report zero properties, so the object is read only through its getters.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class FeaderList  implements KvmSerializable ,Serializable{

	private static final long serialVersionUID = 1L;
	 
	/**
	 * Public, static and reassignable Class handle for this type.
	 */
	public static Class<FeaderList> Feader_CLASS = FeaderList.class;
	private String subdiv_id    ="";
	/**
	 * PssID is never read from the response; it stays "" until setPssID is called.
	 */
	private String PssID    ="";
	private String FeaderID="";
	private String FeaderName="";
	public FeaderList() {
		
	}
	/**
	 * Each of the three keys must exist in the response, since toString() is called on every
	 * lookup without a check.
	 */
	public FeaderList(SoapObject obj)
	{
		 this.FeaderID=obj.getProperty("FEEDER_ID").toString();
		 this.FeaderName =obj.getProperty("FEEDER_NAME").toString();
		 this.subdiv_id =obj.getProperty("SUB_DIV_ID").toString();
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
	public String getFeaderID() {
		return FeaderID;
	}
	public void setFeaderID(String feaderID) {
		FeaderID = feaderID;
	}
	public String getFeaderName() {
		return FeaderName;
	}
	public void setFeaderName(String feaderName) {
		FeaderName = feaderName;
	}
	
}
