/*
 * Runs the dues-verification menu screen: it greets the user, shows how many locally verified
 * records are waiting for upload, downloads work lists from the web service into the local SQLite
 * database, opens the verification list, and uploads verified rows. The tola id read from the
 * launching intent is shared state: the consumer download uses it, and the verification screen
 * receives it. The shared progressDialog is dismissed by both download tasks, but only the
 * consumer download shows it. Uploads follow one path: confirm dialog, then sendPending, then one
 * UploadPendingTask per row; each success deletes that row locally and refreshes the pending
 * count.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforduesverification;
import app.in.nic.bih.new_verification.entity.MeterDetails;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

public class NewDuesVerificationMenu extends Activity {

	/**
	 * Non-cancelable dialog created once in onCreate; GetConsumerList shows it, and both download
	 * tasks dismiss it.
	 */
	ProgressDialog progressDialog;
	ConnectivityManager cm;
	 /**
	  * Tollaid holds the intent extra "DistrictId" and Tollaname holds "tolaName"; either becomes
	  * null if the launching intent lacks that extra.
	  */
	 String Tollaid="",Tollaname="";
	  DataBaseHelper helper;
	TelephonyManager tm;
	long i;
	DataBaseHelper dbHelper;
	public static String UserPhoto;
	
	String version;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.newduesinstallation);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		helper = new DataBaseHelper(this);

		// A failed database copy or creation is turned into an Error, which ends the activity
		// instead of letting it run without data.
		try {
			helper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			helper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		
		 Tollaid=getIntent().getStringExtra("DistrictId");
		 Tollaname=getIntent().getStringExtra("tolaName");
			
		TextView userName = (TextView) findViewById(R.id.textUName);
		userName.setText("WELCOME " + CommonPref.getUserDetails(getApplicationContext()).get_UserName() + ".");

		TextView userDist = (TextView) findViewById(R.id.textUDist);
		 userDist.setText("SUBDIV NAME: "+CommonPref.getUserDetails(getApplicationContext())
				.get_villagename());
		
		// Needs the inflated layout, because it looks up the pending-count TextView by id.
		ShowPendingAPL();
	}

	/**
	 * Forwards the tola id and name under the keys "Tollaid" and "Tollaname", then finishes, so
	 * Back from the next screen does not return here.
	 */
	public void viewandverifydues(View view){
		
		Intent meterdatalist = new Intent(
				getApplicationContext(),
				DataforDuesVerification.class);
		meterdatalist.putExtra("Tollaid", Tollaid);
		meterdatalist.putExtra("Tollaname", Tollaname);

		startActivity(meterdatalist);
		
		 finish();
	}

	/**
	 * Starts the meter-list download when online, otherwise offers the wireless settings screen;
	 * the village id passed in is only stored by GetMeterList.
	 */
	public void onClickSyncbookdetails(View view)
	{
		if (!Utiilties.isOnline(this)) {
			
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
			ab.setPositiveButton("Turn On Network Connection", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(I);
				}
			});

			ab.setNegativeButton("Close", new OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

		    ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			ab.show();
		} else
			new GetMeterList(CommonPref.getUserDetails(this).get_Villageid()).execute();
	}
	
	/**
	 * Downloads pending dues consumers for Tollaid; the empty string goes into _seccode, which the
	 * task does not read.
	 */
	public void onClickSyncmeterdetails1(View view)
	{
		
		if (!Utiilties.isOnline(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
			ab.setPositiveButton("Turn On Network Connection", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(I);
				}
			});

			ab.setNegativeButton("Close", new OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

		    ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			ab.show();
		} 
		else {

		new GetConsumerList("").execute();
		}
	}

	/**
	 * v is final so the dialog listener can hand it on to sendPending.
	 */
	public void onClickUploadmeterdata(final View v) {
		if (Utiilties.isOnline(this)) {
			
			AlertDialog.Builder ab = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
			
			ab.setTitle("Upload !");
			ab.setIcon(R.drawable.uploadmn);
			ab.setMessage("Are you sure ? want to upload all records to the server ?");
			// The "No" label sits on the positive button and only dismisses; the upload runs from
			// the "Yes" label placed on the negative button.
			ab.setPositiveButton("No", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				
				}
			});

			ab.setNegativeButton("Yes", new OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					DataBaseHelper placeData = new DataBaseHelper(NewDuesVerificationMenu.this);
					placeData.getWritableDatabase();
					placeData.close();

					// The "JEE" argument reaches sendPending as applicationtype, which that method
					// does not use.
					sendPending(v,"JEE");
				}
			});
			ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			
			ab.show();
		} else {
			checkOnline();
		}
	}

	// Uploads up to 20 verified records, one task per record.
	public void sendPending(View view,String applicationtype) {
		DataBaseHelper placeData = new DataBaseHelper(this);
		SQLiteDatabase db = placeData.getReadableDatabase();

		String tablName="DataForDuesVerification";
		// The selected column order fixes the order of the param array sent to the server;
		// param[0] must stay Application_no, because the task uses it as the key to delete the
		// row. With 25 verified rows, one tap starts 20 tasks and leaves 5 for the next tap.
		Cursor cursor=db.rawQuery("SELECT  Application_no " +
				",iscorrect ,Remarks,idues,dues_amount " +"" +
				" FROM "+tablName+" WHERE Isverified=='Y' LIMIT 20", null);

		if(cursor.getCount()>0)
		{
	while(cursor.moveToNext()){
		
		String[] param = {
				cursor.getString(cursor.getColumnIndex("Application_no")),
				cursor.getString(cursor.getColumnIndex("iscorrect")),
				cursor.getString(cursor.getColumnIndex("Remarks")),
				cursor.getString(cursor.getColumnIndex("idues")),
				cursor.getString(cursor.getColumnIndex("dues_amount"))
				
				,};
		// Each task gets its own String array, so closing the cursor below does not affect tasks
		// that are already queued.
		new UploadPendingTask().execute(param);
	
	}
		
		}else{
			Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT)
			.show();
		}

		cursor.close();
		db.close();
		
		// Runs before the started tasks finish, so the count still includes rows being uploaded;
		// each successful task refreshes it again.
		ShowPendingAPL();
	}

