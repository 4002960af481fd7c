package app.in.nic.bih.new_verification.entity;

import android.content.res.Resources;

import app.in.nic.bih.new_verification.ui.DataforVerification;

import java.util.ArrayList;

/**
 * List adapter for the consumers awaiting meter-installation verification. A row tap goes back to DataforVerification.
 */
public class MeterVerificationAdapter extends TollaConsumerAdapter {
	private DataforVerification host;

	public MeterVerificationAdapter(DataforVerification a, ArrayList d, Resources resLocal) {
		super(a, d, resLocal);
		host = a;
	}

	@Override
	protected void onItemClick(int position) {
		host.onItemClick(position);
	}
}
