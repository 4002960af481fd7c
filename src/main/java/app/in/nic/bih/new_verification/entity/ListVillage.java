/*
 * Holds one village row for a list: village name and id, panchayat name and a record count, each a
 * string defaulting to "" and set only through setters.
 */
package app.in.nic.bih.new_verification.entity;

public class ListVillage {
	
	private String VillageName = "";
	
	
	private String PanchayatName = "";
	
	private String VillageID = "";
	
	
	/**
	 * RecCount is stored as text, so any arithmetic needs the caller to parse it first.
	 */
	private String RecCount = "";


	
	
	public String getPanchayatName() {
		return PanchayatName;
	}


	public void setPanchayatName(String panchayatName) {
		PanchayatName = panchayatName;
	}


	public void setVillageName(String villageName) {
		VillageName = villageName;
	}
	
	public void setVillageID(String villageID) {
		VillageID = villageID;
	}


	public void setRecCount(String RecCount) {
		this.RecCount = RecCount;
	}
	
	public String getVillageName() {
		return VillageName;
	}
	
	
	public String getVillageID() {
		return VillageID;
	}
	
	
	public String getRecCount() {
		return RecCount;
	}

	

}
