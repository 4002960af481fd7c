/*
 * Shows one consumer's meter replacement record for field verification, collects a set of yes/no
 * checks and a meter photo, and writes the answers back into a local SQLite table. onCreate reads
 * the application number, tolaID and task from the launching Intent and picks the table from the
 * user's role and the task. It then loads the record through DataBaseHelper, fills the read-only
 * fields and wires every listener. The radio group listeners only change string flag fields;
 * nothing is written until Save copies those flags and the edit texts into the chosen table row
 * and returns to the home screen. The camera result writes the photo into the same row, and
 * GetConsumerPhoto downloads earlier photos into a local photo table that showdailog later reads
 * back.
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
import android.view.View;
import android.widget.AdapterView;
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
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.entity.MultiSpinner;
import app.in.nic.bih.new_verification.entity.ShiftedPhotoDetails;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * State lives in fields. The flag strings start at "N" and are switched by the radio listeners.
 * tablename is fixed once in onCreate and then used by both Save and onActivityResult, so the
 * answers and the captured photo always land in the same table.
 */
public class DataDetailsreplacementVerification extends Activity {

    TextView consumername, consumerid, categogy, phase, load, sectionname, mobno, meterno, oldmeterno, lastreading, metermake, meterinstaller, Consumerfname;
    DataBaseHelper dbHelper, localDBHelper;
    TextView aadharno, address, consumertype;
    ProgressDialog progressDialog;
    RadioButton correct, incorrect;
    Spinner bookname;
    LinearLayout conid, booklay, sectionlay, rgmeteronload, dtlay;

    LinearLayout dueslay, conditionlay;
    Button save, Addressphoto, conphoto, aadharphoto;
    TextView meteronload, meetrphoto;
    ImageView meterphoto;
    EditText dtnumber, duesamount, bodysealno, terminalsealno, edtremarks;
    LinearLayout duesamountlay;
    LinearLayout photodownload;
    Button btndownloadimage;
    LinearLayout photolayout;
    /**
     * Request code passed to startActivityForResult when opening CameraActivity; onActivityResult
     * acts only on results that come back with this code.
     */
    private static final int CAMERA_PIC = 99;
    ConsumerInfoformaterverificationreplacement consumer;
    /**
     * The "0" default is replaced in onCreate by the KEY_id extra; this value is the key bound
     * into every Application_no=? update below.
     */
    String Application_no = "0";
    String tollaid = "0";
    /**
     * Answer flags kept as "Y"/"N" strings. Each starts at "N", so a group the user never touches
     * is saved as "N" rather than left empty.
     */
    String Iscorrect = "N", Isdues = "N", Ismeterload = "N";
    /**
     * Width and height in pixels handed to Utiilties.GenerateThumbnail, both for the captured
     * photo and for the photos shown in the dialog.
     */
    int ThumbnailSize = 350;
    /**
     * Set to a non-empty marker after a captured photo has been written to the table.
     */
    String meterimg = "";
    String bookno = "0";
    /**
     * Item source for onSelectedListener, which reads labels from it by index; it must be set and
     * hold at least as many items as the selected array before that listener fires.
     */
    private ArrayAdapter<String> adapter;
    boolean[] select, selecteditem;
    String finalstring = "";
    /**
     * Indexed in step with the book spinner: the spinner listener calls booklist.get(position), so
     * entry i here must match row i of the spinner.
     */
    ArrayList<String> booklist = new ArrayList<String>();
    String taskid = "0";
    String tablename = "";
    /**
     * Six fitting checks, one per radio group rg3 to rg8. Save writes them only for the
     * replacement task and for the JEE verification path.
     */
    String is_earthclamp = "N", is_cheera = "N", is_service_bracket = "N",
            is_service_wire = "N", is_bearer = "N", is_mccb = "N";

    ArrayList<Intent> imageData;

