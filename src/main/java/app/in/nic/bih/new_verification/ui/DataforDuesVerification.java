/*
 * Lists dues-verification records from the local DataForDuesVerification table for one id passed
 * in the Intent, and opens the detail screen for a tapped row. onCreate reads the extras, binds
 * views and calls loadLIST. loadLIST clears the backing list, fills it through setListData and
 * binds a new DuesVerificationAdapter. Which column the id is matched against depends on the
 * stored user role. onItemClick takes a row position, passes that row's application number and the
 * id on, and closes this screen.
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
import app.in.nic.bih.new_verification.entity.DuesVerificationAdapter;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class DataforDuesVerification extends AppCompatActivity
{

    TextView txttola;
    ListView list;
    long i;
    DuesVerificationAdapter adapter;
    String ids = "";
    String tolaID="";
    /*************** Declare Used Variables *********************/
    public DataforDuesVerification CustomListView = null;

    String version;

    /*************** Array List for Consumer List **********************/
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr = new ArrayList<ListTollaConsumer>();
    public static String UserPhoto;
    TelephonyManager tm;
    ConnectivityManager cm;
    String villageID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetch_display_tola_consumer);
        CustomListView = this;
        ids = getIntent().getStringExtra("KEY_id");

        new DataBaseHelper(this);

        /**************** Initialize View Variables **********/

        InitViewVars();

        list = (ListView) findViewById(R.id.listTollaConsumer);
        // The Tollaid extra must be present, since toString is called on it. Its value is the
        // query argument in setListData and is forwarded in onItemClick.
        tolaID=getIntent().getStringExtra("Tollaid").toString();



        loadLIST();
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    public void loadLIST() {
        // Clearing first makes each call replace the rows rather than append to them.
        CustomListViewValuesArr.clear();

        /******** Take some data in Arraylist( CustomListViewValuesArr ) ***********/
        Resources res = getResources();
        setListData();  // fill the ArrayList with records from table

        /*************** Pass Results to ListView Adapter Class *****************/
        adapter = new DuesVerificationAdapter(CustomListView, CustomListViewValuesArr, res);


        /************  Set Adapter to List View ****/
        list.setAdapter(adapter);

    }
    /*************** Initialize View Variables *************/
    private void InitViewVars() {
        txttola = (TextView)findViewById(R.id.textTolla);
    }


    /******** READ DATA FROM SQLITE DATAFORDUESVERIFICATION TABLE AND BIND IT TO THE IN-APP CUSTOM LIST *********/
    public void setListData() {

        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db;
        Cursor cur;
        String whereclause ="";
        db = placeData.getReadableDatabase(); // Read Data
        // PMA matches the id against Tolla_id and JEE against Section_id. Both bind the same
        // tolaID value as the one argument.
        if(CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            whereclause = "SELECT * FROM DataForDuesVerification where Tolla_id=?";
        }
        else if(CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")){
            whereclause = "SELECT * FROM DataForDuesVerification where Section_id=?";

        }
        // The single value fills the ? placeholder, and rows come back sorted by Application_no in
        // ascending order.
        cur = db.rawQuery(whereclause + " ORDER BY Application_no ASC",
                new String[]{String.valueOf(tolaID)});
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                ListTollaConsumer sched = new ListTollaConsumer();

                sched.setSurveyID(cur.getString(cur.getColumnIndex("Application_no")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("Cname")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("Cfname")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("Mobile_No")));
                sched.setIsverified(cur.getString(cur.getColumnIndex("Isverified")));
                // The item's meter number and meter installer slots carry the dues amount and dues
                // remarks for this list.
                sched.setMeterno(cur.getString(cur.getColumnIndex("dues_amount")));
                sched.setMeterinstaller(cur.getString(cur.getColumnIndex("dues_remarks")));


                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();
    }

    /********* ITEM CLICK EVENT *********/
    public void onItemClick(int mPosition) {

        // The position indexes the same list handed to the adapter, so it lines up with the rows
        // shown.
        ListTollaConsumer tempValues = CustomListViewValuesArr.get(mPosition);
        Intent cPannel = new Intent(getApplicationContext(), DataDetailsDuesVerification.class);
        cPannel.putExtra("KEY_id", tempValues.getSurveyID());
        cPannel.putExtra("tolaID", tolaID);
             startActivity(cPannel);
            // Finishing removes the list from the back stack, so the detail screen does not return
            // here with Back.
            finish();


    }

}
