package app.in.nic.bih.new_verification.entity;

/**
 * A panchayat code and name read from the local Panchayat table.
 */
public class PanchayatData {

	private String Pcode = "";
	private String Pname = "";

	public void setPcode(String pcode) {
		Pcode = pcode;
	}

	public void setPname(String pname) {
		Pname = pname;
	}
}
