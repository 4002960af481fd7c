/*
 * Shows each MeterList of the given list as one row, writing its meter number and make into the
 * meterno and meterinstaller views of the shared consumer-row layout.
 */
package app.in.nic.bih.new_verification.entity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.in.nic.bih.new_verification.R;

import java.util.ArrayList;

/**
 * List adapter for the meters allotted to the user. Row taps are handled by the list's own
 * item listener.
 */
public class meterAdapter extends BaseAdapter {
	private ArrayList<MeterList> data;
	private LayoutInflater inflater;
	public Resources res;

	public meterAdapter(Activity a, ArrayList<MeterList> d, Resources resLocal) {
		data = d;
		res = resLocal;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Unlike the consumer adapters, an empty list gives zero rows and no "No Data"
		// placeholder.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the MeterList itself, so an item listener can read the tapped meter straight
		// from the list.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			// Only the two meter fields are set in the row; the other views of this layout keep
			// what the inflated layout holds.
			vi = inflater.inflate(R.layout.layout_replacement_consumerlist, null);
		}
		((TextView) vi.findViewById(R.id.meterno)).setText(data.get(position).getMeterNum());
		((TextView) vi.findViewById(R.id.meterinstaller)).setText(data.get(position).getMeterMake());
		return vi;
	}
}
