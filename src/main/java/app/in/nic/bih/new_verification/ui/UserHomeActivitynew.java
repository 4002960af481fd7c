/*
 * Home screen for a field-verification user. On creation it opens the local SQLite database and
 * shows or hides menu panels by the role stored in CommonPref (JEE, PMA or JEEP). When launched
 * for NewConnection, it fills a spinner with tola or section records from that database. The
 * spinner choice sets Tolla_ID and Tolla_Name, which most click handlers check ("0" means nothing
 * chosen) and pass as extras to the next screen. Download buttons run AsyncTasks that fetch
 * sections, tolas or consumers through WebServiceHelper, store them with DataBaseHelper and
 * rebuild the spinner; a consumer download is followed by a confirmation call. Upload reads
 * verified ConsumerHistory rows and starts one UploadPendingTask per row, and each task deletes
 * its local row on success.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfo;
import app.in.nic.bih.new_verification.entity.SECTION;
import app.in.nic.bih.new_verification.entity.TOLLA;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The public handlers below take a single View, which is the signature an android:onClick layout
 * attribute needs to call them by name.
 */
public class UserHomeActivitynew extends Activity {

    ConnectivityManager cm;
    String version;
    DataBaseHelper dbHelper;
    String firstTime = "0";
    LinearLayout lnewconn, lmtchange, sectionlay, unmeterconsumerallotment;
    String UserLevel = "", UserID = "";
    Spinner spTolla;
    private ArrayAdapter<String> Tollaadapter;
    /**
     * Spinner position of the chosen record, counting the placeholder at 0. It is saved with
     * CommonPref.settolaindex after a successful consumer download.
     */
    int Index = 0;
    /**
     * Records behind the spinner: entry k is shown at spinner position k + 1 because position 0
     * holds the placeholder. It is replaced after every section or tola download.
     */
    ArrayList<TOLLA> TollaList = new ArrayList<TOLLA>();
    /**
     * For JEE users these fields hold a section rather than a tola, because GetSectionList reloads
     * TollaList through getTOLLA after inserting sections.
     */
    String Tolla_Name = "na";
    /**
     * "0" is the sentinel for nothing selected, and the click handlers test for it with
     * equalsIgnoreCase("0").
     */
    String Tolla_ID = "0";
    /**
     * Numeric copy of Tolla_ID, set on selection. loadTollaListSpinnerData may overwrite it with a
     * spinner position.
     */
    int _Tolla_ID = 0;
    DataBaseHelper helper;
    LinearLayout dueslayout, metershiftingverification;
    long i;
    TelephonyManager tm;
    private static String imei;
    TextView toolaname;
    String correct = "";
    String CorrectFlag = "";
    String blockcode = "";
    String districtCode = "";
    /**
     * Only the value "1" makes GetConsumerList clear the whole ConsumerHistory table before
     * inserting the new list.
     */
    String flagdelete = "0";
    LinearLayout dataverification, datadownload, uploaddata, meterreplacementlayout, unmeterdataverification, aplmeterreplacementsurvey, metershiftinglayout;
    Button btneditpending, btneditcompleted, btnreplacementapl, downlaodsection;
    public static String UserPhoto;
    /**
     * One dialog shared by the section, tola, consumer and confirmation tasks. Each task changes
     * its message, and setCancelable(false) keeps the user from dismissing it with Back while a
     * download runs.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before setContentView; Android throws an
        // AndroidRuntimeException if it is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_homenew);
        lnewconn = (LinearLayout) findViewById(R.id.linearNewMeterConn);
        spTolla = (Spinner) findViewById(R.id.spinnertola);
        toolaname = (TextView) findViewById(R.id.district);
        sectionlay = (LinearLayout) findViewById(R.id.lineardownloadsection);
        unmeterconsumerallotment = (LinearLayout) findViewById(R.id.linearapl_unmeter);
        dueslayout = (LinearLayout) findViewById(R.id.linearNewConnection31);
        metershiftingverification = (LinearLayout) findViewById(R.id.linearmetershiftingverification);
        dataverification=(LinearLayout)findViewById(R.id.linearNewConnection2);
        datadownload=(LinearLayout)findViewById(R.id.linearNewConnection3);
        uploaddata = (LinearLayout) findViewById(R.id.linearNewConnection4);
        unmeterdataverification = (LinearLayout) findViewById(R.id.linearunmeterdataverification);
        aplmeterreplacementsurvey = (LinearLayout) findViewById(R.id.linearmeterreplacementConsumerapl);
        downlaodsection = (Button) findViewById(R.id.btndownloadsection);
        meterreplacementlayout = (LinearLayout) findViewById(R.id.linearmeterreplacementConsumer);
        // Same view id as meterreplacementlayout, so visibility set through either field changes
        // the same panel.
        lmtchange = (LinearLayout) findViewById(R.id.linearmeterreplacementConsumer);
        metershiftinglayout =(LinearLayout) findViewById(R.id.linearmetershiftingConsumer);

        progressDialog = new ProgressDialog(UserHomeActivitynew.this);
        progressDialog.setCancelable(false);

        /*For Database*/
        helper = new DataBaseHelper(this);
        // A failed database copy or create becomes an Error, which ends the activity. An
        // SQLException from opening is rethrown unchanged, so the screen never runs without an
        // open helper.
        try {
            helper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            helper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // BLOCKCODE is forwarded to the dues and meter verification menus. DistrictCode is
        // forwarded to User_FirstHomeActivity.
        blockcode = getIntent().getStringExtra("BLOCKCODE");
        districtCode = getIntent().getStringExtra("DistrictCode");


        // Roles are compared case-insensitively. JEE gets the meter replacement and shifting
        // panels; PMA gets the dues panel and a relabelled download button; JEEP has most panels
        // hidden. Any other role keeps the visibility defined in the layout.
        if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEE")) {
            toolaname.setText("आपूर्ति  प्रशाखा का नाम ");
            TextView userDist = (TextView) findViewById(R.id.textDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());

            dueslayout.setVisibility(View.GONE);
            dataverification.setVisibility(View.GONE);
            datadownload.setVisibility(View.GONE);
            uploaddata.setVisibility(View.GONE);
            meterreplacementlayout.setVisibility(View.VISIBLE);
            metershiftinglayout.setVisibility(View.VISIBLE);
            unmeterdataverification.setVisibility(View.GONE);
            metershiftingverification.setVisibility(View.VISIBLE);

        } else if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("PMA")) {
            toolaname.setText("टोला का  नाम ");
            TextView userDist = (TextView) findViewById(R.id.textDist);
            userDist.setText("VILLAGE NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());
            downlaodsection.setText("टोला अपडेट करें");
            meterreplacementlayout.setVisibility(View.GONE);
            metershiftinglayout.setVisibility(View.GONE);
            aplmeterreplacementsurvey.setVisibility(View.GONE);
            dueslayout.setVisibility(View.VISIBLE);
            unmeterdataverification.setVisibility(View.GONE);
            metershiftingverification.setVisibility(View.VISIBLE);
        } else if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEEP")) {
            toolaname.setText("आपूर्ति  प्रशाखा का नाम ");
            TextView userDist = (TextView) findViewById(R.id.textDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename());

            dueslayout.setVisibility(View.GONE);
            dataverification.setVisibility(View.GONE);
            datadownload.setVisibility(View.GONE);
            meterreplacementlayout.setVisibility(View.GONE);
            uploaddata.setVisibility(View.GONE);
            unmeterdataverification.setVisibility(View.GONE);
            metershiftinglayout.setVisibility(View.GONE);
            metershiftingverification.setVisibility(View.GONE);
        }

        // ActivityFor picks the mode. In NewConnection mode the spinner is filled from the local
        // database only when rows exist, so on first use it has no adapter until a section or tola
        // download runs. MeterReplace hides the new-connection panel.
        if (getIntent().hasExtra("ActivityFor")) {
            if (getIntent().getStringExtra("ActivityFor").equalsIgnoreCase("NewConnection")) {
                lnewconn.setVisibility(View.VISIBLE);
                dbHelper = new DataBaseHelper(this);
                TollaList = dbHelper.getTOLLA(CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid(), CommonPref.getUserDetails(UserHomeActivitynew.this).get_role());
                if (TollaList.size() > 0) {
                    loadTollaListSpinnerData();
                }
            } else if (getIntent().getStringExtra("ActivityFor").equalsIgnoreCase("MeterReplace")) {
                lnewconn.setVisibility(View.GONE);
                lmtchange.setVisibility(View.VISIBLE);
            }
        }

        // firstTime keeps its default "0" unless the FirstTime extra is present.
        if (getIntent().getStringExtra("FirstTime") != null)
            firstTime = getIntent().getStringExtra("FirstTime");

        TextView userLastDate = (TextView) findViewById(R.id.textLastVisit);
        userLastDate.setText("Last Visited : " + GlobalVariables.Last_Visited);

        TextView userName = (TextView) findViewById(R.id.textName);
        userName.setText("WELCOME " + CommonPref.getUserDetails(getApplicationContext()).get_UserName() + ".");

        ShowPendingAPL();

        //count total and incorrect records of the user
        int x = Showtotaldata(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID());
        int y = Showtotalincorrect(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID());
        Log.e("Total data", Showtotaldata(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID()) + "");
        Log.e("Total inCorrect data", Showtotalincorrect(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID()) + "");
        int z = x - y;
        Log.e("Total correct ", z + "");
        // UserRole and UserID extras overwrite the empty defaults only when present.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("UserRole"))
                UserLevel = getIntent().getStringExtra("UserRole");
            if (getIntent().hasExtra("UserID"))
                UserID = getIntent().getStringExtra("UserID");
        }
        // The literal comes first, so a missing ActivityFor extra gives false instead of a
        // NullPointerException. Outside NewConnection mode no listener is attached, so Tolla_ID
        // stays "0" and the handlers that check it only show a toast.
        if ("NewConnection".equalsIgnoreCase(getIntent().getStringExtra("ActivityFor"))) {
            spTolla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Position 0 is the placeholder and is ignored, so choosing it again keeps the
                    // previous selection. For example, position 3 reads TollaList.get(2). parseInt
                    // throws NumberFormatException if the stored ID is not numeric.
                    if (arg2 != 0) {
                        TOLLA cert = TollaList.get(arg2 - 1);
                        Tolla_ID = cert.getTOLLAID();
                        _Tolla_ID = Integer.parseInt(Tolla_ID);
                        Tolla_Name = cert.getTOLLAName();
                        Index = arg2;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }
    }

    /**
     * Builds an array one longer than TollaList with the placeholder at index 0 and names from
     * index 1. If a record's numeric ID equals _Tolla_ID, _Tolla_ID is replaced by that record's
     * spinner position. For example, with IDs 105 and 230 and _Tolla_ID 230, it becomes 2. Setting
     * a new adapter resets the spinner to position 0.
     */
    public void loadTollaListSpinnerData() {
        String[] PANCHAYATNameArray = new String[TollaList.size() + 1];
        PANCHAYATNameArray[0] = "-Please Select-";
        int i = 1;
        for (TOLLA cert : TollaList) {
            PANCHAYATNameArray[i] = cert.getTOLLAName();
            int cid = Integer.parseInt(cert.getTOLLAID());
            if (cid == _Tolla_ID)
                _Tolla_ID = i;
            i++;
        }

        Tollaadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                PANCHAYATNameArray) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // pass null so the dropdown rows are never recycled
                return super.getDropDownView(position, null, parent);
            }

        };

        // Uses the same row layout the constructor received, so the closed spinner and the
        // dropdown rows look alike.
        Tollaadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTolla.setAdapter(Tollaadapter);
    }

    //Added for getting Index Position Starts-----
    public int getIndexPosition(int _panid) {
        String[] PANCHAYATNameArray = new String[TollaList.size() + 1];
        int i = 0;
        for (TOLLA cir : TollaList) {
            PANCHAYATNameArray[i] = cir.getTOLLAID();
            int cid = Integer.parseInt(cir.getTOLLAID());
            if (cid == _panid)
                _panid = i;
            i++;
        }
        return _panid;
    }

    /**
     * Paints sp with a fixed colour only when position equals pos, and leaves the background as it
     * is otherwise.
     */
    public void setBackgroundColourForDownloaded(int pos, View sp, int position) {

        if (position == pos)
            sp.setBackgroundColor(Color.parseColor("#FFFF8181"));
    }

    //Added for getting Index Position Ends-------

    public void onClick(View v) {
    }

    /**
     * Returning true reports the long press as handled, so no normal click follows it.
     */
    public boolean onLongClick(View v) {
        return true;
    }

    /**
     * Recounts pending uploads on every return to this screen, because other activities can change
     * ConsumerHistory while this one is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ShowPendingAPL();
    }

    /**
     * Counts the current user's rows where Isverified is not 'N' and iscorrect is not 'M'. Under
     * SQL rules, a NULL in either column makes the comparison NULL, so that row is not counted.
     * Any exception shows "0".
     */
    private void ShowPendingAPL() {
        TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
        try {
            int PendingUpload = 0;
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            String Userid = CommonPref.getUserDetails(this).get_UserID();
            Cursor cur = db.rawQuery("Select Application_no from ConsumerHistory" + " WHERE Isverified != 'N' And  iscorrect != 'M' AND Userid=?", new String[]{Userid});
            PendingUpload = cur.getCount();
            cur.close();
            db.close();
            userPendingUpload.setText(String.valueOf(PendingUpload));
        } catch (Exception e) {
            userPendingUpload.setText("0");
        }
    }

    //count all records of the user
    private int Showtotaldata(String userid) {
        // "==" is SQLite's alias for "=". Exceptions are swallowed, so a failure reads as zero
        // rows.
        int PendingUpload = 0;
        try {
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db.rawQuery("Select Application_no from ConsumerHistory" + " WHERE Userid==?", new String[]{userid});
            PendingUpload = cur.getCount();
            cur.close();
            db.close();
        } catch (Exception e) {

        }
        return PendingUpload;
    }

    //count incorrect records of the user
    private int Showtotalincorrect(String userid) {
        // Same pattern as Showtotaldata, restricted to rows whose iscorrect is 'N'.
        int PendingUpload = 0;
        try {
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db.rawQuery("Select Application_no from ConsumerHistory" + " WHERE Userid==? And  iscorrect == 'N'", new String[]{userid});
            PendingUpload = cur.getCount();
            cur.close();
            db.close();
        } catch (Exception e) {

        }
        return PendingUpload;
    }

    //count verified records of the user
    private int Showtotalverify(String userid) {
        // Same pattern, restricted to rows whose Isverified is 'Y'.
        int PendingUpload = 0;
        try {
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db.rawQuery("Select Application_no from ConsumerHistory" + " WHERE Userid==? And  Isverified = 'Y'", new String[]{userid});
            PendingUpload = cur.getCount();
            cur.close();
            db.close();
        } catch (Exception e) {

        }
        return PendingUpload;
    }

    /**
     * Returns the Tolla_id of the last row the cursor yields. With no ORDER BY, that is whichever
     * row SQLite returns last. It gives null when the user has no verified rows and "" on an
     * exception.
     */
    private String gettollaid(String userid) {
        String tollaid = null;
        try {
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db.rawQuery("Select Tolla_id from ConsumerHistory" + " WHERE Userid==? And  Isverified = 'Y'", new String[]{userid});
            cur.getCount();
            while (cur.moveToNext()) {
                tollaid = cur.getString(cur.getColumnIndex("Tolla_id"));
            }
            cur.close();
            db.close();
        } catch (Exception e) {
            tollaid = "";
        }
        return tollaid;
    }

    /**
     * No selection check here; the district code from the launching intent is passed on under the
     * key "DistrictId".
     */
    public void onClicknewconnectionData(final View view) {
        Intent newconnection = new Intent(getApplicationContext(), User_FirstHomeActivity.class);
        newconnection.putExtra("DistrictId", districtCode);
        startActivity(newconnection);

    }

    /**
     * Requires a chosen tola before opening the unmetered verification screen with its id and
     * name.
     */
    public void onClickunmeterdataverification(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0")) {
            Toast.makeText(UserHomeActivitynew.this, "Select Tola First", Toast.LENGTH_SHORT).show();
        } else {
            Intent newconnection = new Intent(getApplicationContext(), Unmeter_Data_Verification.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            startActivity(newconnection);
        }
    }

    /**
     * The three handlers that open meterReplacementDataVerification differ only in the "activity"
     * extra: R, MR_PC or UM.
     */
    public void onClickmeterreplacementagraj(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterReplacementDataVerification.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            newconnection.putExtra("activity", "R");
            startActivity(newconnection);
        }
    }

    public void onClickmeterreplacementMRPC(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterReplacementDataVerification.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            newconnection.putExtra("activity", "MR_PC");
            startActivity(newconnection);
        }
    }

    public void onClickmeterunmetersurvey(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterReplacementDataVerification.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            newconnection.putExtra("activity", "UM");
            startActivity(newconnection);
        }
    }

    /**
     * Opens the APL meter replacement menu with task "survey". The verification handler below
     * opens the same menu with task "verification".
     */
    public void onClickmeterreplacementsurvey_apl(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterReplacementApl_menu.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            newconnection.putExtra("task", "survey");
            startActivity(newconnection);
        }

    }

    /**
     * Requires a selection and opens the unmetered-consumer allotment menu with task "unmeter".
     */
    public void onClickunmeter_apl_survey(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), unmeter_consumer_allot_Apl_menu.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            newconnection.putExtra("task", "unmeter");
            startActivity(newconnection);
        }

    }

    /**
     * Only JEE users must pick a section first. Other roles go ahead even when Tolla_ID is "0",
     * and then pass "0" and the default name "na".
     */
    public void onClickmeterreplacementsurvey_apl_veri(final View view) {
        if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEE") && Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterReplacementApl_menu.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            newconnection.putExtra("task", "verification");
            startActivity(newconnection);
        }

    }

    /**
     * Meter shifting survey and meter shifting verification each need a selection and pass only
     * the id and name.
     */
    public void onClickmetershiftingsurvey(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterShiftingDataVerification.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            startActivity(newconnection);
        }
    }

    public void onClickmetershiftingverificatin(final View view) {
        if (Tolla_ID.equalsIgnoreCase("0"))
            Toast.makeText(UserHomeActivitynew.this, "Select Section First", Toast.LENGTH_SHORT).show();
        else {
            Intent newconnection = new Intent(getApplicationContext(), meterShiftingVerification.class);
            newconnection.putExtra("tolaid", Tolla_ID);
            newconnection.putExtra("Tollaname", Tolla_Name);
            startActivity(newconnection);

        }

    }

    /**
     * Opens the pending-data list with no extras; that screen works out its own data.
     */
    public void ListPendingUploadAPL(View v) {
        Intent meterdatalist = new Intent(getApplicationContext(), MeterDataList.class);
        startActivity(meterdatalist);
    }

    /**
     * Both role branches show the same confirmation and upload through sendPending with type
     * "APL". The handler registered as the negative button, labelled Yes, starts the upload; the
     * one labelled No only dismisses. The non-JEE branch first works out total, incorrect and
     * verified counts, with pending = total − incorrect.
     */
    public void onClickUploadverifieddata(final View view) {

        if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEE")) {
            if (Utiilties.isOnline(this))
            { AlertDialog.Builder ab = new AlertDialog.Builder(UserHomeActivitynew.this, AlertDialog.THEME_HOLO_LIGHT);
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
                        DataBaseHelper placeData = new DataBaseHelper(UserHomeActivitynew.this);
                        SQLiteDatabase sqldb = placeData.getWritableDatabase();
                        sendPending(view, "APL");
                    }
                });
                ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                ab.show();
            }
            else {
                // When offline, checkOnline offers the wireless settings screen or offline mode
                // instead of uploading.
                checkOnline();
            }
        } else {

            if (Utiilties.isOnline(this)) {
                DataBaseHelper placeData = new DataBaseHelper(UserHomeActivitynew.this);
                SQLiteDatabase sqldb = placeData.getWritableDatabase();
                int total = Showtotaldata(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID());
                int incorrect = Showtotalincorrect(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID());
                int verydfy = Showtotalverify(CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID());
                int pending = total - incorrect;
                AlertDialog.Builder ab = new AlertDialog.Builder(UserHomeActivitynew.this, AlertDialog.THEME_HOLO_LIGHT);
                ab.setTitle("Upload !");
                ab.setIcon(R.drawable.uploadmn);
                ab.setMessage("Are you sure  want to upload all records ?");
                ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        dialog.dismiss();
                        DataBaseHelper placeData = new DataBaseHelper(UserHomeActivitynew.this);
                        SQLiteDatabase sqldb = placeData.getWritableDatabase();
                        sendPending(view, "APL");
                    }
                });
                ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                ab.show();
            } else {
                checkOnline();
            }
        }
    }


    /**
     * Offline: a dialog offers the wireless settings screen. Online: a chosen tola is needed, and
     * only PMA and JEE start GetConsumerList; other roles get no response.
     */
    public void onClickconsumerdownload(final View view) {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Turn On Network Connection Code Here
                    Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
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
            String seccode = Tolla_ID;
            if (seccode.equalsIgnoreCase("0"))
                Toast.makeText(this, "Please Select Tolla ", Toast.LENGTH_SHORT).show();
            else {
                if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("PMA"))
                    new GetConsumerList(seccode).execute();
                else if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEE")) {
                    new GetConsumerList(seccode).execute();
                }
            }
        }
    }

    /**
     * Reads at most 20 of the user's rows with Isverified 'Y', so a larger backlog needs further
     * presses. Each row starts its own UploadPendingTask with params in the fixed order id,
     * Application_no, iscorrect, Remarks, idues, duesamount. The view is cast to Button, so the
     * handler must be wired to a Button. The final ShowPendingAPL runs before the tasks finish;
     * each successful task refreshes the count again.
     */
    public void sendPending(View view, String applicationtype) {

        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String userid = CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID().trim();

        Cursor cursor = db.rawQuery("SELECT id , Application_no ,iscorrect ,Remarks ,idues ,duesamount  FROM  ConsumerHistory WHERE Isverified=='Y' AND Userid=? LIMIT 20", new String[]{userid});

        if (cursor.getCount() > 0) {


            while (cursor.moveToNext()) {
                ((Button) view).setEnabled(false);
                String[] param = new String[6];
                param[0] = cursor.getString(cursor.getColumnIndex("id"));
                param[1] = cursor.getString(cursor.getColumnIndex("Application_no"));
                param[2] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[3] = cursor.getString(cursor.getColumnIndex("Remarks"));
                param[4] = cursor.getString(cursor.getColumnIndex("idues"));
                param[5] = cursor.getString(cursor.getColumnIndex("duesamount"));
                // AsyncTask.execute runs tasks one after another on a shared background thread on
                // current Android, so these uploads go out in cursor order.
                new UploadPendingTask().execute(param);
            }
        } else {
            Toast.makeText(UserHomeActivitynew.this, "You have no upload pending !", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        db.close();
        ShowPendingAPL();
    }

    /**
     * Sets GlobalVariables.isOffline: false when online or when the user opens network settings,
     * and true only when "Continue Offline" is chosen.
     */
    protected void checkOnline() {
        super.onResume();
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.." + "\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = false;
                    // Turn On Network Connection Code Here
                    Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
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
     * Needs both local consumer rows for the selected id and a selection. The count query runs
     * first, even when Tolla_ID is still "0".
     */
    public void onclickviewdataandverify(View v) {
        if (getRecCountconsumerData() > 0 && !Tolla_ID.equalsIgnoreCase("0")) {
            Intent cPannel = new Intent(getApplicationContext(), TolaConsumerData.class);
            cPannel.putExtra("tolaID", Tolla_ID);
            cPannel.putExtra("tolaName", Tolla_Name);
            startActivity(cPannel);
        } else {
            Toast.makeText(UserHomeActivitynew.this, "First download ConsumerList Data Or Select Tola", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the selected id with CommonPref.setDistcode and also sends it under the key
     * "DistrictId", so the dues menu can read it from either place.
     */
    public void onclickviewdataandverifydues(View view) {
        if (!Tolla_ID.equalsIgnoreCase("0")) {
            Intent newconnection = new Intent(getApplicationContext(), NewDuesVerificationMenu.class);
            CommonPref.setDistcode(getApplicationContext(), Tolla_ID);
            newconnection.putExtra("DistrictId", Tolla_ID);
            newconnection.putExtra("BLOCKCODE", blockcode);
            startActivity(newconnection);
        } else {
            Toast.makeText(UserHomeActivitynew.this, "Please Select Section First", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The role decides the column: PMA matches Tolla_id and JEE matches Section_id, both against
     * the current Tolla_ID.
     */
    public int getRecCountconsumerData() {
        DataBaseHelper placeData = new DataBaseHelper(this);
        String whereclause = "";
        if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("PMA"))
            whereclause = "SELECT * FROM ConsumerHistory where Tolla_id=?";
        else if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEE"))
            whereclause = "SELECT * FROM ConsumerHistory where Section_id=?";

        SQLiteDatabase db = placeData.getReadableDatabase();
        Cursor cur = db.rawQuery(whereclause, new String[]{String.valueOf(Tolla_ID)});
        int n = cur.getCount();
        return n;
    }

    /**
     * No selection check; an unselected id goes to the meter verification menu as "0".
     */
    public void onClickmeterverification(final View view) {
        Intent newconnection = new Intent(getApplicationContext(), NewMVerificationMenu.class);
        CommonPref.setDistcode(getApplicationContext(), Tolla_ID);
        newconnection.putExtra("DistrictId", Tolla_ID);
        newconnection.putExtra("BLOCKCODE", blockcode);
        startActivity(newconnection);
    }

    /**
     * Online, the shared progress dialog is shown here, and the task's onPreExecute only changes
     * its message. JEE and JEEP download sections; PMA downloads tolas. Both requests use the
     * user's village id.
     */
    public void onClicksectionupdate(final View v) {

        if (!Utiilties.isOnline(UserHomeActivitynew.this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(UserHomeActivitynew.this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Turn On Network Connection Code Here
                    Intent I = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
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
            progressDialog.show();
            if (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEE") || CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("JEEP")) {
                String seccode = CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid();
                new GetSectionList(seccode).execute();
            } else if
                    (CommonPref.getUserDetails(UserHomeActivitynew.this).get_role().equalsIgnoreCase("PMA")) {
                String seccode = CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid();
                new GettollaList(seccode).execute();

            }

        }
    }

    /**
     * Downloads the section list for the current user's village. In onPostExecute, on the UI
     * thread, it stores the list and rebuilds the spinner from the database.
     */
    public class GetSectionList extends AsyncTask<Void, Void, ArrayList<SECTION>> {
        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivitynew.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(UserHomeActivitynew.this).create();
        String _seccode;

        public GetSectionList(String seccode) {
            _seccode = seccode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("\u0906\u092a\u0942\u0924\u093f\u0945 \u092a\u094d\u0930\u0936\u093e\u0916\u093e \u0932\u093f\u0938\u094d\u091f \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0939\u094b \u0930\u0939\u093e \u0939\u0948 .\n \u0915\u0943\u092a\u092f\u093e \u092a\u094d\u0930\u0924\u0940\u0915\u094d\u0937\u093e \u0915\u0930\u0947\u0902...");
        }

        @Override
        protected ArrayList<SECTION> doInBackground(Void... params) {
            UserInfo CurrentUser = CommonPref.getUserDetails(UserHomeActivitynew.this);
            ArrayList<SECTION> res1 = WebServiceHelper.loadSectionList(CurrentUser.get_Villageid());
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<SECTION> result) {
            // A null result is treated as nothing new to download. Otherwise the sections are
            // inserted and TollaList is reloaded from the database, not taken from the result,
            // before the spinner is rebuilt. The completion toast adds the downloaded count.
            if (result != null) {

                helper.insertSection(result, CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid());
                TollaList = helper.getTOLLA(CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid(), CommonPref.getUserDetails(UserHomeActivitynew.this).get_role());
                loadTollaListSpinnerData();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ ." + result.size(), Toast.LENGTH_SHORT).show();

                }
            } else {
                progressDialog.dismiss();
                Toast.makeText(UserHomeActivitynew.this, "डेटा पहले से ही मोबाइल में मौजूद है", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as GetSectionList, but it fetches and stores tolas through loadtollaList and
     * inserttolla.
     */
    public class GettollaList extends AsyncTask<Void, Void, ArrayList<TOLLA>> {
        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivitynew.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(UserHomeActivitynew.this).create();
        String _seccode;

        public GettollaList(String seccode) {
            _seccode = seccode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("टोला लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<TOLLA> doInBackground(Void... params) {
            UserInfo CurrentUser = CommonPref.getUserDetails(UserHomeActivitynew.this);
            ArrayList<TOLLA> res1 = WebServiceHelper.loadtollaList(CurrentUser.get_Villageid());
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<TOLLA> result) {
            if (result != null) {
                helper.inserttolla(result, CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid());
                TollaList = helper.getTOLLA(CommonPref.getUserDetails(UserHomeActivitynew.this).get_Villageid(), CommonPref.getUserDetails(UserHomeActivitynew.this).get_role());
                loadTollaListSpinnerData();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ ." + result.size(), Toast.LENGTH_SHORT).show();
                }
            } else {
                progressDialog.dismiss();
                Toast.makeText(UserHomeActivitynew.this, "डेटा पहले से ही मोबाइल में मौजूद है", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Unlike the section and tola tasks, this one shows the shared progress dialog itself, because
     * onClickconsumerdownload does not.
     */
    public class GetConsumerList extends AsyncTask<Void, Void, ArrayList<ConsumerInfo>> {
        String _seccode;

        public GetConsumerList(String seccode) {
            _seccode = seccode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ConsumerInfo> doInBackground(Void... params) {
            UserInfo CurrentUser = CommonPref.getUserDetails(UserHomeActivitynew.this);
            // Reads the activity's Tolla_ID when the task runs and sends it for two parameters,
            // along with the stored user id, IMEI, password and role.
            ArrayList<ConsumerInfo> res1 = WebServiceHelper.loadConsumerList(CurrentUser.get_UserID(), CurrentUser.get_IMEI(), CurrentUser.get_password(), Tolla_ID, Tolla_ID, CommonPref.getUserDetails(UserHomeActivitynew.this).get_role());
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfo> result) {
            // Success needs a non-empty list whose first element has Response_Msg SUCCESS, in any
            // case. The tola index and id are then saved to preferences before the rows are
            // inserted for that tola and user.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                CommonPref.settolaindex(UserHomeActivitynew.this, Index, Tolla_ID);
                DataBaseHelper placeData = new DataBaseHelper(UserHomeActivitynew.this);
                if (flagdelete.equalsIgnoreCase("1")) {
                    SQLiteDatabase sqldb1 = placeData.getWritableDatabase();
                    sqldb1.delete("ConsumerHistory", null, null);
                }
                placeData.insertConsumerList(result, Tolla_ID, CommonPref.getUserDetails(UserHomeActivitynew.this).get_UserID());
                // The confirmation task is chained only if the progress dialog is still showing.
                // The dialog is shown again so it covers the confirmation call.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ ." + result.size(), Toast.LENGTH_SHORT).show();
                    progressDialog.show();
                    new Getconsumerconfirmation().execute();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure the toast shows the server's first message. For a null or empty
                // result, "" + null displays the text "null".
                String msg = (result != null && !result.isEmpty()) ? result.get(0).get_Response_Msg() : null;
                Toast.makeText(UserHomeActivitynew.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reports which consumers were downloaded. getconsumerlist must return text with at least one
     * "_", or reading result[1] throws. A trailing comma is cut from the first part, so "101,102,"
     * becomes "101,102" before both parts are sent.
     */
    public class Getconsumerconfirmation extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Getting Confirmation.\r\nPlease wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            DataBaseHelper placeData = new DataBaseHelper(UserHomeActivitynew.this);
            UserInfo CurrentUser = CommonPref.getUserDetails(UserHomeActivitynew.this);
            String[] result = placeData.getconsumerlist(Tolla_ID, CurrentUser.get_role().toString()).split("_");
            if (result[0].endsWith(",")) {
                result[0] = result[0].substring(0, result[0].length() - 1);
            }
            String res1 = WebServiceHelper.GetConfirmation(Tolla_ID, result[0], CurrentUser, result[1]);
            return res1;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a "Success" reply, in any case, counts as confirmed. Any other reply, including
            // null, is shown as a toast.
            if (result != null && result.equalsIgnoreCase("Success")) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Download Verified Succeessfully", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(UserHomeActivitynew.this, "" + result, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Each upload task has its own dialog, so several uploads started together each show one.
     */
    private class UploadPendingTask extends AsyncTask<String, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(UserHomeActivitynew.this);

        String eid = "-1";

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            // param[1] is the Application_no. It is kept so that a successful upload can delete
            // exactly that local row.
            eid = param[1];
            String res = WebServiceHelper.Upload(getApplicationContext(), "APL", param);

            return res;
        }

        /**
         * Re-enables the upload button by its id, whatever the outcome. Only a reply containing
         * "Successfully" deletes the row and refreshes the pending count. A null reply shows
         * nothing.
         */
        @Override
        protected void onPostExecute(String result) {
            ((Button) findViewById(R.id.btnUploadAPLPending)).setEnabled(true);

            if (dialog.isShowing())
                dialog.dismiss();

            if (result != null) {
                if (result.toString().contains("Successfully")) {

                    DataBaseHelper placeData = new DataBaseHelper(UserHomeActivitynew.this);
                    placeData.deletePendingUploads(eid);
                    ShowPendingAPL();
                    Toast.makeText(getApplicationContext(), "डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getApplicationContext(), "" + result.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
