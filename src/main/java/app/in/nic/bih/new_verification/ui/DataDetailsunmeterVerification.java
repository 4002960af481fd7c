/*
 * Shows one unmetered consumer record, loaded from the local database by the application number
 * passed in the Intent, and lets the user mark it, add remarks or dues, and write the result back
 * to the DataForunmeterVerification table. The radio group listeners keep the Iscorrect and Isdues
 * fields in step with the screen. The save handler reads those fields, runs a role-specific
 * validator, updates the row and opens a list screen. Photos are fetched from a web service by
 * GetConsumerPhoto on a background thread and stored in PhotoDetails. Each view button then reads
 * one blob column back through showdailog into a dialog.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforunmeterdataverification;
import app.in.nic.bih.new_verification.entity.Photodetails;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class DataDetailsunmeterVerification extends Activity {

    TextView    consumername,categogy, phase, load,mobno,meterno,metermake
            ,address,Consumerfname,aadharno,  sectionname,meterinstaller
            ;

    /**
     * Two separate helper instances over this activity: dbHelper loads the record and section
     * name, and localDBHelper counts the photos already downloaded.
     */
    DataBaseHelper dbHelper, localDBHelper;
    ConsumerInfoforunmeterdataverification consumer;
    EditText edtremarks, duesamount;
    RadioButton correct, incorrect;
    Button aadharphoto, conphoto, Addressphoto,save,btndownloadimage;
    /**
     * Application_no keys both the record lookup and the update on save, and tollaid is only
     * passed on to the next screen. Iscorrect "Y" and Isdues "N" are what gets saved if neither
     * radio group is touched.
     */
    String Application_no ="0",tollaid="0",Iscorrect="Y", Isdues ="N";
    ProgressDialog progressDialog;
    LinearLayout booklayout;
    ArrayList<Intent> imageData;
    /**
     * Passed as both size arguments to Utiilties.GenerateThumbnail in showdailog.
     */
    int ThumbnailSize = 350;

    LinearLayout dueslay, booklay,photolayout,duesamountlay;
    Spinner bookname;
    String bookno = "0";
    /**
     * The data source that loadbooklist binds to the bookname spinner.
     */
    ArrayList<String> booklist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_unmeter_details);
        imageData = new ArrayList<>();
        dbHelper = new DataBaseHelper(this);

        consumername = (TextView) findViewById(R.id.textconname1);
        categogy = (TextView) findViewById(R.id.txtcategogy1);
        phase = (TextView) findViewById(R.id.txtPhase11);
        load = (TextView) findViewById(R.id.txtAppliedLoad11);
        mobno = (TextView) findViewById(R.id.txtmobno1);
        correct = (RadioButton) findViewById(R.id.rbcorrect);
        incorrect = (RadioButton) findViewById(R.id.rbincorrect);

        booklay = (LinearLayout)findViewById(R.id.lin_boono);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        sectionname = (TextView) findViewById(R.id.textSectionname1);
        dueslay = (LinearLayout) findViewById(R.id.dueslayout);
        bookname = (Spinner) findViewById(R.id.spbook);
        duesamountlay = (LinearLayout) findViewById(R.id.duesamont);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa1);
        address = (TextView) findViewById(R.id.txaddress);
        save = (Button) findViewById(R.id.btnSavev1);
        btndownloadimage = (Button)findViewById(R.id.btndownloadphoto);
        photolayout =(LinearLayout)findViewById(R.id.photolayout) ;
        edtremarks = (EditText)findViewById(R.id.edtremarks);
        conphoto = (Button) findViewById(R.id.btnview);
        Addressphoto = (Button) findViewById(R.id.btnview1);
        aadharphoto = (Button) findViewById(R.id.btnview2);
        duesamount = (EditText) findViewById(R.id.edtdues);
        Consumerfname = (TextView) findViewById(R.id.textconfname);

        meterno =(TextView)findViewById(R.id.txtmeterno);
       metermake =(TextView)findViewById(R.id.txtmetermake);
       meterinstaller =(TextView)findViewById(R.id.txtmeterinstaller);

        // KEY_id carries the application number, and tolaID carries the value forwarded in the
        // extras of the screen opened after saving.
        Application_no = getIntent().getStringExtra("KEY_id");

        tollaid = getIntent().getStringExtra("tolaID");
        localDBHelper = new DataBaseHelper(this);
        consumer = new ConsumerInfoforunmeterdataverification();
        // The helper's result replaces the empty instance from the line above. The setText calls
        // below call toString on each getter, so the record and these fields must be non-null.
        consumer = dbHelper.Getdataforverificationunmeter(Application_no);
        sectionname.setText(dbHelper.getSectionname(consumer.get_SectionId()));

        // Apart from the name fields, each TextView keeps its layout text as a label and has the
        // value appended after a few spaces.
        consumername.setText(" "  + consumer.get_CName().toString());
        Consumerfname.setText(""  + consumer.get_Cfname().toString());
        categogy.setText(categogy.getText().toString() + "  " + consumer.get_Category().toString());
        phase.setText(phase.getText().toString() + "  " + consumer.get_Phase().toString());
        load.setText(load.getText().toString() + "   " + consumer.get_Load().toString());
        mobno.setText(mobno.getText().toString() + "   " + consumer.get_Mobile_No().toString());

        // Masking applies only to a non-null value of at least 12 characters, which substring(8,12)
        // needs, other than "0" or "NA". Example: "123412341234" is shown as "********1234".
        if(consumer.get_Aadhar_no()!=null && consumer.get_Aadhar_no().length() >= 12 && !consumer.get_Aadhar_no().equalsIgnoreCase("0") && !consumer.get_Aadhar_no().equalsIgnoreCase("NA")){

            // stringToAsterisk gives eight asterisks whatever the input length, and only
            // characters 8 to 11 of the stored value are shown after them.
            aadharno.setText(aadharno.getText().toString() + "  " + stringToAsterisk(consumer.get_Aadhar_no())+consumer .get_Aadhar_no().substring(8,12));
        }
        else{
            // Values that fail the check are shown unmasked, including "0", "NA" and short values;
            // a null value is appended as the text "null" by string concatenation.
            aadharno.setText(aadharno.getText().toString() + "  " + consumer.get_Aadhar_no());
        }

        RadioGroup rg = (RadioGroup) findViewById(R.id.rgroup);
        RadioGroup rg1 = (RadioGroup) findViewById(R.id.rgroupdues);
        RadioButton rb =  (RadioButton) findViewById(R.id.rbincorrect);
        RadioButton  rb1 = (RadioButton) findViewById(R.id.rbcorrect);
        // The JEE role hides the book row and relabels the rbcorrect and rbincorrect buttons with
        // dues-settled wording. Every other role gets correct and incorrect wording on the same
        // two buttons.
        if(CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")){

                booklay.setVisibility(View.GONE);
            ((RadioButton) findViewById(R.id.rbincorrect)).setText(" बकाया चुकता नहीं  ");
            rb1.setText(" बकाया चुकता  ");
            }
            else {

            rb.setText(" त्रुटिपूर्ण ");
            rb1.setText(" सही ");
        }


        // This group also writes Isdues: rbincorrect sets it to "Y" and rbcorrect to "N".
        // Whichever group changed last decides the Isdues value that is saved.
        rg.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup arg0, int id) {
                        RadioButton button = (RadioButton) rg.findViewById(id);



                        if (id == R.id.rbcorrect) {
                            Iscorrect = "Y";
                            Isdues = "N";

                        } else if (id == R.id.rbincorrect) {
                            Iscorrect = "N";
                            Isdues = "Y";
                        }

                    }
                });

        // Choosing rbdues shows the dues amount row and rbnodues hides it. The typed amount is
        // only written to the table by the JEE save branch.
        rg1.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup arg0, int id) {
                        RadioButton button = (RadioButton) rg.findViewById(id);
                        if (id == R.id.rbdues) {
                            Isdues = "Y";
                            duesamountlay.setVisibility(View.VISIBLE);
                        }
                        else if (id == R.id.rbnodues) {
                            Isdues = "N";
                            duesamountlay.setVisibility(View.GONE);
                        }
                    }
                });

        btndownloadimage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // Photos are keyed by the applicant number stored in the loaded
                            // record, not by the Intent's Application_no.
                            String application_no = consumer.get_Applicant_No();
                            // Photos are downloaded only when none are stored locally for this
                            // applicant. Otherwise the photo buttons are shown at once, while
                            // after a download they appear only in onPostExecute on success.
                            if (localDBHelper.getphotocount(application_no) <= 0)
                                new GetConsumerPhoto(application_no).execute();
                            else
                                photolayout.setVisibility(View.VISIBLE);



                    }
                });


        conphoto.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            String application_no = consumer.get_Applicant_No();

                            // sqlEscapeString wraps the number in single quotes and doubles any
                            // quote inside, so it sits in the SQL as one literal. showdailog reads
                            // the named column from the first row.
                            String query = "SELECT Consumerphoto FROM PhotoDetails  where Application_no= " + DatabaseUtils.sqlEscapeString(application_no);
                            showdailog(application_no, "Applicant Photo !", query, "Consumerphoto");



                    }
                });

        aadharphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Applicant_No();

                String query = "SELECT Aadharphoto FROM PhotoDetails  where Application_no= " + DatabaseUtils.sqlEscapeString(application_no);
                showdailog(application_no, "Aadhar Photo !", query, "Aadharphoto");


            }
        });

        Addressphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Applicant_No();

                String query = "SELECT Addressphoto  FROM PhotoDetails  where Application_no= " + DatabaseUtils.sqlEscapeString(application_no);
                showdailog(application_no, "Address Photo !", query, "Addressphoto");


            }
        });
        // The role is read again from CommonPref on each click. JEE always stores iscorrect "Y",
        // with the dues flag and amount. Other roles store the Iscorrect chosen on screen. Both
        // set Isverified "Y" and save the remarks.
        save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (CommonPref.getUserDetails(DataDetailsunmeterVerification.this).get_role().equalsIgnoreCase("JEE")) {
                            // Both validators return "yes" or "no". On "no" the validator has
                            // already shown its own toast, and the generic toast below follows it.
                            String previousString = validateRecordBeforeSaving();
                            if (previousString.equalsIgnoreCase("yes")) {
                                DataBaseHelper placeData = new DataBaseHelper(DataDetailsunmeterVerification.this);
                                SQLiteDatabase db = placeData.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("iscorrect", "Y");
                                values.put("Isverified", "Y");
                                values.put("Remarks", edtremarks.getText().toString());
                                values.put("idues", Isdues);
                                // The typed amount is stored as text even when Isdues is "N", so
                                // an amount entered before switching to no dues is still saved.
                                values.put("dues_amount", duesamount.getText().toString());

                                // The update matches on the Intent's application number.
                                // returnType is the number of rows changed; with zero rows the
                                // screen stays open and no message is shown.
                                String where = "Application_no=?";
                                String[] whereArgs = {String.valueOf(Application_no)};

                                // The role is always JEE inside this branch. Both arms run the
                                // same update and open NewDuesVerificationMenu with tollaid as
                                // DistrictId and an empty BLOCKCODE.
                                if (CommonPref.getUserDetails(DataDetailsunmeterVerification.this).get_role().equalsIgnoreCase("JEE")) {

                                    long returnType = db.update("DataForunmeterVerification", values, where, whereArgs);
                                    if (returnType > 0) {
                                        Intent newconnection = new Intent(getApplicationContext(), NewDuesVerificationMenu.class);
                                        newconnection.putExtra("DistrictId", tollaid);
                                        newconnection.putExtra("BLOCKCODE", "");
                                        startActivity(newconnection);
                                        // Finishing keeps the saved record off the back stack, so
                                        // Back from the menu does not reopen it.
                                        finish();
                                    }
                                } else {
                                    long returnType = db.update("DataForunmeterVerification", values, where, whereArgs);
                                    if (returnType > 0) {
                                        Intent newconnection = new Intent(getApplicationContext(), NewDuesVerificationMenu.class);
                                        newconnection.putExtra("DistrictId", tollaid);

                                        newconnection.putExtra("BLOCKCODE", "");

                                        startActivity(newconnection);
                                        finish();
                                    }
                                }
                            } else {
                                Toast.makeText(DataDetailsunmeterVerification.this, "Some Field is missing", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Outside JEE, remarks are only required when the record is marked
                            // incorrect, and dues are not checked.
                            String previousString = validateRecordBeforeSavingforpma();
                            if (previousString.equalsIgnoreCase("yes")) {
                                DataBaseHelper placeData = new DataBaseHelper(DataDetailsunmeterVerification.this);
                                SQLiteDatabase db = placeData.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                // This branch writes neither idues nor dues_amount, so those
                                // columns keep their earlier values.
                                values.put("iscorrect", Iscorrect);
                                values.put("Isverified", "Y");
                                values.put("Remarks", edtremarks.getText().toString());

                                String where = "Application_no=?";
                                String[] whereArgs = {String.valueOf(Application_no)};

                                if (CommonPref.getUserDetails(DataDetailsunmeterVerification.this).get_role().equalsIgnoreCase("JEE")) {

                                    long returnType = db.update("DataForunmeterVerification", values, where, whereArgs);
                                    if (returnType > 0) {
                                        // The list screen receives tollaid under the "tolaid" key,
                                        // with an empty Tollaname.
                                        Intent newconnection = new Intent(getApplicationContext(), Unmeter_Data_Verification.class);
                                        newconnection.putExtra("tolaid", tollaid);
                                        newconnection.putExtra("Tollaname", "");
                                        startActivity(newconnection);
                                        finish();
                                    }
                                } else {
                                    long returnType = db.update("DataForunmeterVerification", values, where, whereArgs);
                                    if (returnType > 0) {
                                        Intent newconnection = new Intent(getApplicationContext(), Unmeter_Data_Verification.class);
                                        newconnection.putExtra("tolaid", tollaid);

                                        newconnection.putExtra("Tollaname", "");
                                        startActivity(newconnection);
                                        finish();
                                    }
                                }
                            } else {
                                Toast.makeText(DataDetailsunmeterVerification.this, "Some Field is missing", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Returns "no" at the first failed rule. Iscorrect "N" needs remarks of 10 or more characters:
     * "paid" (4 characters) fails. Iscorrect "Y" with Isdues "Y" needs a dues amount that is not
     * empty and not exactly "0". "00" or "0.0" pass the check.
     */
    public String validateRecordBeforeSaving() {

        String valid = "yes";

        if ( Iscorrect.equalsIgnoreCase("N") && edtremarks.getText().toString().length() < 10) {
            Toast.makeText(this, "Please Enter Valid Reason of atleast 10 character", Toast.LENGTH_SHORT).show();
            valid = "no";
            return valid;
        }
         if(Iscorrect.equalsIgnoreCase("Y") && Isdues.equalsIgnoreCase("Y")){
            if (duesamount.getText().toString().equalsIgnoreCase("") || duesamount.getText().toString().equalsIgnoreCase("0")) {

                Toast.makeText(this, "Please Enter Dues Amount", Toast.LENGTH_SHORT).show();
                valid = "no";
                return valid;
            }
        }


        return valid;
    }
    /**
     * Only one rule applies: Iscorrect "N" needs remarks of at least 10 characters. Any other
     * state returns "yes".
     */
    public String validateRecordBeforeSavingforpma() {

        String valid = "yes";

        if ( Iscorrect.equalsIgnoreCase("N") ) {
            if (edtremarks.getText().toString().length() < 10) {
                Toast.makeText(this, "Please Enter Valid Reason ", Toast.LENGTH_SHORT).show();
                valid = "no";
                return valid;
            }
        }


        return valid;
    }

    /**
     * Uses the dropdownlist layout for both the closed spinner and its drop-down rows.
     */
    public void loadbooklist() {
        ArrayAdapter<String> SECTIONadapter = new ArrayAdapter<String>(this,
                R.layout.dropdownlist, booklist);
        SECTIONadapter.setDropDownViewResource(R.layout.dropdownlist);
        bookname.setAdapter(SECTIONadapter);

    }

    /**
     * Opens a fresh readable database on each call and runs the caller's query. Only the first
     * row's blob in columnname is used. An empty cursor is logged and leaves imgData null. The
     * cursor and database are closed before the dialog is built.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {

        SQLiteDatabase db;
        Cursor cursor;
        DataBaseHelper placeData = new DataBaseHelper(this);
        db = placeData.getReadableDatabase(); // Read Data

        cursor = db.rawQuery(query, null);

        cursor.getCount();
        byte[] imgData = null;

        try {

            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the query did not select columnname. The getBlob
                // error that follows is caught below and leaves imgData null.
                imgData = cursor.getBlob(cursor.getColumnIndex(columnname));
            } else {
                Log.e("", "cursor is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();

        final Dialog dialog = new Dialog(DataDetailsunmeterVerification.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Photo View...");

        final TextView text = dialog.findViewById(R.id.text1);
        text.setText(Msg);

        ImageView image = (ImageView) dialog.findViewById(R.id.image1);
        // A null blob skips decoding. decodeByteArray also returns null for bytes that are not a
        // decodable image.
        Bitmap bmp = imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length);

        if (bmp != null)

        {
            image.setImageBitmap(
                    Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
        }

        image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize,

                ThumbnailSize));
// if button is clicked, close the custom dialog
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // The OK button only dismisses the dialog; nothing is saved or reloaded.
        dialogButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }
    // Mask for the first 8 digits of the Aadhaar number
    public String stringToAsterisk(String input) {
        // A null input returns an empty string, so no asterisks are shown for it.
        if (input == null)
            return "";

        StringBuffer sb = new StringBuffer();
        // The count is fixed at eight, and the input's length and characters are not used.
        for (int x=0; x<8; x++) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * Runs once per execute. onPreExecute shows the progress dialog on the UI thread,
     * doInBackground calls the web service off it, and onPostExecute stores the photos and shows
     * the photo buttons. The constructor takes the applicant number used for both the request and
     * the local insert.
     */
    public class GetConsumerPhoto extends AsyncTask<Void, Void, ArrayList<Photodetails>> {
        String _application_no;

        public GetConsumerPhoto(String seccode) {
            _application_no = seccode;

        }


        @Override
        protected void onPreExecute() {
            // The dialog was made non-cancelable in onCreate, so the user waits until
            // onPostExecute dismisses it.
            progressDialog.show();

            progressDialog.setMessage("आवेदक फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");
        }

        @Override
        protected ArrayList<Photodetails> doInBackground(Void... params) {
            ArrayList<Photodetails> res1 = WebServiceHelper.loadconsumerphoto(_application_no);
            return res1;
        }


        @Override
        protected void onPostExecute(ArrayList<Photodetails> result) {
            if (result != null && !result.isEmpty()) {
                // Only the first element's message is checked against "SUCCESS", ignoring case.
                if (result.get(0).get_msg_string().equalsIgnoreCase("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(DataDetailsunmeterVerification.this);
                    // The whole list is stored under the applicant number, so the next download
                    // click finds a positive count and skips the request.
                    placeData.insertConsumerphoto(result, _application_no);
                    // The toast and the photo buttons appear only if the progress dialog is still
                    // showing at this point.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                        photolayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the first message is not "SUCCESS", nothing is stored and no message is
                    // shown. The photo buttons stay hidden, so the download button is the way to
                    // retry.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                }

            } else {
                // A null or empty result is handled the same silent way: the dialog closes and
                // nothing is stored.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            }

        }
    }
}
