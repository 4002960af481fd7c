/*
 * Shows the consumers of one section from the local table DataForunmeterconsumer, and lets the
 * user narrow the list by a prefix of mobile number or consumer id. onCreate reads the KEY_id,
 * activity_id and Tollaid extras, wires the search button and calls loadLIST. Both loaders clear
 * CustomListViewValuesArr, fill it from a query that binds tolaID as Section_id, and attach a
 * fresh UnmeterAllotmentAdapter built with this activity. onItemClick maps a tapped position back
 * to that array and opens UnmeterConsumerAllotment, but only when activity_id is "unmeter".
 */
package app.in.nic.bih.new_verification.ui;

import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.entity.UnmeterAllotmentAdapter;

import java.util.ArrayList;

public class DataforUnmeterAllotment extends AppCompatActivity {
    Toolbar toolbar_jee_var_list;

    private DialogInterface.OnClickListener OnItemClickListener;
    ListView list;
    UnmeterAllotmentAdapter adapter;
    TextView txttola;
    Button search;
    AutoCompleteTextView accountno;
    public static String UserPhoto;
    TelephonyManager tm;
    String version;
    ConnectivityManager cm;

    long i;
    String ids = "";
    String activity_id = "0";
    /**
     * Set to this in onCreate before the first load, because every adapter is constructed with it;
     * a load run before that assignment would hand the adapter null.
     */
    public DataforUnmeterAllotment CustomListView = null;
    /**
     * Backing list shared by the loaders and onItemClick. Each load rebuilds the adapter from it,
     * so a list position always indexes the row the user sees.
     */
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
    /**
     * Holds the Tollaid extra; it is bound as Section_id in both queries and forwarded to the next
     * screen as the tolaID extra.
     */
    String tolaID = "";
    String villageID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetch_display_tola_consumer);

        toolbar_jee_var_list = (Toolbar) findViewById(R.id.toolbar_new_met);
        toolbar_jee_var_list.setTitle("उपभोक्ता का लिस्ट");

        setSupportActionBar(toolbar_jee_var_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's back arrow just closes this screen.
        toolbar_jee_var_list.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CustomListView = this;
        ids = getIntent().getStringExtra("KEY_id");
        // Only onItemClick reads this, and only the value "unmeter" (in any letter case) makes a
        // tap open the next screen.
        activity_id = getIntent().getStringExtra("activity_id");

        DataBaseHelper db_helper = new DataBaseHelper(this);

        // Must run before the search listener is attached below, since it is what assigns search
        // and accountno.
        InitViewVars();

        list = (ListView) findViewById(R.id.listTollaConsumer);
        // The starting intent must carry Tollaid, because toString() is called on the extra
        // directly.
        tolaID = getIntent().getStringExtra("Tollaid").toString();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String acc_no = accountno.getText().toString();
                // matches("") is true only for truly empty text; input of only spaces, e.g. "  ",
                // goes to loadLIST1 as "" after trim, and its pattern "%" then matches every row
                // of the section.
                if (acc_no.matches("")) {
                    loadLIST();
                } else {

                    loadLIST1(acc_no.trim());
                }

            }
        });
        // The first display shows the whole section, unfiltered.
        loadLIST();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Clearing first keeps repeated searches from stacking rows; a new adapter is built each time
     * rather than notifying the old one.
     */
    public void loadLIST() {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        setListData_apl();
        adapter = new UnmeterAllotmentAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }

    /**
     * mobno is the trimmed search text, matched against both mobile number and consumer id.
     */
    public void loadLIST1(String mobno) {
        CustomListViewValuesArr.clear();
        Resources res = getResources();
        setListData_apl1(mobno);
        adapter = new UnmeterAllotmentAdapter(CustomListView, CustomListViewValuesArr, res);
        list.setAdapter(adapter);
    }

    private void InitViewVars() {
        txttola = (TextView) findViewById(R.id.textTolla);
        search = (Button) findViewById(R.id.bt_search);
        accountno = (AutoCompleteTextView) findViewById(R.id.et_accountno);
    }

    public void setListData_apl() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();

        String quary = "SELECT * FROM DataForunmeterconsumer where Section_id=? ORDER BY Con_id ASC";

        Cursor cur = db.rawQuery(quary, new String[]{String.valueOf(tolaID)});

        cur.getCount();
        // With no rows the array stays empty and the list shows nothing.
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                // Con_id goes into the survey id field, which onItemClick later sends as KEY_id.
                sched.setSurveyID(cur.getString(cur.getColumnIndex("Con_id")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                // The iscorrect column is stored through setIsverified, and Bill_Address through
                // setMeterinstaller, so the adapter's field names do not match these columns.
                sched.setIsverified(cur.getString(cur.getColumnIndex("iscorrect")));

                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Bill_Address")));
                CustomListViewValuesArr.add(sched);
            }
        }
        // Each load opens its own helper and closes the cursor and the helper before returning.
        cur.close();
        placeData.close();
    }

    public void setListData_apl1(String mobno) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();

        // Prefix search on mobile number or consumer id
        String quary = "SELECT * FROM DataForunmeterconsumer where Section_id=? AND (Mobile_No LIKE ? OR Con_id LIKE ? ) ORDER BY Con_id ASC";

        // Both LIKE arguments get the same prefix. For example, "98" becomes "98%" and matches a
        // mobile "9876…" or a Con_id starting "98". Any % or _ the user types also acts as a
        // wildcard.
        Cursor cur = db.rawQuery(quary, new String[]{tolaID, mobno + "%", mobno + "%"});

        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                sched.setSurveyID(cur.getString(cur.getColumnIndex("Con_id")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur.getColumnIndex("iscorrect")));

                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("Bill_Address")));
                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();
    }

    /**
     * mPosition indexes CustomListViewValuesArr, so it must come from the list built by the latest
     * load.
     */
    public void onItemClick(int mPosition) {
        if (activity_id.equalsIgnoreCase("unmeter")) {
            ListTollaConsumer tempValues = CustomListViewValuesArr.get(mPosition);

            Intent cPannel = new Intent(getApplicationContext(), UnmeterConsumerAllotment.class);
            // KEY_id carries the Con_id of the tapped row, and task is always "unmeter" from this
            // screen.
            cPannel.putExtra("KEY_id", tempValues.getSurveyID());
            cPannel.putExtra("tolaID", tolaID);
            cPannel.putExtra("task", "unmeter");

            startActivity(cPannel);
            // Finishing here means back from the allotment screen skips this list.
            finish();
        }
    }


}
