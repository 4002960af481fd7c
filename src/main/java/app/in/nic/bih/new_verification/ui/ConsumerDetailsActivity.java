/*
 * Shows one consumer record from the local SQLite database, looked up by the application number
 * passed in the launching intent. The user marks it correct or incorrect, and users with role PMA
 * can also record dues; the verdict is written back to the ConsumerHistory table. Photos are
 * fetched once through GetConsumerPhoto, which calls WebServiceHelper and stores the result
 * locally. The three view buttons then read a blob column from PhotoDetails and show it as a
 * thumbnail in a dialog. The radio listeners set the Iscorrect and Isdues fields, which
 * validateRecordBeforeSaving and the save handler then read.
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
import app.in.nic.bih.new_verification.entity.ConsumerInfo;
import app.in.nic.bih.new_verification.entity.Photodetails;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class ConsumerDetailsActivity extends Activity {
    ProgressDialog progressDialog;
    RadioButton correct, incorrect;
    TextView load, sectionname,mobno, phase;
    Button btndownloadimage, save, conphoto, Addressphoto, aadharphoto;
    ArrayList<Intent> imageData;
    EditText edtremarks, duesamount;
    /**
     * Replaced in onCreate by the "KEY_id" intent extra, and used as the key for both the consumer
     * lookup and the ConsumerHistory update.
     */
    String Application_no = "0";
    String tollaid = "0";
    /**
     * Defaults that match a user who never touches either radio group: the record is saved as
     * correct with no dues.
     */
    String Iscorrect = "Y";
    String Isdues = "N";
    LinearLayout photolayout, dueslay, duesamountlay;
    DataBaseHelper localDBHelper;
    TextView Consumerfname, consumername, categogy;
    TextView aadharno, address;

    DataBaseHelper dbHelper;
    ConsumerInfo consumer;
    /**
     * Pixel width and height passed to Utiilties.GenerateThumbnail when a stored photo is shown.
     */
    int ThumbnailSize = 350;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_details);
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
        btndownloadimage = (Button) findViewById(R.id.btndownloadphoto);
        dueslay = (LinearLayout) findViewById(R.id.dueslayout);
        duesamountlay = (LinearLayout) findViewById(R.id.duesamont);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
        save = (Button) findViewById(R.id.btnSavev);
        conphoto = (Button) findViewById(R.id.btnview);
        Addressphoto = (Button) findViewById(R.id.btnview1);
        aadharphoto = (Button) findViewById(R.id.btnview2);
        edtremarks = (EditText) findViewById(R.id.edtremarks);
        duesamount = (EditText) findViewById(R.id.edtdues);
        Consumerfname = (TextView) findViewById(R.id.textconfname);
        address = (TextView) findViewById(R.id.txtaddress);
        Application_no = getIntent().getStringExtra("KEY_id");
        tollaid = getIntent().getStringExtra("tolaID");
        localDBHelper = new DataBaseHelper(this);
        // Every later line of onCreate and every click handler reads this record, so it must be
        // loaded before the views are filled or listeners fire.
        consumer = dbHelper.GetconsumerDetails(Application_no);

        String Sectionname = dbHelper.getSectionname(consumer.get_SectionId());
        // Line breaks stored in the section name are removed so it shows as one line.
        Sectionname = Sectionname.replace("\n", "");
        sectionname.setText("" + Sectionname);


        consumername.setText(" " + consumer.get_CName());

        Consumerfname.setText("" + consumer.get_Cfname());

        // The text from the layout acts as a caption, and the consumer value is appended after it.
        categogy.setText(categogy.getText().toString() + "  " + consumer.get_Category());
        phase.setText(phase.getText().toString() + "  " + consumer.get_Phase());
        load.setText(load.getText().toString() + "   " + consumer.get_Load());
        mobno.setText(mobno.getText().toString() + "   " + consumer.get_Mobile_No());

        // Only the last four digits of the Aadhaar number are shown
        if (consumer.get_Aadhar_no() != null && consumer.get_Aadhar_no().length() >= 12 && !consumer.get_Aadhar_no().equalsIgnoreCase("0")) {
            // For an input such as "123456789012", this shows eight asterisks followed by "9012",
            // which is characters 8 to 11 of the string.
            aadharno.setText(aadharno.getText().toString() + "  " + stringToAsterisk(consumer.get_Aadhar_no()) + consumer.get_Aadhar_no().substring(8, 12));
        } else
            aadharno.setText(aadharno.getText().toString() + "  " + consumer.get_Aadhar_no());

        address.setText(address.getText().toString() + "  " + consumer.get_BillAddress());
        final RadioGroup rg = (RadioGroup) findViewById(R.id.rgroup);
        final RadioGroup rg1 = (RadioGroup) findViewById(R.id.rgroupdues);

        // If photos for this applicant are already stored, the view buttons are shown at once and
        // no download is needed.
        if (localDBHelper.getphotocount(consumer.get_Applicant_No()) > 0) {
            photolayout.setVisibility(View.VISIBLE);
        }

        // The role is read from CommonPref, and the dues section exists only for PMA users.
        if (CommonPref.getUserDetails(ConsumerDetailsActivity.this).get_role().equalsIgnoreCase("PMA"))
            dueslay.setVisibility(View.VISIBLE);
        else
            dueslay.setVisibility(View.GONE);

        // Choosing incorrect hides the dues section for PMA users but leaves Isdues unchanged, so
        // validation and saving still read its last value.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                RadioButton button = (RadioButton) rg.findViewById(id);
                if (id == R.id.rbcorrect) {
                    Iscorrect = "Y";
                    if (CommonPref.getUserDetails(ConsumerDetailsActivity.this).get_role().equalsIgnoreCase("PMA"))
                        dueslay.setVisibility(View.VISIBLE);

                } else if (id == R.id.rbincorrect) {
                    Iscorrect = "N";
                    if (CommonPref.getUserDetails(ConsumerDetailsActivity.this).get_role().equalsIgnoreCase("PMA"))
                        dueslay.setVisibility(View.GONE);
                }
            }
        });

        // Choosing no dues hides the amount field, but its text is kept and is still written to
        // duesamount on save.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                RadioButton button = (RadioButton) rg.findViewById(id);
                if (id == R.id.rbdues) {
                    Isdues = "Y";
                    duesamountlay.setVisibility(View.VISIBLE);

                } else if (id == R.id.rbnodues) {
                    Isdues = "N";
                    duesamountlay.setVisibility(View.GONE);

                }
            }
        });


        // Photos are downloaded only when none are stored for this applicant; otherwise this just
        // reveals the view buttons.
        btndownloadimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Applicant_No();
                long countphoto = localDBHelper.getphotocount(application_no);
                if (countphoto <= 0) {
                    GetConsumerPhoto _getphotos = new GetConsumerPhoto(application_no);
                    _getphotos.execute();
                } else
                    photolayout.setVisibility(View.VISIBLE);

            }
        });

        conphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Applicant_No();
                // The ? placeholder is bound to the application number inside showdailog, and the
                // column name passed with it must match the selected column because the blob is
                // found with getColumnIndex.
                String query = "SELECT Consumerphoto" + " FROM " + "PhotoDetails " + " where Application_no= ?";
                showdailog(application_no, "Applicant Photo !", query, "Consumerphoto");
            }
        });

        aadharphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Applicant_No();
                String query = "SELECT Aadharphoto" + " FROM " + "PhotoDetails " + " where Application_no= ?";
                showdailog(application_no, "Aadhar Photo !", query, "Aadharphoto");
            }
        });

        Addressphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String application_no = consumer.get_Applicant_No();
                String query = "SELECT Addressphoto " + " FROM " + "PhotoDetails "
                        + " where Application_no= ?";
                showdailog(application_no, "Address Photo !", query, "Addressphoto");
            }
        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any toast explaining a rejection is shown inside the validation method, so a
                // "no" result here needs no further handling.
                String result = validateRecordBeforeSaving();

                if (result.equalsIgnoreCase("yes")) {
                    DataBaseHelper placeData = new DataBaseHelper(ConsumerDetailsActivity.this);
                    // Opens a separate helper and writable database that are closed right after
                    // the update.
                    SQLiteDatabase db = placeData.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("iscorrect", Iscorrect);
                    // Isverified is set to "Y" on every save, whatever verdict the user picked.
                    values.put("Isverified", "Y");
                    values.put("Remarks", edtremarks.getText().toString());
                    values.put("idues", Isdues);
                    values.put("duesamount", duesamount.getText().toString());

                    String whereCondition = "Application_no=?";
                    String[] where_array = {String.valueOf(Application_no)};


                    // The value returned is the number of rows updated; if no ConsumerHistory row
                    // matches Application_no, nothing else happens and the screen stays open with
                    // no message.
                    long rowinserted = db.update("ConsumerHistory", values, whereCondition, where_array);
                    placeData.close();
                    if (rowinserted > 0) {

                        // Returns to the home screen with fixed extras, and finish removes this
                        // screen so Back does not reopen the saved record.
                        Intent i = new Intent(ConsumerDetailsActivity.this, UserHomeActivitynew.class);
                        i.putExtra("ActivityFor", "NewConnection");
                        i.putExtra("BLOCKCODE", "");
                        i.putExtra("DistrictCode", "");
                        startActivity(i);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Returns "yes" or "no" as text rather than a boolean. An incorrect verdict needs remarks of
     * at least 10 characters, so "bad addr" (8 characters) is rejected. A dues entry needs an
     * amount that is neither empty nor the exact text "0"; the check compares text and never
     * parses a number.
     */
    public String validateRecordBeforeSaving() {
        if (Iscorrect.equalsIgnoreCase("N")) {
            if (edtremarks.getText().toString().length() < 10) {
                Toast.makeText(ConsumerDetailsActivity.this, "Please Enter Valid Reason of atleast 10 character", Toast.LENGTH_SHORT).show();
                return "no";
            }
        }

        if (Isdues.equalsIgnoreCase("Y")) {
            if (duesamount.getText().toString().equalsIgnoreCase("") || duesamount.getText().toString().equalsIgnoreCase("0")) {
                Toast.makeText(ConsumerDetailsActivity.this, "Please Enter Dues Amount", Toast.LENGTH_SHORT).show();
                return "no";
            }
        }

        return "yes";
    }

    /**
     * Reads one image blob for the applicant from the column named by columnname and shows it in a
     * dialog with Msg as its caption. If no row is found or the read fails, imgData stays null and
     * the dialog opens with only the caption.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {

        byte[] imgData = null;
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(applicationno)});
        // The count is computed but its result is not used; the row is read through moveToFirst
        // below.
        cursor.getCount();

        try {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read, even if several rows share the application
                // number.
                imgData = cursor.getBlob(cursor.getColumnIndex(columnname));
            } else {       // record not found
                Log.e("", "cursor is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Photo View...");
        TextView text = (TextView) dialog.findViewById(R.id.text1);
        text.setText(Msg);

        ImageView image = (ImageView) dialog.findViewById(R.id.image1);
        // decodeByteArray returns null for bytes it cannot decode, and the null check keeps such
        // data from reaching the thumbnail step.
        Bitmap bmp = imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        if (bmp != null) {
            Bitmap ThumbnailImage = Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize);
            image.setImageBitmap(ThumbnailImage);
        }


        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * onPreExecute shows the progress dialog on the UI thread, doInBackground makes the web
     * service call off the UI thread, and onPostExecute stores the result and updates the views
     * back on the UI thread.
     */
    public class GetConsumerPhoto extends AsyncTask<Void, Void, ArrayList<Photodetails>> {

        String _application_no;

        /**
         * The parameter holds the application number used for both the request and the local
         * insert.
         */
        public GetConsumerPhoto(String seccode) {
            _application_no = seccode;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("आवेदक फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");

        }

        @Override
        protected ArrayList<Photodetails> doInBackground(Void... params) {
            ArrayList<Photodetails> _temp = WebServiceHelper.loadconsumerphoto(_application_no);
            return _temp;
        }

        @Override
        protected void onPostExecute(ArrayList<Photodetails> result) {
            // Success is judged only by the message string of the first element. On failure the
            // dialog closes with no message, and the photo buttons stay as they were.
            if (result != null && !result.isEmpty() && result.get(0).get_msg_string().equalsIgnoreCase("SUCCESS")) {

                DataBaseHelper placeData = new DataBaseHelper(ConsumerDetailsActivity.this);
                placeData.insertConsumerphoto(result, _application_no);
                // The toast and the reveal of the photo buttons happen only while the dialog is
                // showing; it was made non-cancelable in onCreate, so it normally still is.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                    photolayout.setVisibility(View.VISIBLE);

                }

            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }


    }

    /**
     * Returns eight asterisks whatever the input's length or content, and an empty string for
     * null; the caller appends the visible digits after them.
     */
    public String stringToAsterisk(String originalaadhar) {
        if (originalaadhar == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < 8; x++) {
            sb.append("*");
        }
        return sb.toString();
    }
}