    /**
     * Joins the label of every checked item, each followed by one space. With items 0 and 2
     * labelled A and C checked, the result is "A C " with a trailing space; it is toasted and kept
     * in finalstring.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(adapter.getItem(i));
                    builder.append(" ");
                }
            }
            Toast.makeText(DataDetailsreplacementVerification.this, builder.toString(), Toast.LENGTH_SHORT).show();
            finalstring = builder.toString();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_consumer_details_old_replacement);
        imageData=new ArrayList<>();
        dbHelper = new DataBaseHelper(this);
        consumername = (TextView) findViewById(R.id.textconname);
        categogy = (TextView) findViewById(R.id.txtcategogy);
        phase = (TextView) findViewById(R.id.txtPhase1);
        load = (TextView) findViewById(R.id.txtAppliedLoad1);
        mobno = (TextView) findViewById(R.id.txtmobno);
        consumerid = (TextView) findViewById(R.id.textconid);
        correct = (RadioButton) findViewById(R.id.rbcorrect);
        incorrect = (RadioButton) findViewById(R.id.rbincorrect);
        oldmeterno = (TextView) findViewById(R.id.txtoldmeterno);
        lastreading = (TextView) findViewById(R.id.txtoldmeterreading);
        meetrphoto = (TextView) findViewById(R.id.lblphto);
        meterphoto = (ImageView) findViewById(R.id.meterPhoto);
        conid = (LinearLayout) findViewById(R.id.lin_consumerid);
        conditionlay = (LinearLayout) findViewById(R.id.conditionlayout);
        consumertype = (TextView) findViewById(R.id.textSectionname1);
        booklay = (LinearLayout) findViewById(R.id.lin_boono);
        sectionlay = (LinearLayout) findViewById(R.id.lin_section);
        photodownload = (LinearLayout) findViewById(R.id.photodownload);
        dtlay = (LinearLayout) findViewById(R.id.dtlay);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close it while GetConsumerPhoto runs; the task itself
        // dismisses it when the download ends.
        progressDialog.setCancelable(false);
        sectionname = (TextView) findViewById(R.id.textSectionname);
        dueslay = (LinearLayout) findViewById(R.id.dueslayout);
        bookname = (Spinner) findViewById(R.id.spbook);
        duesamountlay = (LinearLayout) findViewById(R.id.duesamont);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
        address = (TextView) findViewById(R.id.txaddress);
        save = (Button) findViewById(R.id.btnSavemv);

        meteronload = (TextView) findViewById(R.id.txtmeteronload);
        rgmeteronload = (LinearLayout) findViewById(R.id.rgmeteronload);
        dtnumber = (EditText) findViewById(R.id.edtdt);
        btndownloadimage = (Button) findViewById(R.id.btndownloadphoto);
        photolayout = (LinearLayout) findViewById(R.id.photolayout);
        bodysealno = (EditText) findViewById(R.id.edtbody_seal_no);
        terminalsealno = (EditText) findViewById(R.id.edtterminal_seal_no);
        edtremarks = (EditText) findViewById(R.id.edtremarks);
        conphoto = (Button) findViewById(R.id.btnview);
        Addressphoto = (Button) findViewById(R.id.btnview1);
        aadharphoto = (Button) findViewById(R.id.btnview2);
        duesamount = (EditText) findViewById(R.id.edtdues);

        Consumerfname = (TextView) findViewById(R.id.textconfname);
        meterno = (TextView) findViewById(R.id.txtmeterno);
        metermake = (TextView) findViewById(R.id.txtmetermake);
        meterinstaller = (TextView) findViewById(R.id.txtmeterinstaller);

        // The three extras are read with no defaults. taskid is dereferenced by equalsIgnoreCase
        // just below, so the launching Intent must supply the task extra.
        Application_no = getIntent().getStringExtra("KEY_id");
        tollaid = getIntent().getStringExtra("tolaID");
        taskid = getIntent().getStringExtra("task");
        localDBHelper = new DataBaseHelper(this);

        // Role and task together pick the source table. PMA and JEE verification each have their
        // own table; every other pairing, the plain replacement task included, uses
        // DataForReplacementVerification. PMA hides the fittings section and the DT row and locks
        // both seal numbers. JEE keeps the fittings but also locks the seals and swaps the camera
        // view for the download section.
        if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("PMA")
                && taskid.equalsIgnoreCase("replacementverification")) {
            tablename = "DataForReplacementVerificationpma";
            conditionlay.setVisibility(View.GONE);
            meteronload.setText("डोर बेल लोकेशन पर मीटर है ?");
            dtlay.setVisibility(View.GONE);
            bodysealno.setEnabled(false);
            terminalsealno.setEnabled(false);
        } else if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEE")
                && taskid.equalsIgnoreCase("replacementverification")) {
            tablename = "DataForReplacementVerificationjee";
            conditionlay.setVisibility(View.VISIBLE);
            meteronload.setText("डोर बेल लोकेशन पर मीटर है ?");
            dtlay.setVisibility(View.GONE);
            bodysealno.setEnabled(false);
            terminalsealno.setEnabled(false);

            photodownload.setVisibility(View.VISIBLE);
            meetrphoto.setVisibility(View.GONE);
            meterphoto.setVisibility(View.GONE);
        } else {
            tablename = "DataForReplacementVerification";
            conditionlay.setVisibility(View.VISIBLE);

        }
        // Loads the row keyed by the application number from the chosen table. Every later step
        // calls its getters directly, so the row must exist.
        consumer = dbHelper.Getdataforverificationreplacement(Application_no, tablename);


        // Newlines are stripped so the section name fits on one line; an empty name hides the
        // whole section row.
        String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()).replace("\n", "");
        if (Sectionname.equalsIgnoreCase(""))
            sectionlay.setVisibility(View.GONE);
        else {
            sectionlay.setVisibility(View.VISIBLE);
            sectionname.setText("" + Sectionname);
        }

        // Maps the type code to a Hindi label. Codes other than UM, MR and MR_PC leave the view's
        // layout text as it is.
        if (consumer.get_constype().equalsIgnoreCase("UM"))
            consumertype.setText("अनमीटर उपभोक्ता");
        else if (consumer.get_constype().equalsIgnoreCase("MR"))
            consumertype.setText("मीटर प्रतिस्थापित उपभोक्ता");
        else if (consumer.get_constype().equalsIgnoreCase("MR_PC"))
            consumertype.setText("मीटर प्रतिस्थापित उपभोक्ता(फेज चेंज )");


        consumername.setText(" " + consumer.get_CName());
        Consumerfname.setText("" + consumer.get_Cfname());
        consumerid.setText("" + consumer.get_Applicant_No());
        // Each value is appended after the label text already in the layout, two or three spaces
        // apart, so each of these views holds label and value together.
        categogy.setText(categogy.getText().toString() + "  " + consumer.get_Category());
        phase.setText(phase.getText().toString() + "  " + consumer.get_Phase());
        load.setText(load.getText().toString() + "   " + consumer.get_Load());
        mobno.setText(mobno.getText().toString() + "   " + consumer.get_Mobile_No());
        meterno.setText(meterno.getText().toString() + "  " + consumer.get_Meter_Number());
        oldmeterno.setText(oldmeterno.getText().toString() + "   " + consumer.get_old_Meter_Number());
        lastreading.setText(lastreading.getText().toString() + "  " + consumer.get_final_reading());
        metermake.setText(metermake.getText().toString() + "   " + consumer.get_Meter_Make());
        meterinstaller.setText(meterinstaller.getText().toString() + "   " + consumer.get_Meter_Installer());
        bodysealno.setText(consumer.get_body_seal_no());
        terminalsealno.setText(consumer.get_terminal_seal_no());
        // Aadhaar masking. A value shorter than 12 characters shows "0". Otherwise eight asterisks
        // are followed by characters 8 to 11, so "123456789012" becomes "********9012". Anything
        // after the twelfth character is not shown.
        if (consumer.get_Aadhar_no().length() < 12)
            aadharno.setText(aadharno.getText().toString() + "  0");
        else
            aadharno.setText(aadharno.getText().toString() + "  " + stringToAsterisk(consumer.get_Aadhar_no()) + consumer.get_Aadhar_no().substring(8, 12));
        address.setText(address.getText().toString() + "  " + consumer.get_BillAddress());

        // rg is the verdict group, rg1 is dues, rg2 is meter-on-load, and rg3 to rg8 are the six
        // fitting checks. They are final so the anonymous listeners below can capture them.
        final RadioGroup rg = (RadioGroup) findViewById(R.id.rgroup);
        final RadioGroup rg1 = (RadioGroup) findViewById(R.id.rgroupdues);
        final RadioGroup rg2 = (RadioGroup) findViewById(R.id.rgroupload);
        final RadioGroup rg3 = (RadioGroup) findViewById(R.id.rgroup1);
        final RadioGroup rg4 = (RadioGroup) findViewById(R.id.rgroup2);
        final RadioGroup rg5 = (RadioGroup) findViewById(R.id.rgroup3);
        final RadioGroup rg6 = (RadioGroup) findViewById(R.id.rgroup4);
        final RadioGroup rg7 = (RadioGroup) findViewById(R.id.rgroup5);
        final RadioGroup rg8 = (RadioGroup) findViewById(R.id.rgroup6);

        final RadioButton button = (RadioButton) findViewById(R.id.rbincorrect);
        final RadioButton rb1 = (RadioButton) findViewById(R.id.rbcorrect);
        // If photos for this applicant are already in the local photo table, the photo buttons are
        // shown at once and no download is needed.
        if (localDBHelper.getphotocountreplacementapl(consumer.get_Applicant_No()) > 0) {
            photolayout.setVisibility(View.VISIBLE);
        }
        // JEE and JEEP hide the book selector and the meter-on-load question, and relabel the two
        // verdict buttons.
        if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEE")) {
            booklay.setVisibility(View.GONE);
            ((RadioButton) findViewById(R.id.rbincorrect)).setText("मीटर प्रतिस्थापित नहीं ");
            rb1.setText(" मीटर प्रतिस्थापित ");
            meteronload.setVisibility(View.GONE);
            rgmeteronload.setVisibility(View.GONE);
        } else if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEEP")) {
            booklay.setVisibility(View.GONE);
            ((RadioButton) findViewById(R.id.rbincorrect)).setText(" मीटर प्रतिस्थापित नहीं ");
            rb1.setText(" मीटर प्रतिस्थापित ");
            meteronload.setVisibility(View.GONE);
            rgmeteronload.setVisibility(View.GONE);
        }
        bookname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                // Position 0 leaves bookno at its previous value; any other position takes the
                // entry at the same index in booklist.
                if (position != 0)
                    bookno = booklist.get(position);

            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Opens CameraActivity with KEY_PIC "6" and an idname; the captured image comes back
        // through onActivityResult under CAMERA_PIC.
        meterphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iCamera = new Intent(getApplicationContext(), CameraActivity.class);
                iCamera.putExtra("KEY_PIC", "6");
                iCamera.putExtra("idname", "meterphoto");
                startActivityForResult(iCamera, CAMERA_PIC);
            }
        });
        // Verdict group. For JEE or JEEP, choosing the correct option also checks the no-dues
        // button, and that group's own listener then sets Isdues to "N".
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) rg.findViewById(checkedId);

                if (checkedId == R.id.rbcorrect) {
                    Iscorrect = "Y";
                    if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEE") || (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEEP"))) {

                        ((RadioButton) findViewById(R.id.rbnodues)).setChecked(true);


                    }
                } else if (checkedId == R.id.rbincorrect) {
                    Iscorrect = "N";
                    if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEE") || (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEEP"))) {


                    }
                }

            }


        });

        // Dues group; it sets only Isdues. The text in duesamount is saved as typed, whatever this
        // flag says.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) rg.findViewById(checkedId);

                if (checkedId == R.id.rbdues) {
                    Isdues = "Y";

                } else if (checkedId == R.id.rbnodues) {

                    Isdues = "N";
                }

            }


        });

        // Meter-on-load group; its value goes into the meterload column on every save path.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) rg.findViewById(checkedId);

                if (checkedId == R.id.rbyes) {
                    Ismeterload = "Y";

                } else if (checkedId == R.id.rbno) {

                    Ismeterload = "N";
                }

            }


        });
        // Each fitting group maps its correct button to "Y" and its incorrect button to "N" in one
        // of the six fitting flags.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbcorrect1)
                    is_earthclamp = "Y";
                else if (checkedId == R.id.rbincorrect1)
                    is_earthclamp = "N";
            }
        });

        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbcorrect2)
                    is_cheera = "Y";
                else if (checkedId == R.id.rbincorrect2)
                    is_cheera = "N";
            }
        });

        rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbcorrect3)
                    is_service_bracket = "Y";
                else if (checkedId == R.id.rbincorrect3)
                    is_service_bracket = "N";
            }
        });

        rg6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbcorrect4)
                    is_service_wire = "Y";
                else if (checkedId == R.id.rbincorrect4)
                    is_service_wire = "N";
            }
        });
        rg7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbcorrect5)
                    is_bearer = "Y";
                else if (checkedId == R.id.rbincorrect5)
                    is_bearer = "N";
            }
        });
        rg8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbcorrect6)
                    is_mccb = "Y";
                else if (checkedId == R.id.rbincorrect6)
                    is_mccb = "N";
            }
        });

        // Downloads photos only when none are stored locally for this applicant; otherwise it just
        // reveals the layout that holds the photo buttons.
        btndownloadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aplid = consumer.get_Applicant_No();
                if (localDBHelper.getphotocountreplacementapl(aplid) <= 0) {
                    new GetConsumerPhoto(aplid).execute();
                } else
                    photolayout.setVisibility(View.VISIBLE);
            }
        });
        // Shows the tkcphoto column of PhotoDetailsreplacement for this applicant.
        conphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String aplid = consumer.get_Applicant_No();
                String query = "SELECT tkcphoto FROM PhotoDetailsreplacement where Con_id=?";

                showdailog(aplid, "Meter Photo (TKC) !", query, "tkcphoto");

            }
        });
        // This button and Addressphoto run the same pmaphoto query with the same title, so both
        // show the same image.
        aadharphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String aplid = consumer.get_Applicant_No();
                String query = "SELECT pmaphoto FROM PhotoDetailsreplacement where Con_id=?";

                showdailog(aplid, "Meter Photo (PMA)!", query, "pmaphoto");

            }
        });
        Addressphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String aplid = consumer.get_Applicant_No();
                String query = "SELECT pmaphoto FROM PhotoDetailsreplacement where Con_id=?";

                showdailog(aplid, "Meter Photo (PMA)!", query, "pmaphoto");

            }
        });

        // Save picks one of three writes. taskid "replacement" writes every field; PMA
        // verification writes only the verdict, meter-on-load and remarks; JEE verification writes
        // the same full set as replacement. Each one sets Isverified to "Y" and keys the row by
        // Application_no. Any other role and task pairing writes nothing.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (taskid.equalsIgnoreCase("replacement")) {
                    DataBaseHelper placeData = new DataBaseHelper(DataDetailsreplacementVerification.this);
                    SQLiteDatabase db = placeData.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("is_earth_clamp", is_earthclamp);
                    values.put("is_cheera_rag_anchor_bolt", is_cheera);
                    values.put("is_service_bracket", is_service_bracket);
                    values.put("is_service_or_earth", is_service_wire);
                    values.put("is_bearer_wire", is_bearer);
                    values.put("is_mccbwithboard", is_mccb);
                    values.put("iscorrect", Iscorrect);
                    values.put("Isverified", "Y");
                    values.put("Remarks", edtremarks.getText().toString());
                    values.put("idues", Isdues);
                    values.put("dtnumber", dtnumber.getText().toString());
                    values.put("meterload", Ismeterload);
                    values.put("duesamount", duesamount.getText().toString());
                    // Seal numbers are trimmed; remarks, DT number and dues amount are stored
                    // exactly as typed, including empty text.
                    values.put("body_seal_no", bodysealno.getText().toString().trim());
                    values.put("terminal_seal_no", terminalsealno.getText().toString().trim());
                    String where = "Application_no=?";
                    String[] whereArgs = {String.valueOf(Application_no)};
                    // update returns the number of changed rows. The screen moves on only when at
                    // least one row matched; otherwise it stays open with no message.
                    long updCount = db.update(tablename, values, where, whereArgs);
                    if (updCount > 0) {
                        // Goes back to the home screen with the district code and finishes, so
                        // Back does not reopen this record.
                        Intent newconnection = new Intent(getApplicationContext(), UserHomeActivitynew.class);
                        newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));

                        newconnection.putExtra("BLOCKCODE", "");
                        newconnection.putExtra("ActivityFor", "NewConnection");
                        startActivity(newconnection);
                        finish();
                    }
                } else if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("PMA") && taskid.equalsIgnoreCase("replacementverification")) {

                    DataBaseHelper placeData = new DataBaseHelper(DataDetailsreplacementVerification.this);
                    SQLiteDatabase db = placeData.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("iscorrect", Iscorrect);
                    values.put("Isverified", "Y");
                    values.put("meterload", Ismeterload);
                    values.put("Remarks", edtremarks.getText().toString());
                    String where = "Application_no=?";
                    String[] whereArgs = {String.valueOf(Application_no)};
                    long updCount = db.update(tablename, values, where, whereArgs);
                    if (updCount > 0) {
                        Intent newconnection = new Intent(getApplicationContext(), UserHomeActivitynew.class);
                        newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));

                        newconnection.putExtra("BLOCKCODE", "");
                        newconnection.putExtra("ActivityFor", "NewConnection");
                        startActivity(newconnection);
                        finish();
                    }
                } else if (CommonPref.getUserDetails(DataDetailsreplacementVerification.this).get_role().equalsIgnoreCase("JEE") && taskid.equalsIgnoreCase("replacementverification")) {
                    DataBaseHelper placeData = new DataBaseHelper(DataDetailsreplacementVerification.this);
                    SQLiteDatabase db = placeData.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("is_earth_clamp", is_earthclamp);
                    values.put("is_cheera_rag_anchor_bolt", is_cheera);
                    values.put("is_service_bracket", is_service_bracket);
                    values.put("is_service_or_earth", is_service_wire);
                    values.put("is_bearer_wire", is_bearer);
                    values.put("is_mccbwithboard", is_mccb);
                    values.put("iscorrect", Iscorrect);
                    values.put("Isverified", "Y");
                    values.put("Remarks", edtremarks.getText().toString());
                    values.put("idues", Isdues);
                    values.put("dtnumber", dtnumber.getText().toString());
                    values.put("meterload", Ismeterload);
                    values.put("duesamount", duesamount.getText().toString());
                    values.put("body_seal_no", bodysealno.getText().toString().trim());
                    values.put("terminal_seal_no", terminalsealno.getText().toString().trim());
                    String where = "Application_no=?";
                    String[] whereArgs = {String.valueOf(Application_no)};
                    long updCount = db.update(tablename, values, where, whereArgs);
                    if (updCount > 0) {
                        Intent newconnection = new Intent(getApplicationContext(), UserHomeActivitynew.class);
                        newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));
                        newconnection.putExtra("BLOCKCODE", "");
                        newconnection.putExtra("ActivityFor", "NewConnection");
                        startActivity(newconnection);
                        finish();
                    }
                }
            }
        });

    }


    /**
     * Reads one image blob with a single-parameter query and shows it, scaled, in a dialog titled
     * with Msg. The query must have exactly one ? bound to the trimmed application number and must
     * select the column named by columnname.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {
        DataBaseHelper placeData = new DataBaseHelper(this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        String aplId = applicationno.trim();
        // Trimming the id keeps stray spaces from the record out of the Con_id match.
        Cursor cursor = db.rawQuery(query, new String[]{aplId});
        int count = cursor.getCount();


        byte[] imgData = null;
        if (cursor != null) {
            try {
                // When several rows match, the loop keeps the blob from the last one; with no
                // rows, imgData stays null.
                if (cursor.moveToFirst()) {
                    do {
                        imgData = cursor.getBlob(cursor.getColumnIndex(columnname));
                    } while (cursor.moveToNext());
                    cursor.close();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close();

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Photo View...");

        TextView text = (TextView) dialog.findViewById(R.id.text1);
        text.setText(Msg);
        ImageView image = (ImageView) dialog.findViewById(R.id.image1);
        // A null blob yields a null bitmap, and decodeByteArray also returns null for bytes it
        // cannot decode.
        Bitmap bmp = imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        if (bmp != null)
            image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));


        image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // The OK button only dismisses the dialog; nothing is written.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns "" for null and otherwise exactly eight asterisks, whatever the input's length;
     * onCreate appends the last four visible characters after it.
     */
    public String stringToAsterisk(String string) {
        // check argument
        if (string == null) {
            return "";
        } else {
            // a fixed mask of 8 asterisks
            int length = 8;
            // make the StringBuffer
            StringBuffer sb = new StringBuffer();
            // add the asterisk
            for (int x = 0; x < length; x++) {
                sb.append("*");
            }
            // return
            return sb.toString();
        }
    }