private class UploadPendingTask extends AsyncTask<String, Void, String> {
		
	/**
	 * Starts at "-1" and is overwritten with the Application_no in doInBackground; onPostExecute
	 * then deletes by that value.
	 */
	String eid="-1";
	private final ProgressDialog dialog = new ProgressDialog(
			NewDuesVerificationMenu.this);

	@Override
	protected void onPreExecute() {
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("अपलोडिंग...");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... param) {
		eid=param[0];
		// The upload type is fixed to "APL" here, whatever was passed to sendPending.
		String res = WebServiceHelper.Sendverifyduesdata(CommonPref
				.getUserDetails(NewDuesVerificationMenu.this), "APL", param);
		return res;
	}

	@Override
	protected void onPostExecute(final String result) {
		// Re-enables the upload button by id after every finished task, whether the upload
		// succeeded or failed.
		Button btnuploa=(Button) findViewById(R.id.btnUploadAPLPending);
		btnuploa.setEnabled(true);

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result != null) {
			// Success is detected only by the substring "Successfully" in the response; any other
			// text is shown to the user after the failure message, and the row stays pending.
			if (result.toString().contains("Successfully")) {
				DataBaseHelper placeData = new DataBaseHelper(NewDuesVerificationMenu.this);
				placeData.deletePendingUploadsduesverification(eid);
				ShowPendingAPL();
				Toast.makeText(getApplicationContext(),
						"डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(
						getApplicationContext(),
						"अपलोड करना विफल रहा !" + result.toString(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					getApplicationContext(),
					"ERROR while uploading data to server.",
					Toast.LENGTH_SHORT).show();
		}

	}
}

	/**
	 * Counts rows marked Isverified 'Y'; any exception while opening or querying the database
	 * shows "0" instead of failing the screen.
	 */
	private void ShowPendingAPL() {
		TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
		CommonPref.getUserDetails(this).get_Villageid();

		try {
			DataBaseHelper placeData = new DataBaseHelper(this);
			SQLiteDatabase db = placeData.getReadableDatabase();
			Cursor cur = db
					.rawQuery("Select id from DataForDuesVerification WHERE Isverified=='Y'",null);
			int PendingUpload = cur.getCount();
			cur.close();
			db.close();
			userPendingUpload.setText(String.valueOf(PendingUpload));
		} catch (Exception e) {
			userPendingUpload.setText("0");
		}
	}

