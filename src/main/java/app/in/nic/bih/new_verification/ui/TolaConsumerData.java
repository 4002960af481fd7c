/*
 * Shows consumer rows in a ListView through TollaConsumerAdapter and opens ConsumerDetailsActivity
 * for the row the adapter reports as tapped. Each load method clears the shared
 * CustomListViewValuesArr, fills it from one SQLite query and sets a new adapter, so the last load
 * decides what is shown. onCreate first loads ConsumerHistory rows for the tolaID extra, filtered
 * by tola or section depending on the stored user role. When a SearchFor extra is present, it
 * replaces them with SurveyDataVillWise rows that match the search. onItemClick reads the tapped
 * row by position from that same list.
 */
package app.in.nic.bih.new_verification.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.entity.TollaConsumerAdapter;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class TolaConsumerData extends AppCompatActivity {
	Spinner spVillage;
	TelephonyManager tm;
	ConnectivityManager cm;
 	/**
 	 * Holds this activity so it can be handed to TollaConsumerAdapter as owner; it is set in
 	 * onCreate before any load method runs.
 	 */
 	public TolaConsumerData CustomListView = null;
	/**
	 * Backing list shared by all four load methods and by onItemClick, so positions reported by
	 * the adapter index into it.
	 */
	public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
	ListView list;
	TollaConsumerAdapter adapter;
	long i;
	String ids = "";
  String version;
 public static String UserPhoto;
	TextView txttola;
	/**
	 * Starts as the tolaID extra; the completed and pending loaders overwrite it with the last
	 * row's TollaCode, and onItemClick falls back to it.
	 */
	String tolaID = "";
	String villageID = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fetch_display_tola_consumer);
 
		CustomListView = this;
		ids = getIntent().getStringExtra("KEY_id");
		DataBaseHelper placeData = new DataBaseHelper(this);
		InitViewVars();
		list = (ListView) findViewById(R.id.listTollaConsumer);
		// The tolaID and tolaName extras are expected from the launching intent; SearchActivity
		// supplies both.
		tolaID = getIntent().getStringExtra("tolaID").toString();
        if(CommonPref.getUserDetails(TolaConsumerData.this).get_role().equalsIgnoreCase("JEE")) {
			txttola.setText(getIntent().getStringExtra("tolaName").toString());
		}else{
			txttola.setText(getIntent().getStringExtra("tolaName").toString());
		}
		/*************** Call this function for fill data into ListView *****************/
		loadLIST();
		// SearchActivity sends SearchOnFiled and SearchFor together, so when SearchFor is present
		// the role-based list just loaded is replaced by the search results.
		if (getIntent().hasExtra("SearchFor"))
			loadConsumerListFor(getIntent().getStringExtra("SearchOnFiled"), getIntent().getStringExtra("SearchFor"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuitem = item.getItemId();
		// Menu items are matched by title text rather than by id, and both destinations get
		// ActivityFor "NewConnection".
		if (item.getTitle().toString().equalsIgnoreCase("Search")) {
			Intent ed = new Intent(getApplicationContext(), SearchActivity.class);
			ed.putExtra("ActivityFor", "NewConnection");
			startActivity(ed);
		} else if (item.getTitle().toString().equalsIgnoreCase("Home")) {
			Intent ed = new Intent(getApplicationContext(), UserHomeActivitynew.class);
			ed.putExtra("ActivityFor", "NewConnection");
			startActivity(ed);
		}
		return super.onOptionsItemSelected(item);
	}
 
 
	/**
	 * The clear, fill and new adapter sequence is shared by all four loaders.
	 */
	public void loadLIST() {
		/******** Take some data in Arraylist ( CustomListViewValuesArr ) ***********/
		CustomListViewValuesArr.clear();
		Resources res = getResources();
		setListData();
		adapter = new TollaConsumerAdapter( CustomListView, CustomListViewValuesArr,res );
		list.setAdapter( adapter );
	}

	public void loadConsumerListFor(String SearchOnField,String SearchFor) {
		/******** Take some data in Arraylist ( CustomListViewValuesArr ) ***********/
		CustomListViewValuesArr.clear(); 
		Resources res =getResources();
		setConsumerList(SearchOnField, SearchFor);
		adapter = new TollaConsumerAdapter(	CustomListView, CustomListViewValuesArr,res);
		list.setAdapter(adapter);
	}
	
	public void loadConsumerSUrveyCompletedLIST() {
		/******** Take some data in Arraylist ( CustomListViewValuesArr ) ***********/
		CustomListViewValuesArr.clear();
		Resources res = getResources();
		setConsumerSUrveyCompletedListData();
		adapter = new TollaConsumerAdapter( CustomListView, CustomListViewValuesArr,res );
		list.setAdapter( adapter );
	}
	public void loadPendingSUrveyLIST() {
		/******** Take some data in Arraylist ( CustomListViewValuesArr ) ***********/
		CustomListViewValuesArr.clear();
		Resources res = getResources();
		setPendingConsumerSurveyData();
		adapter = new TollaConsumerAdapter( CustomListView, CustomListViewValuesArr,res );
		list.setAdapter( adapter );
	}
	
 
	private void InitViewVars() {
		txttola = (TextView) findViewById(R.id.textTolla); 
	}

	public void setListData() {
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		String whereclause = "";
			// Role picks the filter column: PMA filters on Tolla_id and JEE on Section_id, and
			// both bind tolaID as the value.
			if(CommonPref.getUserDetails(TolaConsumerData.this).get_role().equalsIgnoreCase("PMA")){
				whereclause = "SELECT * FROM ConsumerHistory where Tolla_id=?";
			} else if(CommonPref.getUserDetails(TolaConsumerData.this).get_role().equalsIgnoreCase("JEE")) {
				whereclause = "SELECT * FROM ConsumerHistory where Section_id=?";
			}
		// Rows are sorted by Application_no in descending order.
		Cursor cur = db.rawQuery(whereclause+ " ORDER BY Application_no DESC",new String[] {String.valueOf(tolaID)});
		int rowCount = cur.getCount();
		if (cur.getCount() > 0) {

			while (cur.moveToNext()) {
				final ListTollaConsumer sched = new ListTollaConsumer();
				sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
				sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
				sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
				sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
				sched.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
				sched.setIscorrect(cur.getString(cur.getColumnIndex("iscorrect")));
				sched.setEntry_date(cur.getString(cur.getColumnIndex("Ent_Time")));
				CustomListViewValuesArr.add(sched);

			}
		}
		
		cur.close();
		placeData.close();
	}
	
  
	public void setConsumerList(String searconfield, String searchfor) {
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		String  sql ="";
		sql+="SELECT * FROM SurveyDataVillWise ";
		// Same pattern as SearchActivity: the trimmed column name is spliced into the SQL and the
		// trimmed term is bound with % on both sides, so it matches anywhere in the value.
		sql+=" WHERE "+ searconfield.toString().trim()+" LIKE ?";
		Cursor cur = db.rawQuery(sql,new String[] {"%"+searchfor.toString().trim()+"%"});
		
		if (cur.getCount() > 0) 
		{
			while (cur.moveToNext()) 
			{
				final ListTollaConsumer sched = new ListTollaConsumer();
				// This table names its columns SurveyID, consumerFName, fatherName and mobilrNum,
				// unlike ConsumerHistory's Application_no, Cname, Cfname and Mobile_No.
				sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
				sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
				sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
				sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
				CustomListViewValuesArr.add(sched);

			}
		}

		cur.close();
		placeData.close();
	}

	public void setConsumerSUrveyCompletedListData() {
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		// Only rows flagged 'y' are listed here and only rows flagged 'n' by the pending loader,
		// so any other IsCompleted value shows in neither.
		Cursor cur = db.rawQuery("SELECT * FROM SurveyDataVillWise where IsCompleted='y'",null);
		int rowCount = cur.getCount();
		if (cur.getCount() > 0) {

			while (cur.moveToNext()) {
				final ListTollaConsumer sched = new ListTollaConsumer();
				sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
				sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
				sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
				sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
				// tolaID and villageID are overwritten on every row, so each row also keeps its own
				// tola code, which onItemClick passes on.
				tolaID = cur.getString(cur.getColumnIndex("TollaCode"));
				villageID = cur.getString(cur.getColumnIndex("VillageCode"));
				sched.setTolaID(tolaID);
				CustomListViewValuesArr.add(sched);

			}
		}
		// The heading is replaced even when no rows match.
		txttola.setText("List of Survey whose application is Completed");

		cur.close();
		placeData.close();
	}
	
	public void setPendingConsumerSurveyData() {
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM SurveyDataVillWise where IsCompleted='n'",null);
		int rowCount = cur.getCount();
		if (cur.getCount() > 0) {

			while (cur.moveToNext()) {
				final ListTollaConsumer sched = new ListTollaConsumer();
				sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
				sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
				sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
				sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
				tolaID = cur.getString(cur.getColumnIndex("TollaCode"));
				villageID = cur.getString(cur.getColumnIndex("VillageCode"));
				sched.setTolaID(tolaID);
				CustomListViewValuesArr.add(sched);

			}
		}
		txttola.setText("List of Survey whose application is incomplet.");

		cur.close();
		placeData.close();
	}
	
	
	
	
 
	/*****************  This function used by adapter ****************/
	public void onItemClick(int mPosition) {
		// mPosition indexes the list the current adapter was built from, so the row matches what
		// was displayed.
		ListTollaConsumer tempValues = CustomListViewValuesArr.get(mPosition);
	    Intent cPannel = new Intent(getApplicationContext(), ConsumerDetailsActivity.class);
	    cPannel.putExtra("KEY_id", tempValues.getSurveyID());
	 	// Only the completed and pending loaders set a tola code on each row; for rows from the
	 	// other loaders the activity-level tolaID is sent instead.
	 	cPannel.putExtra("tolaID", tempValues.getTolaID() == null ? tolaID : tempValues.getTolaID());
		startActivity(cPannel);
		// Finishing this list means going back from the details screen skips it.
		finish();
	}
}
