/*
 * Screen for verifying meter-shifting records for one section or tola, whose id and name arrive in
 * the launching Intent and stay in Tollaid and tolla_name. Syncing downloads the consumer list for
 * the user's role, stores it in the local shifingVerificationdetails table, and then sends the
 * downloaded consumer ids back to the server for confirmation. Both tasks share one progress
 * dialog, and the id list passes between them through the res1 field. Verified rows of the current
 * user are uploaded with one task per row, and each task deletes its local row once the server
 * reports success. The pending-upload counter is recomputed from that table when the screen opens
 * and after every upload or delete.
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
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationshifting;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class meterShiftingVerification extends Activity {
    /**
     * Shared, non-cancelable progress dialog used first by the download task and then by the
     * confirmation task, which relies on it still being shown.
     */
    ProgressDialog progressDialog;
    /**
     * Section or tola id, overwritten in onCreate from the "tolaid" extra; the value "0" means
     * none is chosen and blocks opening data lists and syncing.
     */
    String Tollaid = "0";
    String tolla_name = "";

    TextView pendingdata;
    /**
     * Consumer list from the last download, written by GetShiftedConsumerList in the background
     * and read by Getconsumerconfirmation, so confirmation can only run after a download has
     * filled it.
     */
    ArrayList<ConsumerInfoformaterverificationshifting> res1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shifting_verification);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Intent in = getIntent();
        Tollaid = in.getStringExtra("tolaid");
        tolla_name = in.getStringExtra("Tollaname");
        TextView userName = (TextView) findViewById(R.id.textUName);
        userName.setText("WELCOME " + CommonPref.getUserDetails(getApplicationContext()).get_UserName() + ".");

        // The second header line depends on the role: JEE and JEEP show the value as a subdivision
        // name, PMA shows it as a village name, and any other role leaves the view as laid out;
        // all three cases use the same get_villagename value.
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("VILLAGE NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEEP")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        }
        // Fill the pending-upload counter from the local table as soon as the screen opens.
        ShowPendingAPL();
    }


    /**
     * Opens the shifting data list in mode activityid "0"; the handler below differs only in
     * passing "1" and in its toast text. Both call finish, so returning from the list does not
     * come back to this screen.
     */
    public void viewandverifymetershiftingdata(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select Section First", Toast.LENGTH_SHORT).show();
        } else {
            Intent meterdatalist = new Intent(getApplicationContext(), DataforShiftingVerification.class);
            meterdatalist.putExtra("Tollaid", Tollaid);
            meterdatalist.putExtra("Tollaname", tolla_name);
            meterdatalist.putExtra("activityid", "0");
            startActivity(meterdatalist);
            finish();
        }

    }

    public void viewandverifymetershifting(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select Tola First", Toast.LENGTH_SHORT).show();
        } else {
            Intent meterdatalist = new Intent(getApplicationContext(), DataforShiftingVerification.class);
            meterdatalist.putExtra("Tollaid", Tollaid);
            meterdatalist.putExtra("Tollaname", tolla_name);
            meterdatalist.putExtra("activityid", "1");
            startActivity(meterdatalist);
            finish();
        }
    }

    /**
     * Asks for confirmation before uploading every verified local record; when offline it runs
     * checkOnline instead, so the user can turn on the network or choose offline mode.
     */
    public void onClickUploadmetershiftingdata(final View v) {
        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
            ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            // The button labelled "Yes" is the one that starts the upload, while "No" only closes
            // the dialog.
            ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    DataBaseHelper placeData = new DataBaseHelper(meterShiftingVerification.this);
                    placeData.getWritableDatabase();
                    placeData.close();
                    // "PMA" is passed as the application type, but sendPending selects rows only
                    // by the verification flag and the user id.
                    sendPending(v, "PMA");
                }
            });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            checkOnline();
        }
    }

    /**
     * Sync needs a chosen section and a connection; with both it downloads with section code "A",
     * and that download chains into the confirmation request.
     */
    public void onClickSyncmetershiftingdetails(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select Section First", Toast.LENGTH_SHORT).show();
        } else if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();

        } else {
            new GetShiftedConsumerList("A").execute();

        }
    }


    /**
     * Downloads the consumers to verify for the chosen section, stores them locally, then starts
     * Getconsumerconfirmation with the same section code.
     */
    public class GetShiftedConsumerList extends AsyncTask<Void, Void, ArrayList<ConsumerInfoformaterverificationshifting>> {

        String _seccode;
        String tablename = "";
        String type = "";

        public GetShiftedConsumerList(String seccode) {
            _seccode = seccode;
            // Every download goes into the same local table, whatever the user's role.
            tablename = "shifingVerificationdetails";

        }
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfoformaterverificationshifting> doInBackground(Void... params) {
            // The request type follows the role: PMA asks with "PDMS", JEE with "JPDPSV", and any
            // other role sends the empty string the field starts with.
            UserInfo user = CommonPref.getUserDetails(meterShiftingVerification.this);
            if (user.get_role().equalsIgnoreCase("PMA")) {
                type = "PDMS";
            } else if (user.get_role().equalsIgnoreCase("JEE")) {
                type = "JPDPSV";
            }
            // The result is stored in res1 as well as returned, because the confirmation task
            // later builds its id list from that field.
            res1 = WebServiceHelper.loadConsumerListforshifting(user, Tollaid, _seccode, type);
            return res1;
        }

        @Override
        protected void onPostExecute(final ArrayList<ConsumerInfoformaterverificationshifting> result) {
            // Success is judged only by the first element's response message, compared
            // case-insensitively; a null or empty result falls to the failure branch.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(meterShiftingVerification.this);
                // Rows are saved with the user's village id and user id, and the later counter and
                // upload queries filter on Userid.
                placeData.insertshiftingforverificationshifting(result, CommonPref.getUserDetails(meterShiftingVerification.this).get_Villageid(), CommonPref.getUserDetails(meterShiftingVerification.this).get_UserID(), tablename);
                // The toast and the confirmation request only happen if the progress dialog is
                // still showing. The dialog is then shown again so the confirmation task can
                // change its message and dismiss it when it ends.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ ." + result.size(), Toast.LENGTH_SHORT).show();
                    // fetch the server confirmation for the downloaded consumers
                    progressDialog.show();
                    new Getconsumerconfirmation(_seccode).execute();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // With a null or empty result, string concatenation shows the text "null";
                // otherwise the toast shows the server's message from the first element.
                Toast.makeText(meterShiftingVerification.this, "" + (result != null && !result.isEmpty() ? result.get(0).get_Response_Msg() : null), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts one UploadPendingTask per local row that is verified ('Y') and belongs to the current
     * user, passing CON_ID, iscorrect and remarks in that order; for example, three verified rows
     * start three tasks, each with its own progress dialog. The tasks finish after this method
     * returns, so the counter refreshed at the end still includes rows not yet uploaded. Each task
     * refreshes the counter again on success or delete.
     */
    public void sendPending(final View v, String applicationtype) {

        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "";
        tablName = "shifingVerificationdetails";
        Cursor cursor = db.rawQuery("SELECT  CON_ID ,iscorrect ,remarks FROM " + tablName + " WHERE Isverified=='Y' AND Userid==?", new String[]{CommonPref.getUserDetails(this).get_UserID()});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                /*CON_ID, iscorrect, remarks*/
                String param[] = new String[]{cursor.getString(cursor.getColumnIndex("CON_ID")), cursor.getString(cursor.getColumnIndex("iscorrect")), cursor.getString(cursor.getColumnIndex("remarks"))};
                new UploadPendingTask().execute(param);
            }
        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        db.close();
        ShowPendingAPL();
    }


    /*this method will check is online or offline */

    protected void checkOnline() {
        super.onResume();
        // Records the user's choice in GlobalVariables.isOffline: true only when "Continue
        // Offline" is pressed, false when the network settings are opened or a connection already
        // exists.
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(
                    this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            GlobalVariables.isOffline = false;
                            Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Continue Offline",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            GlobalVariables.isOffline = true;
                        }
                    });

            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            GlobalVariables.isOffline = false;
        }

    }

    // shows the number of verified records still waiting for upload
    private void ShowPendingAPL() {
        // Counts the rows marked verified for the current user, which are the same rows
        // sendPending would upload; any exception while reading shows 0 instead.
        TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
        CommonPref.getUserDetails(this).get_Villageid();
        try {
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db.rawQuery("Select CON_ID from shifingVerificationdetails WHERE Isverified='Y' AND Userid=?", new String[]{CommonPref.getUserDetails(this).get_UserID()});
            int PendingUpload = cur.getCount();
            cur.close();
            db.close();
            userPendingUpload.setText(String.valueOf(PendingUpload));
        } catch (Exception e) {
            userPendingUpload.setText("0");
        }
    }

    /**
     * Uploads one record whose fields arrive as the String parameters. param[0] is the consumer
     * id, kept in eid so the matching local row can be deleted once the reply arrives.
     */
    private class UploadPendingTask extends AsyncTask<String, Void, String> {

        /**
         * Each task owns its own dialog, so several concurrent uploads each show and dismiss their
         * own.
         */
        private final ProgressDialog dialog = new ProgressDialog(meterShiftingVerification.this);
        String eid = "-1";
        String piiid = "";

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("अपलोडिंग...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            eid = param[0]; // first part in data is con id
            // Role code sent with the upload: PMA sends "PMA", JEE sends "BUT", and any other role
            // sends an empty string.
            if (CommonPref.getUserDetails(meterShiftingVerification.this).get_role().equalsIgnoreCase("PMA")) {
                piiid = "PMA";
            } else if (CommonPref.getUserDetails(meterShiftingVerification.this).get_role().equalsIgnoreCase("JEE")) {
                piiid = "BUT";
            }
            String res = WebServiceHelper.Sendverifymetershiftdata(CommonPref.getUserDetails(meterShiftingVerification.this), piiid, param);
            return res;
        }

        @Override
        protected void onPostExecute(final String result) {
            final Button btnUploadAPLPending = (Button) findViewById(R.id.btnUploadAPLPending);
            // Re-enable the upload button whenever any single upload finishes.
            btnUploadAPLPending.setEnabled(true);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }


            if (result != null) {
                // if SUCCESS is written in the result string then remove the uploaded record locally

                if (result.toString().contains("SUCCESS")) {
                    // The check is a case-sensitive substring match, so a reply such as
                    // "SUCCESS:1" counts as success while "Success" does not.
                    DataBaseHelper placeData = new DataBaseHelper(meterShiftingVerification.this);
                    placeData.deletePendingUploadshiftverificationpma(eid);
                    ShowPendingAPL();
                    Toast.makeText(getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "अपलोड करना विफल रहा !" + result.toString(), Toast.LENGTH_SHORT).show();
                    // Any other non-null reply becomes the dialog title. The user can delete the
                    // local row, which also lowers the pending count, or keep it for a later
                    // upload.
                    AlertDialog.Builder ab = new AlertDialog.Builder(
                            meterShiftingVerification.this);
                    ab.setTitle(result.toString());
                    ab.setMessage("\r\nPlease delete this record .");
                    ab.setPositiveButton("Delete Record",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    DataBaseHelper placeData = new DataBaseHelper(meterShiftingVerification.this);
                                    placeData.deletePendingUploadshiftverificationpma(eid);
                                    ShowPendingAPL();
                                    dialog.dismiss();
                                }
                            });
                    ab.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                    ab.show();
                }
            } else {
                // A null reply leaves the local row in place, so it stays pending.
                Toast.makeText(getApplicationContext(), "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Sends the ids of the consumers just downloaded back to the server, together with the section
     * id and section code, and reports the outcome through the shared progress dialog.
     */
    public class Getconsumerconfirmation extends AsyncTask<Void, Void, String> {

        String tablename = "";
        String param = "";
        private final ProgressDialog dialog = new ProgressDialog(meterShiftingVerification.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(meterShiftingVerification.this).create();
        String timestamp = "";

        public Getconsumerconfirmation(String seccode) {
            param = seccode;
            tablename = "shifingVerificationdetails";
        }

        @Override
        protected void onPreExecute() {
            // Only changes the message of the shared dialog, which the download task has already
            // shown; this task never shows it itself.
            progressDialog.setMessage("Getting Confirmation.\r\nPlease wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            new DataBaseHelper(meterShiftingVerification.this);
            UserInfo user = CommonPref.getUserDetails(meterShiftingVerification.this);
            String consumerlist = "";
            // Joins the ids from res1 with commas and no trailing separator: ids 101, 102 and 103
            // give "101,102,103", and a single id 101 gives "101".
            for (int i = 0; i < res1.size(); i++) {

                if (i == res1.size() - 1) {
                    consumerlist = consumerlist + res1.get(i).get_Conid();
                } else {
                    consumerlist = consumerlist + res1.get(i).get_Conid() + ",";
                }
            }
            // The field named timestamp carries "JPDPSV" for JEE users and an empty string for
            // every other role; it goes to the confirmation call as its fourth argument.
            if (user.get_role().equalsIgnoreCase("JEE")) {
                timestamp = "JPDPSV";
            }

            // This local res1 is a String that shadows the list field for the rest of the method.
            String res1 = WebServiceHelper.GetMeterConfirmationshifting(Tollaid, consumerlist, user, timestamp, param);
            return res1;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Success needs a case-insensitive match with "Success"; anything else is toasted as
            // the message, and a null result appears as "null".
            if (result != null && result.equalsIgnoreCase("Success")) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Download Verified Succeessfully", Toast.LENGTH_SHORT).show();

                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(meterShiftingVerification.this, "" + result, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
