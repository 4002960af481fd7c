/*
 * Shows one consumer's record for one of two verification modes, picked by the "ids" intent extra
 * ("0" or "1"), and lets the user record a verdict. onCreate loads the record from local SQLite
 * through DataBaseHelper, fills and hides labels for that mode, and wires the listeners. Those
 * listeners share the fields consumer, Activityids, Iscorrect and Isdues. Photos come from
 * WebServiceHelper in an AsyncTask and go to DataBaseHelper. showdailog then reads them back as
 * blobs from the mode's table. Saving validates the input, then updates that mode's table by
 * CON_ID and returns to UserHomeActivitynew.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationshifting;
import app.in.nic.bih.new_verification.entity.ShiftedPhotoDetails;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * Every listener and both photo tasks read Activityids and consumer, so onCreate must set both
 * before any click can be handled.
 */
public class DataDetailsshiftingVerification extends Activity {
    DataBaseHelper dbHelper;
    TextView consumername, categogy, phase, load, mobno, address, sectionname, aadharno, Consumerfname;
    TextView shiftedlocation,waterproofbox,shiftingpossible,safesapceavailable,metermakeLT,
            isearthwire,ischeera,isservicebracket,isservicewire,isbearerwire,ismccb;
    EditText edtremarks, duesamount;
    LinearLayout dueslay, duesamountlay;
    RadioButton correct, incorrect;
    Button save, btndownloadimage;
    ProgressDialog progressDialog;
    Button conphoto,Addressphoto,aadharphoto;
    DataBaseHelper localDBHelper;
    LinearLayout photolayout, downloadlaout;
    /**
     * These defaults are replaced in onCreate by the "KEY_id", "tolaID" and "ids" intent extras.
     * Callers must pass "0" or "1" as "ids", because consumer is read without a check once the
     * mode branch ends.
     */
    String Application_no = "0",tollaid="0",Activityids="";
    /**
     * Iscorrect starts at "Y", so saving without touching the radio group records the entry as
     * correct. Isdues only gates the dues-amount check in validateRecordBeforeSaving.
     */
    String Iscorrect = "Y", Isdues = "N";
    ConsumerInfoformaterverificationshifting consumer;
    /**
     * The same value is used as both width and height of the thumbnail drawn in the photo dialog.
     */
    int ThumbnailSize = 350;
    ArrayList<Intent> imageData;
    String _isearthwire="",_ischeera="",_isservicebracket="",_isservicewire="",_isbearerwire="",_ismccb="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_details_shifting);
        imageData = new ArrayList<Intent>();
        dbHelper = new DataBaseHelper(this);
        consumername = (TextView) findViewById(R.id.textconname);
        categogy = (TextView) findViewById(R.id.txtcategogy);
        phase = (TextView) findViewById(R.id.txtPhase1);
        load = (TextView) findViewById(R.id.txtAppliedLoad1);
        mobno = (TextView) findViewById(R.id.txtmobno);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        correct = (RadioButton) findViewById(R.id.rbcorrect);
        incorrect = (RadioButton) findViewById(R.id.rbincorrect);
        sectionname = (TextView) findViewById(R.id.textSectionname);
        photolayout = (LinearLayout) findViewById(R.id.photolayout);
        downloadlaout = (LinearLayout) findViewById(R.id.layoutdownloadimg);
        btndownloadimage = (Button) findViewById(R.id.btndownloadphoto);
        dueslay = (LinearLayout) findViewById(R.id.dueslayout);
        duesamountlay = (LinearLayout) findViewById(R.id.duesamont);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
        shiftedlocation=(TextView) findViewById(R.id.txtshiftedlocation);
        waterproofbox=(TextView) findViewById(R.id.txtwaterproofbox);
        shiftingpossible=(TextView) findViewById(R.id.txtshiftingpossible);
        safesapceavailable=(TextView) findViewById(R.id.txtsafespaceavailble);
        metermakeLT=(TextView) findViewById(R.id.txtmetermakeLT);
        isearthwire=(TextView) findViewById(R.id.txtearthclamp);
        ischeera=(TextView) findViewById(R.id.txtischeera);
        isservicebracket=(TextView) findViewById(R.id.txtisservicebracket);
        isservicewire=(TextView) findViewById(R.id.txtisservicewire);
        isbearerwire=(TextView) findViewById(R.id.txtisbearerwire);
        ismccb=(TextView) findViewById(R.id.txtismccb);

