/*
 * Shows consumer records as rows of layout_replacement_consumerlist, one row per ListTollaConsumer
 * in the data list. Each row shows the survey id, names, mobile number and meter fields, plus the
 * doness or incorrect image when the record's verified flag is Y or N. A row tap goes to
 * onItemClick, which subclasses override to reach their own host. An empty list still yields one
 * row reading "No Data" that ignores taps.
 */
package app.in.nic.bih.new_verification.entity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.ui.TolaConsumerData;

import java.util.ArrayList;

/**
 * List adapter for the consumers of a tola. A row tap goes back to the hosting activity's
 * onItemClick; the adapters of the other consumer lists differ only in their host.
 */
public class TollaConsumerAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList data;
	private LayoutInflater inflater;
	public Resources res;

	public TollaConsumerAdapter(Activity a, ArrayList d, Resources resLocal) {
		activity = a;
		data = d;
		res = resLocal;
		// The inflater comes from the activity, so the constructor needs a non-null Activity.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// An empty list reports one row so that getView can draw the "No Data" row. For example,
		// size 0 gives a count of 1, and size 3 gives 3.
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the record at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.layout_replacement_consumerlist, null);
		}
		TextView text = (TextView) vi.findViewById(R.id.text);
		ImageButton imgdone = (ImageButton) vi.findViewById(R.id.imgDone);
		// Hidden first because a recycled row may still show an earlier record's image. A record
		// flagged neither Y nor N would otherwise keep that image.
		imgdone.setVisibility(View.INVISIBLE);
		if (data.size() <= 0) {
			text.setText("No Data");
			// Clears any listener left on a recycled row, so tapping "No Data" does nothing.
			vi.setOnClickListener(null);
			return vi;
		}
		ListTollaConsumer tempValues = (ListTollaConsumer) data.get(position);
		text.setText(tempValues.getSurveyID());
		((TextView) vi.findViewById(R.id.text1)).setText(tempValues.getConsumerName());
		((TextView) vi.findViewById(R.id.text2)).setText(tempValues.getFatherName());
		((TextView) vi.findViewById(R.id.text3)).setText(tempValues.getMobileNo());
		((TextView) vi.findViewById(R.id.meterno)).setText(tempValues.getMeterno());
		((TextView) vi.findViewById(R.id.meterinstaller)).setText(tempValues.getMeterinstaller());
		// Calling equalsIgnoreCase on the constant also covers a null flag, which leaves the image
		// hidden.
		if ("Y".equalsIgnoreCase(tempValues.getIsverified())) {
			imgdone.setImageResource(R.drawable.doness);
			imgdone.setVisibility(View.VISIBLE);
		} else if ("N".equalsIgnoreCase(tempValues.getIsverified())) {
			imgdone.setImageResource(R.drawable.incorrect);
			imgdone.setVisibility(View.VISIBLE);
		}
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the overridable onItemClick, so each subclass routes the tap to its
				// own host.
				onItemClick(position);
			}
		});
		return vi;
	}

	/** Hands the tapped row to the host. */
	protected void onItemClick(int position) {
		((TolaConsumerData) activity).onItemClick(position);
	}
}
