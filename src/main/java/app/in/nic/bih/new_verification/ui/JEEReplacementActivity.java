/*
 * Shows one consumer's defective-meter replacement record, lets the reviewer approve or reject it,
 * and writes that decision into a local SQLite table. onCreate reads the task, section and
 * application number from the intent. init then picks the table and loads the consumer according
 * to task and role, and fills the views. Choosing the approval radio button shows the photo area
 * and loads TKC entries into a spinner, which sets tkcEntity. onActivityResult keeps the camera
 * photo and its location, and the verify button checks all of this state before updating the row
 * whose Con_id equals Application_no.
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
import app.in.nic.bih.new_verification.entity.ConsumerInfoforreplacement_apl;
import app.in.nic.bih.new_verification.entity.TKCEntity;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so a single onClick dispatches on view id for the
 * photo-count, photo-dialog, verify and camera views.
 */
public class JEEReplacementActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_take_img_pahchan,ll_spiner_tkc, lin_section, ll_buttons, img_declaration;
    RelativeLayout rel_photo;
    Button button_id, button_reci, verify_button, down_image;
    RadioGroup radioGroup;
    RadioButton rb, rb1;
    Spinner spinner_tkc;

    TextView textSectionname;
    DataBaseHelper dbHelper;
    ConsumerInfoforreplacement_apl consumer;

    /**
     * imageData1 holds the raw bytes returned by CameraActivity for picture 1; the approval path
     * writes them into the MeterImg column.
     */
    private byte[] imageData1, imageData2;
    String taskid="0";

    Toolbar toolbar;
    String section_id = "";
    EditText edtremarks;
    ArrayList<Intent> imageData = null;
   /**
    * Stays empty unless init matches a task and role pair; both update calls in onClick write to
    * this table.
    */
   String tablename = "";
    /**
     * Iscorrect becomes "Y" only when the checked radio button's text equals the approval label,
     * and the verify button branches on it.
     */
    String Iscorrect = "N", Isdues = "N", Ismeterload = "N";
    /**
     * Comes from the "KEY_id" extra and serves twice: as the key for loading the consumer and as
     * the Con_id value in the update's where clause.
     */
    String Application_no = "0";
    String tollaid = "0";
    String userrole = "";
    /**
     * bmp1 is set only by a successful camera result for picture 1; a null value blocks approval
     * in onClick.
     */
    private Bitmap bmp1 = null, bmp2 = null;
    /**
     * Filled from the camera result; because of the "" + prefix, a missing extra is stored as the
     * text "null", not as an empty string.
     */
    String Lat="",Lon="";
    /**
     * Remains null until a spinner item at a position above 0 is chosen, and approval is refused
     * while it is null.
     */
    TKCEntity tkcEntity =null;

    ProgressDialog progressDialog;

    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result that
     * carries a different code.
     */
    private static final int CAMERA_PIC = 3;

    TextView consumername, Consumerfname, categogy, meterno, address, mobno,consumerid,
            aadharno , load, phase, sectionname,landdetails,meetrphoto;

    TextView txtmet_no, txtmet_date,metermake,meterinstaller,datacorrect;

    ImageView img_pahchan;

    /**
     * Width and height in pixels that showdailog passes to GenerateThumbnail, so every dialog
     * image is scaled to 350 by 350.
     */
    int ThumbnailSize = 350;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jeevarification);

        toolbar = (Toolbar) findViewById(R.id.toolbar_jee_var);
        toolbar.setTitle("उपभोक्ता का विवरण");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });// Navigation Icon Click Listener ends here...

        // The stored user role, together with taskid, decides which table and which loader init
        // uses.
        userrole = CommonPref.getUserDetails(JEEReplacementActivity.this).get_role();
        taskid = getIntent().getStringExtra("task");
        section_id = getIntent().getStringExtra("sectionid");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Must be read before init runs, because init loads the consumer with this value.
        Application_no = getIntent().getStringExtra("KEY_id");
        init();


    }

    private void init() {

        imageData = new ArrayList<Intent>();
        dbHelper = new DataBaseHelper(this);

        ll_take_img_pahchan = (LinearLayout) findViewById(R.id.ll_take_img_pahchan);
        rel_photo = (RelativeLayout) findViewById(R.id.rel_photo);
        lin_section = (LinearLayout) findViewById(R.id.lin_section);
        ll_spiner_tkc = (LinearLayout) findViewById(R.id.ll_spiner_tkc);
        // The TKC spinner row stays hidden until a TKC list has been loaded after approval is
        // chosen.
        ll_spiner_tkc.setVisibility(View.GONE);
        spinner_tkc = (Spinner) findViewById(R.id.spinner_tkc);

        textSectionname = (TextView) findViewById(R.id.textSectionname);
        rb1 = (RadioButton) findViewById(R.id.rbcorrect);
        rb = (RadioButton) findViewById(R.id.rbincorrect);
        down_image = (Button) findViewById(R.id.down_image);
        ll_buttons = (LinearLayout) findViewById(R.id.ll_buttons);
        button_id = (Button) findViewById(R.id.button_id);
        button_reci = (Button) findViewById(R.id.button_reci);
        verify_button = (Button) findViewById(R.id.verify_button);
        edtremarks = (EditText) findViewById(R.id.edtremarks);
        img_pahchan = (ImageView) findViewById(R.id.img_pahchan);
        radioGroup = (RadioGroup) findViewById(R.id.rgroup);

        down_image.setOnClickListener(this);
        button_id.setOnClickListener(this);
        button_reci.setOnClickListener(this);
        verify_button.setOnClickListener(this);
        ll_take_img_pahchan.setOnClickListener(this);

        // The photo area stays hidden until the approval button is checked.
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


        if(taskid.equalsIgnoreCase("replacementsurvey") && userrole.equalsIgnoreCase("JEE"))
        {
            // The survey branch also relabels both radio buttons, and the listener below depends
            // on that, since it compares button text rather than ids.
            consumer = dbHelper.Getdataforverificationreplacement_apl(Application_no, "DataFordefectivemeterReplacement");
           tablename= "DataFordefectivemeterReplacement";
            rb.setText("अनुमोदित नहीं");
            rb.setTextColor(getResources().getColor(R.color.colorAccent));
            rb1.setText("अनुमोदित");
            rb1.setTextColor(getResources().getColor(R.color.colorAccent));

        }
        else if(taskid.equalsIgnoreCase("replacementverification") && userrole.equalsIgnoreCase("JEE"))
        {
            tablename= "DataFordefectivemeterReplacementVerificationjee";

        }

        else if(taskid.equalsIgnoreCase("replacementverification") && userrole.equalsIgnoreCase("PMA"))
        {
            tablename= "DataFordefectivemeterReplacementVerificationpma";
            consumer = dbHelper.Getdataforverificationreplacement_apl_cerification(Application_no, "DataFordefectivemeterReplacementVerificationpma");

        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Looks up the checked button by id and tests its label text, so the approval path
                // follows whatever text the button shows at that moment.
                RadioButton rb = (RadioButton) findViewById(checkedId);
                if (rb.getText().toString().equals("अनुमोदित")) {
                    rel_photo.setVisibility(View.VISIBLE);
                    Iscorrect = "Y";
                    // When online, SelectTkcService fetches and stores the list. When offline, the
                    // spinner is filled only if the local TKC table has rows; otherwise tkcEntity
                    // stays null and approval cannot be saved.
                    if(Utiilties.isOnline(JEEReplacementActivity.this))
                    {
                        new SelectTkcService().execute(CommonPref.getUserDetails(JEEReplacementActivity.this).get_Villageid(),CommonPref.getUserDetails(JEEReplacementActivity.this).get_role());
                    }
                    else {

                        DataBaseHelper db = new DataBaseHelper(JEEReplacementActivity.this);
                        // The count is taken for the consumer's sub-division id, while the list at
                        // the next step is filtered by the user's village id.
                        long count = db.getTKCCount(consumer.get_Sub_div_id());

                        if (count > 0)
                        {

                            ArrayList<TKCEntity> tkcEntities = new DataBaseHelper(JEEReplacementActivity.this).GetAllTKC(CommonPref.getUserDetails(JEEReplacementActivity.this).get_Villageid().trim());

                            ll_spiner_tkc.setVisibility(View.VISIBLE);
                            spinner_tkc.setVisibility(View.VISIBLE);
                            spinner_tkc.setAdapter(new TKCAdapter(JEEReplacementActivity.this, tkcEntities));
                            spinner_tkc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Position 0 never sets tkcEntity, and choosing it later does
                                    // not clear an entity picked before.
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
                    // Rejecting hides the photo area; any captured photo and chosen TKC stay in
                    // their fields, but the rejection path does not use them.
                    rel_photo.setVisibility(View.GONE);
                    Iscorrect = "N";

                }
            }
        });


        // Newlines are removed before the emptiness test, so a name made only of newlines hides
        // the section row.
        String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()).replace("\n", "");
        if (Sectionname.equalsIgnoreCase("")) {
            lin_section.setVisibility(View.GONE);
        } else {
            lin_section.setVisibility(View.VISIBLE);

            textSectionname.setText("" +Sectionname);

        }


        // Concatenating with "" turns a null getter result into the visible text "null".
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


    @Override
    public void onClick(View view) {

        // The photo buttons appear only when PhotoDetails holds at least one row for the
        // consumer's Aadhar number; with a count of 0 nothing changes.
        if (view.getId() == R.id.down_image) {

            String application_no = consumer.get_Aadhar_no();
            long cont = dbHelper.getphotocount(application_no);
            if (cont > 0L) {

                ll_buttons.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.button_id) {
            // Photos are looked up by the consumer's Aadhar number, not by Application_no.
            String application_no = consumer.get_Aadhar_no();
            String query = "SELECT Aadharphoto FROM PhotoDetails  where Application_no= ?";
            showdailog(application_no, "Id Photo !", query, "Aadharphoto");


        } else if (view.getId() == R.id.button_reci) {
            String application_no = consumer.get_Aadhar_no();
            String query = "SELECT Addressphoto  FROM PhotoDetails  where Application_no= ?";
            showdailog(application_no, "Residence  Photo !", query, "Addressphoto");

        } else if (view.getId() == R.id.verify_button) {

            DataBaseHelper placeData = new DataBaseHelper(JEEReplacementActivity.this);
            SQLiteDatabase db = placeData.getWritableDatabase();
            ContentValues values = new ContentValues();

            // Approval checks the photo first and then the TKC, so only the first missing item is
            // reported.
            if (Iscorrect.equalsIgnoreCase("Y")) {
                if (bmp1 == null) {
                    Toast.makeText(this, "Please take consumer photo or declaration photo", Toast.LENGTH_SHORT).show();
                }
                else if(tkcEntity==null)
                {
                    Toast.makeText(this, "Please select tkc !" , Toast.LENGTH_SHORT).show();
                }
                else
                {

                    values.put("MeterImg", imageData1);


                    values.put("Remarks", edtremarks.getText().toString());
                    String[] whereArgs = {String.valueOf(Application_no)};
                    values.put("iscorrect", "Y");
                    values.put("Isverified", "Y");
                    values.put("Lat", Lat);
                    values.put("Lon", Lon);
                    values.put("tkc_id", tkcEntity.getId());
                    // update returns the number of rows changed; 0 means no row had this Con_id,
                    // so a toast is shown and the activity stays open.
                    long id = db.update(tablename, values, "Con_id=?", whereArgs);


                    if (id > 0) {

                        finish();


                    } else {
                        Toast.makeText(this, "Some error in local database", Toast.LENGTH_SHORT).show();
                    }

                }

            } else if (Iscorrect.equalsIgnoreCase("N") && (edtremarks.getText().length() > 10)) {
                values.put("iscorrect", "N");
                values.put("Isverified", "Y");
                values.put("Remarks", edtremarks.getText().toString());
                String[] whereArgs = {String.valueOf(Application_no)};
                long id = db.update(tablename, values, "Con_id=?", whereArgs);

                // After a rejection the home screen is opened with CLEAR_TOP, role "JEE" and
                // ActivityFor "NewConnection", and this activity then finishes.
                Intent installmeter = new Intent(JEEReplacementActivity.this, UserHomeActivitynew.class);
                installmeter.putExtra("role", "JEE");
                installmeter.putExtra("ActivityFor", "NewConnection");
                installmeter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(installmeter);

                finish();

            } else {
                Toast.makeText(this, "Enter valid Remarks", Toast.LENGTH_SHORT).show();
            }
            // Reached by every verify path, including those that only show a toast, so the helper
            // is always closed.
            placeData.close();
        }


        // A separate if, not part of the else-if chain; it starts CameraActivity for picture 1,
        // and the result comes back in onActivityResult.
        if (view.getId() == R.id.ll_take_img_pahchan) {
            Intent iCamera = new Intent(this, CameraActivity.class);
            iCamera.putExtra("KEY_PIC", "1");
            startActivityForResult(iCamera, CAMERA_PIC);

        }


    }

    /**
     * Runs the given query with applicationno as its only bound argument and shows the blob from
     * the named column of the first row in a dialog. An empty cursor or a null blob leaves a
     * zero-length array, which BitmapFactory decodes to null, so the dialog then shows the message
     * without an image.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {


        DataBaseHelper placeData = new DataBaseHelper(JEEReplacementActivity.this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        // the query binds the application number as its only parameter
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(applicationno)});
        byte[] imgData = new byte[0];
        try {
            if (cursor.moveToFirst()) {
                // columnname must match the column selected in query; otherwise getColumnIndex
                // returns -1 and the resulting exception is caught and only logged.
                byte[] blob = cursor.getBlob(cursor.getColumnIndex(columnname));
                if (blob != null) {
                    imgData = blob;
                }


            } else {
                Log.e("", "cursor is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();


        final Dialog dialog = new Dialog(JEEReplacementActivity.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Photo View...");

        TextView text = (TextView) dialog.findViewById(R.id.text1);
        text.setText(Msg);
        ImageView image = (ImageView) dialog.findViewById(R.id.image1);

        //Conveting byte array to bitmap
        Bitmap bmp = imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        if (bmp != null) {
            image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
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
     * Returns eight asterisks whatever the length of source, or "" for null; for example, "1234"
     * and "123456789012" both give "********".
     */
    public String stringToAsterisk(String source) {
        if (source == null) {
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

        // Only a successful result whose KEY_PIC int extra is 1 is used; it sets the preview, the
        // bytes, the bitmap and the location together.
        if (requestCode == CAMERA_PIC) {
            if (resultCode == RESULT_OK) {
                byte[] imgData = data.getByteArrayExtra("CapturedImage");
                int picid = data.getIntExtra("KEY_PIC", 0);

                if (picid == 1) {
                    bmp1 = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    img_pahchan.setScaleType(ImageView.ScaleType.FIT_XY);
                    img_pahchan.setImageBitmap(bmp1);
                    imageData1 = imgData;
                    Lat=""+data.getStringExtra("Lat");
                    Lon=""+data.getStringExtra("Lng");

                }

            }
        }

    }



    /**
     * Loads TKC entries from the web service, saves them locally, then rebuilds the spinner from
     * the local table. Its own progressDialog hides the activity field of the same name.
     */
    private class SelectTkcService extends AsyncTask<String, Void, ArrayList<TKCEntity>> {

        ProgressDialog progressDialog = new ProgressDialog(JEEReplacementActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("loading tkc..");
            progressDialog.show();

        }

        @Override
        protected ArrayList<TKCEntity> doInBackground(String... strings) {

            // Connectivity is checked again here because it may have changed since the radio
            // listener checked it. The toast is posted through runOnUiThread because
            // doInBackground runs off the main thread.
            if (Utiilties.isOnline(JEEReplacementActivity.this)) {
                return WebServiceHelper.loadTKC(strings);
            } else {
                runOnUiThread(() -> Toast.makeText(JEEReplacementActivity.this, "Please go online ! and Download all TKC list first !", Toast.LENGTH_SHORT).show());
                return null;
            }

        }

        @Override
        protected void onPostExecute(ArrayList<TKCEntity> tkcEntities) {
            super.onPostExecute(tkcEntities);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null result, which means offline or nothing loaded, ends with the "TKC not found"
            // toast, and the spinner stays hidden.
            if (tkcEntities != null) {
                DataBaseHelper helper = new DataBaseHelper(JEEReplacementActivity.this);
                // The spinner is filled only after saveTKC reports more than 0 rows. It then shows
                // the list re-read from the database by village id, not the downloaded list
                // itself.
                if (helper.saveTKC(tkcEntities) > 0) {
                    Log.d("tkc", "Saved");

                    ArrayList<TKCEntity> tkcEntities2 = new DataBaseHelper(JEEReplacementActivity.this).GetAllTKC(CommonPref.getUserDetails(JEEReplacementActivity.this).get_Villageid().trim());

                    ll_spiner_tkc.setVisibility(View.VISIBLE);
                    spinner_tkc.setVisibility(View.VISIBLE);
                    spinner_tkc.setAdapter(new TKCAdapter(JEEReplacementActivity.this, tkcEntities2));
                    spinner_tkc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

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
                    Toast.makeText(JEEReplacementActivity.this, "Data not Saved !", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(JEEReplacementActivity.this, "TKC not found !", Toast.LENGTH_SHORT).show();
            }


        }

        /**
         * Runs instead of onPostExecute if the task is cancelled, so the progress dialog is not
         * dismissed on that path.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();

                Toast.makeText(JEEReplacementActivity.this,"Service Cancled !",Toast.LENGTH_SHORT).show();




        }
    }

}
