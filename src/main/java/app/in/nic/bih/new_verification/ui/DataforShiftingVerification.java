/*
 * Lists shifting-verification consumer records from local SQLite and opens the details screen for
 * a tapped row. The activityid extra picks the source: 0 reads DataForshifingVerification by
 * SECTION_ID. 1 reads shifingVerificationdetails filtered by the current user's id, and by
 * TOLA_CODE for PMA users or SECTION_ID for everyone else. loadLIST clears CustomListViewValuesArr
 * before either reader appends to it and binds a new ShiftingVerificationAdapter. onItemClick
 * indexes that list by position and forwards the id, tolaID and mode.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.entity.ShiftingVerificationAdapter;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class DataforShiftingVerification extends AppCompatActivity {
    long i;
    public static String UserPhoto;
    String version;
    TelephonyManager tm;
    ConnectivityManager cm;
    ListView list;
    /**
     * Mode from the activityid extra. Only 0 and 1 load rows, and the value is passed unchanged to
     * the details screen.
     */
    String ids = "";
    ShiftingVerificationAdapter adapter;
    public DataforShiftingVerification CustomListView = null;
    /**
     * Shared by the readers, the adapter and onItemClick. It must be cleared before a reader runs,
     * because readers only append.
     */
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
    /**
     * Filter value from the Tollaid extra, bound as the first query argument and passed on to the
     * details screen.
     */
    String tolaID = "";
    String villageID = "";
    TextView txttola;

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_fetch_display_tola_consumer);


        CustomListView = this;
        ids = getIntent().getStringExtra("activityid");

        DataBaseHelper placeData = new DataBaseHelper(this);
        InitViewVars();
        list = (ListView) findViewById(R.id.listTollaConsumer);
        // The Tollaid extra is required: calling toString on a missing extra throws
        // NullPointerException before the list is loaded.
        tolaID = getIntent().getStringExtra("Tollaid").toString();
        loadLIST();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);

        return true;
    }

    /**
     * For a mode other than 0 or 1, no reader runs and an adapter over the empty list is set.
     */
    public void loadLIST() {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        if (ids.equalsIgnoreCase("0")) {
            setListData();
        } else if (ids.equalsIgnoreCase("1")) {
            setListData1();
        }
        adapter = new ShiftingVerificationAdapter(CustomListView, CustomListViewValuesArr, res);

        list.setAdapter(adapter);
    }

    private void InitViewVars() {
        txttola = (TextView) findViewById(R.id.textTolla);

    }

    /****** Function to setup list items array ********/
    public void setListData() {
        // This reader does not look at the user's role. It always filters on SECTION_ID with
        // tolaID and reads the upper-case column names, with CON_ID becoming the survey id.
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";

        whereclause = "SELECT * FROM "
                + "DataForshifingVerification"
                + " where " + "SECTION_ID" + "=?";
        String quary = whereclause
                + " ORDER BY " + "CON_ID" + " ASC";
        Cursor cur = db.rawQuery(quary,
                new String[]{String.valueOf(tolaID)});
        cur.getCount();
        // With no matching rows nothing is appended, and the list stays empty.
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex("CON_ID")));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("CNAME")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("CFH_NAME")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("MOBILE_NO")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("METER_NO")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("ADDRESS")));
                CustomListViewValuesArr.add(sched);
            }
        }

        cur.close();
        placeData.close();
    }

    /**
     * Binds two arguments in order: tolaID, then the logged-in user's id, so only rows stored
     * under this user appear. PMA users match tolaID against TOLA_CODE, and every other role
     * matches it against SECTION_ID.
     */
    public void setListData1() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM "
                    + "shifingVerificationdetails"
                    + " where " + "TOLA_CODE" + "=? AND " + "Userid"
                    + "=? ";

        } else {
            whereclause = "SELECT * FROM "
                    + "shifingVerificationdetails"
                    + " where " + "SECTION_ID" + "=? AND " + "Userid"
                    + "=? ";
        }
        String quary = whereclause
                + " ORDER BY " + "CON_ID" + " ASC";
        Cursor cur = db.rawQuery(quary,
                new String[]{String.valueOf(tolaID), CommonPref
                        .getUserDetails(this).get_UserID()});
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur
                        .getColumnIndex("CON_ID")));
                sched.setConsumerName(cur.getString(cur
                        .getColumnIndex("CNAME")));
                sched.setFatherName(cur.getString(cur
                        .getColumnIndex("CFH_NAME")));
                sched.setMobileNo(cur.getString(cur
                        .getColumnIndex("MOBILE_NO")));
                sched.setIsverified(cur.getString(cur
                        .getColumnIndex("iscorrect")));
                sched.setMeterno(cur.getString(cur
                        .getColumnIndex("METER_NO")));
                sched.setMeterinstaller(cur.getString(cur
                        .getColumnIndex("ADDRESS")));
                // Appends only; loadLIST cleared the list before this reader ran.
                CustomListViewValuesArr.add(sched);
            }
        }

        // The cursor is closed before the helper, so every load releases its database handle.
        cur.close();
        placeData.close();
    }


    /*****
     * Called when Item click in ListView
     ************/
    public void onItemClick(int mPosition) {


        // The position is used directly as an index, so it must come from the adapter currently
        // bound over this list.
        ListTollaConsumer tempValues = CustomListViewValuesArr
                .get(mPosition);
        Intent cPannel = new Intent(getApplicationContext(),
                DataDetailsshiftingVerification.class);
        cPannel.putExtra("KEY_id", tempValues.getSurveyID());
        cPannel.putExtra("tolaID", tolaID);
        // The mode is forwarded with the id, so the details screen receives the same activityid
        // value this list was loaded with.
        cPannel.putExtra("ids", ids);
        startActivity(cPannel);
        // finish removes this list from the back stack, so pressing back on the details screen
        // does not return here.
        finish();
    }


}
