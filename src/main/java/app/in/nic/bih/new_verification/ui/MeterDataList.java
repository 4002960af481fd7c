/*
 * Lists the meters allotted to the logged-in user's village, as returned by
 * DataBaseHelper.getMeterList. Tapping a meter opens the camera screen with that meter number and
 * request code 300. When the camera returns successfully with KEY_PIC 20, onActivityResult does
 * three things: it stores the photo in the SurveyDataVillWise row with that meter number, flags
 * the MeterList row as installed, and moves to the home screen. The remaining builders append
 * SurveyDataVillWise rows to CustomListViewValuesArr, and onItemClick(int) reads from that list,
 * so a builder must run before a position is passed in.
 */
package app.in.nic.bih.new_verification.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ListTollaConsumer;
import app.in.nic.bih.new_verification.entity.MeterList;
import app.in.nic.bih.new_verification.entity.VILLAGE;
import app.in.nic.bih.new_verification.entity.meterAdapter;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.MarshmallowPermission;

import java.util.ArrayList;

public class MeterDataList extends AppCompatActivity {



    String SelVMs, NoVMs, SelPacs, NoPacs;
    public String maxid;
    String version;
    private static String imei = "";

    ConnectivityManager cm;
    TelephonyManager tm;
    MarshmallowPermission MARSHMALLOW_PERMISSION;
    int CALLING_ASYNC_TASK;

    int ThumbnailSize = 350;

    public String zonecode;
    String ids = "";
    public static String UserPhoto;

    /**
     * Set to this activity in onCreate and handed to meterAdapter.
     */
    public MeterDataList CustomListView = null;
    /**
     * Filled by setListData, setConsumerList and the two survey builders. None of them clears it,
     * so calling two builders in turn gives one combined list. onItemClick(int) indexes into it.
     */
    public ArrayList<ListTollaConsumer> CustomListViewValuesArr =new ArrayList<ListTollaConsumer>();
    TextView txttola;
    long i;
    Spinner spVillage;
    ListView list;
    /**
     * setListData filters on tolaID. The survey builders overwrite tolaID and villageID with each
     * row they read, and onItemClick forwards whatever values are left.
     */
    String tolaID = "";
    String villageID = "";
    ArrayList<VILLAGE> VILLAGEList = new ArrayList<VILLAGE>();
    private ArrayAdapter<String> villageadapter;

