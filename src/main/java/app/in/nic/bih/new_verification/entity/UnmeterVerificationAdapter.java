package app.in.nic.bih.new_verification.entity;

import android.content.res.Resources;

import app.in.nic.bih.new_verification.ui.DataforUnmeterVerification;

import java.util.ArrayList;

/**
 * List adapter for the consumers awaiting unmetered data verification. A row tap goes back to DataforUnmeterVerification.
 */
public class UnmeterVerificationAdapter extends TollaConsumerAdapter {
	private DataforUnmeterVerification host;

	public UnmeterVerificationAdapter(DataforUnmeterVerification a, ArrayList d, Resources resLocal) {
		super(a, d, resLocal);
		host = a;
	}

	@Override
	protected void onItemClick(int position) {
		host.onItemClick(position);
	}
}
