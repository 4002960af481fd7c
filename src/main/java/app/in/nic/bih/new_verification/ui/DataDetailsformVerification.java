/*
 * Shows one consumer record loaded from a local SQLite table, lets the user mark it correct or
 * incorrect and answer yes/no checks, then writes the verdict back to the same row. The task id in
 * the launching Intent picks the table. The logged-in user's role decides which widgets show,
 * which validation runs and which columns are saved. For JEE and JEEP the book, PSS and feeder
 * spinners are filled from local tables, or from web downloads that GetPssList and GetfeaderList
 * store locally before refreshing the spinners. Radio listeners keep Y/N answers in fields that
 * the save button reads. The meter photo is stored by onActivityResult, and consumer photos are
 * fetched by GetConsumerPhoto and shown in a dialog.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverification;
import app.in.nic.bih.new_verification.entity.FeaderList;
import app.in.nic.bih.new_verification.entity.Photodetails;
import app.in.nic.bih.new_verification.entity.PssList;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.MarshmallowPermission;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

/**
 * Single screen whose listeners, created in onCreate, share the answer fields below; the save
 * handler reads them when it builds the row update, so every answer lives only in these fields
 * until save.
 */
public class DataDetailsformVerification extends Activity {

    TextView consumername, Consumerfname,sectionname, consumerid, categogy, mobno, phase, load, address, meterno, metermake,
            meterinstaller, meteronload,
            aadharno, meetrphoto;

    EditText duesamount, dtnumber;
    ImageView meterphoto;
    Button save, conphoto, Addressphoto, aadharphoto;
    RadioButton correct, incorrect;
    LinearLayout psslay, feederlay,sectionlay, booklay, conid, duesamountlay, dueslay, Conditional_layout, rgmeteronload, photolayout;
    /**
     * Answer flags hold "Y" or "N" and start at "N", so a question the user never touches is saved
     * as "N"; Application_no is replaced by the Intent extra in onCreate and is the key of the row
     * that is updated.
     */
    String Application_no = "0", tollaid = "0", Iscorrect = "N", Isdues = "N", Ismeterload = "N", Isrgsealed = "N", isrgcharged = "N", isrgaadhar = "N", Isrgearthwire = "N", isrgearthgipipe = "N", ischargedsyn = "N", isduplicatte = "N";
    ConsumerInfoformaterverification consumer;
    DataBaseHelper dbHelper;
    Button btndownloadimage;
    EditText edtremarks;
    DataBaseHelper localDBHelper;

    /**
     * Width and height in pixels of the square thumbnails built for the meter photo and the photo
     * dialog.
     */
    int ThumbnailSize = 350;
    String meterimg = "";
    /**
     * Request code passed to startActivityForResult; onActivityResult handles only results that
     * carry it.
     */
    private static final int CAMERA_PIC = 99;


    ProgressDialog progressDialog;
    ArrayAdapter<String> Pssadapter,feaderadapter;


    MarshmallowPermission MARSHMALLOW_PERMISSION = null;
    Spinner bookname, sppss, spfeeder;
    /**
     * "0" in bookno and psscode means nothing has been picked; feader_code gets "0" only in the
     * task 4, 5 and 7 branches of onCreate, and save treats "0" as no choice.
     */
    String bookno = "0",psscode="0", feader_code;
    ArrayList<String> booklist = new ArrayList<>();
    /**
     * Filled by the spinner listeners and the download tasks; these list positions are one less
     * than spinner positions because of the placeholder entry at position 0.
     */
    ArrayList<Intent> imageData;
    ArrayList<PssList> psslist;
    ArrayList<FeaderList> Feaderlist;


    /**
     * tablename stays "" unless onCreate matches taskid 4, 5 or 7, and every read and update of
     * the record uses it.
     */
    String taskid = "0",tablename = "";

