/*
 * Shows one locally stored consumer record so a JEE user can mark it as allotted or not, and
 * writes that decision back to the local SQLite table. onCreate reads the task, section and
 * application number from the launching Intent, then init loads the record and fills the labels.
 * Choosing "Alloted" reveals the photo area and loads a TKC list, either through SelectTkcService
 * from the web service or from the local database when offline. The verify button checks the
 * photo, the TKC choice or the remarks, then updates the row whose Con_id equals the application
 * number.
 */
package app.in.nic.bih.new_verification.ui;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.adapter.TKCAdapter;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfo;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforreplacement_apl;
import app.in.nic.bih.new_verification.entity.TKCEntity;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * Screen state is kept in fields shared by the click handler, the radio listener, the camera
 * result callback and the background TKC task.
 */
public class UnmeterConsumerAllotment extends AppCompatActivity implements View.OnClickListener {
    ProgressDialog progressDialog;
    TextView consumerid, sectionname, consumername, Consumerfname, mobno, txtmet_date, txtmet_no, meterno, address, categogy;
    TextView phase, load, metermake, meterinstaller, aadharno, datacorrect, meetrphoto, landdetails, textSectionname;
    Button button_id, button_reci;
    RadioButton rb, rb1;
    ConsumerInfo consumer1;
    ConsumerInfoforreplacement_apl consumer;
    EditText edtremarks;
    Toolbar toolbar;
    RadioGroup radioGroup;
    ImageView img_pahchan;
    /**
     * Task type from the "task" extra; "unmeter" selects the unmetered-consumer record and table.
     */
    String taskid = "0";
    /**
     * Stays empty unless the task is "unmeter" and the role is JEE; both verify updates write to
     * this table.
     */
    String tablename = "";
    /**
     * Iscorrect becomes "Y" when the "Alloted" radio is chosen and "N" otherwise, and the verify
     * button branches on it.
     */
    String Iscorrect = "N", Isdues = "N", Ismeterload = "N";
    /**
     * Application_no comes from the "KEY_id" extra and is the key for both the Con_id update and
     * the PhotoDetails lookups.
     */
    String Application_no = "0", tollaid = "0", userrole = "";
    /**
     * Remains null until the user picks a spinner entry past position 0; allotment is refused
     * while it is null.
     */
    TKCEntity tkcEntity = null;
    DataBaseHelper dbHelper;
    ArrayList<Intent> imageData;
    /**
     * bmp1 is set only from a camera result with key 1, and being non-null is what counts as the
     * photo having been taken.
     */
    private Bitmap bmp1 = null, bmp2 = null;
    Button verify_button, down_image;
    LinearLayout ll_take_img_pahchan, ll_buttons;
    RelativeLayout rel_photo;
    LinearLayout img_declaration, ll_spiner_tkc, lin_section;
    Spinner spinner_tkc;

