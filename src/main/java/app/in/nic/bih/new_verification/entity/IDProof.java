/*
 * Holds one ID-proof option as an id and name, read from the IDProofID and IDProofName properties
 * of a ksoap2 SoapObject or set through setters. Its KvmSerializable methods return null or zero
 * and store nothing.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class IDProof  implements KvmSerializable ,Serializable{

	private static final long serialVersionUID = 1L;
	 
	public static Class<IDProof> IDProof_CLASS = IDProof.class;
	private String IDProofID ="";
	private String IDProofName ="";
	public IDProof() {
		
	}
	/**
	 * Both keys are read with toString() and no null check, so each must be in the response.
	 */
	public IDProof(SoapObject obj)
	{
		 this.IDProofID =obj.getProperty("IDProofID").toString();
		 this.IDProofName =obj.getProperty("IDProofName").toString();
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


	public String getIDProofID() {
		return IDProofID;
	}

	public void setIDProofID(String iDProofID) {
		IDProofID = iDProofID;
	}

	public String getIDProofName() {
		return IDProofName;
	}

	public void setIDProofName(String iDProofName) {
		IDProofName = iDProofName;
	}

	
}
