/*
 * Holds one meter's details as strings, filled either from a SOAP reply by the SoapObject
 * constructor or field by field through the setters. Properties are looked up by name, so the
 * order of elements in the reply does not matter. The KvmSerializable methods expose no
 * properties, so data moves in and out only through the constructor and the accessors, not through
 * ksoap2 marshalling.
 */
package app.in.nic.bih.new_verification.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MeterDetails implements KvmSerializable {
	/**
	 * Class object for this type, kept in a public static field so other code can refer to it.
	 */
	public static Class<MeterDetails> MRU_CLASS = MeterDetails.class;

	private String _CAPACITY = "";
	private String _INIT_READING = "";
	private String _MAKE = "";
	private String _METER_SLNO = "";
	private String _MUL_FACTOR = "";
	private String _OWNER = "";
	private String _PHASE = "";
	/**
	 * Unlike the other fields it has no "" default, so get_RECYCLE_UNIT returns null until the
	 * SOAP constructor or the setter assigns it.
	 */
	private String _RECYCLE_UNIT;
	private String _RESP_MSG = "";
	/**
	 * _SECTION_ALLOTED and _ALLOTED are not read by the SOAP constructor and stay "" unless their
	 * setters are called.
	 */
	private String _SECTION_ALLOTED = "";
	private String _SUBDIV= "";
	private String _ALLOTED= "";
	
	public MeterDetails() {
		super();
	}

	/**
	 * Copies ten named properties, from CAPACITY through SUBDIV, storing each as its toString()
	 * text. Numeric values such as the initial reading or the multiplying factor therefore stay
	 * strings, and the caller must parse them.
	 */
	public MeterDetails(SoapObject obj) {
		super();
		this._CAPACITY = obj.getProperty("CAPACITY").toString();
		this._INIT_READING = obj.getProperty("INIT_READING").toString();
		this._MAKE = obj.getProperty("MAKE").toString();
		this._METER_SLNO = obj.getProperty("METER_SLNO").toString();
		this._MUL_FACTOR = obj.getProperty("MUL_FACTOR").toString();
		this._OWNER = obj.getProperty("OWNER").toString();
		this._PHASE = obj.getProperty("PHASE").toString();
		this._RECYCLE_UNIT = obj.getProperty("RECYCLE_UNIT").toString();
		this._RESP_MSG = obj.getProperty("RESP_MSG").toString();
		this._SUBDIV = obj.getProperty("SUBDIV").toString();
	}

	/**
	 * Zero properties means ksoap2 finds nothing to write when it serializes this object. The
	 * three methods below are left empty to match.
	 */
	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public Object getProperty(int arg0) {
		return null;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

	public String get_CAPACITY() {
		return _CAPACITY;
	}

	public void set_CAPACITY(String _CAPACITY) {
		this._CAPACITY = _CAPACITY;
	}

	public String get_INIT_READING() {
		return _INIT_READING;
	}

	public void set_INIT_READING(String _INIT_READING) {
		this._INIT_READING = _INIT_READING;
	}

	public String get_MAKE() {
		return _MAKE;
	}

	public void set_MAKE(String _MAKE) {
		this._MAKE = _MAKE;
	}

	public String get_METER_SLNO() {
		return _METER_SLNO;
	}

	public void set_METER_SLNO(String _METER_SLNO) {
		this._METER_SLNO = _METER_SLNO;
	}

	public String get_MUL_FACTOR() {
		return _MUL_FACTOR;
	}

	public void set_MUL_FACTOR(String _MUL_FACTOR) {
		this._MUL_FACTOR = _MUL_FACTOR;
	}

	public String get_OWNER() {
		return _OWNER;
	}

	public void set_OWNER(String _OWNER) {
		this._OWNER = _OWNER;
	}

	public String get_PHASE() {
		return _PHASE;
	}

	public void set_PHASE(String _PHASE) {
		this._PHASE = _PHASE;
	}

	public String get_RECYCLE_UNIT() {
		return _RECYCLE_UNIT;
	}

	public void set_RECYCLE_UNIT(String _RECYCLE_UNIT) {
		this._RECYCLE_UNIT = _RECYCLE_UNIT;
	}

	public String get_RESP_MSG() {
		return _RESP_MSG;
	}

	public void set_RESP_MSG(String _RESP_MSG) {
		this._RESP_MSG = _RESP_MSG;
	}

	public String get_SECTION_ALLOTED() {
		return _SECTION_ALLOTED;
	}
	
	public String get_ALLOTED() {
		return _ALLOTED;
	}

	public void set_ALLOTED(String _ALLOTED) {
		this._ALLOTED = _ALLOTED;
	}

	public void set_SECTION_ALLOTED(String _SECTION_ALLOTED) {
		this._SECTION_ALLOTED = _SECTION_ALLOTED;
	}

	public String get_SUBDIV() {
		return _SUBDIV;
	}

	public void set_SUBDIV(String _SUBDIV) {
		this._SUBDIV = _SUBDIV;
	}

	
	

}
