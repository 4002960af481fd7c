/*
 * Shows one consumer passed in the launching Intent under "object" and records a meter
 * verification for it: the user marks the meter correct or faulty, takes a meter photo through
 * CameraActivity, and saves both with remarks. init() fills the views from the consumer and
 * preloads any met_img blob already stored for it in the local table. onActivityResult swaps in a
 * newly taken photo and its Lat/Lon. The verify branch of onClick saves only when a photo and a
 * remark exist, passing Iscorrect, the image bytes and coordinates to
 * DataBaseHelper.verifyUnmeterUserByPMA. The fields bmp1, imageData1, Iscorrect, Lat and Lon carry
 * state between these callbacks.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class ConsumerDetailsForPMAforVarification extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView Consumerfname;
    TextView consumername;
    LinearLayout ll_take_img_pahchan, lin_section, ll_spiner_tkc;
    TextView categogy;
    TextView meterno;
    TextView meetrphoto;
    TextView address;
    TextView aadharno,txtmet_date,txtmet_no;
    TextView mobno;
    TextView consumerid;
    DataBaseHelper dbHelper;
    /**
     * Request code for the camera screen; onActivityResult handles only results carrying this
     * code.
     */
    private static final int CAMERA_PIC = 3;
    Spinner spinner_tkc;
    ImageView img_pahchan;
    Button button_id, button_reci,verify_button;
    ArrayList<Intent> imageData;
    LinearLayout ll_buttons;
    Button down_image;
    ProgressDialog progressDialog;
    RelativeLayout rel_photo;
   /**
    * Verdict saved with the record, "Y" or "N". Only the radio group listener changes it after
    * start-up.
    */
   String Iscorrect="N";
    TextView  textSectionname;
    RadioGroup radioGroup;
    RadioButton rb,rb1;
    TextView meterinstaller;
    TextView  metermake;
    TextView   phase;
    EditText   edtremarks;
    TextView   sectionname;
    String section_id;
    TextView   load;
    TextView   landdetails;
    String Application_no = "0";

    String tollaid = "0";
    String userrole = "";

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
        });
        userrole=CommonPref.getUserDetails(this).get_role();
        // Must be set before init() runs, since init dereferences consumer at once and a missing
        // extra would fail there.
        consumer = (ConsumerInfoformaterverificationreplacement) getIntent().getSerializableExtra("object");

        init();
    }

    ConsumerInfoformaterverificationreplacement consumer;

    private void init() {
        imageData = new ArrayList<Intent>();
        dbHelper = new DataBaseHelper(this);
        ll_take_img_pahchan = (LinearLayout) findViewById(R.id.ll_take_img_pahchan);
        rel_photo = (RelativeLayout) findViewById(R.id.rel_photo);
        lin_section = (LinearLayout) findViewById(R.id.lin_section);
        ll_spiner_tkc = (LinearLayout) findViewById(R.id.ll_spiner_tkc);
        ll_spiner_tkc.setVisibility(View.GONE);
        spinner_tkc = (Spinner) findViewById(R.id.spinner_tkc);
        textSectionname = (TextView) findViewById(R.id.textSectionname);
        radioGroup = (RadioGroup) findViewById(R.id.rgroup);
        rb1=(RadioButton)findViewById(R.id.rbcorrect);
        rb=(RadioButton)findViewById(R.id.rbincorrect);
        down_image = (Button) findViewById(R.id.down_image);
        ll_buttons = (LinearLayout) findViewById(R.id.ll_buttons);
        button_id = (Button) findViewById(R.id.button_id);
        button_reci = (Button) findViewById(R.id.button_reci);
        verify_button = (Button) findViewById(R.id.verify_button);
        edtremarks = (EditText) findViewById(R.id.edtremarks);
        img_pahchan = (ImageView) findViewById(R.id.img_pahchan);
        down_image.setOnClickListener(this);
        button_id.setOnClickListener(this);
        button_reci.setOnClickListener(this);
        verify_button.setOnClickListener(this);
        ll_take_img_pahchan.setOnClickListener(this);
        rel_photo.setVisibility(View.VISIBLE);
        consumername = (TextView) findViewById(R.id.textconname);
        Consumerfname = (TextView) findViewById(R.id.textconfname);
        categogy = (TextView) findViewById(R.id.txtcategogy);
        meterno = (TextView) findViewById(R.id.txtmeterno);
        address = (TextView) findViewById(R.id.txaddress);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
        txtmet_date=(TextView)findViewById(R.id.txtmet_date);
        txtmet_no=(TextView)findViewById(R.id.txtmet_no);
        // The stored remarks are prefilled, so the non-empty remarks check can pass without the
        // user typing anything.
        edtremarks.setText(consumer.getRemarks());
        mobno = (TextView) findViewById(R.id.txtmobno);
        consumerid = (TextView) findViewById(R.id.textconid);

        meetrphoto = (TextView) findViewById(R.id.lblphto);
        // Registered before the setChecked calls further down, so that initial check also fires
        // this listener and sets Iscorrect from the stored meter status.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                // Maps the checked button's visible label to the flag. A label matching neither
                // string leaves Iscorrect unchanged.
                RadioButton test =findViewById(selectedId);
               if(test.getText().toString().trim().equals("सही")){
                   Iscorrect="Y";
               }
               else if(test.getText().toString().trim().equals("त्रुटिपूर्ण")){
                   Iscorrect="N";
               }
            }
        });

        // Newlines are stripped before the empty test; an empty name hides the whole section row.
        String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()).replace("\n", "");
        if (Sectionname.equalsIgnoreCase("")) {
            lin_section.setVisibility(View.GONE);
        } else {
            lin_section.setVisibility(View.VISIBLE);
            textSectionname.setText("" + Sectionname);
        }


        consumername.setText(" " + consumer.get_CName());
        // An empty father's name is shown as "NA" rather than a blank field.
        if (consumer.get_Cfname().equals("")) {
            Consumerfname.setText("NA");
        } else {
            Consumerfname.setText("" + consumer.get_Cfname());
        }
        consumerid.setText("" + consumer.get_Applicant_No());
        categogy.setText("" + consumer.get_Category());
        meterno.setText("" + consumer.get_Phase());
        mobno.setText("" + consumer.get_Mobile_No());
        address.setText("" + consumer.get_BillAddress());
        txtmet_no.setText(""+consumer.get_Meter_Number());
        txtmet_date.setText(""+consumer.get_Ent_Time());
        // Only the exact value "Y" selects the correct button; any other status selects the faulty
        // one, which sets Iscorrect to "N" through the listener.
        if(consumer.getMeter_status().equals("Y")){
            rb1.setChecked(true);
        }
        else  rb.setChecked(true);
        // Show the meter image already stored for this consumer, if any
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        // Reads the stored photo by trimmed applicant number and section id; only the first
        // matching row is used.
        String query = "select met_img from UMConsumerListforverificationPMA where _Applicant_No=? and _SectionId=?";
        Cursor cursor = db.rawQuery(query, new String[]{consumer.get_Applicant_No().trim(), consumer.get_SectionId().trim()});
        cursor.getCount();

        try {
            if (cursor.moveToFirst()) {
                // A null blob leaves bmp1 null, so saving stays blocked until a photo is taken.
                if (!cursor.isNull(cursor.getColumnIndex("met_img"))) {
                    imageData1 = cursor.getBlob(cursor.getColumnIndex("met_img"));
                    // The raw bytes stay in imageData1, so a record can be saved again with its
                    // stored photo and no new capture.
                    bmp1 = BitmapFactory.decodeByteArray(imageData1, 0, imageData1.length);
                    img_pahchan.setImageBitmap(bmp1);
                    img_pahchan.setScaleType(ImageView.ScaleType.FIT_XY);

                }
            } else {
                // Only logged; the screen still works, and the verify button then demands a photo.
                Log.e("", "cursor is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cursor and database are closed after the try block, so a failed decode, which is
        // caught, does not leave them open.
        cursor.close();
        db.close();

    }

    /**
     * Decoded meter photo, either preloaded from the database or newly taken. Its presence is the
     * only image check before saving.
     */
    private Bitmap bmp1 = null;

    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.ll_take_img_pahchan) {
            Intent iCamera = new Intent(this, CameraActivity.class);
            // The request sends KEY_PIC as a string, but the result is accepted only if it comes
            // back as the int 1.
            iCamera.putExtra("KEY_PIC", "1");
            startActivityForResult(iCamera, CAMERA_PIC);
        } else if (view.getId() == R.id.verify_button) {
            // Checks run in order: photo first, then remarks. Only when both pass is the database
            // write attempted.
            if(bmp1==null){
                Toast.makeText(this, "Please Take Image of Meter !",Toast.LENGTH_SHORT).show();
            }
            else if(edtremarks.getText().toString().trim().equals("")){
                Toast.makeText(this, "Enter Remarks !",Toast.LENGTH_SHORT).show();
            }
            else {


                // Lat and Lon are still empty strings when the photo came from the database rather
                // than the camera during this visit.
                long one = new DataBaseHelper(this).verifyUnmeterUserByPMA(Iscorrect,imageData1, consumer.get_Applicant_No().trim(), consumer.get_SectionId(), edtremarks.getText().toString().trim(), Lat, Lon);
                // A positive return counts as success and closes the screen; zero or a negative
                // value keeps it open for another try.
                if (one>0) {

                    Toast.makeText(this, "Save !", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "Error !", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
    /**
     * Image bytes passed to the database, kept together with bmp1 so the saved blob matches the
     * displayed picture.
     */
    private byte[] imageData1;
    String Lat="";
    String Lon="";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_PIC) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply must carry the "CapturedImage" extra; its length is read
                // without a null check.
                byte[] byteArray = data.getByteArrayExtra("CapturedImage");
                if (data.getIntExtra("KEY_PIC", 0) == 1) {
                    bmp1 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    img_pahchan.setScaleType(ImageView.ScaleType.FIT_XY);
                    img_pahchan.setImageBitmap(bmp1);
                    imageData1 = byteArray;
                    // String concatenation turns a missing extra into the text "null" rather than
                    // a Java null.
                    Lat=""+data.getStringExtra("Lat");
                    Lon=""+data.getStringExtra("Lng");
                }
            }
        }

    }
}