    /**
     * Acts only on successful CAMERA_PIC results. The captured bytes and the location extras are
     * written into the current record's row in tablename, the thumbnail replaces the placeholder,
     * and the click listener is removed so no second capture can start from this view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ThumbnailSize = 350;
        // A cancelled capture returns a code other than RESULT_OK and leaves the row and the view
        // unchanged.
        if (requestCode == CAMERA_PIC && resultCode == RESULT_OK) {

            byte[] imgData = data.getByteArrayExtra("CapturedImage");

            DataBaseHelper placeData = new DataBaseHelper(this);
            SQLiteDatabase db = placeData.getWritableDatabase();
            ContentValues values = new ContentValues();

            // KEY_PIC is read back as an int extra defaulting to 0, so only a result carrying 6 is
            // stored.
            int param = data.getIntExtra("KEY_PIC", 0);
            switch (param) {

                case 6:
                    values.put("MeterImg", imgData);
                    // String.valueOf turns a missing extra into the text "null", so these columns
                    // receive that text rather than an SQL NULL.
                    values.put("Lat", String.valueOf(data.getStringExtra("Lat")));
                    values.put("Lon", String.valueOf(data.getStringExtra("Lng")));
                    String where = "Application_no=?";
                    String[] whereArgs = {String.valueOf(Application_no)};
                    long updCount = db.update(tablename, values, where, whereArgs);

                    if (updCount >= 0) {
                        meterimg = "123";
                    }
                    // The same bytes just stored are decoded again for the on-screen thumbnail.
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    meterphoto.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
                    meterphoto.setOnClickListener(null);

                    break;

            }

        }
    }

    /**
     * Fetches the applicant's earlier photos from the web service off the main thread and stores
     * them locally. onPreExecute shows the shared progressDialog, doInBackground calls
     * loadshiftedconsumerphoto1 with the "APLMRP" code, and onPostExecute stores the list and
     * closes the dialog.
     */
    public class GetConsumerPhoto extends AsyncTask<Void, Void, ArrayList<ShiftedPhotoDetails>> {
        String aplid;

        public GetConsumerPhoto(String aplid) {
            this.aplid = aplid;


        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("मीटर फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");
        }


        @Override
        protected ArrayList<ShiftedPhotoDetails> doInBackground(Void... arg0) {

            // Runs on the background thread, so it must not touch views; the result is handed to
            // onPostExecute on the main thread.
            ArrayList<ShiftedPhotoDetails> res1 = WebServiceHelper.loadshiftedconsumerphoto1(aplid, CommonPref.getUserDetails(DataDetailsreplacementVerification.this), "APLMRP");
            return res1;

        }

        @Override
        protected void onPostExecute(ArrayList<ShiftedPhotoDetails> result) {

            // Success needs a non-empty list whose first item reports SUCCESS; only then are the
            // photos inserted. The layout is revealed inside the isShowing check, so it appears
            // only if the dialog was still up.
            if (result != null && !result.isEmpty() && result.get(0).getRes_msg().equalsIgnoreCase("SUCCESS")) {
                DataBaseHelper placeData = new DataBaseHelper(DataDetailsreplacementVerification.this);

                placeData.insertreplacementphoto(result, aplid);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                    photolayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }
    }
}
