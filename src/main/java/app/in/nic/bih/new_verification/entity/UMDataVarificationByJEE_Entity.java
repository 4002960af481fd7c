/*
 * Groups the values of one verification record as plain strings, each with a getter and a setter.
 * The values are a book and acknowledgement number, a photo, a location, several equipment check
 * fields, two seal numbers, a correctness flag and remarks. There is no constructor, parsing or
 * validation, so callers set each field themselves and read back exactly what they stored.
 */
package app.in.nic.bih.new_verification.entity;

public class UMDataVarificationByJEE_Entity {

	/**
	 * No field has an initializer, so every getter returns null until its setter runs. The SOAP
	 * entities in this package default to "" instead.
	 */
	private String book_no, ismetOnload, meter_verf_photo, longitude, latitude, earth_clamp_with_nut_bolt,cheera_rag_anchor_bolt,
	serv_bracket,serv_wire_earth_wire,bearer_wire_spod_insul,mccb_with_board,body_seal_no,term_seal_no, ack_no;
	/**
	 * isCorrect is a String, not a boolean, so it holds whatever text the caller stores.
	 */
	private String isCorrect, remarks;

	public String getAck_no() {
		return ack_no;
	}

	public void setAck_no(String ack_no) {
		this.ack_no = ack_no;
	}

	public String getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(String isCorrect) {
		this.isCorrect = isCorrect;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getBook_no() {
		return book_no;
	}

	public void setBook_no(String book_no) {
		this.book_no = book_no;
	}

	public String getIsmetOnload() {
		return ismetOnload;
	}

	public void setIsmetOnload(String ismetOnload) {
		this.ismetOnload = ismetOnload;
	}

	public String getMeter_verf_photo() {
		return meter_verf_photo;
	}

	public void setMeter_verf_photo(String meter_verf_photo) {
		this.meter_verf_photo = meter_verf_photo;
	}

	/**
	 * Coordinates are kept as text, so a value such as "25.6" comes back exactly as given, with no
	 * rounding from a float conversion.
	 */
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getEarth_clamp_with_nut_bolt() {
		return earth_clamp_with_nut_bolt;
	}

	public void setEarth_clamp_with_nut_bolt(String earth_clamp_with_nut_bolt) {
		this.earth_clamp_with_nut_bolt = earth_clamp_with_nut_bolt;
	}

	public String getCheera_rag_anchor_bolt() {
		return cheera_rag_anchor_bolt;
	}

	public void setCheera_rag_anchor_bolt(String cheera_rag_anchor_bolt) {
		this.cheera_rag_anchor_bolt = cheera_rag_anchor_bolt;
	}

	public String getServ_bracket() {
		return serv_bracket;
	}

	public void setServ_bracket(String serv_bracket) {
		this.serv_bracket = serv_bracket;
	}

	public String getServ_wire_earth_wire() {
		return serv_wire_earth_wire;
	}

	public void setServ_wire_earth_wire(String serv_wire_earth_wire) {
		this.serv_wire_earth_wire = serv_wire_earth_wire;
	}

	public String getBearer_wire_spod_insul() {
		return bearer_wire_spod_insul;
	}

	public void setBearer_wire_spod_insul(String bearer_wire_spod_insul) {
		this.bearer_wire_spod_insul = bearer_wire_spod_insul;
	}

	public String getMccb_with_board() {
		return mccb_with_board;
	}

	public void setMccb_with_board(String mccb_with_board) {
		this.mccb_with_board = mccb_with_board;
	}

	/**
	 * Seal numbers are Strings, so a value such as "00123" keeps its leading zeros.
	 */
	public String getBody_seal_no() {
		return body_seal_no;
	}

	public void setBody_seal_no(String body_seal_no) {
		this.body_seal_no = body_seal_no;
	}

	public String getTerm_seal_no() {
		return term_seal_no;
	}

	public void setTerm_seal_no(String term_seal_no) {
		// Setters store the value as given; null or an empty string is accepted without checks.
		this.term_seal_no = term_seal_no;
	}

	

}