    private static final int CAMERA_PIC = 3;
    /**
     * Raw bytes of the captured photo, saved unchanged into the MeterImg column on allotment.
     */
    private byte[] imageData1, imageData2;
    /**
     * Width and height in pixels of the square thumbnail shown in the photo dialog.
     */
    int ThumbnailSize = 350;
    String section_id;
    /**
     * Filled from the camera result; a missing extra becomes the text "null" because null + "" is
     * concatenated.
     */
    String Lat = "", Lon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unmeterallotment);

        toolbar = findViewById(R.id.toolbar_jee_var);
        toolbar.setTitle("उपभोक्ता का विवरण");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The role is read before init, because init uses it to decide which record to load.
        userrole = CommonPref.getUserDetails(this).get_role();
        taskid = getIntent().getStringExtra("task");
        section_id = getIntent().getStringExtra("sectionid");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Must be set before init runs, since init queries the database by this number.
        Application_no = getIntent().getStringExtra("KEY_id");
        init();
    }

    private void init() {
        imageData = new ArrayList<>();
        dbHelper = new DataBaseHelper(this);
        ll_take_img_pahchan = findViewById(R.id.ll_take_img_pahchan);
        rel_photo = findViewById(R.id.rel_photo);
        lin_section = findViewById(R.id.lin_section);
        ll_spiner_tkc = findViewById(R.id.ll_spiner_tkc);
        // The TKC spinner row stays hidden until a TKC list has been loaded.
        ll_spiner_tkc.setVisibility(View.GONE);
        spinner_tkc = findViewById(R.id.spinner_tkc);

        textSectionname = findViewById(R.id.textSectionname);

        rb1 = findViewById(R.id.rbcorrect);
        rb = findViewById(R.id.rbincorrect);

        down_image = findViewById(R.id.down_image);
        ll_buttons = findViewById(R.id.ll_buttons);
        button_id = findViewById(R.id.button_id);
        button_reci = findViewById(R.id.button_reci);

        verify_button = findViewById(R.id.verify_button);
        edtremarks = findViewById(R.id.edtremarks);
        img_pahchan = findViewById(R.id.img_pahchan);
        radioGroup = (RadioGroup) findViewById(R.id.rgroup);
        down_image.setOnClickListener(this);

        button_id.setOnClickListener(this);
        button_reci.setOnClickListener(this);
        verify_button.setOnClickListener(this);
        ll_take_img_pahchan.setOnClickListener(this);

        // The photo section stays hidden until "Alloted" is chosen.
        rel_photo.setVisibility(View.GONE);
        consumername = (TextView) findViewById(R.id.textconname);
        Consumerfname = (TextView) findViewById(R.id.textconfname);

        categogy = (TextView) findViewById(R.id.txtcategogy);
        meterno = (TextView) findViewById(R.id.txtmeterno);
        address = (TextView) findViewById(R.id.txaddress);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
        txtmet_date = (TextView) findViewById(R.id.txtmet_date);
        txtmet_no = (TextView) findViewById(R.id.txtmet_no);
        mobno = (TextView) findViewById(R.id.txtmobno);
        consumerid = (TextView) findViewById(R.id.textconid);

        meetrphoto = (TextView) findViewById(R.id.lblphto);


        // The table name and the consumer1 record are set only for an "unmeter" task opened by a
        // JEE user.
        if (taskid.equalsIgnoreCase("unmeter") && userrole.equalsIgnoreCase("JEE")) {
            tablename = "DataForunmeterconsumer";
            consumer1 = dbHelper.Getdataforunmeterallotment(Application_no, tablename);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(checkedId);
                // The choice is made by comparing the checked button's label with "Alloted"; any
                // other label takes the not-allotted path.
                if (rb.getText().toString().trim().equals("Alloted")) {
                    rel_photo.setVisibility(View.VISIBLE);
                    Iscorrect = "Y";
                    if (Utiilties.isOnline(UnmeterConsumerAllotment.this)) {
                        // Passes the village id and role to SelectTkcService, which saves the
                        // downloaded list and then fills the spinner from the database.
                        new SelectTkcService().execute(CommonPref.getUserDetails(UnmeterConsumerAllotment.this).get_Villageid(), CommonPref.getUserDetails(UnmeterConsumerAllotment.this).get_role());
                    } else {
                        // Offline: fall back to the TKC list already stored locally
                        DataBaseHelper dataBaseHelper = new DataBaseHelper(UnmeterConsumerAllotment.this);
                        // The count is taken by subdivision id, but the list below is read by
                        // village id.
                        long count = dataBaseHelper.getTKCCount(CommonPref.getUserDetails(UnmeterConsumerAllotment.this).get_subdivid());
                        if (count > 0) {
                            ArrayList<TKCEntity> tkcEntityArrayList = new DataBaseHelper(UnmeterConsumerAllotment.this).GetAllTKC(CommonPref.getUserDetails(UnmeterConsumerAllotment.this).get_Villageid().trim());
                            ll_spiner_tkc.setVisibility(View.VISIBLE);
                            spinner_tkc.setVisibility(View.VISIBLE);
                            spinner_tkc.setAdapter(new TKCAdapter(UnmeterConsumerAllotment.this, tkcEntityArrayList));
                            spinner_tkc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Position 0 is skipped, so selecting it leaves tkcEntity at
                                    // its previous value, or null if nothing was chosen before.
                                    if (i > 0) {
                                        tkcEntity = (TKCEntity) adapterView.getItemAtPosition(i);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }
                    }

                } else {
                    rel_photo.setVisibility(View.GONE);
                    Iscorrect = "N";
                }
            }
        });

        // Fills the labels from consumer1 for the unmetered task.
        if (taskid.equalsIgnoreCase("unmeter")) {
            // Newlines are removed from the section name, and an empty result hides the whole
            // section row.
            String Sectionname = dbHelper.getSectionname(consumer1.get_SectionId()).replace("\n", "");
            if (Sectionname.equalsIgnoreCase("")) {
                lin_section.setVisibility(View.GONE);
            } else {
                lin_section.setVisibility(View.VISIBLE);
                textSectionname.setText("" + Sectionname);
            }

            consumername.setText(" " + consumer1.get_CName());
            Consumerfname.setText("" + consumer1.get_Cfname());
            consumerid.setText("" + consumer1.get_Aadhar_no());
            categogy.setText("" + consumer1.get_Category());
            // The meterno label shows the phase value of the record.
            meterno.setText("" + consumer1.get_Phase());
            mobno.setText("" + consumer1.get_Mobile_No());
            address.setText("" + consumer1.get_BillAddress());
            // Unmetered consumers have no meter, so fixed text stands in for the meter number and
            // date.
            txtmet_no.setText("Unmeter Consumer");
            txtmet_date.setText("NA");


        } else {

            // Same layout as above, but filled from the replacement-record fields, including the
            // real meter number and installation date.
            String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()).replace("\n", "");
            if (Sectionname.equalsIgnoreCase("")) {
                lin_section.setVisibility(View.GONE);
            } else {
                lin_section.setVisibility(View.VISIBLE);
                textSectionname.setText("" + Sectionname);
            }
            consumername.setText(" " + consumer.get_CName());
            Consumerfname.setText("" + consumer.get_Cfname());
            consumerid.setText("" + consumer.get_Aadhar_no());
            categogy.setText("" + consumer.get_Category());
            meterno.setText("" + consumer.get_Phase());
            mobno.setText("" + consumer.get_Mobile_No());
            address.setText("" + consumer.get_BillAddress());
            txtmet_no.setText("" + consumer.get_Meter_Number());
            txtmet_date.setText("" + consumer.getMeter_installation_date());

        }

    }

    @Override
    public void onClick(View view) {
        // The photo-view buttons appear only if PhotoDetails holds at least one row for this
        // application.
        if (view.getId() == R.id.down_image) {
            String application_no = Application_no;
            long cc = dbHelper.getphotocount(application_no);
            if (cc > 0) {
                ll_buttons.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.button_id) {
            String application_no = Application_no;

            // The application number is bound through the ? placeholder; the column name is passed
            // on separately so showdailog can read the blob by name.
            String query = "SELECT Aadharphoto" + " FROM " + "PhotoDetails"
                    + "  where Application_no= ?";

            showdailog(application_no, "Id Photo !", query, "Aadharphoto");
        } else if (view.getId() == R.id.button_reci) {
            String application_no = Application_no;
            String query = "SELECT Addressphoto " + " FROM " + "PhotoDetails"
                    + "  where Application_no= ?";
            showdailog(application_no, "Residence  Photo !", query, "Addressphoto");
        } else if (view.getId() == R.id.verify_button) {

            // Both verify branches update the same row, selected by Con_id equal to
            // Application_no.
            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getWritableDatabase();
            ContentValues values = new ContentValues();


            // Allotment is checked in order: photo first, then TKC, and only the first missing
            // item is reported.
            if (Iscorrect.equalsIgnoreCase("Y")) {
                if (bmp1 == null) {
                    Toast.makeText(this, "Please take consumer photo or declaration photo", Toast.LENGTH_SHORT).show();
                } else if (tkcEntity == null) {
                    Toast.makeText(this, "Please select tkc !", Toast.LENGTH_SHORT).show();
                } else {

                    // Stores the photo bytes, remarks, both flags and the chosen TKC id in one
                    // update.
                    values.put("MeterImg", imageData1);
                    values.put("Remarks", edtremarks.getText().toString());
                    String[] whereArgs = new String[]{String.valueOf(Application_no)};
                    values.put("iscorrect", "Y");
                    values.put("Isverified", "Y");
                    values.put("tkc_id", tkcEntity.getId());
                    long i = db.update(tablename, values, "Con_id=?", whereArgs);

                    // The screen closes only if the update changed at least one row; otherwise it
                    // stays open with an error toast.
                    if (i > 0L) {
                        finish();
                    } else {
                        Toast.makeText(this, "Some error in local database", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (Iscorrect.equalsIgnoreCase("N") && edtremarks.getText().length() > 10) {
                // Reached only when remarks are longer than 10 characters: 10 characters are
                // rejected and 11 are accepted.
                values.put("iscorrect", "N");
                values.put("Isverified", "Y");
                values.put("Remarks", edtremarks.getText().toString());
                String[] whereArgs = new String[]{String.valueOf(Application_no)};

                long i = db.update(tablename, values, "Con_id=?", whereArgs);
                // After the update the user is sent back to the home screen with CLEAR_TOP,
                // whatever row count the update returned.
                Intent installmeter = new Intent(UnmeterConsumerAllotment.this, UserHomeActivitynew.class);
                installmeter.putExtra("role", "JEE");
                installmeter.putExtra("ActivityFor", "NewConnection");
                installmeter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(installmeter);
                finish();
            } else {
                Toast.makeText(this, "Enter valid Remarks", Toast.LENGTH_SHORT).show();
            }
        }

        // A separate if rather than else-if; it opens the camera with request code CAMERA_PIC (3)
        // and picture key "1".
        if (view.getId() == R.id.ll_take_img_pahchan) {
            Intent iCamera = new Intent(this, CameraActivity.class);
            iCamera.putExtra("KEY_PIC", "1");
            startActivityForResult(iCamera, CAMERA_PIC);
        }

    }

    /**
     * Reads one photo blob for the application number, decodes it, and shows a 350 by 350
     * thumbnail in a dialog with an OK button that dismisses it.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(applicationno)});
        byte[] imgData = null;
        cursor.getCount();
        try {
            // Only the first matching row is used; with no row, imgData stays null and the dialog
            // shows its message with no image.
            if (cursor.moveToFirst()) {
                imgData = cursor.getBlob(cursor.getColumnIndex(columnname));
            } else {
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
        // decodeByteArray returns null for bytes it cannot decode, and in that case the image view
        // is left unchanged.
        Bitmap bmp = imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        if (bmp != null) {
            image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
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
     * Returns an empty string for null input; otherwise it always returns eight asterisks,
     * whatever the input length, so "12345" gives "********".
     */
    public String stringToAsterisk(String input) {
        if (input == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();

        for (int x = 0; x < 8; x++) {
            sb.append("*");
        }

        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for CAMERA_PIC is handled; any other request or a cancelled
        // camera leaves the photo fields unchanged.
        if (requestCode == CAMERA_PIC) {
            if (resultCode == RESULT_OK) {
                byte[] imgData = data.getByteArrayExtra("CapturedImage");
                int key = data.getIntExtra("KEY_PIC", 0);
                // Only key 1 updates the identity photo, its stored bytes and the capture
                // coordinates.
                if (key == 1) {
                    bmp1 = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    img_pahchan.setScaleType(ImageView.ScaleType.FIT_XY);
                    img_pahchan.setImageBitmap(bmp1);
                    imageData1 = imgData;
                    Lat = data.getStringExtra("Lat") + "";
                    Lon = data.getStringExtra("Lng") + "";
                }
            }
        }

    }

    /**
     * Downloads the TKC list off the main thread, saves it locally, then fills the spinner from
     * the saved rows; its arguments are the village id and the role.
     */
    private class SelectTkcService extends AsyncTask<String, Void, ArrayList<TKCEntity>> {
        ProgressDialog progressDialog;

        public SelectTkcService() {
            progressDialog = new ProgressDialog(UnmeterConsumerAllotment.this);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("loading tkc..");
            progressDialog.show();
        }

        @Override
        protected ArrayList<TKCEntity> doInBackground(String... strings) {
            // Checks connectivity again in the background, because the network may drop between
            // the radio choice and execution.
            if (Utiilties.isOnline(UnmeterConsumerAllotment.this)) {
                return WebServiceHelper.loadTKC(strings);
            } else {
                // A Toast must be shown from the UI thread, so it is posted from the background
                // thread here; the null return leads to "TKC not found" in onPostExecute.
                runOnUiThread(() -> Toast.makeText(UnmeterConsumerAllotment.this, "Please go online ! and Download all TKC list first !", Toast.LENGTH_SHORT).show());
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<TKCEntity> tkcEntityArrayList) {
            super.onPostExecute(tkcEntityArrayList);
            // The dialog is dismissed before the result is handled, so it closes on both the
            // success and the failure path.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (tkcEntityArrayList != null) {
                // The downloaded list is saved first, and the spinner is then filled by re-reading
                // the database filtered by village id rather than from the downloaded list.
                long c = new DataBaseHelper(UnmeterConsumerAllotment.this).saveTKC(tkcEntityArrayList);
                if (c > 0) {
                    Log.d("tkc", "Saved");
                    tkcEntityArrayList = new DataBaseHelper(UnmeterConsumerAllotment.this).GetAllTKC(CommonPref.getUserDetails(UnmeterConsumerAllotment.this).get_Villageid().trim());
                    ll_spiner_tkc.setVisibility(View.VISIBLE);
                    spinner_tkc.setVisibility(View.VISIBLE);
                    spinner_tkc.setAdapter(new TKCAdapter(UnmeterConsumerAllotment.this, tkcEntityArrayList));
                    spinner_tkc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // As in the offline path, position 0 is ignored, so tkcEntity changes
                            // only when a real entry is picked.
                            if (i > 0) {
                                tkcEntity = (TKCEntity) adapterView.getItemAtPosition(i);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    Log.d("tkc", "not Saved");
                    Toast.makeText(UnmeterConsumerAllotment.this, "Data not Saved !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(UnmeterConsumerAllotment.this, "TKC not found !", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Shows a toast if the task is cancelled; this is the only reaction to cancellation.
            Toast.makeText(UnmeterConsumerAllotment.this, "Service Cancled !", Toast.LENGTH_SHORT).show();
        }
    }
}
