package app.in.nic.bih.new_verification.entity;

import android.content.res.Resources;

import app.in.nic.bih.new_verification.ui.DataforDuesVerification;

import java.util.ArrayList;

/**
 * List adapter for the consumers awaiting dues verification. A row tap goes back to DataforDuesVerification.
 */
public class DuesVerificationAdapter extends TollaConsumerAdapter {
	private DataforDuesVerification host;

	public DuesVerificationAdapter(DataforDuesVerification a, ArrayList d, Resources resLocal) {
		super(a, d, resLocal);
		host = a;
	}

	@Override
	protected void onItemClick(int position) {
		host.onItemClick(position);
	}
}
