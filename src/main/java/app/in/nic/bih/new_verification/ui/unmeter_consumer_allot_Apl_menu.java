/*
 * Downloads consumer allotments from the web service into a local SQLite table, shows how many
 * verified rows wait for upload, and uploads those rows. onCreate chooses table_name from the
 * user's role and the "task" extra. For PMA users it also fills a section spinner, either from the
 * local database or through GetSectionList. The spinner listener writes _section_id, which the
 * view, sync and download paths read. Sync starts one of two download tasks, and their
 * onPostExecute inserts the results into table_name. Upload reads at most twenty verified rows and
 * starts one AsyncTask per row; each task deletes its row on success, or after the user confirms
 * on error, and then refreshes the pending count through ShowPendingAPL.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfo;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforreplacement_apl;
import app.in.nic.bih.new_verification.entity.SECTION;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class unmeter_consumer_allot_Apl_menu extends AppCompatActivity {
    DataBaseHelper helper;
    /**
     * Tollaid and tolla_name come from Intent extras. table_name stays "" unless a role branch in
     * onCreate sets it. _section_id uses "0" to mean no section chosen, and the PMA actions refuse
     * to run while it holds that value.
     */
    String Tollaid = "0", tolla_name = "", table_name = "", task = "", _section_id = "0";
    Toolbar toolbar;
    TextView pendingdata;
    Spinner section;
    ProgressDialog progressDialog;
/**
 * Holds sections in the same order as the spinner adapter, minus the placeholder at position 0, so
 * spinner position p maps to SectionList.get(p - 1).
 */
