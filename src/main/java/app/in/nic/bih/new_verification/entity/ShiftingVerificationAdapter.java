package app.in.nic.bih.new_verification.entity;

import android.content.res.Resources;

import app.in.nic.bih.new_verification.ui.DataforShiftingVerification;

import java.util.ArrayList;

/**
 * List adapter for the consumers awaiting meter-shifting verification. A row tap goes back to DataforShiftingVerification.
 */
public class ShiftingVerificationAdapter extends TollaConsumerAdapter {
	private DataforShiftingVerification host;

	public ShiftingVerificationAdapter(DataforShiftingVerification a, ArrayList d, Resources resLocal) {
		super(a, d, resLocal);
		host = a;
	}

	@Override
	protected void onItemClick(int position) {
		host.onItemClick(position);
	}
}
