/*
 * Main menu for meter verification work, where the signed-in user's role decides which download,
 * verify and upload rows are visible. Download actions call the web service on background tasks
 * and save the returned books or consumer rows in local tables. The consumer download then chains
 * a confirmation request for the same table. Verify actions open DataforVerification with a KEY_id
 * code plus the tola or section id and name taken from the launching intent. Upload actions read
 * at most 20 rows marked Isverified 'Y' from one of three tables and start one upload task per
 * row. Each task deletes its row once the server's reply is accepted and refreshes that table's
 * pending count.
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
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.Book;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverification;
import app.in.nic.bih.new_verification.entity.MeterDetails;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.MarshmallowPermission;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

public class NewMVerificationMenu extends Activity {
    /**
     * Opened in onCreate; the click handlers and tasks mostly build their own short-lived
     * DataBaseHelper instances instead of reusing this one.
     */
    DataBaseHelper helper;
    /**
     * Holds the tola or section id sent by the launching screen, where "0" means nothing has been
     * chosen. Several handlers refuse to proceed while it is still "0". GetbookList,
     * GetBplConsumerList, GetConsumerList and Getconsumerconfirmation pass it to the web service.
     */
    String Tollaid = "0";
    String Tollaname = "";
    LinearLayout downloadapl, uploadapl, verifyapl, unmeterverification,
            unmeterdataupload, unmetercondownload, bookdownload,
            bplcondownload, bplverifymeter, bpluploadbpl;
    /**
     * Shared by GetbookList, GetBplConsumerList, GetConsumerList, Getconsumerconfirmation and
     * GetMeterList. One task may leave it open for the next; GetConsumerList re-shows it before
     * starting Getconsumerconfirmation, which then dismisses it.
     */
    ProgressDialog progressDialog;
    long i;
    String version;
    ConnectivityManager cm;
    TelephonyManager tm;
    MarshmallowPermission MARSHMALLOW_PERMISSION = null;
    /**
     * Refilled from the local book table by viewandverifymeter and onClickverifymeterdata; only
     * onClickverifymeterdata reads its size.
     */
    ArrayList<String> booklist = new ArrayList<String>();
    public static String UserPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newmeterinstallation);
        // Not cancelable, so the user cannot back out of a running download while this dialog is
        // up.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        helper = new DataBaseHelper(this);
        // A failure to create the bundled database is turned into an Error, which ends the
        // activity start instead of continuing without tables.
        try {
            helper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        try {
            helper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // The extra keys differ from the field names: "DistrictId" fills Tollaid and "tolaName"
        // fills Tollaname. These two values are forwarded again under the keys "Tollaid" and
        // "Tollaname".
        Tollaid = getIntent().getStringExtra("DistrictId");
        Tollaname = getIntent().getStringExtra("tolaName");
        TextView userName = (TextView) findViewById(R.id.textUName);
        bookdownload = (LinearLayout) findViewById(R.id.linearconlist111);
        bplcondownload = (LinearLayout) findViewById(R.id.linearmeterdownloadBPL);
        bplverifymeter = (LinearLayout) findViewById(R.id.linearmeterverifyBPL);
        bpluploadbpl = (LinearLayout) findViewById(R.id.linearmeteruploadBPL);
        unmetercondownload = (LinearLayout) findViewById(R.id.linearmeterdownloadunmeter);
        unmeterverification = (LinearLayout) findViewById(R.id.linearmeterverifyUnmeter);
        unmeterdataupload = (LinearLayout) findViewById(R.id.linearmeteruploadunmeter);
        downloadapl = (LinearLayout) findViewById(R.id.linearconlist);
        uploadapl = (LinearLayout) findViewById(R.id.linearNewConnection3);
        verifyapl = (LinearLayout) findViewById(R.id.linearNewConnection4);
        userName.setText("WELCOME "
                + CommonPref.getUserDetails(getApplicationContext())
                .get_UserName() + ".");
        TextView userDist = (TextView) findViewById(R.id.textUDist);
        // Role matching ignores case. For "PMA", every book, BPL and unmeter row is hidden and the
        // APL rows keep their layout visibility. For "JEE", the book and APL rows are shown. For
        // "JEEP", the book and BPL rows are shown and the APL rows are hidden. The unmeter rows
        // are hidden for all three roles, and any other role leaves the layout and the district
        // label untouched.
        if (CommonPref.getUserDetails(this).get_role()
                .equalsIgnoreCase("PMA")) {
            bookdownload.setVisibility(View.GONE);
            bplcondownload.setVisibility(View.GONE);
            bplverifymeter.setVisibility(View.GONE);
            bpluploadbpl.setVisibility(View.GONE);
            unmetercondownload.setVisibility(View.GONE);
            unmeterverification.setVisibility(View.GONE);
            unmeterdataupload.setVisibility(View.GONE);
            userDist.setText("VILLAGE NAME: "
                    + CommonPref.getUserDetails(getApplicationContext())
                    .get_villagename());
        } else if (CommonPref.getUserDetails(this).get_role()
                .equalsIgnoreCase("JEE")) {
            bookdownload.setVisibility(View.VISIBLE);
            bplcondownload.setVisibility(View.GONE);
            bplverifymeter.setVisibility(View.GONE);
            bpluploadbpl.setVisibility(View.GONE);
            downloadapl.setVisibility(View.VISIBLE);
            uploadapl.setVisibility(View.VISIBLE);
            verifyapl.setVisibility(View.VISIBLE);
            unmetercondownload.setVisibility(View.GONE);
            unmeterverification.setVisibility(View.GONE);
            unmeterdataupload.setVisibility(View.GONE);
            userDist.setText("SUBDIV NAME: "
                    + CommonPref.getUserDetails(getApplicationContext())
                    .get_villagename());
        } else if (CommonPref.getUserDetails(this).get_role()
                .equalsIgnoreCase("JEEP")) {
            bookdownload.setVisibility(View.VISIBLE);
            bplcondownload.setVisibility(View.VISIBLE);
            bplverifymeter.setVisibility(View.VISIBLE);
            bpluploadbpl.setVisibility(View.VISIBLE);
            downloadapl.setVisibility(View.GONE);
            uploadapl.setVisibility(View.GONE);
            verifyapl.setVisibility(View.GONE);
            unmetercondownload.setVisibility(View.GONE);
            unmeterverification.setVisibility(View.GONE);
            unmeterdataupload.setVisibility(View.GONE);
            userDist.setText("SUBDIV NAME: "
                    + CommonPref.getUserDetails(getApplicationContext())
                    .get_villagename());
        }
        // Fills the three pending-upload counters from the local tables so the menu opens with
        // current numbers.
        ShowPendingAPL();
        ShowPendingBpl();
        ShowPendingUnmeetr();
    }

    /**
     * Opens the verification list with KEY_id "4" once a tola is chosen. The book list is reloaded
     * into the field here, but only the tola check decides whether the screen opens. The menu
     * finishes after starting the list, so returning needs a fresh launch.
     */
    public void viewandverifymeter(View view) {

        booklist = helper.getbook(CommonPref.getUserDetails(this).get_UserID());
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Please Select Tola First", Toast.LENGTH_SHORT).show();
        } else {
            Intent meterdatalist = new Intent(
                    getApplicationContext(), DataforVerification.class);
            meterdatalist.putExtra("Tollaid", Tollaid);
            meterdatalist.putExtra("Tollaname", Tollaname);
            meterdatalist.putExtra("KEY_id", "4");
            startActivity(meterdatalist);
            finish();
        }

    }

    /**
     * Unmeter verification entry that uses KEY_id "7". Only the PMA and JEE roles navigate, with
     * identical extras; any other role gets no response after the tola check passes.
     */
    public void onClickverifymeterdataunmeter(View view) {
        if (Tollaid.equalsIgnoreCase("0")) {
            Toast.makeText(this, "Please Select Tola First", Toast.LENGTH_SHORT)
                    .show();
        } else {

            if (CommonPref.getUserDetails(this).get_role()
                    .equalsIgnoreCase("PMA")) {
                Intent meterdatalist = new Intent(getApplicationContext(),
                        DataforVerification.class);
                meterdatalist.putExtra("Tollaid", Tollaid);
                meterdatalist.putExtra("Tollaname", Tollaname);
                meterdatalist.putExtra("KEY_id", "7");
                startActivity(meterdatalist);
                finish();
            } else if (CommonPref.getUserDetails(this).get_role()
                    .equalsIgnoreCase("JEE")) {
                Intent meterdatalist = new Intent(getApplicationContext(),
                        DataforVerification.class);
                meterdatalist.putExtra("Tollaid", Tollaid);
                meterdatalist.putExtra("Tollaname", Tollaname);
                meterdatalist.putExtra("KEY_id", "7");
                startActivity(meterdatalist);
                finish();
            }

        }
    }

    /**
     * APL verification entry that uses KEY_id "5". It needs at least two saved books for this
     * user: with exactly one entry, getbook's list still gives the "download book first" prompt.
     * After that it needs a chosen section.
     */
    public void onClickverifymeterdata(View view) {

        booklist = helper.getbook(CommonPref.getUserDetails(this).get_UserID());
        if (booklist.size() > 1) {
            if (Tollaid.equalsIgnoreCase("0")) {
                Toast.makeText(this, "Please Select Section First", Toast.LENGTH_SHORT).show();
            } else {
                Intent meterdatalist = new Intent(
                        getApplicationContext(), DataforVerification.class);
                meterdatalist.putExtra("Tollaid", Tollaid);
                meterdatalist.putExtra("Tollaname", Tollaname);
                meterdatalist.putExtra("KEY_id", "5");
                startActivity(meterdatalist);
                finish();
            }
        } else {
            Toast.makeText(this, "Please Download Book First", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Downloads the book list when a network is available. If not, a dialog offers the wireless
     * settings screen or Close. The "" passed to GetbookList is only stored; the request itself
     * uses the user details and Tollaid.
     */
    public void onClickSyncbookdetails(View view) {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Intent I = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();

                        }
                    });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            new GetbookList("").execute();
        }
    }

    /**
     * Consumer download for code "A", which GetConsumerList maps to the DataForVerification table
     * before chaining its confirmation step.
     */
    public void onClickSyncmeterdetails(View view) {

        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Intent I = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();

                        }
                    });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            new GetConsumerList("A").execute();
        }
    }

    /**
     * Same offline handling as the other download buttons, but code "UN" sends the rows to
     * DataForMVerificationUnmeter.
     */
    public void onClickdownloadmeterdataunmeter(View view) {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Intent I = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();

                        }
                    });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            new GetConsumerList("UN").execute();

        }

    }

    /**
     * BPL consumer download, which additionally needs a chosen section because Tollaid is sent
     * with the request. The offline check comes first, so the section prompt only appears when a
     * network is present.
     */
    public void onClickdownloadmeterdata(View view) {

        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Intent I = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();

                        }
                    });
            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            if (Tollaid.equalsIgnoreCase("0")) {
                Toast.makeText(this, "Please Select Section first", Toast.LENGTH_LONG).show();

            } else {
                new GetBplConsumerList("").execute();

            }

        }

    }

    /**
     * When online, asks for confirmation before uploading verified APL rows; when offline, it
     * falls back to checkOnline's dialog. The positive button is labelled "No" and only dismisses,
     * and the negative button labelled "Yes" starts the upload, so the labels, not the button
     * roles, decide what each choice does.
     */
    public void onClickUploadmeterdata(final View v) {
        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this, ProgressDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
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
                            // Opens a writable handle and closes it at once before sendPending
                            // opens its own readable handle.
                            DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                            placeData.getWritableDatabase();
                            placeData.close();

                            // The type string passed here is not read inside sendPending's body.
                            sendPending(v, "PMA");
                        }
                    });

            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();

        } else {
            checkOnline();
        }
    }

    public void onClickunmeterUploadmeterdata(final View v) {
        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this, ProgressDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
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
                            DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                            placeData.getWritableDatabase();
                            placeData.close();

                            // Same confirmation flow as the APL upload, feeding the unmeter table
                            // to sendPendingUnmeter.
                            sendPendingUnmeter(v, "PMA");
                        }
                    });

            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            checkOnline();
        }
    }

    public void onClickBPLUploadmeterdata(final View v) {
        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this, ProgressDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !");
            ab.setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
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
                            DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                            placeData.getWritableDatabase();
                            placeData.close();

                            // BPL upload after the same swapped-label confirmation; rows come from
                            // BplDataForVerification.
                            sendPendingBpl(v, "JEE");
                        }
                    });

            ab.create().getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            ab.show();
        } else {
            checkOnline();
        }
    }

    /**
     * Reads at most 20 verified rows and starts one UploadPendingTask per row. With the platform's
     * default serial executor, the tasks run one after another in the background. For example, 45
     * verified rows need three taps: 20, 20, then 5.
     */
    public void sendPending(View view, String applicationtype) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForVerification";
        // The column order in this query does not matter because each value is fetched by column
        // name. The array positions below are what WebServiceHelper receives.
        Cursor cursor = db.rawQuery("SELECT  Application_no ,iscorrect ,Remarks,Book_name,Lat,Lon,MeterImg,dtnumber,meterload,Condition,psscode,feadercode  FROM "
                + tablName + " WHERE Isverified==" + "'Y' LIMIT 20", null);

        // An empty result shows a "no pending records" message in Hindi, and nothing is uploaded.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String[] param = new String[12];

                param[0] = cursor.getString(cursor.getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                param[3] = cursor.getString(cursor.getColumnIndex("Book_name"));
                param[4] = cursor.getString(cursor.getColumnIndex("Lat"));
                param[5] = cursor.getString(cursor.getColumnIndex("Lon"));
                // The image blob is sent as single-line Base64 (NO_WRAP), and a NULL image becomes
                // a null entry here. The BPL and unmeter uploads send an empty string instead.
                param[6] = cursor.isNull(cursor.getColumnIndex("MeterImg")) ? null : Base64.encodeToString(
                        cursor.getBlob(cursor.getColumnIndex("MeterImg")),
                        Base64.NO_WRAP);
                param[7] = cursor.getString(cursor.getColumnIndex("dtnumber"));
                param[8] = cursor.getString(cursor.getColumnIndex("meterload"));
                param[9] = cursor.getString(cursor.getColumnIndex("Condition"));
                param[10] = cursor.getString(cursor.getColumnIndex("psscode"));
                param[11] = cursor.getString(cursor.getColumnIndex("feadercode"));
                // param[0], the Application_no, also becomes the task's eid, which is the key used
                // to delete the local row after an accepted reply.
                new UploadPendingTask().execute(param);

            }
        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !",
                    Toast.LENGTH_SHORT).show();

        }
        // The cursor can be closed right after the loop because every value has already been
        // copied into the String arrays handed to the tasks.
        cursor.close();
        db.close();

        // Runs before the queued uploads finish, so the counter still includes those rows; each
        // successful task refreshes it again.
        ShowPendingAPL();
    }

    /**
     * Shows the number of verified unmeter rows on the upload button. The count covers all such
     * rows, not just the 20 one upload pass sends.
     */
    private void ShowPendingUnmeetr() {
        Button userPendingUpload = (Button) findViewById(R.id.btnuploadunmeterPending);
        try {
            // get pending count
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db
                    .rawQuery(
                            "Select id from DataForMVerificationUnmeter WHERE Isverified=="
                                    + "'Y'", null);
            int PendingUpload = cur.getCount();
            cur.close();
            db.close();
            userPendingUpload.setText("मीटर सत्यापन अपलोड करें (अनमीटर):"
                    + String.valueOf(PendingUpload));
        } catch (Exception e) {
            // Any failure while querying, such as a missing table, shows a count of 0 instead of
            // crashing the menu.
            userPendingUpload.setText("मीटर सत्यापन अपलोड करें (अनमीटर):0");
        }
    }

    /**
     * BPL version of sendPending: ten parameters, without meterload and Condition, and with
     * psscode and feadercode moved to positions 8 and 9.
     */
    public void sendPendingBpl(View view, String applicationtype) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "BplDataForVerification";
        Cursor cursor = db
                .rawQuery(
                        "SELECT  Application_no ,iscorrect ,Remarks,Book_name,Lat,Lon,MeterImg,dtnumber,psscode,feadercode  FROM "
                                + tablName + " WHERE Isverified==" + "'Y'  LIMIT 20", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String[] param = new String[10];

                param[0] = cursor.getString(cursor
                        .getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                param[3] = cursor.getString(cursor.getColumnIndex("Book_name"));
                param[4] = cursor.getString(cursor.getColumnIndex("Lat"));
                param[5] = cursor.getString(cursor.getColumnIndex("Lon"));
                // A NULL image is sent as an empty string here, unlike the APL upload, which
                // leaves it null.
                param[6] = cursor.isNull(cursor.getColumnIndex("MeterImg")) ? ""
                        : Base64.encodeToString(
                        cursor.getBlob(cursor.getColumnIndex("MeterImg")),
                        Base64.NO_WRAP);
                param[7] = cursor.getString(cursor.getColumnIndex("dtnumber"));
                param[8] = cursor.getString(cursor.getColumnIndex("psscode"));
                param[9] = cursor.getString(cursor.getColumnIndex("feadercode"));
                // Each row gets its own task and progress dialog, so a batch of 20 shows and
                // dismisses 20 dialogs in turn.
                new UploadPendingTaskBpl().execute(param);

            }
        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !",
                    Toast.LENGTH_SHORT).show();

        }
        cursor.close();
        db.close();

        // Refreshes the BPL counter right away; successful tasks refresh it again when each
        // finishes.
        ShowPendingBpl();
    }

    /**
     * Unmeter version of the upload: same ten-parameter layout as sendPendingBpl, read from
     * DataForMVerificationUnmeter.
     */
    public void sendPendingUnmeter(View view, String applicationtype) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String tablName = "DataForMVerificationUnmeter";
        Cursor cursor = db
                .rawQuery(
                        "SELECT  Application_no ,iscorrect ,Remarks,Book_name,Lat,Lon,MeterImg,dtnumber,psscode,feadercode  FROM "
                                + tablName + " WHERE Isverified==" + "'Y'  LIMIT 20", null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String[] param = new String[10];
                param[0] = cursor.getString(cursor
                        .getColumnIndex("Application_no"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("Remarks"));
                param[3] = cursor.getString(cursor.getColumnIndex("Book_name"));
                param[4] = cursor.getString(cursor.getColumnIndex("Lat"));
                param[5] = cursor.getString(cursor.getColumnIndex("Lon"));
                param[6] = cursor.isNull(cursor.getColumnIndex("MeterImg")) ? ""
                        : Base64.encodeToString(
                        cursor.getBlob(cursor.getColumnIndex("MeterImg")),
                        Base64.NO_WRAP);
                param[7] = cursor.getString(cursor.getColumnIndex("dtnumber"));
                param[8] = cursor.getString(cursor.getColumnIndex("psscode"));
                param[9] = cursor.getString(cursor.getColumnIndex("feadercode"));
                // Uses UploadPendingTaskUnmeter, which tags the request "UN" and matches its
                // success text differently from the other two tasks.
                new UploadPendingTaskUnmeter().execute(param);
            }
        } else {
            Toast.makeText(this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !",
                    Toast.LENGTH_SHORT).show();

        }
        cursor.close();
        db.close();

        ShowPendingUnmeetr();
    }

    /**
     * Same counting approach as the other two counters, but it writes only the bare number into a
     * TextView, not a Button label.
     */
    private void ShowPendingAPL() {
        TextView userPendingUpload = (TextView) findViewById(R.id.textPendingUploadAPL);
        try {
            // get pending count
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db
                    .rawQuery(
                            "Select id from DataForVerification WHERE Isverified=="
                                    + "'Y'", null);
            int PendingUpload = cur.getCount();
            cur.close();
            db.close();
            // A table with no verified rows yields a cursor count of 0, which is shown as "0".
            userPendingUpload.setText(String.valueOf(PendingUpload));
        } catch (Exception e) {
            userPendingUpload.setText("0");

        }
    }

    /**
     * Label is a Hindi prefix followed by the verified row count from BplDataForVerification, for
     * example the prefix plus "3" when three rows are marked 'Y'.
     */
    private void ShowPendingBpl() {
        Button userPendingUpload = (Button) findViewById(R.id.btnuploadBplPending);
        try {
            // get pending count
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getReadableDatabase();
            Cursor cur = db
                    .rawQuery(
                            "Select id from BplDataForVerification WHERE Isverified=="
                                    + "'Y'", null);
            int PendingUpload = cur.getCount();
            cur.close();
            db.close();
            userPendingUpload.setText("मीटर सत्यापन अपलोड करें(BPL):"
                    + String.valueOf(PendingUpload));
        } catch (Exception e) {
            userPendingUpload.setText("मीटर सत्यापन अपलोड करें(BPL):0");

        }

    }

    /**
     * Updates GlobalVariables.isOffline. When a network is present it becomes false. Otherwise a
     * dialog asks the user to choose: "Turn On Network" sets false and opens the wireless
     * settings, and "Continue Offline" sets true.
     */
    protected void checkOnline() {
        super.onResume();
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // The flag is cleared as soon as the user chooses the settings screen,
                            // before any network is actually enabled.
                            GlobalVariables.isOffline = false;
                            Intent I = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(I);
                        }
                    });
            ab.setNegativeButton("Continue Offline",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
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
     * Only delegates to the superclass; the pending counters are not refreshed on return to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    // for unmeter
    private class UploadPendingTaskUnmeter extends
            AsyncTask<String, Void, String> {
        /**
         * Set from param[0] on the background thread and read in onPostExecute. It keeps "-1" only
         * if the task never ran doInBackground.
         */
        String eid = "-1";
        /**
         * Created when the task object is built, which happens on the UI thread inside
         * sendPendingUnmeter.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                NewMVerificationMenu.this);

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            eid = param[0];
            // Sends the row through the BPL sender but with the "UN" tag, so the server can tell
            // unmeter rows apart.
            String res = WebServiceHelper.Sendverifymeterbpldata(
                    CommonPref.getUserDetails(NewMVerificationMenu.this), "UN",
                    param);

            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {

                // String.contains is case-sensitive, so only an upper-case "SUCCESSFULLY" counts
                // as success here. The BPL and APL tasks look for the lower-case word instead.
                if (result.toString().contains("SUCCESSFULLY")) {
                    DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                    // Deletes the uploaded row by its Application_no from the unmeter table. A
                    // rejected row keeps Isverified 'Y' and is picked up again by the next upload.
                    placeData.deletePendingUploadsmeterverificationbpl(eid, "DataForMVerificationUnmeter");
                    ShowPendingUnmeetr();
                    Toast.makeText(getApplicationContext(),
                            "डेटा  सफलतापूर्वक  अपलोड हो  गया " + result.toString(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "अपलोड करना विफल रहा !" + result.toString(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "ERROR while uploading data to server."
                                + result, Toast.LENGTH_SHORT).show();

            }
        }
    }

    // for Bpl
    private class UploadPendingTaskBpl extends
            AsyncTask<String, Void, String> {
        /**
         * Upload task for one BPL row, with the same shape as the unmeter task: one private
         * dialog, eid taken from param[0], delete on success.
         */
        String eid = "-1";
        private final ProgressDialog dialog = new ProgressDialog(
                NewMVerificationMenu.this);

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            eid = param[0];
            // Uses the BPL sender with the "APL" tag and the ten-element array built by
            // sendPendingBpl.
            String res = WebServiceHelper.Sendverifymeterbpldata(
                    CommonPref.getUserDetails(NewMVerificationMenu.this), "APL",
                    param);
            return res;
        }

        /**
         * First re-enables the button with id btnUploadAPLPending, then closes this task's dialog
         * and handles the server reply.
         */
        @Override
        protected void onPostExecute(String result) {
            ((Button) findViewById(R.id.btnUploadAPLPending))
                    .setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {

                // Success needs the lower-case word "successfully" in the reply; any other
                // non-null text is shown after the failure prefix, and the row is kept.
                if (result.toString().contains("successfully")) {
                    DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                    // The table name is passed in, so the same helper method removes rows from
                    // both the BPL and the unmeter tables.
                    placeData.deletePendingUploadsmeterverificationbpl(eid, "BplDataForVerification");
                    ShowPendingBpl();
                    Toast.makeText(getApplicationContext(),
                            "डेटा  सफलतापूर्वक  अपलोड हो  गया " + result.toString(),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "अपलोड करना विफल रहा !" + result.toString(),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "ERROR while uploading data to server."
                                + result, Toast.LENGTH_LONG)
                        .show();

            }
        }
    }

    // for APL meter verification
    private class UploadPendingTask extends AsyncTask<String, Void, String> {
        /**
         * Upload task for one APL row, sent with WebServiceHelper.Sendverifymeterdata and the
         * twelve-element array from sendPending.
         */
        String eid = "-1";
        private final ProgressDialog dialog = new ProgressDialog(
                NewMVerificationMenu.this);

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            eid = param[0];
            String res = WebServiceHelper.Sendverifymeterdata(
                    CommonPref.getUserDetails(NewMVerificationMenu.this), "APL",
                    param);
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

                // Two replies remove the local row: an accepted upload, and a reply containing
                // "Consumer already verified " with its trailing space. Both leave nothing further
                // to send for that consumer. Every other reply keeps the row for a later retry.
                if (result.toString().contains("successfully")) {
                    DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                    placeData.deletePendingUploadsmeterverification(eid);
                    ShowPendingAPL();
                    Toast.makeText(getApplicationContext(),
                            "डेटा  सफलतापूर्वक  अपलोड हो  गया " + result.toString(),
                            Toast.LENGTH_SHORT).show();
                } else if (result.toString().contains("Consumer already verified ")) {
                    // The server's own text is shown as is, without the success or failure prefix.
                    DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                    placeData.deletePendingUploadsmeterverification(eid);
                    ShowPendingAPL();
                    Toast.makeText(getApplicationContext(),
                            "" + result.toString(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "अपलोड करना विफल रहा !" + result.toString(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        "ERROR while uploading data to server."
                                + result, Toast.LENGTH_SHORT)
                        .show();

            }
        }
    }

    /**
     * Builds an id list and a second value from the locally saved rows and sends them to
     * GetMeterConfirmation, so the download is confirmed back to the service. It relies on the
     * shared progressDialog already being visible, because onPreExecute only changes its message.
     */
    public class Getconsumerconfirmation extends
            AsyncTask<Void, Void, String> {
        /**
         * tablename stays "" for any code other than "A" or "UN", and that empty name is what
         * reaches getdataforverification.
         */
        String tablename = "", param = "";
        private final ProgressDialog dialog = new ProgressDialog(
                NewMVerificationMenu.this);
        private final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
                NewMVerificationMenu.this).create();

        /**
         * "A" maps to the APL table and "UN" to the unmeter table; the same code is also sent to
         * the service as the last argument.
         */
        public Getconsumerconfirmation(String seccode) {
            param = seccode;
            if (seccode.equalsIgnoreCase("A")) {
                tablename = "DataForVerification";
            } else if (seccode.equalsIgnoreCase("UN")) {
                tablename = "DataForMVerificationUnmeter";
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog
                    .setMessage("Getting Confirmation.\r\nPlease wait...");

        }

        @Override
        protected String doInBackground(Void... params) {
            DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
            UserInfo user = CommonPref.getUserDetails(NewMVerificationMenu.this);

            // The helper's string is split on "_". The first piece is used as a list and the
            // second as a separate value, so a reply with no non-empty text after the first "_"
            // leaves result[1] undefined.
            String[] result = placeData
                    .getdataforverification(user, Tollaid, tablename).split(
                            "_");

            // Drops one trailing comma from the list, so "a,b," becomes "a,b" while "a,b" is left
            // unchanged.
            if (result[0].endsWith(",")) {
                result[0] = result[0].substring(0, result[0].length() - 1);

            }

            String res1 = WebServiceHelper.GetMeterConfirmation(Tollaid,
                    result[0], user, result[1], param);
            return res1;
        }

        @Override
        protected void onPostExecute(String result) {

            // Only a reply equal to "Success", ignoring case, counts as confirmed. Any other
            // value, including null, is shown in a toast after the dialog is closed.
            if (result != null && result.equalsIgnoreCase("Success")) {

                // The success toast is shown only if the shared dialog was still open, so a dialog
                // closed by another path also suppresses this message.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "Download Verified Succeessfully",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(NewMVerificationMenu.this, "" + result, Toast.LENGTH_SHORT).show();

            }
        }
    }

    // For download bookList //
    public class GetbookList extends AsyncTask<Void, Void, ArrayList<Book>> {
        /**
         * Stored from the constructor but not read by this task; the request depends on the user
         * details and Tollaid.
         */
        String _seccode;

        public GetbookList(String seccode) {
            _seccode = seccode;

        }

        @Override
        protected void onPreExecute() {
            // Shown before its message is set, so the dialog can briefly show the previous task's
            // text.
            progressDialog.show();
            progressDialog
                    .setMessage("उपभोक्ता पुस्तक सूची डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

        }

        @Override
        protected ArrayList<Book> doInBackground(Void... params) {
            UserInfo user = CommonPref.getUserDetails(NewMVerificationMenu.this);

            // A null list is treated as a failed call and leads to the generic "Some Error" toast.
            // An empty list still reaches insertbook and reports a count of 0.
            ArrayList<Book> res1 = WebServiceHelper.loadbooklist(user, Tollaid);
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<Book> result) {

            if (result != null) {

                DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                // Saves the books under the user's village id and user id; onClickverifymeterdata
                // later reads them back through getbook with the same user id.
                placeData.insertbook(result, CommonPref
                                .getUserDetails(NewMVerificationMenu.this)
                                .get_Villageid(),
                        CommonPref
                                .getUserDetails(NewMVerificationMenu.this)
                                .get_UserID()

                );

                // The toast reports how many books arrived, for example a Hindi completion message
                // followed by "12" for twelve entries.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(
                            getApplicationContext(),
                            "डाउनलोड पूरा हुआ ." + result.size(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                Toast.makeText(NewMVerificationMenu.this, "Some Error",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // For BPL //
    public class GetBplConsumerList extends
            AsyncTask<Void, Void, ArrayList<ConsumerInfoformaterverification>> {
        /**
         * Kept from the constructor but not sent; the BPL list request uses only the user details
         * and Tollaid.
         */
        String _seccode;

        public GetBplConsumerList(String seccode) {
            _seccode = seccode;

        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog
                    .setMessage("उपभोक्ता और मीटर लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

        }

        @Override
        protected ArrayList<ConsumerInfoformaterverification> doInBackground(
                Void... params) {
            UserInfo user = CommonPref.getUserDetails(NewMVerificationMenu.this);

            // The first element's Response_Msg is read in onPostExecute as the status for the
            // whole list.
            ArrayList<ConsumerInfoformaterverification> res1 = WebServiceHelper
                    .loadBplConsumerListformaterverification(user, Tollaid);
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfoformaterverification> result) {

            if (result != null && !result.isEmpty()) {
                // The first element carries the server's status for the whole list; an empty list
                // is treated like no reply. Rows are saved only when that status is "SUCCESS",
                // ignoring case; otherwise the status text itself is shown.
                if (result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                    // Saved rows go to the BPL table under the user's village id and user id;
                    // sendPendingBpl later uploads the ones marked verified.
                    placeData.insertbpldataforverification(result, CommonPref
                                    .getUserDetails(NewMVerificationMenu.this)
                                    .get_Villageid(),
                            CommonPref
                                    .getUserDetails(NewMVerificationMenu.this)
                                    .get_UserID()

                    );
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(
                                getApplicationContext(),
                                "डाउनलोड पूरा हुआ ." + result.size(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                    Toast.makeText(NewMVerificationMenu.this, "" + result.get(0).get_Response_Msg(),
                            Toast.LENGTH_SHORT).show();

                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                Toast.makeText(NewMVerificationMenu.this, "Some Error",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads consumer rows for code "A" or "UN" and saves them to the matching table. On
     * success it starts Getconsumerconfirmation with the same code.
     */
    public class GetConsumerList extends
            AsyncTask<Void, Void, ArrayList<ConsumerInfoformaterverification>> {
        String _seccode, tablename = "";

        /**
         * The first check reads the parameter and the second reads the field, which hold the same
         * value at this point. A code other than "A" or "UN" leaves tablename as "".
         */
        public GetConsumerList(String seccode) {
            _seccode = seccode;
            if (seccode.equalsIgnoreCase("A")) {
                tablename = "DataForVerification";

            } else if (_seccode.equalsIgnoreCase("UN")) {
                tablename = "DataForMVerificationUnmeter";

            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog
                    .setMessage("उपभोक्ता और मीटर लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

        }

        @Override
        protected ArrayList<ConsumerInfoformaterverification> doInBackground(
                Void... params) {
            UserInfo user = CommonPref.getUserDetails(NewMVerificationMenu.this);

            // The section code is passed along, so one service call serves both the APL and the
            // unmeter download.
            ArrayList<ConsumerInfoformaterverification> res1 = WebServiceHelper
                    .loadConsumerListformaterverification(user, Tollaid,
                            _seccode);
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<ConsumerInfoformaterverification> result) {

            // Like the BPL download, an empty list counts as no reply, and the first element
            // carries the status for the whole list.
            if (result != null && !result.isEmpty()) {
                if (result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                    // The rows are written before the confirmation step starts, so the helper
                    // reads from the same table name that Getconsumerconfirmation later uses.
                    placeData.insertdataforverification(CommonPref
                                    .getUserDetails(NewMVerificationMenu.this), result, CommonPref
                                    .getUserDetails(NewMVerificationMenu.this)
                                    .get_Villageid(),
                            CommonPref
                                    .getUserDetails(NewMVerificationMenu.this)
                                    .get_UserID(),
                            tablename

                    );

                    // The confirmation step runs only inside this check, so it is started only if
                    // the shared dialog was still showing at this point.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(
                                getApplicationContext(),
                                "डाउनलोड पूरा हुआ ." + result.size(),
                                Toast.LENGTH_SHORT).show();
                        // Re-shows the dialog just dismissed, so it stays visible while
                        // Getconsumerconfirmation runs; that task dismisses it in its
                        // onPostExecute.
                        progressDialog.show();
                        new Getconsumerconfirmation(_seccode).execute();

                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                    Toast.makeText(NewMVerificationMenu.this,
                            "" + result.get(0).get_Response_Msg(),
                            Toast.LENGTH_SHORT).show();

                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                Toast.makeText(NewMVerificationMenu.this, "Some Error",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    // For Meter Details//
    public class GetMeterList extends AsyncTask<Void, Void, ArrayList<MeterDetails>> {
        /**
         * These two dialogs are built with the task, but the methods below use the shared
         * progressDialog instead.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                NewMVerificationMenu.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(
                NewMVerificationMenu.this).create();
        String _seccode;

        public GetMeterList(String seccode) {
            _seccode = seccode;

        }

        @Override
        protected void onPreExecute() {
            // Only the message changes here; the shared dialog is not shown, so its later dismiss
            // and toast depend on whether an earlier step left it open.
            progressDialog
                    .setMessage("मीटर लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");

        }

        @Override
        protected ArrayList<MeterDetails> doInBackground(Void... params) {
            UserInfo user = CommonPref.getUserDetails(NewMVerificationMenu.this);

            // Requests the meter list with the user's id, password and IMEI, not with Tollaid.
            ArrayList<MeterDetails> res1 = WebServiceHelper.LoadMeterDetails(
                    user.get_UserID(), user.get_password(), user.get_IMEI());
            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<MeterDetails> result) {

            // A non-null list is saved under the user's village id, and its size is reported in
            // the completion toast.
            if (result != null) {

                DataBaseHelper placeData = new DataBaseHelper(NewMVerificationMenu.this);
                placeData.insertMeterList(result, CommonPref
                        .getUserDetails(NewMVerificationMenu.this)
                        .get_Villageid());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "डाउनलोड पूरा हुआ ." + result.size(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {

                // A null result is reported to the user as the data already being present on the
                // phone, not as an error.
                Toast.makeText(NewMVerificationMenu.this,
                        "डेटा पहले से ही मोबाइल में मौजूद है", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
