/*
 * Lists consumers from the local table DataForunmeterVerification for the id passed as Tollaid,
 * and opens DataDetailsunmeterVerification for a tapped row. onCreate reads the extras and calls
 * loadLIST once; this screen offers no search. setListData picks the filter column from the stored
 * user role, fills CustomListViewValuesArr, and loadLIST wraps that array in an
 * UnmeterVerificationAdapter built with this activity.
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
import app.in.nic.bih.new_verification.entity.UnmeterVerificationAdapter;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class DataforUnmeterVerification extends AppCompatActivity {
    ListView list;
    UnmeterVerificationAdapter adapter;
    TextView txttola;

    public static String UserPhoto;
    TelephonyManager tm;
    String version;
    ConnectivityManager cm;
    long i;
    String ids = "";
    /**
     * Assigned this in onCreate before loadLIST, since the adapter is constructed with it.
     */
    public DataforUnmeterVerification CustomListView = null;
    /**
     * Shared by setListData, which fills it, and onItemClick, which indexes it by list position.
     */
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
    String tolaID = "";
    String villageID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetch_display_tola_consumer);
        CustomListView = this;
        ids = getIntent().getStringExtra("KEY_id");
        DataBaseHelper db_helper = new DataBaseHelper(this);

        InitViewVars();

        list = (ListView) findViewById(R.id.listTollaConsumer);
        // The intent must include Tollaid, because toString() is called on the extra directly.
        tolaID = getIntent().getStringExtra("Tollaid").toString();

        loadLIST();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Clears before refilling so that reloading never duplicates rows.
     */
    public void loadLIST() {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        setListData();
        adapter = new UnmeterVerificationAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }

    private void InitViewVars() {
        txttola = (TextView) findViewById(R.id.textTolla);
    }

    public void setListData() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String whereclause = "";
        // The role is compared case-insensitively: PMA filters by Tolla_id, JEE and JEEP by
        // Section_id. The same tolaID value is bound whichever column is used.
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM DataForunmeterVerification where Tolla_id=?";
        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")
                || CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEEP")) {
            whereclause = "SELECT * FROM DataForunmeterVerification where Section_id=?";
        }

        // For PMA this yields "SELECT * FROM DataForunmeterVerification where Tolla_id=? ORDER BY
        // Application_no ASC", with tolaID as the only argument.
        String quary = whereclause + " ORDER BY Application_no ASC";

        Cursor cur = db.rawQuery(quary, new String[]{String.valueOf(tolaID)});

        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                // Application_no serves as the row id that onItemClick forwards as KEY_id.
                sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur.getColumnIndex("iscorrect")));
                // village_name is stored in the meter number field and Bill_Address in the
                // installer field, so the adapter shows them under those field names.
                sched.setMeterno(cur.getString(cur.getColumnIndex("village_name")));
                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Bill_Address")));
                CustomListViewValuesArr.add(sched);
            }
        }
        // The cursor and the helper are closed on every call, whatever the row count.
        cur.close();
        placeData.close();
    }

    /**
     * Starts the detail screen with Application_no and tolaID, then finishes, so going back from
     * the detail screen does not return to this list.
     */
    public void onItemClick(int mPosition) {
        ListTollaConsumer tempValues = CustomListViewValuesArr.get(mPosition);


        Intent cPannel = new Intent(getApplicationContext(), DataDetailsunmeterVerification.class);
        cPannel.putExtra("KEY_id", tempValues.getSurveyID());
        cPannel.putExtra("tolaID", tolaID);
        startActivity(cPannel);
        finish();
    }


}
