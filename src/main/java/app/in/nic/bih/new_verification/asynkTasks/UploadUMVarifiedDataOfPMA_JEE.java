/*
 * Uploads one verified record in the background, choosing the payload by the signed-in user's
 * role: a consumer record for role "PMA", otherwise a JEE verification entity. onPreExecute loads
 * the user and shows a non-cancelable progress dialog, doInBackground calls the web service, and
 * onPostExecute closes the dialog, handles the reply and refreshes the pending-upload count on
 * screen. The constructor used must match the role, since each one fills only its own record field
 * and leaves the other null.
 */
package app.in.nic.bih.new_verification.asynkTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.entity.UMDataVarificationByJEE_Entity;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;

public class UploadUMVarifiedDataOfPMA_JEE extends AsyncTask<String, Void, String> {

	ConsumerInfoformaterverificationreplacement con;
	UMDataVarificationByJEE_Entity umDataVarificationByJEE_entity;
	Activity activity;
	String eid = "-1";
	private ProgressDialog dialog;
	UserInfo userInfo;

	/**
	 * Used for the "PMA" path; con supplies both the payload and the applicant number used later
	 * to delete the local copy.
	 */
	public UploadUMVarifiedDataOfPMA_JEE(Activity activity, ConsumerInfoformaterverificationreplacement con) {
		this.activity = activity;
		this.con = con;
		dialog = new ProgressDialog(activity);
	}

	public UploadUMVarifiedDataOfPMA_JEE(Activity activity, UMDataVarificationByJEE_Entity umDataVarificationByJEE_entity) {
		this.activity = activity;
		this.umDataVarificationByJEE_entity = umDataVarificationByJEE_entity;
		dialog = new ProgressDialog(activity);
	}

	protected void onPreExecute() {
		// userInfo is read here on the UI thread before doInBackground runs, and both later steps
		// branch on its role.
		userInfo = CommonPref.getUserDetails(activity);
		dialog.setCancelable(false);
		dialog.setMessage("अपलोडिंग...");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... param) {
		String res = "";
		// Any role other than exactly "PMA" takes the JEE branch and sends
		// umDataVarificationByJEE_entity.
		if (userInfo.get_role().equals("PMA")) {
			res = WebServiceHelper.sendUM_PMA_JEE_VarifiedData(con, CommonPref.getUserDetails(activity));
		} else {
			res = WebServiceHelper.sendUM_PMA_JEE_VarifiedData(umDataVarificationByJEE_entity, CommonPref.getUserDetails(activity));
		}

		return res;
	}

	@Override
	protected void onPostExecute(String result) {
		// The upload button is re-enabled whatever the outcome, which needs btnUploadAPLPending in
		// the activity's layout.
		Button btnUpload = (Button) activity.findViewById(R.id.btnUploadAPLPending);
		btnUpload.setEnabled(true);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result != null) {
			// Replies are matched by substring, and "SUCCESS" is tested first, so a reply holding
			// both words counts as success and the local record is deleted.
			if (result.toString().contains("SUCCESS")) {
				DataBaseHelper placeData = new DataBaseHelper(activity);
				if (userInfo.get_role().equals("PMA")) {
					placeData.deleteUM_PMA_JEE_VARIFIED_DATA(con.get_Applicant_No(), "PMA");
				} else {
					// The acknowledgement number is trimmed before use as the delete key, and the
					// record is tagged "JEE".
					placeData.deleteUM_PMA_JEE_VARIFIED_DATA(umDataVarificationByJEE_entity.getAck_no().trim(), "JEE");
				}

				ShowPendingUMPMA();
				Toast.makeText(activity, "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
			}

			else if (result.toString().contains("ERROR")) {
				Toast.makeText(activity, "" + result.toString(), Toast.LENGTH_SHORT).show();
				// On an ERROR reply the user may delete the local record; Cancel keeps it pending
				// for a later upload.
				AlertDialog.Builder ab = new AlertDialog.Builder(activity);
				ab.setTitle(result.toString());
				ab.setMessage("\r\n" + "Please delete this record .");
				ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						DataBaseHelper placeData = new DataBaseHelper(activity);
						if (userInfo.get_role().equals("PMA")) {
							placeData.deleteUM_PMA_JEE_VARIFIED_DATA(con.get_Applicant_No(), "PMA");
						} else {
							placeData.deleteUM_PMA_JEE_VARIFIED_DATA(umDataVarificationByJEE_entity.getAck_no().trim(), "JEE");
						}
						ShowPendingUMPMA();
						dialog.dismiss();
					}
				});
				ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
				ab.show();
			}

			else {
				Toast.makeText(activity, "" + result.toString(), Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// A null reply leaves the local record in place and only shows a toast.
			Toast.makeText(activity, "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Recomputes the pending counter from the local database: a "JEE" user sees
	 * getUMConsumerVarificationUploadJEECount, any other role sees the size of the
	 * getUMConsumerVarificationUpload list. It reads the user again from preferences rather than
	 * using userInfo.
	 */
	private void ShowPendingUMPMA() {

		TextView userPendingUpload = (TextView) activity.findViewById(R.id.textPendingUploadAPL);
		DataBaseHelper placeData = new DataBaseHelper(activity); // my database
																	// helper
																	// (dbh)

		UserInfo user = CommonPref.getUserDetails(activity);
		userPendingUpload.setText("" + (user.get_role().equals("JEE") ? placeData.getUMConsumerVarificationUploadJEECount(user)
				: placeData.getUMConsumerVarificationUpload(user).size()));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCancelled() {
		// Closes the progress dialog if the task is cancelled, since onPostExecute does not run in
		// that case.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		super.onCancelled();
	}

}
