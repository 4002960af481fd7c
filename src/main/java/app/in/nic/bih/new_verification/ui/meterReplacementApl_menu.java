/*
 * Menu screen for meter-replacement work: it downloads consumer lists into local SQLite tables,
 * opens the verification list screen, and uploads verified rows back to the server. onCreate reads
 * the tola id, tola name and task from the launching intent. From the stored user's role it picks
 * the local table whose verified rows are counted as pending; a PMA user must also choose a
 * section, read from the local database or fetched once by GetSectionList. The upload button sends
 * up to 20 verified rows through one of three uploaders, one AsyncTask per row, and each deletes
 * its row on success and refreshes the count. The sync button fetches consumers for the chosen
 * section or tola and stores them through DataBaseHelper.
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
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforreplacement_apl;
import app.in.nic.bih.new_verification.entity.SECTION;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * Activity state shared by the click handlers and the inner AsyncTasks; the tasks read Tollaid,
 * _section_id, table_name and task straight from these fields rather than receiving them as
 * arguments.
 */
public class meterReplacementApl_menu extends AppCompatActivity {
    Toolbar toolbar;
    TextView pendingdata;
    ProgressDialog progressDialog;
    /**
     * Tola id from the launching intent; the "0" default is overwritten in onCreate and is the
     * list id sent for non-PMA users.
     */
    String Tollaid= "0";
    String tolla_name = "";
    /**
     * Local table whose rows with Isverified=='Y' are counted as pending and into which downloads
     * are written; set per role and task in onCreate and left empty for any other role.
     */
    String table_name="";
    String task = "";
    /**
     * Section picked in the spinner; "0" means the placeholder row, which blocks PMA users from
     * syncing or opening the list.
     */
    String _section_id = "0";
    private ArrayAdapter<String> Tollaadapter;
    DataBaseHelper helper;
    Spinner section;
    LinearLayout sectionlayout;
    /**
     * Sections backing the spinner, in the same order as its rows after the placeholder; replaced
     * wholesale when GetSectionList finishes.
     */
    ArrayList<SECTION> SectionList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_data_verification_apl);
        toolbar = findViewById(R.id.toolbar_rep_data_v);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow simply finishes this activity instead of navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One shared non-cancelable dialog used by the download tasks; each upload task creates
        // its own dialog instead.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        sectionlayout = findViewById(R.id.linearNewConnection7);
        section = findViewById(R.id.spinnersection);

        // The intent must carry "task", since the role branches, upload routing and sync all call
        // equalsIgnoreCase on it.
        Tollaid = getIntent().getStringExtra("tolaid");
        tolla_name = getIntent().getStringExtra("Tollaname");
        task = getIntent().getStringExtra("task");
        TextView _UserName = findViewById(R.id.textUName);
        helper = new DataBaseHelper(this);
        toolbar.setTitle(CommonPref.getUserDetails(getApplicationContext()).get_UserName());
        // Role decides the table: JEE uses the verification table for task "verification" and the
        // defective-meter table otherwise, PMA always uses the PMA verification table, and any
        // other role keeps table_name empty.
        if(CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")){
            TextView _div_name = findViewById(R.id.textUDist);
            _div_name.setVisibility(View.GONE);
            toolbar.setSubtitle("Div.-" + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
            if(task.equalsIgnoreCase("verification")){
                table_name = "DataForReplacementVerificationjee";
            }else {
                table_name = "DataFordefectivemeterReplacement";
            }
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            TextView _div_name = findViewById(R.id.textUDist);
            _div_name.setVisibility(View.GONE);
            sectionlayout.setVisibility(View.VISIBLE);
            toolbar.setSubtitle("Vill.-" + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
            table_name = "DataForReplacementVerificationpma";
            // Sections for the user's subdivision are read locally first; only when none are
            // stored is the server asked, and the spinner is filled when that task completes.
            SectionList = helper.getsection(CommonPref.getUserDetails(this).get_subdivid(), "JEE");
            if (SectionList.size() > 0) {
                loadTollaListSpinnerData();
            } else {
                new GetSectionList("").execute();
            }
        }
        // Runs after table_name is set because the count query is built from it.
        ShowPendingAPL();
        section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Position 0 is the "-Select Section-" placeholder, so row n maps to SectionList
                // index n-1; picking the third row (position 2) reads SectionList.get(1).
                if (arg2 != 0) {
                    SECTION cert = SectionList.get(arg2 - 1);
                    _section_id = cert.getSECTIONID();
                } else if (arg2 == 0) {
                    _section_id = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

    public void viewandverifymeterreplacementdata_apl(View view) {
        // A PMA user still on the placeholder row only gets a toast; nothing is launched.
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA") && _section_id.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select Section First", Toast.LENGTH_SHORT).show();
        } else {
            Intent meterdatalist = new Intent(getApplicationContext(),
                    DataforReplacementVerification.class);
            if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
                // For PMA users the section id travels under the "Tollaid" key, so the next screen
                // reads a single key for both roles.
                meterdatalist.putExtra("Tollaid", _section_id);
            } else {
                meterdatalist.putExtra("Tollaid", Tollaid);
            }

            meterdatalist.putExtra("Tollaname", tolla_name);

            // Any task other than "verification" is the defective-meter survey, sent as "AR".
            if (task.equalsIgnoreCase("verification")) {
                meterdatalist.putExtra("activity_id", "apl_verification");
            } else {
                meterdatalist.putExtra("activity_id", "AR");
            }

            // finish() follows the launch, so this menu is not left on the back stack behind the
            // list screen.
            startActivity(meterdatalist);
            finish();
        }
    }

    /**
     * Asks for confirmation, then routes by task and role: verification by PMA goes to
     * sendPending_pma, verification by JEE to sendPendingjee, and every other combination,
     * including any non-verification task, to sendPending. When offline, checkOnline shows the
     * network dialog instead.
     */
    public void onClickUploadmeterreplacementdata_apl(final View v) {
        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this,
                    AlertDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
            // The positive button is labelled "No" and only dismisses; the upload runs from the
            // negative button labelled "Yes".
            ab.setPositiveButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                        }
                    });
            ab.setNegativeButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            DataBaseHelper placeData = new DataBaseHelper(
                                    meterReplacementApl_menu.this);
                            SQLiteDatabase db = placeData
                                    .getWritableDatabase();
                            if (task.equalsIgnoreCase("verification") && CommonPref.getUserDetails(meterReplacementApl_menu.this).get_role().equalsIgnoreCase("PMA")) {
                                sendPending_pma(v, "PMA");
                            } else if (task.equalsIgnoreCase("verification") && CommonPref.getUserDetails(meterReplacementApl_menu.this).get_role().equalsIgnoreCase("JEE")) {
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
     * Download is refused for a PMA user with no section and, offline, offers the wireless
     * settings screen; otherwise the task decides between the verification download and the
     * replaced-meter download, both of which write into table_name.
     */
    public void onClickSyncmeterreplacementdetails_apl(View view) {

        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA") && _section_id.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Select Section First", Toast.LENGTH_SHORT).show();
        } else if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(
                    this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int whichButton) {
                            Intent I = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);

                        }
                    });
            ab.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int whichButton) {

                            dialog.dismiss();

                        }
                    });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            if (task.equalsIgnoreCase("verification")) {
                new GetConsumerListforverification("MR").execute();
            } else {
                new GetReplacedConsumerList("MR").execute();
            }
        }
    }


    /**
     * Each row fills a fixed 15-slot positional array passed unchanged to
     * WebServiceHelper.Sendverifyrepalcementdata, and gets its own UploadPendingTaskjee, so up to
     * 20 tasks are queued per tap, each with its own progress dialog.
     */
    public void sendPendingjee(View view, String applicationtype) {
        @SuppressWarnings("resource")
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForReplacementVerificationjee";
        // Takes verified rows, correct or not, at most 20 per tap. Any further rows need another
        // tap.
        Cursor cursor = db.rawQuery("SELECT  Application_no ,iscorrect ,Remarks,MeterImg,Lat,Lon,is_earth_clamp,is_cheera_rag_anchor_bolt,is_service_bracket,is_service_or_earth,is_bearer_wire,is_mccbwithboard,body_seal_no,terminal_seal_no,constype FROM "
                + tablName + " WHERE Isverified=='Y' LIMIT 20", null);
        // With no verified rows only a toast saying there are no pending records is shown and no
        // request is made; the count is still refreshed below.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String param[] = new String[15];
                param[0] = cursor.getString(cursor
                        .getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                // The meter photo blob is sent as single-line Base64; a NULL image column becomes
                // an empty string rather than dropping the slot.
                param[3] = (!cursor.isNull(cursor
                        .getColumnIndex("MeterImg")) ? Base64.encodeToString(
                        cursor.getBlob(cursor.getColumnIndex("MeterImg")),
                        Base64.NO_WRAP) : "");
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
                // Slot 0, the application number, is what the task later uses as the key to delete
                // the uploaded row.
                new meterReplacementApl_menu.UploadPendingTaskjee()
                        .execute(param);
            }
        } else {
            Toast.makeText(
                    this,
                    "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !",
                    Toast.LENGTH_SHORT).show();
        }
        // Closing here is fine for the queued tasks because each already holds its own copy of the
        // row's values.
        cursor.close();
        db.close();

        // The count still includes the rows just queued, since they are deleted only when each
        // task reports back; every task refreshes it again in onPostExecute.
        ShowPendingAPL();

    }

    /**
     * Uploads one JEE verification row under service name "APL_replacement" and removes it locally
     * by application number when the server accepts it or the user chooses to delete it.
     */
    private class UploadPendingTaskjee extends
            AsyncTask<String, Void, String> {
        /**
         * Key of the row in flight, written from param[0] in doInBackground and read later in
         * onPostExecute and the delete dialog.
         */
        String eid = "-1";
        private final ProgressDialog dialog = new ProgressDialog(
                meterReplacementApl_menu.this);

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("अपलोडिंग...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(final String... param) {
            eid = param[0];
            String res = WebServiceHelper
                    .Sendverifyrepalcementdata(
                            CommonPref.getUserDetails(meterReplacementApl_menu.this),
                            "APL_replacement", param);
            return res;
        }

        /**
         * Replies are matched by substring with "SUCCESS" tested first, so a reply containing both
         * words counts as success; "ERROR" shows the reply and offers deletion; any other reply is
         * only shown; null shows a generic error and the row stays pending.
         */
        @Override
        protected void onPostExecute(String result) {
            ((Button) findViewById(R.id.btnUploadAPLPending))
                    .setEnabled(true);
            // Each task closes only its own dialog, so dialogs from the other queued rows are
            // unaffected.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.toString().contains("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(
                            meterReplacementApl_menu.this);
                    placeData.deletePendingUploadreplacementverificationjee(eid);
                    ShowPendingAPL();
                    Toast.makeText(
                            getApplicationContext(),
                            "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("ERROR")) {
                    Toast.makeText(getApplicationContext(),
                            result.toString(), Toast.LENGTH_SHORT).show();


                    // Delete Record drops the row locally without a successful upload; Cancel
                    // keeps it so the next upload tap sends it again.
                    AlertDialog.Builder ab = new AlertDialog.Builder(
                            meterReplacementApl_menu.this);
                    ab.setTitle("Please delete this record .");
                    ab.setMessage("\r\n" + result.toString());
                    ab.setPositiveButton("Delete Record",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                    DataBaseHelper placeData = new DataBaseHelper(
                                            meterReplacementApl_menu.this);
                                    placeData.deletePendingUploadreplacementverificationjee(eid);
                                    ShowPendingAPL();
                                    dialog.dismiss();

                                }
                            });
                    ab.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                    dialog.dismiss();

                                }
                            });
                    ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                    ab.show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            result.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Uploads defective-meter rows that are both verified and marked correct, at most 20 per tap;
     * the integer id goes in the last of six slots because UploadPendingTask reads param[5] as its
     * delete key.
     */
    public void sendPending(View view, String applicationtype) {
        @SuppressWarnings("resource")
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataFordefectivemeterReplacement";
        Cursor cursor = db.rawQuery("SELECT  id,sub_div_id ,Con_id ,MeterImg,tkc_id,Remarks FROM "
                + tablName + " WHERE Isverified=='Y' AND iscorrect=='Y' LIMIT 20", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String param[] = new String[6];
                param[0] = cursor.getString(cursor
                        .getColumnIndex("sub_div_id"));
                param[1] = cursor.getString(cursor.getColumnIndex("Con_id"));
                param[2] = (!cursor.isNull(cursor
                        .getColumnIndex("MeterImg")) ? Base64.encodeToString(
                        cursor.getBlob(cursor.getColumnIndex("MeterImg")),
                        Base64.NO_WRAP) : "");
                param[3] = cursor.getString(cursor.getColumnIndex("tkc_id"));
                param[4] = cursor.getString(cursor.getColumnIndex("Remarks"));
                // Read as an int and turned into text for the string array, so id 17 is sent and
                // later deleted as "17".
                param[5] = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                new meterReplacementApl_menu.UploadPendingTask()
                        .execute(param);
            }
        } else {
            Toast.makeText(
                    this,
                    "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !",
                    Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        db.close();

        ShowPendingAPL();

    }
/**
 * Uploads one defective-meter row under service name "APL" and deletes it from the defective-meter
 * table by its numeric id on success, or when the user chooses Delete Record after an ERROR reply.
 */
private class UploadPendingTask extends AsyncTask<String, Void, String> {
    String eid = "-1";
    private final ProgressDialog dialog = new ProgressDialog(
            meterReplacementApl_menu.this);

    @Override
    protected void onPreExecute() {
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setMessage("अपलोडिंग...");
        this.dialog.show();
    }

    @Override
    protected String doInBackground(final String... param) {
        eid = param[5];
        String res = WebServiceHelper
                .Sendverifyrepalcementdata_apl(
                        CommonPref.getUserDetails(meterReplacementApl_menu.this),
                        "APL", param);
        return res;
    }

    /**
     * Same reply handling as UploadPendingTaskjee; only the delete call and its key differ.
     */
    @Override
    protected void onPostExecute(String result) {
        ((Button) findViewById(R.id.btnUploadAPLPending))
                .setEnabled(true);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result != null) {
            if (result.toString().contains("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(
                        meterReplacementApl_menu.this);
                placeData.deleteDataFordefectivemeterReplacement(eid);
                ShowPendingAPL();
                Toast.makeText(
                        getApplicationContext(),
                        "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
            } else if (result.toString().contains("ERROR")) {
                Toast.makeText(getApplicationContext(),
                        result.toString(), Toast.LENGTH_SHORT).show();


                AlertDialog.Builder ab = new AlertDialog.Builder(
                        meterReplacementApl_menu.this);
                ab.setTitle("Please delete this record .");
                ab.setMessage("\r\n" + result.toString());
                ab.setPositiveButton("Delete Record",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {

                                DataBaseHelper placeData = new DataBaseHelper(
                                        meterReplacementApl_menu.this);
                                placeData.deleteDataFordefectivemeterReplacement(eid);
                                ShowPendingAPL();
                                dialog.dismiss();

                            }
                        });
                ab.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {

                                dialog.dismiss();

                            }
                        });
                ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                ab.show();
            } else {
                Toast.makeText(getApplicationContext(),
                        result.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
        }
    }


}

    /**
     * PMA verification rows are taken on Isverified alone, at most 20, and packed into seven
     * positional slots with the image second; reordering slots changes what
     * Sendverifyrepalcementdata_apl_pma receives.
     */
    public void sendPending_pma(View view, String applicationtype) {
        @SuppressWarnings("resource")
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForReplacementVerificationpma";
        Cursor cursor = db.rawQuery("SELECT  Application_no ,MeterImg,Remarks,Lat,Lon,meterload,iscorrect FROM "
                + tablName + " WHERE Isverified=='Y' LIMIT 20", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String param[] = new String[7];
                param[0] = cursor.getString(cursor
                        .getColumnIndex("Application_no"));
                param[1] = (!cursor.isNull(cursor.getColumnIndex("MeterImg")) ? Base64.encodeToString(cursor.getBlob(cursor.getColumnIndex("MeterImg")),Base64.NO_WRAP) : "");
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                param[3] = cursor.getString(cursor.getColumnIndex("Lat"));
                param[4] = cursor.getString(cursor.getColumnIndex("Lon"));
                param[5] = cursor.getString(cursor.getColumnIndex("meterload"));
                param[6] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                new meterReplacementApl_menu.UploadPendingTask_pma()
                        .execute(param);
            }
        } else {
            Toast.makeText(
                    this,
                    "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !",
                    Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        db.close();

        ShowPendingAPL();

    }

    /**
     * Uploads one PMA row and deletes it through deleteDataFordefectivemeterReplacement_pma, keyed
     * by application number, on success or on request after an ERROR reply.
     */
    private class UploadPendingTask_pma extends
            AsyncTask<String, Void, String> {
        String eid = "-1";
        private final ProgressDialog dialog = new ProgressDialog(
                meterReplacementApl_menu.this);

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("अपलोडिंग...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(final String... param) {
            // The delete key here is Application_no in param[0], unlike UploadPendingTask, which
            // keys on the id in param[5].
            eid = param[0];
            String res = WebServiceHelper
                    .Sendverifyrepalcementdata_apl_pma(
                            CommonPref.getUserDetails(meterReplacementApl_menu.this),
                            "APL", param);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            ((Button) findViewById(R.id.btnUploadAPLPending))
                    .setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.toString().contains("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(
                            meterReplacementApl_menu.this);
                    placeData.deleteDataFordefectivemeterReplacement_pma(eid);
                    ShowPendingAPL();
                    Toast.makeText(
                            getApplicationContext(),
                            "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("ERROR")) {
                    Toast.makeText(getApplicationContext(),
                            result.toString(), Toast.LENGTH_SHORT).show();


                    AlertDialog.Builder ab = new AlertDialog.Builder(
                            meterReplacementApl_menu.this);
                    ab.setTitle("Please delete this record .");
                    ab.setMessage("\r\n" + result.toString());
                    ab.setPositiveButton("Delete Record",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                    DataBaseHelper placeData = new DataBaseHelper(
                                            meterReplacementApl_menu.this);
                                    placeData.deleteDataFordefectivemeterReplacement_pma(eid);
                                    ShowPendingAPL();
                                    dialog.dismiss();

                                }
                            });
                    ab.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {

                                    dialog.dismiss();

                                }
                            });
                    ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                    ab.show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            result.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Offline, the user chooses between opening wireless settings, which clears
     * GlobalVariables.isOffline, and continuing offline, which sets it; online, the flag is
     * cleared with no dialog. Dismissing the dialog without choosing leaves the flag unchanged.
     */
    protected void checkOnline() {
        super.onResume();

        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(
                    this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
                                int whichButton) {
                            GlobalVariables.isOffline = false;
                            Intent I = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);

                        }
                    });
            ab.setNegativeButton("Continue Offline",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog,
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

    /**
     * Shows how many rows in table_name are marked verified; any failure, such as an empty
     * table_name producing invalid SQL, is caught and displayed as 0.
     */
    private void ShowPendingAPL() {
        int PendingUpload;
        TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
        String _UserID = CommonPref.getUserDetails(this).get_Villageid();
        try {
            DataBaseHelper placeData = new DataBaseHelper(this);

            SQLiteDatabase db = placeData.getReadableDatabase();
            // Counts on Isverified alone, so defective-meter rows not marked correct are counted
            // even though their upload query skips them.
            String rowquery = "Select id from " + table_name + " where Isverified=='Y'";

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
     * Builds the spinner labels with the placeholder first, so the array is one longer than
     * SectionList; three sections give four rows, which is the offset the listener in onCreate
     * relies on.
     */
    public void loadTollaListSpinnerData() {
        String[] PANCHAYATNameArray = new String[SectionList.size() + 1];
        PANCHAYATNameArray[0] = "-Select Section-";

        int i = 1;
        for (SECTION cert : SectionList) {
            PANCHAYATNameArray[i] = cert.getSECTIONName();
            i++;
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, PANCHAYATNameArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        section.setAdapter(spinnerArrayAdapter);

    }

    /**
     * Downloads consumers for verification. The list id is captured when the task is constructed:
     * the chosen section for PMA users, the intent tola id for others, so a spinner change during
     * the download does not alter it.
     */
    public class GetConsumerListforverification extends
            AsyncTask<Void, Void, ArrayList<ConsumerInfoformaterverificationreplacement>> {
        String _seccode;

        public GetConsumerListforverification(String seccode) {
            if (CommonPref.getUserDetails(meterReplacementApl_menu.this).get_role().equalsIgnoreCase("PMA")) {
                _seccode = _section_id;
            } else {
                _seccode = Tollaid;
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog
                    .setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfoformaterverificationreplacement> doInBackground(
                Void... params) {
            UserInfo user = CommonPref.getUserDetails(meterReplacementApl_menu.this);
            ArrayList<ConsumerInfoformaterverificationreplacement> res1 = WebServiceHelper
                    .loadConsumerListforreplacementverification(user, Tollaid, _seccode, "");
            return res1;
        }

        @Override
        protected void onPostExecute(
                final ArrayList<ConsumerInfoformaterverificationreplacement> result) {

            // Success is decided by element 0 alone: its Response_Msg must equal SUCCESS, ignoring
            // case.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {

                DataBaseHelper placeData = new DataBaseHelper(
                        meterReplacementApl_menu.this);
                // Rows are written into table_name, the same table ShowPendingAPL counts, together
                // with the current section id, user id and list id.
                placeData.insertdataforaplreplacementvefication(result, _section_id, CommonPref.getUserDetails(meterReplacementApl_menu.this).get_UserID(), table_name, _seccode);
                // The completion toast appears only if the shared dialog is still showing at this
                // point.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();

                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A null or empty result just closes the dialog silently; a non-empty failing list
                // shows the Response_Msg of its first element.
                if (result != null && !result.isEmpty()) {
                    Toast.makeText(meterReplacementApl_menu.this,
                            "" + result.get(0).get_Response_Msg(),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Fetches sections for the user's subdivision, stores them locally through
     * helper.insertSection and fills the spinner; it is started only when no sections are stored,
     * so later launches read them locally.
     */
    public class GetSectionList extends
            AsyncTask<Void, Void, ArrayList<SECTION>> {
        UserInfo user = CommonPref.getUserDetails(meterReplacementApl_menu.this);
        private final ProgressDialog dialog = new ProgressDialog(
                meterReplacementApl_menu.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(
                meterReplacementApl_menu.this).create();
        String _seccode;

        public GetSectionList(String seccode) {
            _seccode = seccode;
        }

        @Override
        protected void onPreExecute() {
            // Only the shared dialog's message is set and this task never shows it, so the
            // completion toast in onPostExecute appears only if another task has that dialog open.
            progressDialog
                    .setMessage("आपूतिॅ प्रशाखा लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<SECTION> doInBackground(Void... params) {

            ArrayList<SECTION> res1 = WebServiceHelper
                    .loadSectionList(user.get_subdivid());

            return res1;
        }

        @Override
        protected void onPostExecute(final ArrayList<SECTION> result) {

            // A null reply stores nothing and shows a message that the data is already on the
            // device; an empty list is stored but leaves the spinner unfilled.
            if (result != null) {

                helper.insertSection(result, user.get_subdivid());
                // SectionList is replaced before the spinner is filled so that spinner positions
                // and list indexes stay aligned for the listener.
                SectionList = result;
                if (SectionList.size() > 0) {
                    loadTollaListSpinnerData();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                    Toast.makeText(getApplicationContext(),
                            "डाउनलोड पूरा हुआ ." + result.size(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(meterReplacementApl_menu.this,
                        "डेटा पहले से ही मोबाइल में मौजूद है", Toast.LENGTH_SHORT)
                        .show();
            }

        }

    }








    /**
     * Downloads replaced-meter consumers for the intent tola id with the code passed in ("MR" from
     * the sync button) and stores them into table_name with the user's village id, user id and
     * that code.
     */
    public class GetReplacedConsumerList extends
            AsyncTask<Void, Void, ArrayList<ConsumerInfoforreplacement_apl>> {
        String _seccode;

        public GetReplacedConsumerList(String seccode) {
            _seccode = seccode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog
                    .setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfoforreplacement_apl> doInBackground(
                Void... params) {
            UserInfo user = CommonPref.getUserDetails(meterReplacementApl_menu.this);
            ArrayList<ConsumerInfoforreplacement_apl> res1 = WebServiceHelper
                    .loadConsumerListaplreplacement(user, Tollaid, _seccode);
            return res1;
        }

        @Override
        protected void onPostExecute(
                final ArrayList<ConsumerInfoforreplacement_apl> result) {

            // Uses the same rule as the verification download: element 0 must carry SUCCESS before
            // anything is stored.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {

                DataBaseHelper placeData = new DataBaseHelper(
                        meterReplacementApl_menu.this);
                placeData.insertdataforverificationreplacement_apl(result,CommonPref.getUserDetails(meterReplacementApl_menu.this).get_Villageid(),CommonPref.getUserDetails(meterReplacementApl_menu.this).get_UserID(),table_name,_seccode);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();


                }
            } else {
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                // As with the verification download, a failing non-empty list shows its first
                // message, while a null or empty result closes the dialog with no message.
                if (result != null && !result.isEmpty()) {
                    Toast.makeText(meterReplacementApl_menu.this,
                            "" + result.get(0).get_Response_Msg(),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

}
