/*
 * Shows a list of TKCEntity records in an adapter-backed view, building each row from the tkc_item
 * layout as the entity's name followed by its id in brackets. The adapter keeps the caller's list
 * reference, so getCount and the rows follow whatever that list holds at display time.
 */
package app.in.nic.bih.new_verification.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.entity.TKCEntity;

import java.util.ArrayList;

public class TKCAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater layoutInflater;
	ArrayList<TKCEntity> tkcEntities;

	public TKCAdapter(Activity activity, ArrayList<TKCEntity> tkcEntities) {
		this.activity = activity;
		this.tkcEntities = tkcEntities;
		this.layoutInflater = activity.getLayoutInflater();

	}

	@Override
	public int getCount() {
		return tkcEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return tkcEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot be used to tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on each call, so the incoming convertView is replaced rather
		// than reused.
		convertView = layoutInflater.inflate(R.layout.tkc_item, null, true);

		TextView textView_tkc_item = (TextView) convertView.findViewById(R.id.text_tkc_item);

		// For name "Alpha" and id "12" the row reads " Alpha ( 12 )", with a leading space.
		textView_tkc_item.setText(" " + tkcEntities.get(position).getName() + " ( " + tkcEntities.get(position).getId() + " )");

		return convertView;
	}

}
