/*
 * Holds one tola row for a list, with its name, id, a count and a URL, all kept as strings that
 * default to "" and change only through setters.
 */
package app.in.nic.bih.new_verification.entity;

public class ListModel {

	
	private String TolaName = "";
	
	
	private String TolaID = "";
	
	
	private String SCount = "";
	
	
	private String Url = "";


	

	public String getSCount() {
		return SCount;
	}

	public void setSCount(String sCount) {
		SCount = sCount;
	}
	

	public void setTolaName(String TolaName) {
		this.TolaName = TolaName;
	}
	
	public void setTolaID(String TolaID) {
		this.TolaID = TolaID;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}

	public String getTolaName() {
		return TolaName;
	}

	
	
	public String getTolaID() {
		return TolaID;
	}
	
	
	public String getUrl() {
		return Url;
	}

	

}
