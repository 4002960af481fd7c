package app.in.nic.bih.new_verification.entity;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of CheckVersion. The app reads none of its properties.
 */
public class Versioninfo {

	public static Class<Versioninfo> Versioninfo_CLASS = Versioninfo.class;

	public Versioninfo(SoapObject obj) {
		super();
	}
}
