/*
 * Shows a list of consumer rows by inflating a row layout for each element of data and filling its
 * text fields from a ListTollaConsumer. Each row is then marked by its verification status. Views
 * are recycled through a ViewHolder kept in each view's tag, so every getView call resets the
 * marker, background and checkbox listener before applying the current row's state. Clicking a row
 * calls the hosting activity's onItemClick with the row position; for rows with status N the
 * checkbox also toggles the item's Cb1 flag and redraws the list. isRecordCompleted is a separate
 * helper that queries the local SurveyDataVillWise table for one survey id.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.ui.DataforUnmeterAllotment;

import java.util.ArrayList;

/**
 * List adapter for consumer rows. Every element of data must be a ListTollaConsumer. The hosting
 * activity must be a DataforUnmeterAllotment, because row clicks are cast to it.
 */
public class UnmeterAllotmentAdapter extends BaseAdapter  implements View.OnClickListener {

    private Activity activity;
    private ArrayList data;
    /**
     * Static, so constructing any adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    /**
     * Scratch field overwritten on each getView call, which is why the checkbox listener looks up
     * data.get(position) again instead of reading this.
     */
    ListTollaConsumer tempValues = null;
    int i = 0;

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {

        public TextView text;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView meterno;
        public TextView meterinstaller;
        public ImageView image;
        public ImageButton imgdone;
        public CheckBox chkbox;
        public  RelativeLayout mainlay;

    }

    public UnmeterAllotmentAdapter(Activity a, ArrayList d, Resources resLocal) {

        activity = a;
        data = d;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        // An empty list still reports one row, so getView runs once and shows "No Data" rather
        // than leaving the list blank.
        if (data.size() <= 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ListTollaConsumer, so callers must index data
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Final so the checkbox listener created below can reach the holder of the row it was
        // bound to.
        final ViewHolder holder;

        // A new view is inflated and its children are looked up once and stored in the tag; a
        // recycled view reuses that holder.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.layout_replacement_consumerlist, null);

            holder = new ViewHolder();

            holder.text = (TextView) vi.findViewById(R.id.text);
            holder.text1 = (TextView) vi.findViewById(R.id.text1);
            holder.text2 = (TextView) vi.findViewById(R.id.text2);
            holder.text3 = (TextView) vi.findViewById(R.id.text3);
            holder.meterno= (TextView) vi.findViewById(R.id.meterno);
            holder.meterinstaller= (TextView) vi.findViewById(R.id.meterinstaller);
            holder.imgdone = (ImageButton) vi.findViewById(R.id.imgDone);
            holder.chkbox = (CheckBox) vi.findViewById(R.id.check);
            holder.mainlay = (RelativeLayout) vi.findViewById(R.id.mainlay);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // In the empty case only holder.text is set; the other fields keep whatever the view held
        // before.
        if (data.size() <= 0) {
            holder.text.setText("No Data");

        } else {

            // Get each model object from the ArrayList…
            tempValues = null;
            tempValues = (ListTollaConsumer) data.get(position);

            // … then set all the appropriate UI elements to display the current Model's data.
            holder.text.setText(tempValues.getSurveyID());
            holder.text1.setText(tempValues.getConsumerName());
            holder.text2.setText(tempValues.getFatherName());
            holder.text3.setText(tempValues.getMobileNo());
            holder.meterno.setText(tempValues.getMeterno());
            holder.meterinstaller.setText(tempValues.getMeterinstaller());

            // Rows are recycled, so the marker is hidden first and shown again only for a Y or N
            // status, the highlight is cleared, and the earlier row's checkbox listener is removed
            // before the box is set.
            holder.imgdone.setVisibility(View.INVISIBLE);
            holder.mainlay.setBackgroundColor(Color.TRANSPARENT);
            holder.chkbox.setOnCheckedChangeListener(null);
            holder.chkbox.setChecked(tempValues.getCb1());
            // Checks run in order. Y gives the done marker, N gives the incorrect marker plus a
            // live checkbox, and a meter value of MET_FOUND_OK gives a green highlight. Every
            // branch attaches the same click listener. Example: status "y" with meter MET_FOUND_OK
            // matches the first branch, because the comparison ignores case, so that row gets no
            // highlight.
            if (tempValues.getIsverified()!=null && tempValues.getIsverified().equalsIgnoreCase("Y")) {
                holder.imgdone.setImageResource(R.drawable.doness);
                holder.imgdone.setVisibility(View.VISIBLE);
                vi.setOnClickListener(new OnItemClickListener(position));
            }else if (tempValues.getIsverified()!=null && tempValues.getIsverified().equalsIgnoreCase("N")) {
                holder.imgdone.setImageResource(R.drawable.incorrect);
                holder.imgdone.setVisibility(View.VISIBLE);
                vi.setOnClickListener(new OnItemClickListener(position));
                // Only N rows get a listener; on other rows it stays null, so ticking the box
                // changes the view but not the item's Cb1.
                holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Flips the stored Cb1 rather than using isChecked, then sets the box to
                        // match. notifyDataSetChanged then rebinds the visible rows from the
                        // stored flags.
                        ListTollaConsumer row = (ListTollaConsumer) data.get(position);
                        if (row.getCb1()){
                            row.setCb1(false);
                            holder.chkbox.setChecked(false);
                        }else{
                            row.setCb1(true);
                            holder.chkbox.setChecked(true);
                        }

                        notifyDataSetChanged();
                    }
                });
            }else if (tempValues.getMeterno().equalsIgnoreCase("MET_FOUND_OK")) {
                holder.meterno.setText(tempValues.getMeterno());
                holder.mainlay.setBackgroundColor(Color.parseColor("#CCFD8A"));
                vi.setOnClickListener(new OnItemClickListener(position));
            }
            else {

                vi.setOnClickListener(new OnItemClickListener(position));
            }
        }
        return vi;
    }

    /**
     * Returns "yes" only when exactly one row matches the id with all five photo and meter columns
     * non-null; otherwise it returns "no". Example: zero matches gives "no", and two matches also
     * gives "no". The id is passed to LIKE as a pattern, so % or _ inside it act as wildcards.
     */
    public String isRecordCompleted(String surveyid) {
        String iscompleted="no";

        String sql = "SELECT * FROM SurveyDataVillWise ";
        sql += " WHERE SurveyID LIKE ? " +
                "AND idProofPhoto IS NOT NULL " +
                "AND idProofCertPhoto IS NOT NULL " +
                "AND addProofCertPhoto IS NOT NULL " +
                "AND meterNum IS NOT NULL " +
                "AND meterPhoto IS NOT NULL";
        // Opens a new helper on each call and closes both the cursor and the helper before
        // returning.
        DataBaseHelper placeData = new DataBaseHelper(activity);
        Cursor cur = placeData.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(surveyid)});
        if (cur.getCount()>0) {
            while(cur.moveToNext()){

                // The loop repeats the same test on the total count, so the result depends only on
                // how many rows matched.
                if (cur.getCount()==1)
                    iscompleted="yes";
            }
        }
        cur.close();
        placeData.close();

        return iscompleted;
    }

    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    /**
     * Holds the position captured when the view was bound; getView attaches a fresh instance every
     * time, so a recycled view reports its new position.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position){
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {


            DataforUnmeterAllotment sct = (DataforUnmeterAllotment) activity;

            sct.onItemClick(mPosition);
        }
    }

}
