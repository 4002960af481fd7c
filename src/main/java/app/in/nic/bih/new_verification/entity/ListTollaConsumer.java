/*
 * Holds one surveyed consumer in a tola list: identity and contact fields, verification and
 * correctness flags, meter details and entry date, all as strings, plus a checkbox state in cb1.
 * Values are set one by one through setters; there is no constructor beyond the default.
 */
package app.in.nic.bih.new_verification.entity;

public class ListTollaConsumer {
	
	private String SurveyID = "";
	private String ConsumerName = "";
	private String FatherName = "";
	private String MobileNo = "";
	/**
	 * Isverified and Iscorrect are kept as text, not booleans, and the class does not check what
	 * values they take.
	 */
	private String Isverified = "";
	private String Iscorrect="";
	private String meterno = "";
	private String Meterinstaller ="";
	private String Entry_date ="";
	/**
	 * TolaID alone starts as null rather than "", so callers must allow for null.
	 */
	private String TolaID = null;
     /**
      * Boxed Boolean starting at false; setCb1(null) makes getCb1 return null, and unboxing that
      * throws NullPointerException.
      */
     private Boolean cb1=false;

	
	
	
	

	public void setSurveyID(String SurveyID) {
		this.SurveyID = SurveyID;
	}
	
	
	public void setConsumerName(String ConsumerName) {
		this.ConsumerName = ConsumerName;
	}
	
	public void setFatherName(String FatherName) {
		this.FatherName = FatherName;
	}
	
	
	public String getSurveyID() {
		return SurveyID;
	}
	
	public String getConsumerName() {
		return ConsumerName;
	}
	
	public String getFatherName() {
		return FatherName;
	}


	public String getMobileNo() {
		return MobileNo;
	}


	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}


	public String getIsverified() {
		return Isverified;
	}


	public void setIsverified(String isverified) {
		Isverified = isverified;
	}


	public String getIscorrect() {
		return Iscorrect;
	}


	public void setIscorrect(String iscorrect) {
		Iscorrect = iscorrect;
	}


	public String getMeterno() {
		return meterno;
	}


	public void setMeterno(String meterno) {
		this.meterno = meterno;
	}


	public String getMeterinstaller() {
		return Meterinstaller;
	}


	public void setMeterinstaller(String meterinstaller) {
		Meterinstaller = meterinstaller;
	}


	


	public String getEntry_date() {
		return Entry_date;
	}


	


	public Boolean getCb1() {
		return cb1;
	}


	public void setCb1(Boolean cb1) {
		this.cb1 = cb1;
	}


	public void setEntry_date(String entry_date) {
		Entry_date = entry_date;
	}


	/** The row's own tola code, or null where the list is of one tola. */
	public String getTolaID() {
		return TolaID;
	}


	public void setTolaID(String tolaID) {
		TolaID = tolaID;
	}


	

	

}