    /**
     * Becomes "Y" only while the JEE toggle is checked; validateRecordBeforeSaving requires a
     * meter photo only while it is "N".
     */
    String toggle_approved = "N";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_details_old);

        // Order matters below: views must be bound before the Intent and role branches change
        // their visibility, and consumer must be loaded before any field is filled.
        imageData = new ArrayList<>();
        dbHelper = new DataBaseHelper(this);
        consumername = (TextView) findViewById(R.id.textconname);
        categogy = (TextView) findViewById(R.id.txtcategogy);
        phase = (TextView) findViewById(R.id.txtPhase1);
        load = (TextView) findViewById(R.id.txtAppliedLoad1);
        mobno = (TextView) findViewById(R.id.txtmobno);
        consumerid = (TextView) findViewById(R.id.textconid);
        correct = (RadioButton) findViewById(R.id.rbcorrect);
        incorrect = (RadioButton) findViewById(R.id.rbincorrect);
        meetrphoto = (TextView) findViewById(R.id.lblphto);
        meterphoto = (ImageView) findViewById(R.id.meterPhoto);
        conid = (LinearLayout) findViewById(R.id.lin_consumerid);
        booklay = (LinearLayout) findViewById(R.id.lin_boono);
        psslay = (LinearLayout) findViewById(R.id.linearpss);
        feederlay = (LinearLayout) findViewById(R.id.linearf);
        sectionlay = (LinearLayout) findViewById(R.id.lin_section);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        sectionname = (TextView) findViewById(R.id.textSectionname);


        dueslay = (LinearLayout) findViewById(R.id.dueslayout);
        bookname = (Spinner) findViewById(R.id.spbook);
        sppss= (Spinner) findViewById(R.id.spinnerpss);
        spfeeder= (Spinner) findViewById(R.id.spinnerf);
        duesamountlay = (LinearLayout) findViewById(R.id.duesamont);
        aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
        address = (TextView) findViewById(R.id.txaddress);
        save = (Button) findViewById(R.id.btnSavemv);
        meteronload = (TextView) findViewById(R.id.txtmeteronload);
        rgmeteronload = (LinearLayout) findViewById(R.id.rgmeteronload);
        dtnumber = (EditText) findViewById(R.id.edtdt);
        btndownloadimage = (Button) findViewById(R.id.btndownloadphoto);
        photolayout = (LinearLayout) findViewById(R.id.photolayout);
        edtremarks = (EditText) findViewById(R.id.edtremarks);
        conphoto = (Button) findViewById(R.id.btnview);
        Addressphoto = (Button) findViewById(R.id.btnview1);
        aadharphoto = (Button) findViewById(R.id.btnview2);
        duesamount = (EditText) findViewById(R.id.edtdues);
        Consumerfname = (TextView) findViewById(R.id.textconfname);
        meterno = (TextView) findViewById(R.id.txtmeterno);
        metermake = (TextView) findViewById(R.id.txtmetermake);
        Conditional_layout = (LinearLayout) findViewById(R.id.condition);
        meterinstaller = (TextView) findViewById(R.id.txtmeterinstaller);


        // The application number is the key for both the initial query and the update done on
        // save.
        Application_no = getIntent().getStringExtra("KEY_id");
        taskid = getIntent().getStringExtra("taskid");
        tollaid = getIntent().getStringExtra("tolaID");
        localDBHelper = new DataBaseHelper(this);
        // Each task id maps to its own table; task 7 also shows the consumer id row, which is
        // filled later only for that task.
        if (taskid.equalsIgnoreCase("4")) {
            tablename = "DataForVerification";
            bookno = "0";
            feader_code = "0";
        } else if (taskid.equalsIgnoreCase("5")) {
            tablename = "BplDataForVerification";
            bookno = "0";
            feader_code = "0";
        } else if (taskid.equalsIgnoreCase("7")) {
            tablename = "DataForMVerificationUnmeter";
            bookno = "0";
            feader_code = "0";
            conid.setVisibility(View.VISIBLE);
        }

        // PMA and JEEP never see the meter photo or the condition questions, so their saved
        // condition answers keep the default "N" values.
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("PMA")) {
            meterphoto.setVisibility(View.GONE);
            meetrphoto.setVisibility(View.GONE);
            Conditional_layout.setVisibility(View.GONE);

        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEEP")) {
            meterphoto.setVisibility(View.GONE);
            meetrphoto.setVisibility(View.GONE);
            Conditional_layout.setVisibility(View.GONE);

        }
        // The record is looked up by user, application number and the table chosen above.
        consumer = dbHelper.Getdataforverification(CommonPref.getUserDetails(this), Application_no, tablename);

        // Newlines are stripped so the name fits on one line; an empty result hides the whole
        // section row below.
        final String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()).replace("\n", "");

        booklist = dbHelper.getbook(CommonPref.getUserDetails(this).get_UserID());

        if(Sectionname.equalsIgnoreCase("")){
            sectionlay.setVisibility(View.GONE);
        }
        else{
            sectionlay.setVisibility(View.VISIBLE);
            sectionname.setText("" + Sectionname);
        }
        consumername.setText(" " + consumer.get_CName());
        Consumerfname.setText("" + consumer.get_Cfname());
        if (taskid.equalsIgnoreCase("7")) {
            consumerid.setText("" + consumer.get_Applicant_No());
        }
        // Each label keeps its layout text as a caption and gets the value appended after it, so
        // onCreate must run once per view instance for the text to read correctly.
        categogy.setText(categogy.getText().toString() + "  " + consumer.get_Category());
        phase.setText(phase.getText().toString() + "  " + consumer.get_Phase());
        load.setText(load.getText().toString() + "   " + consumer.get_Load());
        mobno.setText(mobno.getText().toString() + "   " + consumer.get_Mobile_No());
        meterno.setText(meterno.getText().toString() + "  " + consumer.get_Meter_Number());
        metermake.setText(metermake.getText().toString() + "   " + consumer.get_Meter_Make());
        meterinstaller.setText(meterinstaller.getText().toString() + "   " + consumer.get_Meter_Installer());
        // Numbers shorter than 12 characters show "0". Otherwise eight asterisks are followed by
        // characters 8 to 11; for example "123456789012" is shown as "********9012". Characters
        // past the twelfth are never shown.
        if (consumer.get_Aadhar_no().length() < 12) {
            aadharno.setText(aadharno.getText().toString() + "  0");
        } else {
            aadharno.setText(aadharno.getText().toString() + "  " + stringToAsterisk(consumer.get_Aadhar_no()) + consumer.get_Aadhar_no().substring(8, 12));
        }
        address.setText(address.getText().toString() + "  " + consumer.get_BillAddress());

        RadioGroup rg = (RadioGroup) findViewById(R.id.rgroup);
        RadioGroup rg1 = (RadioGroup) findViewById(R.id.rgroupdues);
        RadioGroup rg2 = (RadioGroup) findViewById(R.id.rgroupload);
        RadioGroup rgsealed = (RadioGroup) findViewById(R.id.rgroupsealed);
        RadioGroup rgcharged = (RadioGroup) findViewById(R.id.rgroupcharged);
        RadioGroup rgaadhar = (RadioGroup) findViewById(R.id.rgroupaadhar);
        RadioGroup rgearthwire = (RadioGroup) findViewById(R.id.rgroupearth);
        RadioGroup rgearthgipipe = (RadioGroup) findViewById(R.id.rgroupgipipe);
        RadioGroup rgearthchargedsynyno = (RadioGroup) findViewById(R.id.rgroup6si);
        RadioGroup rgearthtkc = (RadioGroup) findViewById(R.id.rgroup6dmeter);


        TextView text_re = (TextView) findViewById(R.id.text_re);

        TextView rem_1 = (TextView) findViewById(R.id.rem_1);
        TextView rem_2 = (TextView) findViewById(R.id.rem_2);
        TextView rem_3 = (TextView) findViewById(R.id.rem_3);
        TextView rem_4 = (TextView) findViewById(R.id.rem_4);
        TextView rem_5 = (TextView) findViewById(R.id.rem_5);
        TextView rem_6 = (TextView) findViewById(R.id.rem_6);
        TextView rem_7 = (TextView) findViewById(R.id.rem_7);

        // The toggle is hidden for every role, so toggle_approved changes only if something else
        // checks it.
        ToggleButton toggle_conditionally_app = (ToggleButton) findViewById(R.id.toggle_conditionally_app);
        toggle_conditionally_app.setVisibility(View.GONE);
        final RadioButton rb = (RadioButton) findViewById(R.id.rbincorrect);
        final RadioButton rb1 = (RadioButton) findViewById(R.id.rbcorrect);


        final String application_no = consumer.get_Applicant_No();
        localDBHelper.getphotocount(application_no);

        // JEE sees approve/not-approve labels and the book, PSS and feeder pickers; the condition
        // block stays hidden.
        if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEE")) {
            toggle_conditionally_app.setVisibility(View.GONE);
            toggle_conditionally_app.setChecked(false);
            toggle_conditionally_app.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both states show the meter photo, so the toggle changes only toggle_approved
                    // and with it whether save demands a photo.
                    if (isChecked) {
                        toggle_approved = "Y";
                        meterphoto.setVisibility(View.VISIBLE);
                        meetrphoto.setVisibility(View.VISIBLE);

                    } else {

                        // The toggle is disabled
                        toggle_approved = "N";
                        meterphoto.setVisibility(View.VISIBLE);
                        meetrphoto.setVisibility(View.VISIBLE);
                    }
                }
            });

            Conditional_layout.setVisibility(View.GONE);

            // Both task branches do the same loading.
            if (taskid.equalsIgnoreCase("7")) {
                loadbooklist();
                // Local PSS rows are keyed by the user's village id. A list of one or none
                // triggers a download. The dialog is shown first because GetPssList refreshes the
                // spinner only while it is showing.
                psslist = dbHelper.getPssLocal(CommonPref.getUserDetails(getApplicationContext()).get_Villageid());
                if (psslist.size() > 1) {
                    loadpssSpinnerData();
                } else {
                    progressDialog.show();
                    new GetPssList(CommonPref.getUserDetails(getApplicationContext()).get_Villageid()).execute();
                }
            } else {
                loadbooklist();
                psslist = dbHelper.getPssLocal(CommonPref.getUserDetails(getApplicationContext()).get_Villageid());
                if (psslist.size() > 1) {
                    loadpssSpinnerData();
                } else {
                    progressDialog.show();
                    new GetPssList(CommonPref.getUserDetails(getApplicationContext()).get_Villageid()).execute();
                }


            }


            RadioButton rb_2 = (RadioButton) findViewById(R.id.rbincorrect);
            rb_2.setText(" अनुमोदित नहीं ");

            RadioButton rb_1 = (RadioButton) findViewById(R.id.rbcorrect);
            rb_1.setText(" अनुमोदित ");

        } else if (CommonPref.getUserDetails(this).get_role().equalsIgnoreCase("JEEP")) {


            // JEEP on task 7 starts with the book, PSS and feeder pickers hidden. Approving makes
            // them visible through the rg listener, so the lists are loaded as for JEE.
            if (taskid.equalsIgnoreCase("7")) {
                booklay.setVisibility(View.GONE);
                psslay.setVisibility(View.GONE);
                feederlay.setVisibility(View.GONE);
            }
            // Lists load even while the pickers are hidden, so they are ready when approving
            // reveals them.
            loadbooklist();
            psslist = dbHelper.getPssLocal(CommonPref.getUserDetails(getApplicationContext()).get_Villageid());
            if (psslist.size() > 1) {
                loadpssSpinnerData();
            } else {
                progressDialog.show();
                new GetPssList(CommonPref.getUserDetails(getApplicationContext()).get_Villageid()).execute();
            }
            RadioButton rb_2 = (RadioButton) findViewById(R.id.rbincorrect);
            rb_2.setText(" अनुमोदित नहीं ");

            RadioButton rb_1 = (RadioButton) findViewById(R.id.rbcorrect);
            rb_1.setText(" अनुमोदित ");

            // JEEP does not answer the meter-on-load question, so Ismeterload stays "N" for that
            // role.
            meteronload.setVisibility(View.GONE);
            rgmeteronload.setVisibility(View.GONE);
        } else {
            // Other roles get correct/incorrect labels and no pickers, so bookno, psscode and
            // feader_code stay at their initial values.
            booklay.setVisibility(View.GONE);
            psslay.setVisibility(View.GONE);
            feederlay.setVisibility(View.GONE);
            rb.setText(" त्रुटिपूर्ण ");
            rb1.setText(" सही ");
        }

        bookname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built straight from booklist, so positions match list indexes;
                // position 0 is skipped and bookno keeps its previous value, "0" at first.
                if (!(position == 0)) {
                    bookno = booklist.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spfeeder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "-Please Select-" entry
                if (position > 0) {
                    // Spinner position 2, for example, maps to Feaderlist.get(1).
                    feader_code = Feaderlist.get(position - 1).getFeaderID();
                } else if (position == 0) {
                    feader_code = "0";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        sppss.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "-Please Select-" entry
                if (position > 0) {
                    // Each PSS choice reloads its feeders. As with PSS, one local entry or none
                    // means a download, shown behind the dialog so GetfeaderList will refresh the
                    // spinner. Returning to the placeholder resets psscode but leaves feader_code
                    // as it was.
                    psscode = psslist.get(position - 1).getPssID();
                    Feaderlist = dbHelper.getfeaderLocal(psscode);
                    if (Feaderlist.size() > 1) {
                        loadfeaderSpinnerData();
                    } else {
                        progressDialog.show();
                        new GetfeaderList(psscode).execute();
                    }

                } else if (position == 0) {
                    psscode = "0";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        meterphoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // CameraActivity is told which picture is wanted; onActivityResult stores the
                // picture only when the result's KEY_PIC int extra is 6.
                Intent iCamera = new Intent(getApplicationContext(), CameraActivity.class);
                iCamera.putExtra("KEY_PIC", "6");
                iCamera.putExtra("idname", "meterphoto");
                startActivityForResult(iCamera, CAMERA_PIC);


            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton r = (RadioButton) rg.findViewById(checkedId);
                // Approval by JEE or JEEP reveals the pickers and checks "no dues". That check
                // fires the rg1 listener, which sets Isdues to "N" and hides the dues amount.
                if (checkedId == R.id.rbcorrect) {

                    Iscorrect = "Y";

                    if (CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEE") || CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEEP")) {
                        dueslay.setVisibility(View.GONE);
                        booklay.setVisibility(View.VISIBLE);
                        psslay.setVisibility(View.VISIBLE);
                        feederlay.setVisibility(View.VISIBLE);
                        RadioButton rb = (RadioButton) findViewById(R.id.rbnodues);
                        rb.setChecked(true);
                    }
                } else if (checkedId == R.id.rbincorrect) {

                    // Rejection hides every picker and the dues amount, so save skips the book and
                    // feeder checks, which apply only when Iscorrect is "Y".
                    Iscorrect = "N";
                    if (CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEE") || CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEEP")) {
                        dueslay.setVisibility(View.GONE);
                        booklay.setVisibility(View.GONE);
                        psslay.setVisibility(View.GONE);
                        feederlay.setVisibility(View.GONE);
                        duesamountlay.setVisibility(View.GONE);
                    }
                }


            }
        });


        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                // Only the dues answer shows the amount field; the amount text is saved whatever
                // is chosen here.
                if (checkedId == R.id.rbdues) {
                    Isdues = "Y";
                    duesamountlay.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rbnodues) {
                    Isdues = "N";
                    duesamountlay.setVisibility(View.GONE);
                }
            }
        });

        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbyes) {
                    Ismeterload = "Y";

                } else if (checkedId == R.id.rbno) {
                    Ismeterload = "N";
                }
            }
        });

        rgsealed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                // This listener and the five that follow each set one flag that is joined into the
                // Condition column on save.
                if (checkedId == R.id.rbcorrectsealed) {
                    Isrgsealed = "Y";
                } else if (checkedId == R.id.rbincorrectssealed) {
                    Isrgsealed = "N";
                }
            }
        });

        rgcharged.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect2ch) {
                    isrgcharged = "Y";
                } else if (checkedId == R.id.rbincorrect2ch) {
                    isrgcharged = "N";
                }
            }
        });


        rgaadhar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect3aadhar) {
                    isrgaadhar = "Y";
                } else if (checkedId == R.id.rbincorrect3aadhar) {
                    isrgaadhar = "N";
                }
            }
        });

        rgearthwire.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect4earth) {
                    Isrgearthwire = "Y";
                } else if (checkedId == R.id.rbincorrect4earth) {
                    Isrgearthwire = "N";
                }
            }
        });

        rgearthgipipe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect5pipe) {
                    isrgearthgipipe = "Y";
                } else if (checkedId == R.id.rbincorrect5pipe) {
                    isrgearthgipipe = "N";
                }
            }
        });

        rgearthchargedsynyno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect6si) {
                    ischargedsyn = "Y";
                } else if (checkedId == R.id.rbincorrect6si) {
                    ischargedsyn = "N";
                }
            }
        });

        rgearthtkc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton r = (RadioButton) rg.findViewById(checkedId);
                if (checkedId == R.id.rbcorrect6meter) {
                    isduplicatte = "Y";
                } else if (checkedId == R.id.rbincorrect6meter) {
                    isduplicatte = "N";
                }
            }
        });

        btndownloadimage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String application_no = consumer.get_Applicant_No();
                // Photos are downloaded only if none are stored locally for this application;
                // otherwise the photo buttons are shown at once.
                if (localDBHelper.getphotocount(application_no) <= 0)
                    new GetConsumerPhoto(application_no).execute();
                else
                    photolayout.setVisibility(View.VISIBLE);
            }
        });

        //Application Photo
        conphoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String application_no = consumer.get_Applicant_No();
                // The number is quoted and escaped by sqlEscapeString before being placed in the
                // query; showdailog reads the column named in its last argument from the first
                // row.
                String getApplicantImg = "SELECT " + "Consumerphoto" + " FROM " + "PhotoDetails " + " where Application_no= " + DatabaseUtils.sqlEscapeString(String.valueOf(application_no));

                showdailog(application_no, "Applicant Photo !", getApplicantImg, "Consumerphoto");

            }
        });

        aadharphoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String application_no = consumer.get_Applicant_No();
                String getBillImg = "SELECT " + "Aadharphoto" + " FROM " + "PhotoDetails " + " where Application_no= " + DatabaseUtils.sqlEscapeString(String.valueOf(application_no));
                showdailog(application_no, "Aadhar Photo !", getBillImg, "Aadharphoto");

            }
        });

        Addressphoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String application_no = consumer.get_Applicant_No();
                String getAadharImg = "SELECT " + "Addressphoto" + "  FROM " + "PhotoDetails " + " where Application_no= " + DatabaseUtils.sqlEscapeString(String.valueOf(application_no));
                showdailog(application_no, "Address Photo !", getAadharImg, "Addressphoto");

            }
        });


        // Save Data
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Roles other than JEE and JEEP use the lighter check and save the seven condition
                // answers. JEE and JEEP use the stricter check and save the DT number plus book,
                // PSS and feeder.
                if (!CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEE") && !CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEEP")) {

                    if (validateRecordBeforeSavingforpma().equalsIgnoreCase("yes")) {

                        long c = 0;
                        DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
                        SQLiteDatabase db = placeData.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("iscorrect", Iscorrect);
                        values.put("Isverified", "Y");
                        values.put("Remarks", edtremarks.getText().toString());
                        values.put("idues", Isdues);
                        // Seven flags joined by "|" in a fixed order, sealed first and duplicate
                        // last, e.g. "Y|N|N|N|N|N|N"; whatever reads the column depends on this
                        // order.
                        values.put("Condition", Isrgsealed + "|" + isrgcharged + "|" + isrgaadhar + "|" + Isrgearthwire + "|" + isrgearthgipipe + "|" + ischargedsyn + "|" + isduplicatte);
                        values.put("meterload", Ismeterload);
                        values.put("duesamount", duesamount.getText().toString());
                        String strFilter = "Application_no=?";
                        String[] whereArgs = {String.valueOf(Application_no)};
                        // Within this branch the role is neither JEE nor JEEP, so the update in
                        // the else part below is what runs.
                        if (CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEE") || CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEEP")) {
                            if (Iscorrect.equalsIgnoreCase("Y") && bookno.equalsIgnoreCase("0")) {
                                Toast.makeText(DataDetailsformVerification.this, "Please select Book", Toast.LENGTH_SHORT).show();
                            } else if (Iscorrect.equalsIgnoreCase("Y") && feader_code.equalsIgnoreCase("0")) {
                                Toast.makeText(DataDetailsformVerification.this, "Please select PSS and FEADER", Toast.LENGTH_SHORT).show();
                            } else {
                                values.put("Book_name", bookno);
                                values.put("psscode", psscode);
                                values.put("feadercode", feader_code);

                                if (c > 0) {

                                    Intent newconnection = new Intent(getApplicationContext(), NewMVerificationMenu.class);
                                    newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));
                                    newconnection.putExtra("BLOCKCODE", "");
                                    startActivity(newconnection);
                                    finish();
                                }
                            }

                        } else {
                            // update returns the number of rows matched by Application_no. At
                            // least one leaves the screen for the menu with the district code;
                            // zero keeps the user here with no message.
                            c = db.update(tablename, values, strFilter, whereArgs);
                            if (c > 0) {
                                Intent newconnection = new Intent(getApplicationContext(), NewMVerificationMenu.class);
                                newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));
                                newconnection.putExtra("BLOCKCODE", "");
                                startActivity(newconnection);
                                finish();
                            }
                        }
                    } else {
                        Toast.makeText(DataDetailsformVerification.this, "Some Field is missing", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
                        DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
                        SQLiteDatabase db = placeData.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("iscorrect", Iscorrect);
                        values.put("Isverified", "Y");
                        values.put("Remarks", edtremarks.getText().toString());
                        values.put("idues", Isdues);
                        values.put("dtnumber", dtnumber.getText().toString());
                        values.put("meterload", Ismeterload);
                        values.put("duesamount", duesamount.getText().toString());
                        String strFilter = "Application_no=?";
                        String[] whereArgs = {String.valueOf(Application_no)};
                        if (CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEE") || CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEEP")) {
                            // An approved record needs a book and a feeder; a chosen feeder
                            // implies a chosen PSS, so psscode is not checked on its own. Rejected
                            // records skip both checks and save whatever values are set.
                            if (Iscorrect.equalsIgnoreCase("Y") && bookno.equalsIgnoreCase("0")) {
                                Toast.makeText(DataDetailsformVerification.this, "Please select Book", Toast.LENGTH_SHORT).show();
                            } else if (Iscorrect.equalsIgnoreCase("Y") && feader_code.equalsIgnoreCase("0")) {
                                Toast.makeText(DataDetailsformVerification.this, "Please select PSS and FEADER", Toast.LENGTH_SHORT).show();
                            } else {
                                values.put("Book_name", bookno);
                                values.put("psscode", psscode);
                                values.put("feadercode", feader_code);
                                // The screen finishes only after the row is written, so pressing
                                // back from the menu cannot show the saved record again through
                                // this instance.
                                long c = db.update(tablename, values, strFilter, whereArgs);
                                if (c > 0) {
                                    Intent newconnection = new Intent(getApplicationContext(), NewMVerificationMenu.class);
                                    newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));
                                    newconnection.putExtra("BLOCKCODE", "");
                                    startActivity(newconnection);
                                    finish();
                                }

                            }
                        } else {
                            long c = db.update(tablename, values, strFilter, whereArgs);
                            if (c > 0) {
                                Intent newconnection = new Intent(getApplicationContext(), NewMVerificationMenu.class);
                                newconnection.putExtra("DistrictId", CommonPref.getdistcode(getApplicationContext()));
                                newconnection.putExtra("BLOCKCODE", "");
                                startActivity(newconnection);
                                finish();
                            }
                        }

                    } else {
                        Toast.makeText(DataDetailsformVerification.this, "Some Field is missing", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
    }

    /**
     * Returns "yes" or "no" rather than a boolean, and callers compare the text. Rejecting needs
     * at least 10 characters of remarks, so 9 fails. A JEE also needs a stored meter photo unless
     * the toggle is on.
     */
    public String validateRecordBeforeSaving() {
        if (Iscorrect.equalsIgnoreCase("N") && edtremarks.getText().toString().length() < 10) {
            Toast.makeText(DataDetailsformVerification.this, "Please Enter Valid Reason of atleast 10 character", Toast.LENGTH_SHORT).show();
            return "no";
        } else if (CommonPref.getUserDetails(DataDetailsformVerification.this).get_role().equalsIgnoreCase("JEE") && meterimg.equalsIgnoreCase("") && toggle_approved.equals("N")) {
            Toast.makeText(DataDetailsformVerification.this, "Please Take Meter Photo", Toast.LENGTH_SHORT).show();
            return "no";
        }
        return "yes";
    }

    /**
     * Only a rejection with remarks under 10 characters fails; approvals always pass.
     */
    public String validateRecordBeforeSavingforpma() {

        if (Iscorrect.equalsIgnoreCase("N")) {
            if (edtremarks.getText().toString().length() < 10) {
                Toast.makeText(DataDetailsformVerification.this, "Please Enter Valid Reason ", Toast.LENGTH_SHORT).show();
                return "no";
            }
            return "yes";
        }
        return "yes";
    }

    public void loadbooklist() {

        // Items are shown exactly as booklist holds them, so the book listener can index booklist
        // by spinner position.
        ArrayAdapter<String> SECTIONadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, booklist);
        SECTIONadapter.setDropDownViewResource(R.layout.dropdownlist);
        bookname.setAdapter(SECTIONadapter);

    }

    private void loadpssSpinnerData() {
        // The array holds one more slot than the list for the placeholder at index 0; three PSS
        // rows give four entries, and position 3 maps to psslist.get(2).
        String[] PanNameArray = new String[(psslist.size()) + 1];
        int i = 1;
        int setID = 0;
        PanNameArray[0] = "-Please Select-";
        for (PssList cert : psslist) {
            PanNameArray[i] = cert.getPssName();

            Log.e(PanNameArray[i], "i=" + i + " Code=" + cert.getPssID());
            i++;
        }
        Pssadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, PanNameArray);
        Pssadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (Pssadapter != null) {
            sppss.setAdapter(Pssadapter);
        }
        // Selecting index 0 puts the placeholder back after each reload, so the user must pick
        // again.
        sppss.setSelection(setID);
    }

    private void loadfeaderSpinnerData() {
        // Same layout as the PSS spinner: placeholder at 0, feeder names from index 1.
        String[] PanNameArray = new String[(Feaderlist.size()) + 1];
        int i = 1;
        int setID = 0;
        PanNameArray[0] = "-Please Select-";

        for (FeaderList cert : Feaderlist) {
            PanNameArray[i] = cert.getFeaderName();
            Log.e(PanNameArray[i], "i=" + i + " Code=" + cert.getFeaderID());

            i++;
        }
        feaderadapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, PanNameArray);
        feaderadapter.setDropDownViewResource(R.layout.dropdownlist);
        if (feaderadapter != null) {
            spfeeder.setAdapter(feaderadapter);
        }
        spfeeder.setSelection(setID);
    }

    /**
     * Runs the given query, takes the blob from the named column of the first row and shows it as
     * a 350-pixel thumbnail in a dialog. An empty cursor or a read error leaves the image empty,
     * and the dialog still opens with just the title text.
     */
    public void showdailog(String applicationno, String Msg, String query, String columnname) {
        DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
        SQLiteDatabase db = placeData.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        byte[] imgData = null;
        cursor.getCount();
        try {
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

        final Dialog dialog = new Dialog(DataDetailsformVerification.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Photo View...");

        // set the custom dialog components - text, image and button
        TextView text = (TextView) dialog.findViewById(R.id.text1);
        text.setText(Msg);
        ImageView image = (ImageView) dialog.findViewById(R.id.image1);

        Bitmap bmp = imgData != null ? BitmapFactory.decodeByteArray(imgData, 0, imgData.length) : null;
        if (bmp != null) {
            image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
        }

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Always returns eight asterisks, whatever the input length, or "" for null; the caller
     * appends the visible last four digits itself.
     */
    public String stringToAsterisk(String input) {
        String result;
        if (input == null)
            result = "";
        else {
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < 8; x++) {
                sb.append("*");
            }
            result = sb.toString();
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ThumbnailSize = 350;

        if (requestCode == CAMERA_PIC) {
            if (resultCode == RESULT_OK) {

                // The captured image arrives as bytes in the "CapturedImage" extra. String.valueOf
                // turns a missing Lat or Lng extra into the text "null" before it is stored.
                byte[] imgData = data.getByteArrayExtra("CapturedImage");
                DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
                SQLiteDatabase db = placeData.getWritableDatabase();
                ContentValues values = new ContentValues();
                int i = data.getIntExtra("KEY_PIC", 0);
                if (i == 6) {
                    values.put("MeterImg", imgData);
                    values.put("Lat", String.valueOf(data.getStringExtra("Lat")));
                    values.put("Lon", String.valueOf(data.getStringExtra("Lng")));
                    String strFilter = "Application_no=?";
                    String[] whereArgs = {String.valueOf(Application_no)};
                    // Image and coordinates go into the same row that save updates later, so a
                    // photo taken and not saved still stays in the table.
                    long c = db.update(tablename, values, strFilter, whereArgs);
                    if (c >= 0) {
                        // Any non-empty value here satisfies the meter photo check in
                        // validateRecordBeforeSaving.
                        meterimg = "123";
                    }
                    Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    meterphoto.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize, ThumbnailSize));
                    // Removing the listener means only one photo can be taken per visit to the
                    // screen.
                    meterphoto.setOnClickListener(null);


                }
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Downloads the consumer photos, stores them locally and reveals the photo buttons.
     */
    public class GetConsumerPhoto extends AsyncTask<Void, Void, ArrayList<Photodetails>> {
        String _application_no;

        public GetConsumerPhoto(String seccode) {
            _application_no = seccode;

        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            // The dialog is shown here, unlike the list tasks whose callers show it.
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
                // Only a first element whose message is "SUCCESS" causes the photos to be stored.
                // Any other reply, an empty list or null just closes the dialog with no message.
                if (result.get(0).get_msg_string().equalsIgnoreCase("SUCCESS")) {
                    DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
                    placeData.insertConsumerphoto(result, _application_no);

                    // The photo buttons appear only if the dialog was still showing; otherwise the
                    // photos are stored but stay hidden until the button is pressed again.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
                        photolayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * Downloads feeders for one PSS, stores them locally and reloads the feeder spinner from the
     * local table.
     */
    public class GetfeaderList extends AsyncTask<Void, Void, ArrayList<FeaderList>> {
        int id = 0;
        String _pss_id;

        public GetfeaderList(String pssid) {
            this._pss_id = pssid;

        }

        @Override
        protected void onPreExecute() {

            // Only sets the message; the PSS listener has already shown the dialog.
            progressDialog.setMessage("Downloading Feader data.\nPlease wait...");
        }

        @Override
        protected ArrayList<FeaderList> doInBackground(Void... params) {


            // The web call takes the PSS id together with the user's village id.
            ArrayList<FeaderList> res1 = WebServiceHelper.loadFeaderList(this._pss_id, CommonPref.getUserDetails(DataDetailsformVerification.this).get_Villageid());

            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<FeaderList> result) {

            // A null result leaves the dialog showing, with nothing else to dismiss it.
            if (result != null) {
                DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
                placeData.insertFeaderlist(result, this._pss_id);
                // The spinner is refreshed from the local table only while the progress dialog is
                // showing, so the PSS listener shows it before starting the download.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Feaderlist = dbHelper.getfeaderLocal(this._pss_id);
                    loadfeaderSpinnerData();
                }
            }
        }
    }

    /**
     * Downloads the PSS list for the id it is given (the village id in onCreate), stores it
     * locally and refreshes the PSS spinner.
     */
    public class GetPssList extends AsyncTask<Void, Void, ArrayList<PssList>> {
        int id = 0;
        String _subdiv_id;

        public GetPssList(String subdivid) {
            this._subdiv_id = subdivid;

        }

        @Override
        protected void onPreExecute() {

            // The caller in onCreate shows the dialog before execute, so this only changes its
            // text.
            progressDialog.setMessage("Downloading Pss data.\nPlease wait...");
        }

        @Override
        protected ArrayList<PssList> doInBackground(Void... params) {


            ArrayList<PssList> res1 = WebServiceHelper.loadPssList(this._subdiv_id);

            return res1;
        }

        @Override
        protected void onPostExecute(ArrayList<PssList> result) {

            // The spinner reloads from the local table, not from the downloaded list, so it shows
            // what insertPsslist stored under this id; a null result leaves the dialog up.
            if (result != null) {
                DataBaseHelper placeData = new DataBaseHelper(DataDetailsformVerification.this);
                placeData.insertPsslist(result, this._subdiv_id);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    psslist = dbHelper.getPssLocal(this._subdiv_id);
                    loadpssSpinnerData();
                }
            }
        }
    }
}
