/*
 * Acts as the home screen for verifying unmetered consumers in one tola, whose id and name arrive
 * in the starting intent. Sync downloads the tola's consumer list from the web service through
 * GetConsumerList and stores it locally. Once that succeeds, it chains Getconsumerconfirmation,
 * which sends the stored data back so the server can confirm the download. Upload sends every
 * locally verified row through its own UploadPendingTask and deletes each row once the server
 * reports success. ShowPendingAPL keeps the on-screen pending count in step with the table. The
 * download and confirmation tasks share the activity's progressDialog: the first task shows it and
 * the second dismisses it.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforunmeterdataverification;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class Unmeter_Data_Verification extends Activity {

    /**
     * It is shared by GetConsumerList and Getconsumerconfirmation. Because it is not cancelable,
     * it stays up across the whole download-and-confirm chain until one of them dismisses it.
     */
    ProgressDialog progressDialog;

    TextView pendingdata;
    /**
     * "0" means no tola is selected. The view and sync actions both refuse to run while it holds
     * that value. onCreate replaces it with the "tolaid" extra.
     */
    String Tollaid = "0";
    String tolla_name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unmeter_data_verification);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);


        Tollaid = getIntent().getStringExtra("tolaid");
        tolla_name = getIntent().getStringExtra("Tollaname");
        TextView userName = (TextView) findViewById(R.id.textUName);
        userName.setText("WELCOME " + CommonPref.getUserDetails(getApplicationContext()).get_UserName() + ".");

        // JEE and JEEP users see the stored village name labelled as a subdivision, PMA users see
        // it labelled as a village, and other roles leave the label unchanged.
        if (CommonPref.getUserDetails(Unmeter_Data_Verification.this).get_role().equalsIgnoreCase("JEE")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        } else if (CommonPref.getUserDetails(Unmeter_Data_Verification.this).get_role().equalsIgnoreCase("PMA")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("VILLAGE NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        } else if (CommonPref.getUserDetails(Unmeter_Data_Verification.this).get_role().equalsIgnoreCase("JEEP")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        }
        ShowPendingAPL();

    }


    /**
     * Hands the tola id and name on to DataforUnmeterVerification and then finishes, so the back
     * button from that list does not return here.
     */
    public void viewandverifyunmeterdata(View view) {

        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(Unmeter_Data_Verification.this, "Select Tola First", Toast.LENGTH_SHORT).show();
        } else {

            Intent meterdatalist = new Intent(getApplicationContext(), DataforUnmeterVerification.class);
            meterdatalist.putExtra("Tollaid", Tollaid);
            meterdatalist.putExtra("Tollaname", tolla_name);
            startActivity(meterdatalist);
            finish();
        }
    }


    /**
     * While online, asks before uploading. The button in the positive slot is labelled "No" and
     * only closes the dialog, while the negative slot, labelled "Yes", starts sendPending. While
     * offline, checkOnline is shown instead.
     */
    public void onClickUploadunmeterdata(final View v) {

        if (Utiilties.isOnline(Unmeter_Data_Verification.this)) {

            AlertDialog.Builder ab = new AlertDialog.Builder(Unmeter_Data_Verification.this, AlertDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
            ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();


                    DataBaseHelper placeData = new DataBaseHelper(Unmeter_Data_Verification.this);
                    sendPending(v, "PMA");
                }
            });

            AlertDialog dialogs = ab.create();
            dialogs.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            ab.show();

        } else {
            checkOnline();
        }
    }


    /**
     * Downloads only when a tola is selected and the device is online. Offline, it offers the
     * system wireless settings instead of starting the download.
     */
    public void onClickSyncunmeterdetails(View view) {

        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(Unmeter_Data_Verification.this, "Select Tola First", Toast.LENGTH_SHORT).show();
        } else {

            if (!Utiilties.isOnline(Unmeter_Data_Verification.this)) {

                AlertDialog.Builder ab = new AlertDialog.Builder(Unmeter_Data_Verification.this);
                ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
                ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(I);
                    }
                });
                ab.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialogs = ab.create();
                dialogs.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

                ab.show();
            } else {
                new GetConsumerList("").execute();

            }
        }
    }


    /**
     * Reads each row of DataForunmeterVerification with Isverified 'Y' and queues one
     * UploadPendingTask per row. For example, three verified rows start three tasks, each with its
     * own progress dialog.
     */
    public void sendPending(View view, String applicationtype) {

        DataBaseHelper placeData = new DataBaseHelper(Unmeter_Data_Verification.this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForunmeterVerification";

        Cursor cursor = db.rawQuery("SELECT  Application_no ,iscorrect ,Remarks FROM " + tablName + " WHERE Isverified=='Y'", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Only the first three slots are filled, with application number, correctness flag
                // and remarks. The other six stay null when the array reaches
                // Sendverifyunmeterdata.
                String[] param = new String[9];
                param[0] = cursor.getString(cursor.getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));

                UploadPendingTask task = new UploadPendingTask();
                task.execute(param);
            }
        } else {
            Toast.makeText(Unmeter_Data_Verification.this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();

        }

        cursor.close();
        db.close();

        // This runs before the queued uploads finish, so the count can still include rows that are
        // being uploaded. Each successful task lowers it again after deleting its row.
        ShowPendingAPL();

    }

    /**
     * Records the user's choice in GlobalVariables.isOffline. "Continue Offline" sets it to true,
     * and opening the network settings or already being online sets it to false.
     */
    protected void checkOnline() {
        super.onResume();
        if (!Utiilties.isOnline(Unmeter_Data_Verification.this)) {

            AlertDialog.Builder ab = new AlertDialog.Builder(Unmeter_Data_Verification.this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = false;
                    Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);
                }
            });
            ab.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    GlobalVariables.isOffline = true;
                }
            });

            AlertDialog dialogs = ab.create();
            dialogs.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            ab.show();
        } else {
            GlobalVariables.isOffline = false;
        }
    }

    /**
     * Uses the same Isverified 'Y' filter as sendPending, so the displayed number is exactly how
     * many rows an upload would send. Any database failure shows "0".
     */
    private void ShowPendingAPL() {

        TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
        try {
            DataBaseHelper placeData = new DataBaseHelper(Unmeter_Data_Verification.this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db.rawQuery("Select id from DataForunmeterVerification WHERE Isverified=='Y'", null);
            int PendingUpload = cur.getCount();
            cur.close();
            db.close();
            userPendingUpload.setText(String.valueOf(PendingUpload));
        } catch (Exception ex) {
            userPendingUpload.setText("0");
        }
    }

    /**
     * Uploads a single verified row as type "APL". The row's application number is kept in eid so
     * that onPostExecute can delete that row from the local table.
     */
    private class UploadPendingTask extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(Unmeter_Data_Verification.this);
        String eid = "-1";

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            String res = "-1";
            eid = param[0];
            res = WebServiceHelper.Sendverifyunmeterdata(CommonPref.getUserDetails(Unmeter_Data_Verification.this), "APL", param);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            // The pending-upload button is re-enabled here whether or not the upload succeeded.
            Button btnUploadPending = (Button) findViewById(R.id.btnUploadAPLPending);
            btnUploadPending.setEnabled(true);
            if (dialog.isShowing())
                dialog.dismiss();
            if (result != null) {
                // Any reply containing "Successfully" counts as accepted. Any other reply leaves
                // the row in the table, so a later upload sends it again.
                if (result.toString().contains("Successfully")) {
                    DataBaseHelper placeData = new DataBaseHelper(Unmeter_Data_Verification.this);
                    placeData.deletePendingUploadsunmeterverification(eid);
                    ShowPendingAPL();
                    Toast.makeText(getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "अपलोड करना विफल रहा !" + result.toString(), Toast.LENGTH_SHORT).show();

                }
            } else
                Toast.makeText(getApplicationContext(), "ERROR while uploading data to server." + result, Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Second step of a sync, started only from GetConsumerList after a successful download. It
     * reuses the activity's progressDialog, which is already showing, and only changes its
     * message.
     */
    public class Getconsumerconfirmation extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(Unmeter_Data_Verification.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Unmeter_Data_Verification.this).create();

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Getting Confirmation.\r\n" + "Please wait...");
        }

        @Override
        protected String doInBackground(Void... params) {

            DataBaseHelper placeData = new DataBaseHelper(Unmeter_Data_Verification.this);

            UserInfo user = CommonPref.getUserDetails(Unmeter_Data_Verification.this);
            // The stored-data string is split on "_", and the first two pieces are sent
            // separately. For example, "12,34,_X" gives "12,34," and "X", and the check below
            // trims the first piece to "12,34". A string without "_" would leave result[1]
            // missing.
            String[] result = placeData.getdataforunmeterverification(user, Tollaid).split("_");

            if (result[0].endsWith(",")) {
                result[0] = result[0].substring(0, result[0].length() - 1);
            }
            String res = "-1";
            res = WebServiceHelper.GetunmeterConfirmation(Tollaid, result[0], user, result[1]);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // The success toast appears only if the shared dialog was still showing. If it had
                // already been dismissed, a successful confirmation passes silently.
                if (result.equalsIgnoreCase("Success")) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Download Verified Succeessfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(Unmeter_Data_Verification.this, "" + result, Toast.LENGTH_SHORT).show();

                }
            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(Unmeter_Data_Verification.this, "" + result, Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Downloads the consumer list for the current Tollaid in the background. The constructor's
     * seccode is stored in _seccode, and doInBackground requests by Tollaid.
     */
    public class GetConsumerList extends AsyncTask<Void, Void, ArrayList<ConsumerInfoforunmeterdataverification>> {

        String _seccode;

        public GetConsumerList(String seccode) {           //Constructor
            this._seccode = seccode;
        }


        @Override
        protected void onPreExecute() {
            // The shared dialog is shown here and is dismissed either below or at the end of
            // Getconsumerconfirmation.
            progressDialog.show();
            progressDialog.setMessage("अनमीटर लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

        }

        @Override
        protected ArrayList<ConsumerInfoforunmeterdataverification> doInBackground(Void... params) {
            UserInfo _userInfo = CommonPref.getUserDetails(Unmeter_Data_Verification.this);
            ArrayList<ConsumerInfoforunmeterdataverification> res1 = WebServiceHelper.loadConsumerListforunmaterdataverification(_userInfo, Tollaid);
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfoforunmeterdataverification> result) {
            if (result != null && !result.isEmpty()) {
                // The first element's response message decides the outcome for the whole list. On
                // "SUCCESS" every element is stored under the user's village id and user id.
                if (result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(Unmeter_Data_Verification.this);
                    placeData.insertdataforunmeterverification(result, CommonPref.getUserDetails(Unmeter_Data_Verification.this).get_Villageid(), CommonPref.getUserDetails(Unmeter_Data_Verification.this).get_UserID());
                    // The dialog is dismissed and shown again so the same progress indicator
                    // covers the confirmation call. Confirmation starts only if the dialog was
                    // still showing at this point.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();

                        progressDialog.show();
                        Unmeter_Data_Verification.this.new Getconsumerconfirmation().execute();
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // On a server-side failure the first element carries the error text, and it is
                    // shown after "ERROR".
                    Toast.makeText(Unmeter_Data_Verification.this, "ERROR " + result.get(0).get_Response_Msg(), Toast.LENGTH_SHORT).show();

                }
            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(Unmeter_Data_Verification.this, "ERROR ", Toast.LENGTH_SHORT).show();

            }

        }


    }
}
