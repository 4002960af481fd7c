/*
 * Lets a field user pick a tola (section), download consumer records for one verification mode
 * into the local SQLite database, open the screen that verifies them, and upload verified records
 * back to the web service. The mode string from the launching intent ("UM", "R", "MR_PC" or
 * another value) decides which layouts show, which download task runs, which list screen opens and
 * which upload path is taken. The selected tola id in Tollaid is shared state: "0" means nothing
 * chosen, and download and view actions refuse to run until a real id is set. Downloads and
 * uploads run as AsyncTasks that share one ProgressDialog, and ShowPendingAPL refreshes the
 * pending-upload counter after uploads and deletions.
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
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.asynkTasks.UploadUMVarifiedDataOfPMA_JEE;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.entity.SECTION;
import app.in.nic.bih.new_verification.entity.TOLLA;
import app.in.nic.bih.new_verification.entity.UMDataVarificationByJEE_Entity;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * Most fields are read by several handlers and by the inner tasks, so a value set by the spinner
 * or in onCreate is what later clicks and downloads use.
 */
public class meterReplacementDataVerification extends Activity {
    /**
     * Holds the TOLLAID of the spinner choice, or "0" for the placeholder or no choice; each gated
     * action checks it for "0" before it proceeds.
     */
    String Tollaid = "0";
    String tolla_name = "";
    /**
     * Mode string from the intent; it is compared with "UM", "R" and "MR_PC" and is also the hint
     * value used to filter local rows when counting and uploading.
     */
    String activity = "";
    /**
     * Set per role in onCreate ("jee" or "pma" table name); it stays empty for JEEP and any other
     * role.
     */
    String tablename = "";
    TextView textPendingUploadAPL;
    /**
     * Spinner position p (p >= 1) maps to SectionList.get(p - 1), because position 0 is the
     * placeholder added by loadTollaListSpinnerData.
     */
    ArrayList<TOLLA> SectionList = new ArrayList<TOLLA>();
    ArrayList<SECTION> SectionList1 = new ArrayList<SECTION>();
    Spinner section;
    /**
     * Shared by every download task, so only one progress message is visible at a time, and each
     * task dismisses it only if it is still showing.
     */
    ProgressDialog progressDialog;
    LinearLayout sectionlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_data_verification);
        progressDialog = new ProgressDialog(meterReplacementDataVerification.this);
        // Not cancelable, so the user cannot dismiss the progress dialog while a download is still
        // running.
        progressDialog.setCancelable(false);
        // Overrides the "0" default; if the extra is absent Tollaid becomes null rather than "0".
        Tollaid = getIntent().getStringExtra("tolaid");
        tolla_name = getIntent().getStringExtra("Tollaname");
        activity = getIntent().getStringExtra("activity");
        sectionlayout = (LinearLayout) findViewById(R.id.linearNewConnection7);
        section = (Spinner) findViewById(R.id.spinnerlist);

        TextView userName = (TextView) findViewById(R.id.textUName);
        TextView pending = (TextView) findViewById(R.id.TextView01);
        Button head1 = (Button) findViewById(R.id.btnunmeterconlist);
        Button head2 = (Button) findViewById(R.id.btnshowPendingAPL);
        Button head3 = (Button) findViewById(R.id.btnUploadAPLPending);
        // In UM mode the tola spinner is used and the data/consumer-list row is hidden; the other
        // modes hide the spinner row instead.
        if (activity.equalsIgnoreCase("UM")) {
            pending.setText("अनमेटर मीटर इंस्टालेशन सत्यापन  की संख्या");
            head1.setText("अनमेटर मीटर इंस्टालेशन  उपभोक्ता सूची डाउनलोड करें");
            head2.setText("अनमेटर मीटर इंस्टालेशन डाटा देखें और सत्यापन करे");
            head3.setText("अनमेटर मीटर इंस्टालेशन सत्यापन अपलोड करें");
            LinearLayout v_id1 = (LinearLayout) findViewById(R.id.lineardataandconlist1);
            v_id1.setVisibility(View.GONE);
            DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
            // Tolas already stored locally for this user's village id and role are used first; the
            // server is only asked when none are cached.
            SectionList = placeData.getTOLLA(CommonPref.getUserDetails(meterReplacementDataVerification.this).get_Villageid(), CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role());
            if (SectionList.size() > 0) {
                loadTollaListSpinnerData();
            } else {
                // GetSectionList stores the server's sections, reloads SectionList from the
                // database and then fills the spinner itself.
                new GetSectionList("").execute();
            }
        } else if (activity.equalsIgnoreCase("R")) {
            sectionlayout.setVisibility(View.GONE);
            LinearLayout v_id1 = (LinearLayout) findViewById(R.id.lineardataandconlist1);
            v_id1.setVisibility(View.VISIBLE);
        } else if (activity.equalsIgnoreCase("MR_PC")) {
            // Both lookups below resolve the same view id, so in MR_PC mode that layout ends up
            // hidden after being made visible.
            sectionlayout.setVisibility(View.GONE);
            LinearLayout v_id1 = (LinearLayout) findViewById(R.id.lineardataandconlist1);
            v_id1.setVisibility(View.VISIBLE);
            LinearLayout v_id12 = (LinearLayout) findViewById(R.id.lineardataandconlist1);
            v_id12.setVisibility(View.GONE);
        }

        section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // position 0 is the "-Select Section-" placeholder
                if (arg2 != 0) {
                    // Example: with tolas [A, B, C], the spinner shows 4 entries and position 2
                    // selects SectionList.get(1), which is B.
                    TOLLA cert = SectionList.get(arg2 - 1);
                    Tollaid = cert.getTOLLAID();
                } else if (arg2 == 0) {
                    // Re-selecting the placeholder resets the id, so the gated buttons are blocked
                    // again.
                    Tollaid = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        userName.setText("WELCOME " + CommonPref.getUserDetails(getApplicationContext()).get_UserName() + ".");

        // The role decides both the heading label and which local table name is kept in tablename;
        // JEE gets the same table name in both branches of the mode check.
        if (CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role().equalsIgnoreCase("JEE")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);

            if (activity.equalsIgnoreCase("UM"))
                tablename = "DataForReplacementVerificationjee";
            else
                tablename = "DataForReplacementVerificationjee";
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        } else if (CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role().equalsIgnoreCase("PMA")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("VILLAGE NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
            tablename = "DataForReplacementVerificationpma";
        } else if (CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role().equalsIgnoreCase("JEEP")) {
            TextView userDist = (TextView) findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
        }
        // Shows the pending-upload count as soon as the screen opens, before any user action.
        ShowPendingAPL();
    }

    /**
     * Opens the list screen for the chosen tola; finish() removes this screen from the back stack,
     * so returning needs a new launch.
     */
    public void viewandverifymeterreplacementdata(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select section First", Toast.LENGTH_SHORT).show();
        } else {

            String u_role = CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role();

            // UM mode for PMA or JEE opens the unmetered list screen without extras; every other
            // combination opens the replacement screen and passes the tola id, tola name and mode.
            if (activity.equals("UM") && (u_role.equals("PMA") || u_role.equals("JEE"))) {
                Intent meterdatalist = new Intent(meterReplacementDataVerification.this, UnmeterDatalistPMA.class);
                startActivity(meterdatalist);
                finish();
            } else {
                Intent meterdatalist = new Intent(meterReplacementDataVerification.this, DataforReplacementVerification.class);
                meterdatalist.putExtra("Tollaid", Tollaid);
                meterdatalist.putExtra("Tollaname", tolla_name);
                meterdatalist.putExtra("activity_id", activity);
                startActivity(meterdatalist);
                finish();
            }
        }
    }

    /**
     * Asks for confirmation and then uploads; with no network it only shows the offline prompt
     * from checkOnline.
     */
    public void onClickUploadmeterreplacementdata(final View v) {
        if (Utiilties.isOnline(meterReplacementDataVerification.this)) {

            AlertDialog.Builder ab = new AlertDialog.Builder(meterReplacementDataVerification.this, AlertDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
            // The "No" label sits on the positive button and "Yes" on the negative one, so the
            // upload work lives in the negative-button listener.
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

                    DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                    placeData.getWritableDatabase();
                    // UM uploads go through UploadUMVarifiedDataOfPMA_JEE, one task per pending
                    // record and a different record type per role; every other mode goes through
                    // sendPending.
                    if (activity.equalsIgnoreCase("UM")) {
                        UserInfo userInfo = CommonPref.getUserDetails(meterReplacementDataVerification.this);

                        if (userInfo.get_role().equals("PMA")) {

                            final DataBaseHelper md = new DataBaseHelper(meterReplacementDataVerification.this);

                            // The pending list is queried once for the size check and again for
                            // the loop; if it is empty only a toast is shown.
                            if (md.getUMConsumerVarificationUpload(CommonPref.getUserDetails(meterReplacementDataVerification.this)).size() > 0) {
                                ArrayList<ConsumerInfoformaterverificationreplacement> data = md.getUMConsumerVarificationUpload(CommonPref.getUserDetails(meterReplacementDataVerification.this));
                                // Each record gets its own task instance, so one failing record
                                // does not stop the others from being sent.
                                for (ConsumerInfoformaterverificationreplacement con : data) {
                                    new UploadUMVarifiedDataOfPMA_JEE(meterReplacementDataVerification.this, con
                                    ).execute();
                                }
                            } else
                                Toast.makeText(meterReplacementDataVerification.this, "NO DATA AVALABLE FOR UPLOAD !", Toast.LENGTH_SHORT).show();
                        } else if (userInfo.get_role().equals("JEE")) {
                            final DataBaseHelper md = new DataBaseHelper(meterReplacementDataVerification.this);
                            if (md.getUMConsumerVarificationUploadJEE(CommonPref.getUserDetails(meterReplacementDataVerification.this)).size() > 0) {
                                ArrayList<UMDataVarificationByJEE_Entity> data = md.getUMConsumerVarificationUploadJEE(CommonPref.getUserDetails(meterReplacementDataVerification.this));
                                for (UMDataVarificationByJEE_Entity con : data) {
                                    new UploadUMVarifiedDataOfPMA_JEE(meterReplacementDataVerification.this, con
                                    ).execute();
                                }
                            } else
                                Toast.makeText(meterReplacementDataVerification.this, "NO DATA AVALABLE FOR UPLOAD !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The "PMA" argument is passed as applicationtype, which sendPending does
                        // not read; the rows sent depend only on the current mode.
                        sendPending(v, "PMA");
                    }
                }
            });
            AlertDialog alertDialog = ab.create();
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.alert_animation;
            ab.show();


        } else {
            checkOnline();
        }

    }

    /**
     * Downloads the consumer list for the chosen tola; it needs a selected tola and a network
     * connection, otherwise it shows a toast or a dialog that links to the wireless settings.
     */
    public void onClickSyncmeterreplacementdetails(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select Tola First", Toast.LENGTH_SHORT).show();
        } else {
            if (!Utiilties.isOnline(meterReplacementDataVerification.this)) {
                AlertDialog.Builder ab = new AlertDialog.Builder(meterReplacementDataVerification.this);
                ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
                ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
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

                AlertDialog alertDialog = ab.create();
                WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.alert_animation;
                ab.show();
            } else {

                // UM fetches with hint "UM" into the UM tables; MR_PC keeps its own hint; every
                // other mode, including "R", downloads with the literal hint "MR".
                if (activity.equalsIgnoreCase("UM")) {
                    new GetUMConsumerListforverificationPMA("UM").execute();
                } else if (activity.equalsIgnoreCase("MR_PC")) {
                    new GetReplacedConsumerList("MR_PC").execute();

                } else {
                    new GetReplacedConsumerList("MR").execute();
                }

            }
        }
    }

    /**
     * Same guards as the replacement download, but it always fetches the "APL_UM" list whatever
     * the current mode is.
     */
    public void onClickSyncmeterunmeterdetails(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {

            Toast.makeText(this, "Select Tola First", Toast.LENGTH_SHORT).show();
        } else {
            if (!Utiilties.isOnline(meterReplacementDataVerification.this)) {
                AlertDialog.Builder ab = new AlertDialog.Builder(meterReplacementDataVerification.this);
                ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
                ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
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

                AlertDialog alertDialog = ab.create();
                WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.alert_animation;
                ab.show();
            } else {
                new GetReplacedConsumerList("APL_UM").execute();
            }
        }
    }

    /**
     * Sends at most 20 rows per call: verified, marked correct and tagged with the current mode.
     * Example: with 45 such rows one press starts 20 uploads, and further presses are needed for
     * the rest.
     */
    public void sendPending(View view, final String applicationtype) {

        DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForReplacementVerification";
        // The hint column is bound as a query argument to the mode string, so rows downloaded
        // under another mode are never sent from this screen.
        Cursor cursor = db.rawQuery("SELECT  Application_no ,iscorrect ,Remarks,MeterImg,Lat,Lon," +
                "is_earth_clamp,is_cheera_rag_anchor_bolt,is_service_bracket,is_service_or_earth,is_bearer_wire,is_mccbwithboard," +
                "body_seal_no,terminal_seal_no,constype " +
                "FROM " + tablName + " WHERE Isverified=='Y' AND iscorrect=='Y' AND hint= ? LIMIT 20", new String[]{activity});

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // The order of the 15 slots is the order
                // WebServiceHelper.Sendverifyrepalcementdata receives; slot 0 is the application
                // number that the upload task later deletes by.
                String[] param = new String[15];
                param[0] = cursor.getString(cursor.getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                // A NULL image becomes an empty string; otherwise the blob is Base64-encoded with
                // NO_WRAP so the value has no line breaks.
                param[3] = cursor.isNull(cursor.getColumnIndex("MeterImg")) ? "" : Base64.encodeToString(cursor.getBlob(cursor.getColumnIndex("MeterImg")), Base64.NO_WRAP);
                param[4] = cursor.getString(cursor.getColumnIndex("Lat"));
                param[5] = cursor.getString(cursor.getColumnIndex("Lon"));
                param[6] = cursor.getString(cursor.getColumnIndex("is_earth_clamp"));
                param[7] = cursor.getString(cursor.getColumnIndex("is_cheera_rag_anchor_bolt"));
                param[8] = cursor.getString(cursor.getColumnIndex("is_service_bracket"));
                param[9] = cursor.getString(cursor.getColumnIndex("is_service_or_earth"));
                param[10] = cursor.getString(cursor.getColumnIndex("is_bearer_wire"));
                param[11] = cursor.getString(cursor.getColumnIndex("is_mccbwithboard"));
                param[12] = cursor.getString(cursor.getColumnIndex("body_seal_no"));
                param[13] = cursor.getString(cursor.getColumnIndex("terminal_seal_no"));
                param[14] = cursor.getString(cursor.getColumnIndex("constype"));
                // One task per row; each task keeps its own application number, so deletion after
                // a successful upload targets only that row.
                new UploadPendingTask().execute(param);
            }
        } else {
            Toast.makeText(meterReplacementDataVerification.this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();
        }
        // The cursor and database are closed right after the tasks are queued, because the tasks
        // read only their copied String array.
        cursor.close();
        db.close();
        // This count runs before the queued uploads finish, so it still includes rows in flight;
        // each successful upload calls ShowPendingAPL again.
        ShowPendingAPL();
    }

    /**
     * Fetches sections from the server, stores them locally, then rebuilds SectionList and the
     * spinner from the stored rows.
     */
    public class GetSectionList extends AsyncTask<Void, Void, ArrayList<SECTION>> {
        String _seccode;
        /**
         * Read once when the task object is created; its role picks the id sent to the server and
         * its subdivision id keys the stored sections.
         */
        UserInfo user = CommonPref.getUserDetails(meterReplacementDataVerification.this);
        private final ProgressDialog dialog = new ProgressDialog(meterReplacementDataVerification.this);

        private final AlertDialog alertDialog = new AlertDialog.Builder(meterReplacementDataVerification.this).create();

        public GetSectionList(String seccode) {
            _seccode = seccode;
        }

        @Override
        protected void onPreExecute() {

            // The shared dialog only receives a message here and is not shown, so the completion
            // toast below appears only if another task already has it showing.
            progressDialog.setMessage("आपूतिॅ प्रशाखा लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<SECTION> doInBackground(Void... params) {
            ArrayList<SECTION> res1 = null;
            // PMA users are queried by subdivision id and all other roles by village id.
            if (user.get_role().equals("PMA"))
                res1 = WebServiceHelper.loadSectionList(user.get_subdivid());
            else
                res1 = WebServiceHelper.loadSectionList(user.get_Villageid());
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<SECTION> result) {
            if (result != null) {
                DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                // The rows are stored under the user's subdivision id, and the reload below reads
                // them back with that same id and the user's role.
                placeData.insertSection(result, user.get_subdivid());
                // The spinner and its listener read SectionList, so it is reloaded from the rows
                // just stored.
                SectionList = placeData.getTOLLA(user.get_subdivid(), user.get_role());
                if (SectionList.size() > 0) {
                    loadTollaListSpinnerData();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ ." + result.size(), Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // A null result from the service leads only to this toast, and SectionList and the
                // spinner are left unchanged.
                Toast.makeText(meterReplacementDataVerification.this, "डेटा पहले से ही मोबाइल में मौजूद है", Toast.LENGTH_SHORT).show();

            } // end else
        }
    }

    /**
     * Sets the shared GlobalVariables.isOffline flag: false when online or when the user opens
     * network settings, true when the user picks "Continue Offline".
     */
    protected void checkOnline() {
        super.onResume();
        if (!Utiilties.isOnline(meterReplacementDataVerification.this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(meterReplacementDataVerification.this);
            ab.setMessage("Internet Connection is not avaliable." +
                    "Please Turn ON Network Connection OR Continue With Off-line Mode..\n" +
                    "To Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    GlobalVariables.isOffline = false;
                    Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);

                }
            });

            ab.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = true;
                }
            });

            AlertDialog alertDialog = ab.create();
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            GlobalVariables.isOffline = false;
        }
    }

    /**
     * Uploads one verified row built by sendPending; on success the local row is deleted, and on
     * an "ERROR" reply the user may delete it by hand.
     */
    private class UploadPendingTask extends AsyncTask<String, Void, String> {
        /**
         * Filled from param[0] in doInBackground and read in onPostExecute and the delete dialog,
         * so it must be the application number at slot 0.
         */
        String eid = "-1";
        /**
         * Each task owns its own dialog, so several queued uploads do not share the activity's
         * progressDialog.
         */
        private final ProgressDialog dialog = new ProgressDialog(meterReplacementDataVerification.this);

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            eid = param[0];
            String res =
                    WebServiceHelper.Sendverifyrepalcementdata(CommonPref.getUserDetails(meterReplacementDataVerification.this),
                            activity, param);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            // The upload button is re-enabled whatever the result.
            Button btnUpload = (Button) findViewById(R.id.btnUploadAPLPending);
            btnUpload.setEnabled(true);

            if (dialog.isShowing())
                dialog.dismiss();
            if (result != null) {
                // "SUCCESS" is checked before "ERROR", so a reply that contains both words counts
                // as a success.
                if (result.toString().contains("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                    // Deleting the row removes it from the next sendPending query and lowers the
                    // pending count refreshed on the next line.
                    placeData.deletePendingUploadreplacementverification(eid);
                    ShowPendingAPL();
                    Toast.makeText(getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("ERROR")) {
                    Toast.makeText(getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(meterReplacementDataVerification.this);
                    ab.setTitle(result.toString());
                    ab.setMessage("\r\nPlease delete this record .");
                    ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                            placeData.deletePendingUploadreplacementverification(eid);
                            ShowPendingAPL();
                            dialog.dismiss();
                        }
                    });

                    ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = ab.create();
                    WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
                    wmlp.windowAnimations = R.style.alert_animation;
                    ab.show();
                } else {
                    // Any other non-null reply is shown as it is, and the row stays pending.
                    Toast.makeText(getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null reply means no usable response came back, and the local row is kept.
                Toast.makeText(getApplicationContext(), "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the number of records still waiting for upload into the counter view; UM mode asks
     * DataBaseHelper per role, while other modes count rows in DataForReplacementVerification.
     */
    private void ShowPendingAPL() {
        textPendingUploadAPL = (TextView) findViewById(R.id.textPendingUploadAPL);
        long PendingUpload = 0;
        if (activity.equals("UM")) {
            UserInfo userInfo = CommonPref.getUserDetails(meterReplacementDataVerification.this);

            // Only PMA and JEE are counted in UM mode; any other role leaves the count at 0.
            if (userInfo.get_role().equals("PMA"))
                PendingUpload = new DataBaseHelper(meterReplacementDataVerification.this).getUMConsumerVarificationUpload(CommonPref.getUserDetails(meterReplacementDataVerification.this)).size();
            else if (userInfo.get_role().equals("JEE"))
                PendingUpload = new DataBaseHelper(meterReplacementDataVerification.this).getUMConsumerVarificationUploadJEECount(userInfo);

            if (PendingUpload > 0) {
                textPendingUploadAPL.setText("" + PendingUpload);
            } else {
                textPendingUploadAPL.setText("0");
            }
        } else {
            CommonPref.getUserDetails(this).get_Villageid();
            try {
                DataBaseHelper placeData = new DataBaseHelper(this);
                SQLiteDatabase db = placeData.getReadableDatabase();
                // Counts every verified row for the mode, including rows whose iscorrect is not
                // 'Y', which sendPending does not pick up.
                String myQuery = "Select id from DataForReplacementVerification WHERE Isverified=='Y' And hint= ?";
                Cursor cur = db.rawQuery(myQuery, new String[]{activity});
                PendingUpload = cur.getCount();
                cur.close();
                db.close();
                textPendingUploadAPL.setText(String.valueOf(PendingUpload));

            } catch (Exception e) {
                textPendingUploadAPL.setText("0");
            }
        }
    }

    /**
     * Builds the spinner entries from SectionList with a placeholder first, which is why the
     * listener subtracts 1 from the position.
     */
    public void loadTollaListSpinnerData() {

        // One extra slot for the placeholder: 3 tolas give an array of length 4.
        String PANCHAYATNameArray[] = new String[SectionList.size() + 1];
        String IndexPANCHAYAT = "-Select Section-";
        PANCHAYATNameArray[0] = IndexPANCHAYAT.toString();
        int xdx = 1;
        for (TOLLA cert : SectionList) {
            PANCHAYATNameArray[xdx] = cert.getTOLLAName();
            xdx += 1;
        }
        // Replacing the adapter can fire onItemSelected for position 0, which sets Tollaid back to
        // "0".
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PANCHAYATNameArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        section.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Downloads the unmetered (UM) consumer list for the current tola and stores it through the
     * UM-specific insert.
     */
    private class GetUMConsumerListforverificationPMA extends AsyncTask<String, Void, ArrayList<ConsumerInfoformaterverificationreplacement>> {
        String _seccode;

        /**
         * Both role branches store Tollaid, and doInBackground reads Tollaid directly, so the
         * constructor argument plays no part in the request.
         */
        public GetUMConsumerListforverificationPMA(String seccode) {
            if (CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role().equalsIgnoreCase("PMA"))
                _seccode = Tollaid;
            else
                _seccode = Tollaid;
        }

        @Override
        protected void onPreExecute() {

            progressDialog.show();
            progressDialog.setMessage("कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfoformaterverificationreplacement> doInBackground(String... strings) {
            UserInfo user = CommonPref.getUserDetails(meterReplacementDataVerification.this);
            // Tollaid is read when the task runs in the background, so a spinner change between
            // the click and that moment changes the tola requested.
            ArrayList<ConsumerInfoformaterverificationreplacement> res1 = WebServiceHelper.loadConsumerListforreplacement(user, Tollaid, "UM");
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfoformaterverificationreplacement> result) {
            super.onPostExecute(result);
            // Only the first element's response message decides success; an empty list or null
            // result falls to the else branch.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                placeData.insertdataforUMConsumerVarification(result, CommonPref.getUserDetails(meterReplacementDataVerification.this));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null or empty result dismisses the dialog and shows no message.
                if (result != null && !result.isEmpty())
                    Toast.makeText(meterReplacementDataVerification.this, "" + result.get(0).get_Response_Msg(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Downloads replacement or APL_UM consumer lists and stores them in
     * DataForReplacementVerification, tagged with the hint that sendPending and ShowPendingAPL
     * later filter on.
     */
    public class GetReplacedConsumerList extends AsyncTask<Void, Void, ArrayList<ConsumerInfoformaterverificationreplacement>> {
        String _seccode;
        String tablename = "", hintname = "";

        /**
         * Every branch leaves hintname equal to the argument, so the hint stored with the rows is
         * the exact string the caller passed.
         */
        public GetReplacedConsumerList(String seccode) {
            _seccode = seccode;
            if (seccode.equalsIgnoreCase("APL_UM"))
                hintname = "APL_UM";
            else if (seccode.equalsIgnoreCase("MR_PC"))
                hintname = "MR_PC";
            else hintname = seccode;

            // This field shadows the activity's role-based tablename, so replacement downloads
            // always go to DataForReplacementVerification whatever the user's role.
            tablename = "DataForReplacementVerification";
        }

        @Override
        protected void onPreExecute() {

            progressDialog.show();
            progressDialog.setMessage("उपभोक्ता और मीटर लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfoformaterverificationreplacement> doInBackground(Void... params) {
            UserInfo user = CommonPref.getUserDetails(meterReplacementDataVerification.this);
            // The request uses the current tola id and the hint; the hint tells the service which
            // list to return.
            ArrayList<ConsumerInfoformaterverificationreplacement> res1 = WebServiceHelper.loadConsumerListforreplacement(user, Tollaid, hintname);
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfoformaterverificationreplacement> result) {
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                // Rows are stored with the user's village id and user id plus the mode and hint,
                // which ties them to this screen's later queries.
                placeData.insertdataforverificationreplacement(result, CommonPref.getUserDetails(meterReplacementDataVerification.this).get_Villageid(), CommonPref.getUserDetails(meterReplacementDataVerification.this).get_UserID(), tablename, _seccode, hintname);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null && !result.isEmpty())
                    Toast.makeText(meterReplacementDataVerification.this, "" + result.get(0).get_Response_Msg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads a consumer list for verification and stores it in the role-based table held in the
     * activity's tablename field.
     */
    public class GetConsumerListforverification extends AsyncTask<Void, Void, ArrayList<ConsumerInfoformaterverificationreplacement>> {
        String _seccode;

        /**
         * Both branches set _seccode to Tollaid, so the request below sends the tola id in two
         * argument positions.
         */
        public GetConsumerListforverification(String seccode) {
            if (CommonPref.getUserDetails(meterReplacementDataVerification.this).get_role().equalsIgnoreCase("PMA"))
                _seccode = Tollaid;
            else _seccode = Tollaid;
        }

        @Override
        protected void onPreExecute() {

            progressDialog.show();
            progressDialog.setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfoformaterverificationreplacement> doInBackground(Void... params) {
            UserInfo user = CommonPref.getUserDetails(meterReplacementDataVerification.this);
            // The fourth argument is an empty string, unlike the hint passed by the other download
            // tasks.
            ArrayList<ConsumerInfoformaterverificationreplacement> res1 = WebServiceHelper.loadConsumerListforreplacementverification(user, Tollaid, _seccode, "");
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfoformaterverificationreplacement> result) {
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(meterReplacementDataVerification.this);
                // Uses the activity's tablename, which is empty for JEEP and any role other than
                // JEE or PMA, set in onCreate.
                placeData.insertdataforaplreplacementvefication(result, Tollaid, CommonPref.getUserDetails(meterReplacementDataVerification.this).get_UserID(), tablename, _seccode);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null && !result.isEmpty())
                    Toast.makeText(meterReplacementDataVerification.this, "" + result.get(0).get_Response_Msg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