ArrayList<SECTION> SectionList = new ArrayList<SECTION>();
    private ArrayAdapter<String> Tollaadapter;
    /**
     * Made visible only in the PMA branch of onCreate, since only PMA users pick a section.
     */
    LinearLayout sectionlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unmeter_data_allotment_apl);
        toolbar = (Toolbar) findViewById(R.id.toolbar_rep_data_v);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One dialog shared by the section and consumer download tasks. Because it is not
        // cancelable, the back key cannot dismiss it while a download runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        sectionlayout = findViewById(R.id.linearNewConnection7);
        section = (Spinner) findViewById(R.id.spinnersection);
        // getStringExtra returns null when an extra is absent. task is later used as the receiver
        // of equalsIgnoreCase, so the launching Intent must supply "task".
        Tollaid = getIntent().getStringExtra("tolaid");
        tolla_name = getIntent().getStringExtra("Tollaname");
        task = getIntent().getStringExtra("task");
        TextView textUName = (TextView) findViewById(R.id.textUName);
        helper = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
        toolbar.setTitle(CommonPref.getUserDetails(getApplicationContext()).get_UserName());
        // JEE users get a division subtitle. table_name is set only when task is "unmeter";
        // otherwise it stays "", the pending-count query in ShowPendingAPL throws, and its catch
        // shows 0.
        if (CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("JEE")) {
        TextView    textUDist = (TextView) findViewById(R.id.textUDist);
            textUDist.setVisibility(View.GONE);
            toolbar.setSubtitle("Div.-" + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
            if (task.equalsIgnoreCase("unmeter")) {
                table_name = "DataForunmeterconsumer";
            }
        }
        else    if (CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("PMA")) {
        TextView  textUDist = (TextView) findViewById(R.id.textUDist);
            textUDist.setVisibility(View.GONE);
            sectionlayout.setVisibility(View.VISIBLE);
            toolbar.setSubtitle("Vill.-" + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
            table_name = "DataForReplacementVerificationpma";
            SectionList = helper.getsection(CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_subdivid(), "JEE");
            // A non-empty cache fills the spinner at once. An empty cache starts GetSectionList,
            // which stores the server list and fills the spinner in its onPostExecute, so later
            // launches can read from the cache.
            if (SectionList.size() > 0) {
                loadTollaListSpinnerData();
            } else {
                new unmeter_consumer_allot_Apl_menu.GetSectionList("").execute();
            }
        }
        // Runs after the role branches because its query is built from table_name.
        ShowPendingAPL();

        section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id)
            {
                if (position != 0) {

                    // position 0 is the "-Select Section-" placeholder
                    SECTION cert = SectionList.get(position - 1);
                    // For example, picking the third spinner row (position 2) reads
                    // SectionList.get(1), the second section.
                    _section_id = cert.getSECTIONID();

                }
                else if (position == 0) {
                    // Going back to the placeholder clears the choice, so the PMA actions show
                    // "Select Section First" again.
                    _section_id = "0";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens DataforUnmeterAllotment for the current allotment. PMA users pass their chosen section
     * id, and other users pass the Tollaid extra. finish() takes this menu off the back stack, so
     * back from the next screen does not return here.
     */
    public void viewandverifyunmeter_apl(View view) {
        if (CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("PMA")) {
            if(_section_id.equalsIgnoreCase("0")){
                Toast.makeText(unmeter_consumer_allot_Apl_menu.this, "Select Section First", Toast.LENGTH_SHORT).show();
            }else {
                Intent meterdatalist = new Intent(getApplicationContext(), DataforUnmeterAllotment.class);

                    // The section id goes under the key "Tollaid", so the next screen reads one
                    // key for either role.
                    meterdatalist.putExtra("Tollaid", _section_id);

                meterdatalist.putExtra("Tollaname", tolla_name);
                if (task.equalsIgnoreCase("unmeter")) {
                    meterdatalist.putExtra("activity_id", "unmeter");
                } else {
                    meterdatalist.putExtra("activity_id", "unmeter");
                }
                startActivity(meterdatalist);
                finish();
            }
        }else {
            Intent meterdatalist = new Intent(getApplicationContext(), DataforUnmeterAllotment.class);

                meterdatalist.putExtra("Tollaid", Tollaid);

            meterdatalist.putExtra("Tollaname", tolla_name);
            if (task.equalsIgnoreCase("unmeter")) {
                meterdatalist.putExtra("activity_id", "unmeter");
            } else {
                meterdatalist.putExtra("activity_id", "unmeter");
            }
            startActivity(meterdatalist);
            finish();
        }

    }

    /**
     * Asks for confirmation before uploading when online; when offline it calls checkOnline
     * instead. The buttons are wired by their labels, not their roles: the positive button "No"
     * only dismisses, and the negative button "Yes" starts the upload.
     */
    public void onClickUploadmeterreplacementdata_apl(final View v) {

                if (Utiilties.isOnline(this)) {
                    AlertDialog.Builder ab = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                    ab.setTitle("Upload !");
                    ab.setIcon(R.drawable.uploadmn);
                    ab.setMessage("Are you sure ? want to upload all records to the server ?");
                    ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                            SQLiteDatabase db = placeData.getWritableDatabase();

                            // Dispatch: task "verification" with role PMA goes to sendPending_pma,
                            // and "verification" with role JEE goes to sendPendingjee. Any other
                            // task, including "unmeter", goes to sendPending, which reads from
                            // table_name.
                            if (task.equalsIgnoreCase("verification") && CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("PMA")) {
                                sendPending_pma(v, "PMA");
                            } else if (task.equalsIgnoreCase("verification") && CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("JEE")) {
                                sendPendingjee(v, "JEE");
                            } else {
                                sendPending(v, "PMA");
                            }
                        }
                    });
                    ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                    ab.show();
                } else {
                    checkOnline();
                }
            }

    /**
     * Starts a download of consumer rows into table_name. A PMA user without a section gets a
     * toast. When offline, a dialog offers the wireless settings screen. Otherwise task "unmeter"
     * starts GetConsumerListforverification and any other task starts GetReplacedConsumerList.
     */
    public void onClickSyncunmeterconsumer_apl(View view) {

        if (CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("PMA")&& _section_id.equalsIgnoreCase("0")) {

                Toast.makeText(unmeter_consumer_allot_Apl_menu.this, "Select Section First", Toast.LENGTH_SHORT).show();



        }else {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent I = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);
                }
            });
            ab.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            if (task.equalsIgnoreCase("unmeter")) {
                // The constructor of this task picks its own section code from the role, so the
                // "MR" passed here does not reach the web call.
                new GetConsumerListforverification("MR").execute();
            } else {
                // Here "MR" becomes _seccode and is sent to the server and stored with the
                // inserted rows.
                new GetReplacedConsumerList("MR").execute();
            }
        }
        }
    }

    /**
     * Uploads verified and correct rows of the JEE replacement table. Each row's fifteen columns
     * are copied, in a fixed order, into a fresh String array. UploadPendingTaskjee treats
     * param[0], the application number, as the key to delete after the server answers.
     */
    public     void sendPendingjee(View view, String applicationtype) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForReplacementVerificationjee";
        // LIMIT 20 caps one press at twenty rows. Rows are deleted only as their uploads succeed,
        // so any further rows need another press. In SQLite, == works the same as =.
        Cursor cursor = db.rawQuery("SELECT  Application_no ,iscorrect ,Remarks,MeterImg,Lat,Lon,is_earth_clamp,is_cheera_rag_anchor_bolt,is_service_bracket,is_service_or_earth,is_bearer_wire,is_mccbwithboard,body_seal_no,terminal_seal_no,constype FROM " + tablName + " WHERE Isverified=='Y' AND iscorrect=='Y' LIMIT 20", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String[] param = new String[15];

                param[0] = cursor.getString(cursor.getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));

                // A null image is sent as an empty string. Otherwise the blob is Base64-encoded
                // with NO_WRAP, so the string has no line breaks.
                if (!cursor.isNull(cursor.getColumnIndex("MeterImg"))) {

                    byte[] imgByte = cursor.getBlob(cursor.getColumnIndex("MeterImg"));

                    param[3] = Base64.encodeToString(imgByte, Base64.NO_WRAP);
                } else {
                    param[3] = "";
                }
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
                (new unmeter_consumer_allot_Apl_menu.UploadPendingTaskjee()).execute(param);
            }

        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();
        }
        // Closing the cursor and database here is possible because each task holds its own copied
        // strings and never reads the cursor.
        cursor.close();
        db.close();
        // This count runs before any upload finishes, so it still includes the queued rows. Each
        // task refreshes the count again after deleting its row.
        ShowPendingAPL();
    }

    /**
     * Uploads verified and correct rows from whichever table onCreate chose. param[5] carries the
     * local row id, which UploadPendingTask uses to delete the row once the server responds.
     */
    public void sendPending(View view, String applicationtype) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        // The allotments of this screen, in the table of the user's role.
        String tablName = table_name;
        Cursor cursor = db.rawQuery("SELECT  id,sub_div_id ,Con_id ,MeterImg,tkc_id,Remarks FROM " + tablName + " WHERE Isverified=='Y' AND iscorrect=='Y' LIMIT 20", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String[] param = new String[6];

                param[0] = cursor.getString(cursor.getColumnIndex("sub_div_id"));
                param[1] = cursor.getString(cursor.getColumnIndex("Con_id"));

                if (!cursor.isNull(cursor.getColumnIndex("MeterImg"))) {

                    byte[] imgByte = cursor.getBlob(cursor.getColumnIndex("MeterImg"));

                    param[2] = Base64.encodeToString(imgByte, Base64.NO_WRAP);
                } else {
                    param[2] = "";
                }
                param[3] = cursor.getString(cursor.getColumnIndex("tkc_id"));
                param[4] = cursor.getString(cursor.getColumnIndex("Remarks"));
                // The integer id is turned into a string so it can be bound into the "id=?" delete
                // argument.
                param[5] = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));

                (new unmeter_consumer_allot_Apl_menu.UploadPendingTask()).execute(param);
            }

        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        db.close();
        ShowPendingAPL();
    }

    /**
     * Uploads rows of the PMA replacement table. Unlike the other two senders, it filters only on
     * Isverified, so rows whose iscorrect is not 'Y' are sent as well, with iscorrect in param[6].
     * param[0], the application number, is the key deleted on success.
     */
    public void sendPending_pma(View view, String applicationtype) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForReplacementVerificationpma";
        Cursor cursor = db.rawQuery("SELECT  Application_no ,MeterImg,Remarks,Lat,Lon,meterload,iscorrect FROM " + tablName + " WHERE Isverified=='Y' LIMIT 20", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String[] param = new String[7];

                param[0] = cursor.getString(cursor.getColumnIndex("Application_no"));

                if (!cursor.isNull(cursor.getColumnIndex("MeterImg"))) {

                    byte[] imgByte = cursor.getBlob(cursor.getColumnIndex("MeterImg"));

                    param[1] = Base64.encodeToString(imgByte, Base64.NO_WRAP);
                } else {
                    param[1] = "";
                }
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                param[3] = cursor.getString(cursor.getColumnIndex("Lat"));
                param[4] = cursor.getString(cursor.getColumnIndex("Lon"));
                param[5] = cursor.getString(cursor.getColumnIndex("meterload"));
                param[6] = cursor.getString(cursor.getColumnIndex("iscorrect"));

                (new unmeter_consumer_allot_Apl_menu.UploadPendingTask_pma()).execute(param);
            }

        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        db.close();
        ShowPendingAPL();
    }

    /**
     * Shown when an upload is attempted without a connection. GlobalVariables.isOffline records
     * the choice: "Turn On Network" sets it false and opens the wireless settings, "Continue
     * Offline" sets it true, and an online device also sets it false.
     */
    protected void checkOnline() {
        super.onResume();
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = false;
                    Intent I = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);
                }
            });
            ab.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = true;
                }
            });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            GlobalVariables.isOffline = false;
        }
    }

    /**
     * Counts rows of table_name with Isverified 'Y' and shows the count as the pending-upload
     * number. This is the same filter sendPending_pma uses; the other two senders also require
     * iscorrect 'Y'. Any exception, such as invalid SQL when table_name is "", shows 0 instead.
     */
    private void ShowPendingAPL() {
        TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
        CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_Villageid();
        int PendingUpload = 0;

        try {


                DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                SQLiteDatabase db = placeData.getReadableDatabase();
                String rowquery = "Select id from " + table_name + " WHERE Isverified=='Y'";
                Cursor cur = db.rawQuery(rowquery, null);
                PendingUpload = cur.getCount();
                cur.close();
                db.close();


            userPendingUpload.setText(String.valueOf(PendingUpload));

        } catch (Exception e) {
            userPendingUpload.setText("0");

        }
    }
    /**
     * Builds the spinner entries with the placeholder at index 0 and the section names after it.
     * For example, three sections give four entries, with names at 1 to 3. This offset is what the
     * listener's position - 1 undoes.
     */
    public void loadTollaListSpinnerData() {


        String PANCHAYATNameArray[] = new String[SectionList.size() + 1];
        PANCHAYATNameArray[0] = "-Select Section-";

        int i = 1;
        for (SECTION cert : SectionList)
        {
            PANCHAYATNameArray[i] = cert.getSECTIONName();
            i++;
        }


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(unmeter_consumer_allot_Apl_menu.this,
                android.R.layout.simple_spinner_item, PANCHAYATNameArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        section.setAdapter(spinnerArrayAdapter);

    }

    /**
     * Uploads one JEE row. eid stays "-1" until doInBackground copies param[0] into it. In
     * onPostExecute, a response containing "SUCCESS" deletes that row, and one containing "ERROR"
     * asks before deleting. Other text is shown as a toast, and null gives a generic error toast.
     * SUCCESS is tested first, so a response containing both words counts as a success.
     */
    private class UploadPendingTaskjee extends AsyncTask<String, Void, String> {
        String eid = "-1";
        /**
         * Each task owns its own dialog, which it shows in onPreExecute and dismisses in
         * onPostExecute.
         */
        private final ProgressDialog dialog = new ProgressDialog(unmeter_consumer_allot_Apl_menu.this);

        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        protected String doInBackground(String[] param) {
            eid = param[0];
            String res = WebServiceHelper.Sendverifyrepalcementdata(CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this), "APL_replacement", param);
            return res;
        }

        protected void onPostExecute(String result) {
            // Re-enables the upload button whatever the result is.
            unmeter_consumer_allot_Apl_menu.this.findViewById(R.id.btnUploadAPLPending).setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.toString().contains("SUCCESS")) {

                    DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                    placeData.deletePendingUploadreplacementverificationjee(eid);
                    unmeter_consumer_allot_Apl_menu.this.ShowPendingAPL();
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("ERROR")) {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(unmeter_consumer_allot_Apl_menu.this);
                    ab.setTitle("Please delete this record .");
                    ab.setMessage("\r\n" + result.toString());
                    // Deleting after an ERROR is the user's choice. Cancel keeps the row, and it
                    // will be sent again on the next upload.
                    ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                            placeData.deletePendingUploadreplacementverificationjee(eid);
                            ShowPendingAPL();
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
                } else {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Fetches the section list for the user's subdivision. A non-null result is cached with
     * insertSection, replaces SectionList, and fills the spinner when it is not empty. A null
     * result shows a toast instead.
     */
    public class GetSectionList extends AsyncTask<Void, Void, ArrayList<SECTION>> {
        /**
         * Read when the task is constructed on the UI thread. The same user supplies the
         * subdivision for both the request and the cache insert.
         */
        UserInfo user = CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this);
        private final ProgressDialog dialog = new ProgressDialog(unmeter_consumer_allot_Apl_menu.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(unmeter_consumer_allot_Apl_menu.this).create();
        String _seccode;

        public GetSectionList(String seccode) {
            _seccode = seccode;
        }

        protected void onPreExecute() {

            unmeter_consumer_allot_Apl_menu.this.progressDialog.setMessage("\u0906\u092a\u0942\u0924\u093f\u0945 \u092a\u094d\u0930\u0936\u093e\u0916\u093e \u0932\u093f\u0938\u094d\u091f \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0939\u094b \u0930\u0939\u093e \u0939\u0948 .\n \u0915\u0943\u092a\u092f\u093e \u092a\u094d\u0930\u0924\u0940\u0915\u094d\u0937\u093e \u0915\u0930\u0947\u0902...");
        }

        protected ArrayList<SECTION> doInBackground(Void[] params) {
            ArrayList<SECTION> res1 = WebServiceHelper.loadSectionList(user.get_subdivid());
            return res1;
        }

        protected void onPostExecute(ArrayList<SECTION> result) {

            if (result != null) {
                helper.insertSection(result, user.get_subdivid());
                SectionList = result;
                if(SectionList.size()>0) {
                    loadTollaListSpinnerData();
                }
                // The completion toast appears only if the shared progressDialog is showing at
                // this point.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "डाउनलोड पूरा हुआ ." + result.size(), Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(unmeter_consumer_allot_Apl_menu.this, "डेटा पहले से ही मोबाइल में मौजूद है", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uploads one PMA row under the "APL" type. On success, or on a confirmed ERROR, it deletes by
     * param[0], the application number, through deleteDataFordefectivemeterReplacement_pma. It
     * then refreshes the pending count.
     */
    private class UploadPendingTask_pma extends AsyncTask<String, Void, String> {
        String eid = "-1";
        private final ProgressDialog dialog = new ProgressDialog(unmeter_consumer_allot_Apl_menu.this);

        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        protected String doInBackground(String[] param) {
            eid = param[0];
            String res = WebServiceHelper.Sendverifyrepalcementdata_apl_pma(CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this), "APL", param);
            return res;
        }

        protected void onPostExecute(String result) {
            unmeter_consumer_allot_Apl_menu.this.findViewById(R.id.btnUploadAPLPending).setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.toString().contains("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                    placeData.deleteDataFordefectivemeterReplacement_pma(eid);
                    ShowPendingAPL();
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("ERROR")) {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(unmeter_consumer_allot_Apl_menu.this);
                    ab.setTitle("Please delete this record .");
                    ab.setMessage("\r\n" + result.toString());
                    ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                            placeData.deleteDataFordefectivemeterReplacement_pma(eid);
                            ShowPendingAPL();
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
                } else {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }
    }




    /**
     * Uploads one row read by sendPending. eid is param[5], the local row id, and the row is
     * deleted straight from table_name with "id=?". table_name is read when onPostExecute runs,
     * not when the row was queued.
     */
    private class UploadPendingTask extends AsyncTask<String, Void, String> {
        String eid = "-1";
        private final ProgressDialog dialog = new ProgressDialog(unmeter_consumer_allot_Apl_menu.this);

        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        protected String doInBackground(String[] param) {
            eid = param[5];
            String res = WebServiceHelper.Sendverifyrepalcementdata_apl(CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this), "APL", param);
            return res;
        }

        protected void onPostExecute(String result) {
            unmeter_consumer_allot_Apl_menu.this.findViewById(R.id.btnUploadAPLPending).setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.toString().contains("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                    placeData.getWritableDatabase().delete(table_name, "id=?", new String[]{eid});
                    ShowPendingAPL();
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("ERROR")) {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(unmeter_consumer_allot_Apl_menu.this);
                    ab.setTitle("Please delete this record .");
                    ab.setMessage("\r\n" + result.toString());
                    ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                            placeData.getWritableDatabase().delete(table_name, "id=?", new String[]{eid});
                            ShowPendingAPL();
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
                } else {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads unmetered consumer rows. The constructor fixes _seccode when the task is created:
     * PMA users use the section chosen at that moment, and other users use Tollaid. The server
     * receives both Tollaid and _seccode.
     */
    public class GetConsumerListforverification extends AsyncTask<Void, Void, ArrayList<ConsumerInfo>> {
        /**
         * Stays null until doInBackground assigns it. onPostExecute relies on that assignment,
         * which AsyncTask always performs first.
         */
        UserInfo user = null;
        String _seccode;

        public GetConsumerListforverification(String seccode) {


           if (CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_role().equalsIgnoreCase("PMA")) {

                  _seccode = _section_id;

            } else {

                  _seccode = Tollaid;

            }


        }

        protected void onPreExecute() {

            // The message is set after show(); a ProgressDialog's text can change while it is on
            // screen.
            progressDialog.show();
            unmeter_consumer_allot_Apl_menu.this.progressDialog.setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        protected ArrayList<ConsumerInfo> doInBackground(Void[] params) {

            ArrayList<ConsumerInfo> res1 = WebServiceHelper.loadConsumerListforunmeter(user = CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this), Tollaid, _seccode, "");
            return res1;
        }

        protected void onPostExecute(ArrayList<ConsumerInfo> result) {

            // The first list element carries the server status. Rows are stored only when the list
            // is non-empty and its first status equals "SUCCESS", ignoring case. The rows are
            // inserted with the current _section_id and the user's id into table_name.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                placeData.insertdataforunmeterallotment(user, result, _section_id, user.get_UserID(), table_name);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null or empty result closes the dialog without any message. Otherwise the
                // first element's status text is shown.
                if (result != null && !result.isEmpty()) {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this, "" + result.get(0).get_Response_Msg(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Downloads replacement consumer rows for Tollaid and the section code given by the caller. On
     * a "SUCCESS" status in the first element, the rows are stored in table_name with the user's
     * village id, user id and that code.
     */
    public class GetReplacedConsumerList extends AsyncTask<Void, Void, ArrayList<ConsumerInfoforreplacement_apl>> {

        String _seccode;

        public GetReplacedConsumerList(String seccode) {
            _seccode = seccode;
        }

        protected void onPreExecute() {

            progressDialog.show();
            progressDialog.setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        protected ArrayList<ConsumerInfoforreplacement_apl> doInBackground(Void[] params) {

            // The user details are read on the background thread, just before the web call, and
            // the village and user ids are read again in onPostExecute.
            UserInfo user = CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this);

            ArrayList<ConsumerInfoforreplacement_apl> res1 = WebServiceHelper.loadConsumerListaplreplacement(user, Tollaid, _seccode);


            return res1;
        }

        protected void onPostExecute(ArrayList<ConsumerInfoforreplacement_apl> result) {

            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(unmeter_consumer_allot_Apl_menu.this);
                placeData.insertdataforverificationreplacement_apl(result, CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_Villageid(), CommonPref.getUserDetails(unmeter_consumer_allot_Apl_menu.this).get_UserID(), table_name, _seccode);

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this.getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null && !result.isEmpty()) {
                    Toast.makeText(unmeter_consumer_allot_Apl_menu.this, "" + result.get(0).get_Response_Msg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
