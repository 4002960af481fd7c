/*
 * Shows a searchable list of consumer records for meter replacement work, read from local SQLite
 * tables chosen by the launching mode and the user's role, and sends a tapped row on to a
 * follow-up screen. onCreate reads the intent extras, wires the search button and calls loadLIST.
 * loadLIST and loadLIST1 clear the shared CustomListViewValuesArr, let one reader append rows to
 * it and bind a new ReplacementVerificationAdapter over it. onItemClick either opens another
 * activity or, for an apl_verification row marked MET_FOUND_OK, asks for confirmation and runs
 * UploadPendingTask. That task posts the release to the server and, on success, deletes the local
 * row and reloads the list.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.entity.ReplacementVerificationAdapter;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class DataforReplacementVerification extends AppCompatActivity {
    long i;
    public static String UserPhoto;
    String version;
    TelephonyManager tm;
    ConnectivityManager cm;
    ListView list;
    String ids = "";
    /**
     * Mode selector, overwritten in onCreate by the activity_id extra. The loaders compare it with
     * R and apl_verification to pick tables, setListData compares it with AR, and onItemClick
     * compares it with AR, apl_verification, R, MR_PC and APL_UM to decide what a tap does.
     */
    String activity_id = "0";
    ReplacementVerificationAdapter adapter;
    /**
     * Set to this activity in onCreate and handed to every new adapter as its owner.
     */
    public DataforReplacementVerification CustomListView = null;
    /**
     * Backing list shared by every reader and the adapter. Readers only append, so loadLIST and
     * loadLIST1 clear it first. onItemClick indexes it with the tapped position, so it must hold
     * exactly the rows on screen.
     */
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
    Toolbar toolbar_jee_var_list;
    /**
     * Filter value from the Tollaid extra. It is bound as the first query argument whether the
     * column is Tolla_id or Section_id, and it is passed on to the next screen as tolaID.
     */
    String tolaID = "";
    String villageID = "";
    TextView txttola;
    Button search;
    AutoCompleteTextView accountno;

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_fetch_display_tola_consumer);
        toolbar_jee_var_list = (Toolbar) findViewById(R.id.toolbar_new_met);
        toolbar_jee_var_list.setTitle("उपभोक्ता का लिस्ट");
        setSupportActionBar(toolbar_jee_var_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar back arrow just closes this screen and returns to whatever started it.
        toolbar_jee_var_list.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CustomListView = this;
        ids = getIntent().getStringExtra("KEY_id");
        activity_id = getIntent().getStringExtra("activity_id");

        DataBaseHelper placeData = new DataBaseHelper(this);
        // Must run before the search listener is attached, because it assigns the search and
        // accountno fields that the listener uses.
        InitViewVars();
        list = (ListView) findViewById(R.id.listTollaConsumer);
        // The Tollaid extra is required here: calling toString on a missing extra throws
        // NullPointerException before the list is loaded.
        tolaID = getIntent().getStringExtra("Tollaid").toString();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String acc_no = accountno.getText().toString();
                // matches("") is true only for a completely empty field, which reloads the full
                // list. Text of only spaces is not empty: it trims to "" and becomes the pattern
                // "%", which matches every row.
                if (acc_no.matches("")) {
                    loadLIST();
                } else {

                    // The trimmed text becomes a prefix pattern. For example "98" turns into
                    // "98%", which matches a mobile number or an application number that starts
                    // with 98.
                    loadLIST1(acc_no.trim());

                }


            }
        });
        // Initial fill with no search text.
        loadLIST();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);

        return true;
    }

    /**
     * Rebuilds the whole list in three steps: clear it, fill it by mode, then set a fresh adapter.
     * R and apl_verification have their own readers. Every other mode, AR included, goes to
     * setListData, which switches table for AR itself.
     */
    public void loadLIST() {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        if (activity_id.equalsIgnoreCase("R")) {
            setListData_apl();
        } else if (activity_id.equalsIgnoreCase("apl_verification")) {
            setListData_apl_verification();
        } else {
            setListData();
        }
        // A new adapter is built on each load, so the ListView is always bound to the list that
        // was just filled.
        adapter = new ReplacementVerificationAdapter(CustomListView, CustomListViewValuesArr, res);

        list.setAdapter(adapter);
    }

    /**
     * Search variant of loadLIST. R and apl_verification use readers that add a prefix match on
     * mobile or application number. Other modes fall through to setListData, so for them the typed
     * text does not narrow the list.
     */
    public void loadLIST1(String mobno) {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        if (activity_id.equalsIgnoreCase("R")) {
            setListData_apl1(mobno);
        } else if (activity_id.equalsIgnoreCase("apl_verification")) {
            setListData_apl_verification1(mobno);
        } else {
            setListData();
        }
        adapter = new ReplacementVerificationAdapter(CustomListView, CustomListViewValuesArr, res);

        list.setAdapter(adapter);
    }

    /**
     * Looks up the tola label, the search button and the search text field from the layout set in
     * onCreate.
     */
    private void InitViewVars() {
        txttola = (TextView) findViewById(R.id.textTolla);
        search = (Button) findViewById(R.id.bt_search);
        accountno = (AutoCompleteTextView) findViewById(R.id.et_accountno);
    }

    /****** Function to setup list items array ********/
    public void setListData() {
        // Reads DataForReplacementVerification, or for "AR" the defective-meter survey rows, which
        // are keyed on Con_id. PMA users filter by Tolla_id and JEE users by Section_id. Both bind
        // tolaID.
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String table = activity_id.equalsIgnoreCase("AR") ? "DataFordefectivemeterReplacement" : "DataForReplacementVerification";
        // key serves both for ordering and as the value stored by setSurveyID. For AR, the id
        // handed to the next screen on a tap is therefore a Con_id rather than an Application_no.
        String key = activity_id.equalsIgnoreCase("AR") ? "Con_id" : "Application_no";
        String whereclause = "";
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM "
                    + table
                    + " where " + "Tolla_id" + "=?";
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {
            whereclause = "SELECT * FROM "
                    + table
                    + " where " + "Section_id" + "=?";
        }
        String quary = whereclause
                + " ORDER BY " + key + " ASC";
        Log.d("quary", quary);
        Cursor cur = db.rawQuery(quary,
                new String[]{String.valueOf(tolaID)});
        cur.getCount();
        if (cur.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits each row once. With no
            // matching rows nothing is appended and the list stays empty.
            while (cur.moveToNext()) {
                // Each reader in this class maps the same columns into a ListTollaConsumer, so any
                // table read here must have Cname, Cfname, Mobile_No, iscorrect, Meter_no and
                // Bill_Address besides its id column.
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex(key)));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("Bill_Address")));

                // Appends only; the caller has already cleared the list.
                CustomListViewValuesArr.add(sched);
            }
        }

        // The cursor is closed before the helper, so every load releases its database handle.
        cur.close();
        placeData.close();
    }

    /**
     * Reader for mode R. PMA users get DataFordefectivemeterReplacementPma filtered by Tolla_id,
     * and JEE users get DataForReplacementVerification filtered by Section_id. Both are ordered by
     * Application_no, which also becomes the survey id.
     */
    public void setListData_apl() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String quary = "";
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {

            quary = "SELECT * FROM "
                    + "DataFordefectivemeterReplacementPma"
                    + " where " + "Tolla_id" + "=? ORDER BY " + "Application_no" + " ASC";
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {

            quary = "SELECT * FROM "
                    + "DataForReplacementVerification"
                    + " where " + "Section_id" + "=?"
                    + " ORDER BY " + "Application_no" + " ASC";
        }
        Log.d("quary", quary);
        Cursor cur = db.rawQuery(quary,

                new String[]{String.valueOf(tolaID)});
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("Bill_Address")));

                CustomListViewValuesArr.add(sched);
            }
        }

        cur.close();
        placeData.close();
    }

    /**
     * Reader for apl_verification. The table depends on role (the pma or jee variant), but both
     * filter on Section_id with tolaID. The Meter_no value read here is what onItemClick compares
     * with MET_FOUND_OK.
     */
    public void setListData_apl_verification() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM "
                    + "DataForReplacementVerificationpma"
                    + " where " + "Section_id" + "=? ORDER BY " + "Application_no" + " ASC";
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {
            whereclause = "SELECT * FROM "
                    + "DataForReplacementVerificationjee"
                    + " where " + "Section_id" + "=? ORDER BY " + "Application_no" + " ASC";
        }

        Cursor cur = db.rawQuery(whereclause,

                new String[]{String.valueOf(tolaID)});
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("Bill_Address")));

                CustomListViewValuesArr.add(sched);
            }
        }

        cur.close();
        placeData.close();
    }

    /**
     * Search reader for mode R. It uses the same tables and filters as setListData_apl, plus a
     * condition that Mobile_No or Application_no starts with mobno.
     */
    public void setListData_apl1(String mobno) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM "
                    + "DataFordefectivemeterReplacementPma"
                    + " where "
                    + "Tolla_id" + "=?"
                    + " AND " + "(" + "Mobile_No" + " LIKE ?"
                    + " OR " + "Application_no" + " LIKE ?"
                    + " )"
                    + " ORDER BY " + "Application_no" + " ASC";
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {
            whereclause = "SELECT * FROM "
                    + "DataForReplacementVerification"
                    + " where "
                    + "Section_id" + "=?"
                    + " AND " + "(" + "Mobile_No" + " LIKE ?"
                    + " OR " + "Application_no" + " LIKE ?"
                    + " )"
                    + " ORDER BY " + "Application_no" + " ASC";
        }
        // Three arguments are bound in order: tolaID, then the same prefix for each LIKE. A % or _
        // typed by the user also acts as a LIKE wildcard.
        Cursor cur = db.rawQuery(whereclause,
                new String[]{String.valueOf(tolaID), mobno + "%", mobno + "%"});


        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("Bill_Address")));

                CustomListViewValuesArr.add(sched);
            }
        }

        cur.close();
        placeData.close();
    }

    /**
     * Search reader for apl_verification. It uses the same role tables and Section_id filter as
     * setListData_apl_verification, plus the same prefix condition and argument order as
     * setListData_apl1.
     */
    public void setListData_apl_verification1(String mobno) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM "
                    + "DataForReplacementVerificationpma"
                    + " where "
                    + "Section_id" + "=?"
                    + " AND " + "(" + "Mobile_No" + " LIKE ?"
                    + " OR " + "Application_no" + " LIKE ?"
                    + " )"
                    + " ORDER BY " + "Application_no" + " ASC";
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {
            whereclause = "SELECT * FROM "
                    + "DataForReplacementVerificationjee"
                    + " where "
                    + "Section_id" + "=?"
                    + " AND " + "(" + "Mobile_No" + " LIKE ?"
                    + " OR " + "Application_no" + " LIKE ?"
                    + " )"
                    + " ORDER BY " + "Application_no" + " ASC";
        }


        Cursor cur = db.rawQuery(whereclause,
                new String[]{String.valueOf(tolaID), mobno + "%", mobno + "%"});
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("Bill_Address")));

                CustomListViewValuesArr.add(sched);
            }
        }

        cur.close();
        placeData.close();
    }

    /*****
     * Called when Item click in ListView
     ************/
    public void onItemClick(int mPosition) {
        // Dispatch by mode. AR opens the JEE replacement screen with task replacementsurvey.
        // apl_verification either releases the row or opens verification. R, MR_PC and APL_UM open
        // details with task replacement. A tap in any other mode does nothing.
        if (activity_id.equalsIgnoreCase("AR")) {

            ListTollaConsumer tempValues = CustomListViewValuesArr
                    .get(mPosition);
            Intent cPannel = new Intent(getApplicationContext(),
                    JEEReplacementActivity.class);
            cPannel.putExtra("KEY_id", tempValues.getSurveyID());
            cPannel.putExtra("tolaID", tolaID);
            cPannel.putExtra("task", "replacementsurvey");
            startActivity(cPannel);
            // finish removes this list from the back stack, so pressing back on the next screen
            // does not return here.
            finish();
        } else if (activity_id.equalsIgnoreCase("apl_verification")) {

            final ListTollaConsumer tempValues = CustomListViewValuesArr
                    .get(mPosition);
            // A row whose Meter_no holds MET_FOUND_OK is released straight from the list with the
            // remark "Correction not required". The confirmation dialog shows the survey id in its
            // title.
            if (tempValues.getMeterno().equalsIgnoreCase("MET_FOUND_OK")) {
                new AlertDialog.Builder(this).setTitle(
                        "Do Action ||||" + tempValues.getSurveyID()).setMessage(
                        "Are you sure you want to Release this entry?").setPositiveButton(
                        android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // param[0] is the survey id, which the task keeps as eid for the
                                // local delete. The whole array, including the fixed remark, is
                                // sent to the web service.
                                String[] param = new String[]{
                                        tempValues.getSurveyID(), "Correction not required"};
                                // The upload starts only after Yes; No has no listener and just
                                // closes the dialog.
                                new UploadPendingTask().execute(param);
                            }
                        }).setNegativeButton(android.R.string.no, null)
                        .setIcon(
                                android.R.drawable.ic_dialog_alert).show();
            } else {
                // Any other apl_verification row opens the details screen with task
                // replacementverification.
                Intent cPannel = new Intent(getApplicationContext(),
                        DataDetailsreplacementVerification.class);
                cPannel.putExtra("KEY_id", tempValues.getSurveyID());
                cPannel.putExtra("tolaID", tolaID);
                cPannel.putExtra("task", "replacementverification");
                startActivity(cPannel);
                finish();
            }

        } else if (activity_id.equalsIgnoreCase("R") || activity_id.equalsIgnoreCase("MR_PC") || activity_id.equalsIgnoreCase("APL_UM")) {

            ListTollaConsumer tempValues = CustomListViewValuesArr
                    .get(mPosition);
            Intent cPannel = new Intent(getApplicationContext(),
                    DataDetailsreplacementVerification.class);
            cPannel.putExtra("KEY_id", tempValues.getSurveyID());
            cPannel.putExtra("tolaID", tolaID);
            cPannel.putExtra("task", "replacement");
            startActivity(cPannel);
            finish();
        }

    }

    /**
     * A released row lies in the verification table of the user's role.
     */
    private void deleteReleased(DataBaseHelper placeData, String eid) {
        // Every role other than PMA, not only JEE, takes the jee delete.
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA"))
            placeData.deleteDataFordefectivemeterReplacement_pma(eid);
        else
            placeData.deleteDataFordefectivemeterReplacementjee(eid);
    }

    /**
     * Sends one release in the background. A progress dialog covers the call, doInBackground only
     * talks to the server, and onPostExecute, back on the UI thread, updates the local table and
     * the list according to the text reply.
     */
    private class UploadPendingTask extends AsyncTask<String, Void, String> {


        private final ProgressDialog dialog = new ProgressDialog(
                DataforReplacementVerification.this);
        /**
         * Survey id of the row being released. It is set in doInBackground and read in
         * onPostExecute, including from the Delete Record button.
         */
        String eid = "-1";

        protected void onPreExecute() {
            // NOTE: You can call UI Element here.

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        // Call after onPreExecute method
        protected String doInBackground(String... param) {
            eid = param[0];

            // The reply is handled as a plain string. null is reported in onPostExecute as an
            // upload error.
            String res = WebServiceHelper.Sendverifyrepalcementdata_apl_ok(CommonPref
                            .getUserDetails(DataforReplacementVerification.this), "APL",

                    param);


            return res;
        }

        protected void onPostExecute(String result) {

            // NOTE: You can call UI Element here.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {

                // The reply is matched by case-sensitive substring, and SUCCESS is checked before
                // ERROR, so a reply containing both counts as success.
                if (result.toString().contains("SUCCESS")) {


                    DataBaseHelper placeData = new DataBaseHelper(DataforReplacementVerification.this);
                    // The released row is deleted locally and the list reloaded, so the row
                    // disappears from view.
                    deleteReleased(placeData, eid);


                    loadLIST();
                    Toast.makeText(getApplicationContext(),
                            "डेटा  सफलतापूर्वक  अपलोड हो  गया ",
                            Toast.LENGTH_SHORT).show();

                } else if (result.toString().contains("ERROR")) {

                    // On an ERROR reply the text is shown. The user may then delete the local row
                    // anyway, which also reloads the list, or cancel and keep the row.
                    Toast.makeText(getApplicationContext(),
                            "" + result.toString(),
                            Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(DataforReplacementVerification.this);
                    ab.setTitle("Please delete this record .");
                    ab.setMessage("\r\n" + result.toString());

                    ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DataBaseHelper placeData = new DataBaseHelper(DataforReplacementVerification.this);
                            deleteReleased(placeData, eid);
                            loadLIST();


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

                    // Any other non-null reply is only shown; the local row stays as it is.
                    Toast.makeText(getApplicationContext(),
                            "" + result.toString(),
                            Toast.LENGTH_SHORT).show();

                }

            } else {

                // A null reply leaves the local row in place and shows a fixed error message.
                Toast.makeText(getApplicationContext(),
                        "ERROR while uploading data to server.",
                        Toast.LENGTH_SHORT).show();

            }

        }
    }


}
