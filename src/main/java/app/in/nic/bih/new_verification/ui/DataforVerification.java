/*
 * Lists consumers awaiting verification for the id passed as Tollaid, choosing the source table
 * from the KEY_id extra: "5" reads BplDataForVerification, "7" reads DataForMVerificationUnmeter,
 * and any other value reads DataForVerification. Every loader picks its filter column by user
 * role, Tolla_id for PMA and Section_id for JEE or JEEP, and binds tolaID to it. The search box is
 * hidden for "5" and "7". It prefix-matches meter or application number only for the
 * DataForVerification case. onItemClick passes the tapped row's Application_no, tolaID and KEY_id
 * on to DataDetailsformVerification and closes this list.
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
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.entity.MeterVerificationAdapter;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class DataforVerification extends AppCompatActivity {
    ListView list;
    MeterVerificationAdapter adapter;
    TextView txttola;
    AutoCompleteTextView accountno;
    public static String UserPhoto;
    TelephonyManager tm;
    String version;
    ConnectivityManager cm;
    long i;
    String ids = "";
    /**
     * Assigned this in onCreate before the first load; each MeterVerificationAdapter is built with
     * it.
     */
    public DataforVerification CustomListView = null;
    /**
     * Filled by whichever loader ids selects. onItemClick indexes it by list position, so it
     * always reflects the latest load.
     */
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
    String tolaID = "";
    String villageID = "";
    /**
     * searchlayout is assigned in InitViewVars and toplayout in onCreate.
     */
    LinearLayout searchlayout,toplayout;
    Button search;
    String meterno="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetch_display_tola_consumer);
        CustomListView = this;
        // ids drives table choice in loadLIST and loadLIST1, search visibility below, and the
        // taskid extra. It must be present, since equalsIgnoreCase is called on it at once.
        ids = getIntent().getStringExtra("KEY_id");
        DataBaseHelper db_helper = new DataBaseHelper(this);

        // Has to run before the visibility check below, because it is what assigns searchlayout.
        InitViewVars();

        list = (ListView) findViewById(R.id.listTollaConsumer);
        // Tollaid is required; its value is the only filter argument for the full lists and the
        // last argument for searches.
        tolaID = getIntent().getStringExtra("Tollaid").toString();
        toplayout=(LinearLayout)findViewById(R.id.rel2);
        search = (Button) findViewById(R.id.bt_search);
        accountno = (AutoCompleteTextView) findViewById(R.id.et_accountno);

        // Hiding search for "5" and "7" matches loadLIST1, which ignores the typed text for those
        // two and reloads the full list anyway.
        if (ids.equalsIgnoreCase("5")||ids.equalsIgnoreCase("7")){
            searchlayout.setVisibility(View.GONE);
        }else {
            searchlayout.setVisibility(View.VISIBLE);
        }
        if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEE")){

        }
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String acc_no = accountno.getText().toString();
                // Only an empty box reloads everything. Text of spaces, e.g. "  ", becomes ""
                // after trim and searches with "%", which matches every row for the current id.
                if (acc_no.matches("")) {
                    loadLIST();
                } else {
                    loadLIST1(acc_no.trim());
                }

            }
        });

        loadLIST();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Clears before filling so that repeated loads or searches never stack rows, then swaps in a
     * new adapter.
     */
    public void loadLIST() {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        if (ids.equalsIgnoreCase("5")) {
            setBPLListData();
        }else if(ids.equalsIgnoreCase("7")){
            setunmeterListData();
        } else {
            setListData();
        }
        adapter = new MeterVerificationAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }

    /**
     * Only the DataForVerification branch uses meterno1; for "5" and "7" this behaves exactly like
     * loadLIST.
     */
    public void loadLIST1(String meterno1) {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        if (ids.equalsIgnoreCase("5")) {
            setBPLListData();
        } else if (ids.equalsIgnoreCase("7")) {
            setunmeterListData();
        } else {

            setListData1(meterno1);
        }
        adapter = new MeterVerificationAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }

    private void InitViewVars() {
        txttola = (TextView) findViewById(R.id.textTolla);
        searchlayout = (LinearLayout) findViewById(R.id.secrch);


    }

    /**
     * Reads DataForVerification with the role-chosen column, ordered by Application_no.
     */
    public void setListData() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM DataForVerification where Tolla_id=?";
        } else if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEE") ||
                CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEEP")) {
            whereclause = "SELECT * FROM DataForVerification where Section_id=?";
        }

        String quary = whereclause + " ORDER BY Application_no ASC";

        Cursor cur = db.rawQuery(quary, new String[]{String.valueOf(tolaID)});

        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                // This table keeps Isverified and iscorrect as separate columns, and both are
                // copied into their own fields.
                sched.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                sched.setIscorrect(cur.getString(cur.getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur.getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Meter_Installer")));

                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();
    }

    /**
     * Search variant of setListData for the DataForVerification table only.
     */
    public void setListData1(String meter_no) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("PMA")) {
            // Here the two LIKE placeholders come before the id placeholder, and the arguments
            // below are bound in that order. No ORDER BY is appended, unlike the full list.
            whereclause = "SELECT * FROM DataForVerification where (Meter_no LIKE ? OR Application_no LIKE ? ) AND Tolla_id=?";
        } else if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEE") ||
                CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEEP")) {
            whereclause = "SELECT * FROM DataForVerification where (Meter_no LIKE ? OR Application_no LIKE ? )AND Section_id=?";
        }

        String quary = whereclause;
        // Prefix search on meter number or application number
        Cursor cur = db.rawQuery(quary, new String[]{meter_no.trim() + "%", meter_no.trim() + "%", tolaID});

        // For example, an input of "M12" binds "M12%" twice and returns rows whose Meter_no or
        // Application_no starts with M12.
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                sched.setIscorrect(cur.getString(cur.getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur.getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Meter_Installer")));

                CustomListViewValuesArr.add(sched);
            }
        }
        // The cursor and the helper are released after every search.
        cur.close();
        placeData.close();
    }

    /**
     * Same column mapping as setListData, read from BplDataForVerification. It is used when ids is
     * "5".
     */
    public void setBPLListData() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM BplDataForVerification where Tolla_id=?";
        } else if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEE") ||
                CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEEP")) {
            whereclause = "SELECT * FROM BplDataForVerification where Section_id=?";
        }

        // Ordering by Application_no keeps row positions stable between loads of the same data.
        String quary = whereclause + " ORDER BY Application_no ASC";

        Cursor cur = db.rawQuery(quary, new String[]{String.valueOf(tolaID)});

        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                sched.setIscorrect(cur.getString(cur.getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur.getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Meter_Installer")));

                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();
    }

    /**
     * Same column mapping again, read from DataForMVerificationUnmeter. It is used when ids is
     * "7".
     */
    public void setunmeterListData() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM DataForMVerificationUnmeter where Tolla_id=?";
        } else if (CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEE") ||
                CommonPref.getUserDetails(DataforVerification.this).get_role().equalsIgnoreCase("JEEP")) {
            whereclause = "SELECT * FROM DataForMVerificationUnmeter where Section_id=?";
        }

        String quary = whereclause + " ORDER BY Application_no ASC";

        Cursor cur = db.rawQuery(quary, new String[]{String.valueOf(tolaID)});

        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                sched.setIscorrect(cur.getString(cur.getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur.getColumnIndex("Meter_no")));
                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Meter_Installer")));

                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();
    }

    /**
     * mPosition must index the array built by the most recent load, since the adapter was built
     * from that array.
     */
    public void onItemClick(int mPosition) {
        ListTollaConsumer tempValues = CustomListViewValuesArr.get(mPosition);

        Intent cPannel = new Intent(getApplicationContext(), DataDetailsformVerification.class);
        cPannel.putExtra("KEY_id", tempValues.getSurveyID());
        cPannel.putExtra("tolaID", tolaID);
        // taskid repeats the KEY_id value this screen received, so the detail screen can tell
        // which of the three tables the row came from.
        cPannel.putExtra("taskid","" + ids);
        startActivity(cPannel);
        // Finishing means back from the detail screen skips this list. Reopening it reloads from
        // the database.
        finish();
    }


}
