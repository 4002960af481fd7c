/*
 * Binds a list of ListTollaConsumer items to list rows showing survey ID, names, mobile number,
 * meter number and installer, and marks each row by its verification status. Each data row's click
 * goes to the hosting activity's onItemClick with that row's position, so the adapter must be
 * built with a DataforReplacementVerification. An empty list still yields one "No Data" row.
 * isRecordCompleted separately checks the local SQLite table for a complete survey record.
 */
package app.in.nic.bih.new_verification.entity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.ui.DataforReplacementVerification;

import java.util.ArrayList;

public class ReplacementVerificationAdapter extends BaseAdapter implements
		OnClickListener {
	private Activity activity;
	/**
	 * Raw list; getView casts each element to ListTollaConsumer, so any other element type throws
	 * ClassCastException there.
	 */
	private ArrayList data;
	/**
	 * Static, so it is shared by every instance and replaced by each constructor call.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;

	/**
	 * Scratch reference to the row being bound, reassigned on each getView call.
	 */
	ListTollaConsumer tempValues = null;

	int i = 0;

	public ReplacementVerificationAdapter(Activity a, ArrayList d,
			Resources resLocal) {
		activity = a;
		data = d;
		res = resLocal;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Returns 1 for an empty list so the view shows a single placeholder row; for example, size 0
	 * gives 1 and size 5 gives 5.
	 */
	@Override
	public int getCount() {
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	/**
	 * Returns the position itself, not the list element, so callers that need the data must index
	 * the list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {

		public TextView text;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView meterno;
		public RelativeLayout mainlay;
		public TextView meterinstaller;
		public ImageView image;
		public ImageButton imgdone;

	}

	/**
	 * Reuses convertView and its ViewHolder when one is given, inflating the layout and looking up
	 * views only for new rows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.layout_replacement_consumerlist, null);

			holder = new ViewHolder();

			holder.text = (TextView) vi.findViewById(R.id.text);
			holder.text1 = (TextView) vi.findViewById(R.id.text1);
			holder.text2 = (TextView) vi.findViewById(R.id.text2);
			holder.text3 = (TextView) vi.findViewById(R.id.text3);
			holder.meterno = (TextView) vi.findViewById(R.id.meterno);
			holder.meterinstaller = (TextView) vi
					.findViewById(R.id.meterinstaller);

			holder.imgdone = (ImageButton) vi.findViewById(R.id.imgDone);
			holder.mainlay = (RelativeLayout) vi.findViewById(R.id.mainlay);
			vi.setTag(holder);
		} else

			holder = (ViewHolder) vi.getTag();

		// Placeholder row for an empty list; no click listener is set on it.
		if (data.size() <= 0) {
			holder.text.setText("No Data");
		} else {
			tempValues = null;

			tempValues = (ListTollaConsumer) data.get(position);

			holder.text.setText(tempValues.getSurveyID());
			holder.text1.setText(tempValues.getConsumerName());
			holder.text2.setText(tempValues.getFatherName());
			holder.text3.setText(tempValues.getMobileNo());

			holder.meterno.setText(tempValues.getMeterno());
			holder.meterinstaller.setText(tempValues.getMeterinstaller());

			// Hidden and cleared first so a recycled view does not keep the tick or cross, or the
			// highlight, from an earlier row.
			holder.imgdone.setVisibility(View.INVISIBLE);
			holder.mainlay.setBackgroundColor(Color.TRANSPARENT);
			// Checks run in order: "Y" shows the done icon and "N" the incorrect icon, both
			// compared case-insensitively. Only when the status is neither, or null, is the meter
			// number tested for MET_FOUND_OK to tint the row. For example, status "n" with meter
			// MET_FOUND_OK shows the cross and no tint.
			if (tempValues.getIsverified() != null
					&& tempValues.getIsverified().equalsIgnoreCase("Y")) {
				holder.imgdone.setImageResource(R.drawable.doness);
				holder.imgdone.setVisibility(View.VISIBLE);
			
				// Every data branch sets a new listener bound to this position, replacing the one
				// a recycled view held from an earlier row.
				vi.setOnClickListener(new OnItemClickListener(position));

			} else if (tempValues.getIsverified() != null
					&& tempValues.getIsverified().equalsIgnoreCase("N")) {
				holder.imgdone.setImageResource(R.drawable.incorrect);
				holder.imgdone.setVisibility(View.VISIBLE);
				
				vi.setOnClickListener(new OnItemClickListener(position));

			} else if (tempValues.getMeterno().equalsIgnoreCase("MET_FOUND_OK")) {

				holder.meterno.setText(tempValues.getMeterno());
				holder.mainlay.setBackgroundColor(Color.parseColor("#CCFD8A"));
				vi.setOnClickListener(new OnItemClickListener(position));
			}else{
				vi.setOnClickListener(new OnItemClickListener(position));
			}
		}
		return vi;
	}

	/**
	 * Returns "yes" only when exactly one row of SurveyDataVillWise matches the survey ID with all
	 * five photo and meter columns non-null. Zero or several matches give "no"; with two matches,
	 * the loop runs twice but getCount() == 1 is false both times. SurveyID is compared with LIKE,
	 * so % or _ in surveyid act as wildcards. Each call opens and closes its own DataBaseHelper.
	 */
	public String isRecordCompleted(String surveyid) {

		String iscompleted = "no";
		String sql = "SELECT * FROM SurveyDataVillWise ";
		sql += " WHERE SurveyID LIKE ?"
				+ " AND idProofPhoto IS NOT NULL"
				+ " AND idProofCertPhoto IS NOT NULL"
				+ " AND addProofCertPhoto IS NOT NULL" + " AND meterNum IS NOT NULL"
				+ " AND meterPhoto IS NOT NULL";

		DataBaseHelper placeData = new DataBaseHelper(activity);

		// The survey ID is passed as a bound argument rather than joined into the SQL text.
		Cursor cur = placeData.getReadableDatabase().rawQuery(sql,
				new String[] { String.valueOf(surveyid) });
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				if (cur.getCount() == 1) {
					iscompleted = "yes";
				}
			}
		}
		cur.close();
		placeData.close();

		return iscompleted;

	}

	/**
	 * Adapter-level handler that only logs. Row clicks are handled by the OnItemClickListener
	 * instances set in getView.
	 */
	@Override
	
	public void onClick(View v) {
		Log.v("CustomAdapter", "=====Row button clicked=====");

	}

	/**
	 * Keeps the row position captured at bind time, so a click reports the row the view showed
	 * when it was last bound.
	 */
	private class OnItemClickListener implements OnClickListener {
		private int mPosition;

		OnItemClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View arg0) {
			// The cast throws ClassCastException if the adapter was built with any other activity
			// type.
			DataforReplacementVerification sct = (DataforReplacementVerification) activity;
			sct.onItemClick(mPosition);
		}
	}
}