        save = (Button) findViewById(R.id.btnSavev);
        conphoto = (Button) findViewById(R.id.btnview);
        Addressphoto = (Button) findViewById(R.id.btnview1);
        aadharphoto=(Button) findViewById(R.id.btnview2);
        edtremarks = (EditText) findViewById(R.id.edtremarks);
        duesamount = (EditText) findViewById(R.id.edtdues);

        Consumerfname = (TextView) findViewById(R.id.textconfname);
        address = (TextView) findViewById(R.id.txtaddress);
        Application_no = getIntent().getStringExtra("KEY_id");
        tollaid = getIntent().getStringExtra("tolaID");
        Activityids = getIntent().getStringExtra("ids");
         localDBHelper = new DataBaseHelper(this);
        // Mode "0" loads the record with GetconsumerShifting. Each value is appended to the
        // label's existing layout text, so that text acts as the caption prefix.
        if(Activityids.equalsIgnoreCase("0")) {
          consumer = dbHelper.GetconsumerShifting(Application_no);
            waterproofbox.setText(waterproofbox.getText().toString()+"     "+consumer.get_waterproofbox());
            shiftingpossible.setText(shiftingpossible.getText().toString()+"     "+consumer.get_shiftingpossible());
            safesapceavailable.setText(safesapceavailable.getText().toString()+"     "+consumer.get_safespace());
            metermakeLT.setText(metermakeLT.getText().toString()+"     "+consumer.get_meternakeLandT());
            // The six wire, bracket and MCCB fields belong to mode "1" only, so they are hidden
            // here.
            isearthwire.setVisibility(View.GONE);
            ischeera.setVisibility(View.GONE);
            isservicebracket.setVisibility(View.GONE);
            isservicewire.setVisibility(View.GONE);
            isbearerwire.setVisibility(View.GONE);
            ismccb.setVisibility(View.GONE);
        }
        else  if(Activityids.equalsIgnoreCase("1")) {
             // Mode "1" loads from a different DataBaseHelper query and reveals the
             // shifted-location label. The label shows get_Latitude() appended to its caption.
             consumer = dbHelper.GetconsumerforShiftingverification(Application_no);
             shiftedlocation.setVisibility(View.VISIBLE);
             shiftedlocation.setText(shiftedlocation.getText().toString()+"  "+consumer.get_Latitude());
             // The four mode "0" fields are hidden in this mode, mirroring the hiding done in the
             // other branch.
             metermakeLT.setVisibility(View.GONE);
             waterproofbox.setVisibility(View.GONE);
             shiftingpossible.setVisibility(View.GONE);
             safesapceavailable.setVisibility(View.GONE);
             isearthwire.setText(isearthwire.getText().toString()+"     "+consumer.get_isearthclamp());
             ischeera.setText(ischeera.getText().toString()+"     "+consumer.get_ischeera());
             isservicebracket.setText(isservicebracket.getText().toString()+"     "+consumer.get_isservicebracket());
             isservicewire.setText(isservicewire.getText().toString()+"     "+consumer.get_isservicewire());
             isbearerwire.setText(isbearerwire.getText().toString()+"     "+consumer.get_isbearerwire());
             ismccb.setText(ismccb.getText().toString()+"     "+consumer.get_ismccb());

         }