	/**
	 * Downloads consumers awaiting dues verification for the current tola and stores them locally
	 * with the user's village id and user id.
	 */
	public class GetConsumerList extends
	AsyncTask<Void, Void, ArrayList<ConsumerInfoforduesverification>> {
String _seccode;

public GetConsumerList(String seccode) {
	_seccode = seccode;
}

@Override
protected void onPreExecute() {
	progressDialog.show();
	progressDialog.setMessage("बकाया लंबित आवेदन डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

}

@Override
protected ArrayList<ConsumerInfoforduesverification> doInBackground(Void... params) {
	UserInfo user = CommonPref.getUserDetails(NewDuesVerificationMenu.this);
    // Runs off the UI thread; the tola id is read from the activity field when the task executes.
    ArrayList<ConsumerInfoforduesverification> res1 =  WebServiceHelper.loadConsumerListformaterverificationfordues(user,Tollaid);
	return res1;
}
@Override
protected void onPostExecute(ArrayList<ConsumerInfoforduesverification> result) {
	
	// Storing needs a non-null, non-empty list whose first element reports "SUCCESS" in any letter
	// case. For example, an empty list falls to the else branch: the dialog is dismissed and no
	// toast appears.
	if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
		DataBaseHelper placeData = new DataBaseHelper(NewDuesVerificationMenu.this);
		placeData.insertdataforverificationdues(result,
				CommonPref.getUserDetails(NewDuesVerificationMenu.this).get_Villageid(),
				CommonPref.getUserDetails(NewDuesVerificationMenu.this).get_UserID()
				
				);
		
		// The completion toast, which appends the record count, appears only while the shared
		// dialog is still showing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			
			Toast.makeText(
					getApplicationContext(),
					"डाउनलोड पूरा हुआ ."
							+ result.size(),
					Toast.LENGTH_SHORT).show();
		}
	} else {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// On failure the first element's message is shown; a null or empty result shows nothing.
		if (result != null && !result.isEmpty()) {
			Toast.makeText(
					NewDuesVerificationMenu.this,
					"" + result.get(0).get_Response_Msg(),
					Toast.LENGTH_SHORT).show();
		}

	}
}
}

/**
 * Downloads meter details using the user's id, password and IMEI, and stores them under the user's
 * village id.
 */
public class GetMeterList extends
		AsyncTask<Void, Void, ArrayList<MeterDetails>> {
	private final ProgressDialog dialog = new ProgressDialog(
			NewDuesVerificationMenu.this);
	private final AlertDialog alertDialog = new AlertDialog.Builder(
			NewDuesVerificationMenu.this).create();
	String _seccode;

	public GetMeterList(String seccode) {
		_seccode = seccode;
	}

	@Override
	protected void onPreExecute() {
		// Only sets the message on the shared dialog without showing it, so the completion toast
		// below appears only if that dialog is already visible.
		progressDialog.setMessage("मीटर लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

	}

	@Override
	protected ArrayList<MeterDetails> doInBackground(Void... params) {
		UserInfo user = CommonPref.getUserDetails(NewDuesVerificationMenu.this);
		ArrayList<MeterDetails> res1 = WebServiceHelper.LoadMeterDetails(
				user.get_UserID(), user.get_password(), user.get_IMEI());
		
		return res1;
	}

	@Override
	protected void onPostExecute(ArrayList<MeterDetails> result) {
		// Any non-null list, even an empty one, is inserted; a null result shows the "already on
		// the device" message.
		if (result != null ) {
			DataBaseHelper placeData = new DataBaseHelper(NewDuesVerificationMenu.this);
			placeData.insertMeterList(result,
					CommonPref.getUserDetails(NewDuesVerificationMenu.this).get_Villageid());

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				
				Toast.makeText(
						getApplicationContext(),
						"डाउनलोड पूरा हुआ ."
								+ result.size(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					NewDuesVerificationMenu.this,
					"डेटा पहले से ही मोबाइल में मौजूद है",
					Toast.LENGTH_SHORT).show();

		}
	}
}

	/**
	 * Sets GlobalVariables.isOffline: false when a connection exists, otherwise it follows the
	 * user's choice in the dialog.
	 */
	protected void checkOnline() {
		super.onResume();

		if (!Utiilties.isOnline(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\n"
					+ "To Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
			ab.setPositiveButton("Turn On Network", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					// The flag is cleared before the settings screen opens, so the app treats
					// itself as online even if the user does not turn on a network.
					GlobalVariables.isOffline = false;
					Intent I = new Intent(
							Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(I);
				}
			});

			ab.setNegativeButton("Continue Offline",
					new OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Choosing offline mode only sets the global flag; this screen does
							// nothing else in response.
							GlobalVariables.isOffline = true;
						}
					});

			ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
			ab.show();
		} else {

			GlobalVariables.isOffline = false;
		}

	}

}