    String Meterno="";
    /**
     * Backs the meter list, so a clicked position indexes directly into it.
     */
    ArrayList<MeterList> MeterNumList = new ArrayList<MeterList>();
    meterAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_fetch_display_tola_consumer);
        CustomListView = this;

        /*****************  This is code to get Data from previous intent  ********/
        Intent iin = getIntent();
        // Passed on unchanged as KEY_id to ConsumerDetailsActivity.
        ids = iin.getStringExtra("KEY_id");

        // Data base Helper //

        DataBaseHelper dbHelper =new DataBaseHelper(MeterDataList.this);


        list = (ListView)findViewById(R.id.listTollaConsumer);
        /*********************************************************************************************************/

        MeterNumList= dbHelper.getMeterList(CommonPref.getUserDetails(MeterDataList.this).get_Villageid());

        Resources res = getResources();

        // With no meters the list is hidden and a toast explains why. The click listener below is
        // still attached, but there are no rows to tap.
        if(MeterNumList.size()>0)

        {
            /**************** Create Custom Adapter *********/
            adapter = new meterAdapter(CustomListView, MeterNumList,res);
            list.setAdapter(adapter);

        }else
        {
            Toast.makeText(MeterDataList.this,"You No any meter Alloted",Toast.LENGTH_SHORT).show();
            list.setVisibility(View.GONE);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches MeterNumList because the adapter was built from this same
                // list.
                String Meterno = MeterNumList.get(position).getMeterNum();

                Intent iCamera = new Intent(getApplicationContext(), CameraActivitynonLatLang.class);
                iCamera.putExtra("meterno", Meterno);
                // This is sent as the string "20", but onActivityResult reads KEY_PIC from the
                // result with getIntExtra. The save runs only if the camera screen returns KEY_PIC
                // as the int 20.
                iCamera.putExtra("KEY_PIC", "20");
                // onActivityResult matches this request code, 300.
                startActivityForResult(iCamera, 300);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);

        return true;
    }

    /**
     * txttola is assigned only here. The survey builders call txttola.setText, so this method has
     * to run before them.
     */
    private void InitViewVars()
    {
        txttola = (TextView)findViewById(R.id.textTolla);


    }
    public void setListData()
    {
        DataBaseHelper placeData=new DataBaseHelper(MeterDataList.this);
        SQLiteDatabase db=placeData.getReadableDatabase();
        // Rows come back in ascending SurveyID order. Each row becomes one ListTollaConsumer
        // holding four of its columns.
        Cursor cur=db.rawQuery("SELECT * FROM SurveyDataVillWise where TollaCode=? ORDER BY SurveyID ASC", new String[]{String.valueOf(tolaID)});
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                final ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();

    }
    /**
     * searconfield is placed into the SQL as the column name, so it must name a SurveyDataVillWise
     * column. searchfor is trimmed and wrapped in % signs to make a contains match; for example,
     * "ram" matches "Shriram".
     */
    public void setConsumerList(String searconfield,String searchfor)
    {
        DataBaseHelper placeData=new DataBaseHelper(MeterDataList.this);
        SQLiteDatabase db=placeData.getReadableDatabase();
        String sql="";
        sql = sql + "SELECT * FROM SurveyDataVillWise ";
        // the search text is bound as an argument, not spliced into the SQL
        sql = sql + " WHERE "+searconfield.toString().trim()+" LIKE ?" ;
        Cursor cur=db.rawQuery(sql, new String[]{"%"+searchfor.toString().trim()+"%"});
        if(cur.getCount()> 0)
        {
            while (cur.moveToNext())
            {
                final ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
                CustomListViewValuesArr.add(sched);
            }
        }
        cur.close();
        placeData.close();

    }
    /**
     * Selects rows with IsCompleted 'y'. tolaID and villageID end up holding the last row's
     * values; for example, with rows from tola A and then tola B, every later onItemClick sends
     * tola B.
     */
    public void setConsumerSUrveyCompletedListData()
    {
        DataBaseHelper placeData=new DataBaseHelper(MeterDataList.this);
        SQLiteDatabase db=placeData.getReadableDatabase();

        Cursor cur=db.rawQuery("SELECT * FROM SurveyDataVillWise where IsCompleted='y'", null);
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                final ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
                tolaID = cur.getString(cur.getColumnIndex("TollaCode"));
                villageID = cur.getString(cur.getColumnIndex("VillageCode"));

                CustomListViewValuesArr.add(sched);
            }
        }
        txttola.setText("List of Survey whose application is Completed");
    }
    /**
     * Same as the completed list, but selects rows with IsCompleted 'n'. tolaID and villageID
     * again end up holding the last row read.
     */
    public void setPendingConsumerSurveyData()
    {
        DataBaseHelper placeData=new DataBaseHelper(MeterDataList.this);
        SQLiteDatabase db=placeData.getReadableDatabase();

        Cursor cur=db.rawQuery("SELECT * FROM SurveyDataVillWise where IsCompleted='n'", null);
        cur.getCount();
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                final ListTollaConsumer sched = new ListTollaConsumer();
                sched.setSurveyID(cur.getString(cur.getColumnIndex("SurveyID")));
                sched.setConsumerName(cur.getString(cur.getColumnIndex("consumerFName")));
                sched.setFatherName(cur.getString(cur.getColumnIndex("fatherName")));
                sched.setMobileNo(cur.getString(cur.getColumnIndex("mobilrNum")));
                tolaID = cur.getString(cur.getColumnIndex("TollaCode"));
                villageID = cur.getString(cur.getColumnIndex("VillageCode"));

                CustomListViewValuesArr.add(sched);
            }
        }
        txttola.setText("List of Survey whose application is incomplet.");
    }
    /**
     * mPosition must be a valid index into CustomListViewValuesArr. Only the survey id comes from
     * that row; tolaID and villageID are the shared fields.
     */
    public void onItemClick(int mPosition)
    {
        ListTollaConsumer tempValues = CustomListViewValuesArr.get(mPosition);

        Intent cPannel =new Intent(getApplicationContext(),ConsumerDetailsActivity.class);
        cPannel.putExtra("KEY_id", ids);
        cPannel.putExtra("surveyID", tempValues.getSurveyID());
        cPannel.putExtra("tolaID", tolaID);
        cPannel.putExtra("villageID", villageID);
        startActivity(cPannel);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ThumbnailSize = 350;
        byte[] imgData=null;
        final  String tableName ="SurveyDataVillWise";
        final  String inColumnName="meterNum=?";
        final  String inColumnName1="Meter_Num=?";

        // data is read only when both the request code and the result code match, since other
        // results may carry no extras.
        if ((requestCode == 300) && resultCode == RESULT_OK) {
             imgData = data.getByteArrayExtra("CapturedImage");
            String meterno=data.getStringExtra("meterno");

            DataBaseHelper placeData=new DataBaseHelper(MeterDataList.this);
            SQLiteDatabase db = placeData.getWritableDatabase();
            ContentValues values = new ContentValues();
            ContentValues values1 = new ContentValues();

            // For any other KEY_PIC value no update is made, but the database is still closed
            // below.
            if (data.getIntExtra("KEY_PIC", 0) == 20) {
                values.put("meterPhoto", imgData);
                values.put("meterNum", meterno);
                values1.put("Is_Installed","Y");
                // The photo goes to the survey row of the chosen meter number.
                final String whereArgs1[] = new String[]{String.valueOf(meterno)};

                // The MeterList flag and the move to the home screen happen only if at least one
                // survey row had this meterNum. Otherwise the activity stays on the list.
                if (db.update(tableName, values, inColumnName, whereArgs1) > 0) {
                    // Marks the meter as installed. The number of updated rows is not checked.
                    long result22 = db.update("MeterList", values1, inColumnName1, whereArgs1);
                    Intent i = new Intent(MeterDataList.this, UserHomeActivitynew.class);
                    i.putExtra("ActivityFor","NewConnection");
                    i.putExtra("BLOCKCODE",CommonPref.getBlockcode(MeterDataList.this));
                    startActivity(i);
                    // Finishing removes this list from the back stack, so Back from the home
                    // screen does not return to it.
                    finish();
                }

            }
            db.close();
            placeData.getWritableDatabase().close();
        }
    }
}