        // Newlines in the section name are stripped so it stays on a single line in the label.
        String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()).replace("\n", "");
        sectionname.setText("" + Sectionname);
        consumername.setText(" " + consumer.get_Cname());
        Consumerfname.setText("" + consumer.get_cfhname());
        mobno.setText(mobno.getText().toString() + "   " + consumer.get_Mobile_No());
        address.setText(address.getText().toString()+"  "+consumer.get_Address());

        RadioGroup rg = (RadioGroup) findViewById(R.id.rgroup);
        RadioGroup rg1 = (RadioGroup) findViewById(R.id.rgroupdues);


        // The photo buttons appear only when the local photo count is above zero, since each view
        // button reads a blob from the local database. In mode "0" the shifted-meter button stays
        // hidden because its query targets the mode "1" table.
        if(Activityids.equalsIgnoreCase("0")) {
            long pcount = localDBHelper.getphotocountshiftedconsumer(Application_no);
            if (pcount > 0) {
                photolayout.setVisibility(View.VISIBLE);
                Addressphoto.setVisibility(View.GONE);
            }
        }
        else if(Activityids.equalsIgnoreCase("1")) {
            // Mode "1" uses a separate count query and also shows the shifted-meter photo button.
            long pcount = localDBHelper.getphotocountshiftedconsumer1(Application_no);
            if (pcount > 0) {
                photolayout.setVisibility(View.VISIBLE);
                Addressphoto.setVisibility(View.VISIBLE);
            }
        }

        // Both choices hide the dues layout, so this group only toggles the Iscorrect flag that
        // save and validation read.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect) {
                    Iscorrect = "Y";
                    dueslay.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbincorrect) {
                    Iscorrect = "N";
                    dueslay.setVisibility(View.GONE);
                }

            }
        });
        // Choosing dues sets Isdues to "Y" and reveals the amount field that validation then
        // requires. Choosing no dues hides it again.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbdues) {
                    Isdues = "Y";
                    duesamountlay.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rbnodues) {
                    Isdues = "N";
                    duesamountlay.setVisibility(View.GONE);
                }

            }
        });


        // Downloads are keyed by consumer.get_Conid(), while save matches rows on Application_no
        // taken from the intent. Mode "0" fetches one photo string, and mode "1" fetches a list
        // tagged "MSP".
        btndownloadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String application_no = consumer.get_Conid();
                if(Activityids.equalsIgnoreCase("0")) {
                    new GetConsumerPhoto(application_no).execute();
                }
                else if(Activityids.equalsIgnoreCase("1")) {
                    new GetConsumerPhotoforshiftedmeter(application_no).execute();
                }

            }
        });

        // The "?" placeholder is bound to the consumer id in showdailog. Only the table name and
        // dialog title differ between the two modes.
        conphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Activityids.equalsIgnoreCase("0")) {
                    String application_no = consumer.get_Conid();
                    String query = "SELECT MET_PHOTO FROM DataForshifingVerification  where CON_ID= ?";
                    showdailog(application_no, "Meter Photo !", query, "MET_PHOTO");
                }
                else if(Activityids.equalsIgnoreCase("1")) {
                    String application_no = consumer.get_Conid();
                    String query = "SELECT MET_PHOTO FROM shifingVerificationdetails  where CON_ID= ?";
                    showdailog(application_no, "Old Meter Photo !", query, "MET_PHOTO");
                }

            }
        });
        // This button always queries the mode "1" table. It is only made visible in mode "1",
        // either in onCreate or after a mode "1" download.
        Addressphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Conid();
                String query = "SELECT Meter_shifted_Photo  FROM shifingVerificationdetails  where CON_ID= ?";
                showdailog(application_no, "Shifted  Meter Photo !", query, "Meter_shifted_Photo");

            }
        });

        // Each mode validates first and then updates its own table. If validation fails, a toast
        // has already been shown and nothing is written.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Activityids.equalsIgnoreCase("0")) {
                    if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
                        DataBaseHelper placeData = new DataBaseHelper(DataDetailsshiftingVerification.this);
                        SQLiteDatabase db = placeData.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        // Isverified is always set to "Y". Remarks are saved whether the entry is
                        // marked correct or incorrect.
                        values.put("iscorrect", Iscorrect);
                        values.put("Isverified", "Y");
                        values.put("remarks", edtremarks.getText().toString());
                        String[] whereArgs = {String.valueOf(Application_no)};

                        // The update returns the number of matched rows. If no row has this
                        // CON_ID, cnt is 0 and the screen stays open with no message.
                        long cnt = db.update("DataForshifingVerification", values, "CON_ID=?", whereArgs);
                        placeData.close();
                        if (cnt > 0) {
                            // The home screen is opened with fixed extras and this activity is
                            // finished, so pressing back does not return to an already-saved
                            // record.
                            Intent i = new Intent(DataDetailsshiftingVerification.this, UserHomeActivitynew.class);
                            i.putExtra("ActivityFor", "NewConnection");
                            i.putExtra("BLOCKCODE", "");
                            i.putExtra("DistrictCode", "");
                            startActivity(i);
                            finish();
                        }

                    }
                }
                else if(Activityids.equalsIgnoreCase("1")) {
                    if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
                        DataBaseHelper placeData = new DataBaseHelper(DataDetailsshiftingVerification.this);
                        SQLiteDatabase db = placeData.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("iscorrect", Iscorrect);
                        values.put("Isverified", "Y");
                        values.put("remarks", edtremarks.getText().toString());
                        String[] whereArgs = {String.valueOf(Application_no)};

                        // Same update as mode "0", but it targets the mode "1" table.
                        long cnt = db.update("shifingVerificationdetails", values, "CON_ID=?", whereArgs);
                        placeData.close();
                        if (cnt > 0) {
                            Intent i = new Intent(DataDetailsshiftingVerification.this, UserHomeActivitynew.class);
                            i.putExtra("ActivityFor", "NewConnection");
                            i.putExtra("BLOCKCODE", "");
                            i.putExtra("DistrictCode", "");
                            startActivity(i);
                            finish();
                        }

                    }
                }
            }
        });
    }


    /**
     * Returns the string "yes" or "no" rather than a boolean, and callers compare it
     * case-insensitively. The remarks check applies only when Iscorrect is "N".
     */
    public String validateRecordBeforeSaving() {
        String isvalid = "yes";

        if (Iscorrect.equalsIgnoreCase("N")) {
            // The check uses the raw length with no trimming. For example, "bad meter" has 9
            // characters and is rejected, while ten spaces would pass.
            if (edtremarks.getText().toString().length() < 10) {
                Toast.makeText(this, "Please Enter Valid Reason of atleast 10 character", Toast.LENGTH_SHORT).show();
                return isvalid = "no";
            }
        }
        if (Isdues.equalsIgnoreCase("Y")) {
            // Only an empty string or exactly "0" is rejected. "00" or "0.0" would pass, since no
            // number is parsed.
            if (duesamount.getText().toString().equalsIgnoreCase("") || duesamount.getText().toString().equalsIgnoreCase("0")) {
                Toast.makeText(this, "Please Enter Dues Amount", Toast.LENGTH_SHORT).show();
                return isvalid = "no";
            }
        }
        return isvalid;
    }

    /**
     * Runs the given single-parameter query with applicationno and shows the first row's blob from
     * columnname as a thumbnail in a custom dialog. The dialog still opens, with only the message,
     * when no photo is found.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {
        DataBaseHelper placeData = new DataBaseHelper(DataDetailsshiftingVerification.this);
        SQLiteDatabase db = placeData.getReadableDatabase();

        // The query runs on the UI thread, so a large blob read delays the click response.
        Cursor curDownload = db.rawQuery(query, new String[]{applicationno});
        byte[] imgData = null;
        int count = curDownload.getCount();
        try {
            // read the photo blob from the first row
            if (curDownload.moveToFirst()) {
                // getColumnIndex returns -1 for an unknown column, and getBlob then throws. That
                // exception is caught below, which leaves imgData null.
                imgData = curDownload.getBlob(curDownload.getColumnIndex(columnname.trim()));
            } else {
                Log.e("", "cursor is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cursor and database are closed before the dialog is built, because the blob bytes
        // have already been copied into imgData.
        curDownload.close();
        db.close();

        final Dialog dialog = new Dialog(DataDetailsshiftingVerification.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Photo View...");

        // set the custom dialog components - text, image and button
        TextView text = (TextView) dialog.findViewById(R.id.text1);
        text.setText(Msg);
        ImageView image = (ImageView) dialog.findViewById(R.id.image1);
        // decodeByteArray returns null for bytes it cannot decode. In that case, as with a missing
        // row, the ImageView is left empty.
        Bitmap bmp = imgData != null ? BitmapFactory.decodeByteArray(imgData, 0, imgData.length) : null;
        if (bmp != null) {
            // The decoded bitmap is scaled through Utiilties.GenerateThumbnail to the 350 by 350
            // ThumbnailSize.
            Bitmap TumbnailSizebmpmap = Utiilties.GenerateThumbnail(bmp,
                    ThumbnailSize, ThumbnailSize);
            image.setImageBitmap(TumbnailSizebmpmap);
        }

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns eight asterisks whatever the input length, so "abc" and a 20-character string both
     * give "********". Only null gives an empty string.
     */
    public String stringToAsterisk(String string) {
        if (string == null) {
            return "";
        }
        StringBuffer password = new StringBuffer();
        for (int x = 0; x < 8; ++x) {
            password.append("*");
        }
        return password.toString();
    }

    /**
     * Used only in mode "0". Fetches the consumer's photo as one string in the background and
     * hands it, with the consumer id, to DataBaseHelper.insertshiftedConsumerphoto.
     */
    public class GetConsumerPhoto extends AsyncTask<Void, Void, String> {
        String _application_no;

        public GetConsumerPhoto(String seccode) {
            _application_no = seccode;
        }

        @Override
        protected void onPreExecute() {
            // The shared non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            progressDialog.show();
            progressDialog.setMessage("आवेदक फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the UI thread. The stored user details from CommonPref go along with the
            // consumer id.
            String result = WebServiceHelper.loadshiftedconsumerphoto(_application_no, CommonPref.getUserDetails(DataDetailsshiftingVerification.this));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result is the only failure case here. Any non-null string, including an empty
            // one, is passed on to the database helper.
            if (result != null) {
                DataBaseHelper placeData = new DataBaseHelper(DataDetailsshiftingVerification.this);
                placeData.insertshiftedConsumerphoto(result, _application_no);

                // The success toast and the reveal of the photo buttons happen only if the
                // progress dialog is still showing at that point.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                    photolayout.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure the dialog is closed without any message, and the photo buttons keep
                // their current visibility.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }

    }

    /**
     * Used only in mode "1". Fetches a list of photo entries, requested with the "MSP" argument,
     * and passes the whole list to insertshiftedConsumerphoto1.
     */
    public class GetConsumerPhotoforshiftedmeter extends AsyncTask<Void, Void, ArrayList<ShiftedPhotoDetails>> {
        String _application_no;

        public GetConsumerPhotoforshiftedmeter(String seccode) {
            _application_no = seccode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("आवेदक फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<ShiftedPhotoDetails> doInBackground(Void... params) {
            // The same user details as the mode "0" task are sent, plus the extra "MSP" argument.
            ArrayList<ShiftedPhotoDetails> result = WebServiceHelper.loadshiftedconsumerphoto1(_application_no, CommonPref.getUserDetails(DataDetailsshiftingVerification.this), "MSP");
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<ShiftedPhotoDetails> result) {
            // Success is decided by the first element's message alone.
            if(result!=null && !result.isEmpty() && result.get(0).getRes_msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(DataDetailsshiftingVerification.this);
                // The full list is stored under the consumer id, not just the first element that
                // was checked.
                placeData.insertshiftedConsumerphoto1(result, _application_no);

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                    photolayout.setVisibility(View.VISIBLE);
                    // This check always passes, because this task is only started from the mode
                    // "1" branch of the download listener. Its effect is to reveal the
                    // shifted-meter photo button.
                    if(Activityids.equalsIgnoreCase("1")) {
                        Addressphoto.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A null list, an empty list, or a first element whose message is not "SUCCESS"
                // all end here. The dialog is closed without notice.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }

    }


}
