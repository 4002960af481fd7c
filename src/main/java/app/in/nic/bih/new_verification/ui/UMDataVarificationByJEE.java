/*
 * Shows a verification form for one consumer's meter replacement, records the verifier's answers
 * and saves them locally. The consumer arrives as a serialized intent extra and its fields are
 * appended to the layout's label text. A set of String fields holding "Y" or "N" carries each
 * radio group's answer; the group listeners write them, a previously saved record reloads them,
 * and the save button reads them. Meter photos come from the local database or, when none are
 * stored, from a web service through an AsyncTask. A new photo taken with the camera screen is
 * returned to onActivityResult and kept in imgData until the save button writes it.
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
import android.view.View.OnClickListener;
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
import app.in.nic.bih.new_verification.entity.UMDataVarificationByJEE_Entity;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class UMDataVarificationByJEE extends Activity {
	TextView aadharno, address, consumerid, mobno, meterinstaller, metermake,
			meterno, phase, oldmeterno, lastreading, load, consumername,
			Consumerfname, categogy, sectionname, consumertype, meetrphoto;
	RadioButton correct, incorrect;
	ConsumerInfoformaterverificationreplacement consumer;

	LinearLayout  conid,

	sectionlay, dueslay, lin_section1;
	LinearLayout duesamountlay, dtlay;
	Button save;
	EditText dtnumber,bodysealno,terminalsealno,edtremarks,duesamount;
	DataBaseHelper dbHelper;

	/**
	 * Answer flags are "Y" or "N" and start as "N", so an untouched group is saved as "N"; each is
	 * set by its radio group listener or by restoring a saved record, and read when the row is
	 * written.
	 */
	String Iscorrect = "N";
	String Isdues = "N";
	String Ismeterload = "N";
	String is_earthclamp = "N";
	String is_cheera = "N";
	String is_service_bracket = "N";
	String is_service_wire = "N";
	String is_bearer = "N";
	String is_mccb = "N";

	TextView meteronload;
	Spinner bookname;
	LinearLayout rgmeteronload;
	LinearLayout booklay;
	/**
	 * Bytes of the photo returned by the camera screen; it stays null until a photo is taken, and
	 * the save step depends on that.
	 */
	byte[] imgData;
	Bitmap bmp;
	ProgressDialog progressDialog;
	DataBaseHelper localDBHelper;
	Button conphoto, Addressphoto, aadharphoto,btndownloadimage;
	ImageView meterphoto;
	LinearLayout photolayout, conditionlay,photodownload;

	ArrayList<Intent> imageData;
	/**
	 * Request code that onActivityResult matches to recognise the camera screen's reply.
	 */
	private static final int CAMERA_PIC = 99;

	/**
	 * Width and height, in pixels, passed to Utiilties.GenerateThumbnail for both the camera
	 * preview and the stored-photo dialog.
	 */
	int ThumbnailSize = 350;
	String bookno = "0";
	String finalstring = "";
	ArrayList<String> booklist = new ArrayList<String>();
	boolean[] select;
	/**
	 * Result of the last update or insert in the save handler: rows updated, or the new row id, or
	 * -1 when the insert fails.
	 */
	long c = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumer_details_old_replacement);

		imageData = new ArrayList<Intent>();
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
		lin_section1 = (LinearLayout) findViewById(R.id.lin_section1);
		sectionlay.setVisibility(View.GONE);
		lin_section1.setVisibility(View.GONE);
		photodownload=(LinearLayout)findViewById(R.id.photodownload);
		dtlay=(LinearLayout)findViewById(R.id.dtlay);
		
	
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		sectionname = (TextView) findViewById(R.id.textSectionname);
		
		dueslay = (LinearLayout) findViewById(R.id.dueslayout);
		bookname = (Spinner) findViewById(R.id.spbook);
		duesamountlay = (LinearLayout) findViewById(R.id.duesamont);
		aadharno = (TextView) findViewById(R.id.txtaadharnoaa);
		address = (TextView) findViewById(R.id.txaddress);
		save = (Button) findViewById(R.id.btnSavemv);;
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
		aadharphoto = (Button) findViewById(R.id.btnview2);// meter photo tkc and pma
		duesamount=(EditText) findViewById(R.id.edtdues);

		Consumerfname = (TextView) findViewById(R.id.textconfname);
		meterno = (TextView) findViewById(R.id.txtmeterno);
		metermake = (TextView) findViewById(R.id.txtmetermake);
		meterinstaller = (TextView) findViewById(R.id.txtmeterinstaller);

		// The form needs this extra; without a consumer under "object", the first getter call
		// below throws.
		consumer = (ConsumerInfoformaterverificationreplacement) getIntent()
				.getSerializableExtra("object");

		localDBHelper = new DataBaseHelper(this);

		String contxt = consumer.get_CName();
		// Splits a combined name such as "A,B" into the name " A" and the father's name "B"; with
		// no comma the separate father's name field is used instead, shown as "NA" when it is
		// empty.
		String[] tokens = contxt.split(",");
		if (tokens.length > 1) {

			consumername.setText(" " + tokens[0]);
			Consumerfname.setText("" + tokens[1]);
		} else {
			consumername.setText(" " + consumer.get_CName());
			if (consumer.get_Cfname().equals("")) {
				Consumerfname.setText("NA");
			} else {
				Consumerfname.setText("" + consumer.get_Cfname());
			}
		}

		consumerid.setText("" + consumer.get_Applicant_No());
		// Each detail keeps the label text already in the layout and appends the value after it.
		categogy.setText(categogy.getText().toString() + "  "
				+ consumer.get_Category());
		phase.setText(phase.getText().toString() + "  " + consumer.get_Phase());
		load.setText(load.getText().toString() + "   " + consumer.get_Load());
		mobno.setText(mobno.getText().toString() + "   "
				+ consumer.get_Mobile_No());
		meterno.setText(meterno.getText().toString() + "  " + consumer.get_Meter_Number());
		oldmeterno.setText(oldmeterno.getText().toString() + "   " + consumer.get_old_Meter_Number());
		lastreading.setText(lastreading.getText().toString() + "  " + consumer.get_final_reading());
		metermake.setText(metermake.getText().toString() + "   " + consumer.get_Meter_Make());
		meterinstaller.setText(meterinstaller.getText().toString() + "   "	+ consumer.get_Meter_Installer());
		
		bodysealno.setText(consumer.get_body_seal_no());
		terminalsealno.setText(consumer.get_terminal_seal_no());
				
		// A value shorter than 12 characters is shown as 0. Otherwise eight asterisks are followed
		// by characters 8 to 11, so "123456789012" shows as "********9012".
		if (consumer.get_Aadhar_no().length() < 12) {
			aadharno.setText(aadharno.getText().toString() + "  0");

		} else {
			aadharno.setText(aadharno.getText().toString() + "  "
					+ stringToAsterisk(consumer.get_Aadhar_no())
					+ consumer.get_Aadhar_no().substring(8, 12));
		}
		address.setText(address.getText().toString() + "  "
				+ consumer.get_BillAddress());

		final RadioGroup rg = (RadioGroup) findViewById(R.id.rgroup);
		final RadioGroup rg1 = (RadioGroup) findViewById(R.id.rgroupdues);
		final RadioGroup rg2 = (RadioGroup) findViewById(R.id.rgroupload);
		final RadioGroup rg3 = (RadioGroup) findViewById(R.id.rgroup1);
		final RadioGroup rg4 = (RadioGroup) findViewById(R.id.rgroup2);
		final RadioGroup rg5 = (RadioGroup) findViewById(R.id.rgroup3);
		final RadioGroup rg6 = (RadioGroup) findViewById(R.id.rgroup4);
		final RadioGroup rg7 = (RadioGroup) findViewById(R.id.rgroup5);
		final RadioGroup rg8 = (RadioGroup) findViewById(R.id.rgroup6);

		final RadioButton datatabletype = (RadioButton) findViewById(R.id.rbincorrect);
		final RadioButton datatabletype2 = (RadioButton) findViewById(R.id.rbcorrect);
		
		// A stored photo count above zero shows the photo buttons. Otherwise only the download
		// option is shown.
		long count = 0;
		count = localDBHelper
				.get_um_photocountvariJEE(consumer.get_Applicant_No());
		
		if (count > 0) {
			photolayout.setVisibility(View.VISIBLE);
			photodownload.setVisibility(View.GONE);
		} else {
			photolayout.setVisibility(View.GONE);
			photodownload.setVisibility(View.VISIBLE);
			
		
		}
		// Both the JEE and JEEP roles hide the book, meter-on-load, meter photo and DT sections
		// and relabel the two options of the main group. The two branches differ only in a leading
		// space in one label.
		if (CommonPref.getUserDetails(UMDataVarificationByJEE.this).get_role()
				.equalsIgnoreCase("JEE")) {
			booklay.setVisibility(View.GONE);
			RadioButton datatabletype3 = (RadioButton) findViewById(R.id.rbincorrect);
			datatabletype3.setText("मीटर प्रतिस्थापित नहीं ");
			datatabletype2.setText(" मीटर प्रतिस्थापित ");
			meteronload.setVisibility(View.GONE);
			rgmeteronload.setVisibility(View.GONE);
			meetrphoto.setVisibility(View.GONE);
			meterphoto.setVisibility(View.GONE);
			dtlay.setVisibility(View.GONE);
			
		} else if (CommonPref.getUserDetails(UMDataVarificationByJEE.this)
				.get_role().equalsIgnoreCase("JEEP")) {
			booklay.setVisibility(View.GONE);
	
			RadioButton datatabletype3 = (RadioButton) findViewById(R.id.rbincorrect);
			datatabletype3.setText(" मीटर प्रतिस्थापित नहीं ");
			datatabletype2.setText(" मीटर प्रतिस्थापित ");
			meteronload.setVisibility(View.GONE);
			rgmeteronload.setVisibility(View.GONE);
			meetrphoto.setVisibility(View.GONE);
			meterphoto.setVisibility(View.GONE);
			dtlay.setVisibility(View.GONE);
		}

		
	

		bookname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the placeholder entry
				if (position != 0) {
					bookno = booklist.get(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Opens the camera screen with KEY_PIC "6" so that onActivityResult can tell which photo
		// it receives back.
		meterphoto.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent iCamera = new Intent(UMDataVarificationByJEE.this.getApplicationContext(),CameraActivity.class);
	            iCamera.putExtra("KEY_PIC", "6");
	            iCamera.putExtra("idname","meterphoto");
            UMDataVarificationByJEE.this.startActivityForResult(iCamera,CAMERA_PIC);
			}});

		// The main group decides isCorrect, which is saved both in the verification row and as
		// meter_status in the consumer list.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected
				RadioButton rb = (RadioButton) rg.findViewById(checkedId);
				if (checkedId == R.id.rbcorrect) {
					Iscorrect = "Y";
					if (CommonPref.getUserDetails(UMDataVarificationByJEE.this)
							.get_role().equalsIgnoreCase("JEE") || CommonPref.getUserDetails(UMDataVarificationByJEE.this)
							.get_role().equalsIgnoreCase("JEEP")
							) {
						// For JEE and JEEP, choosing the first option also checks the no-dues
						// button, and that fires the dues group listener below, which sets Isdues
						// to "N".
						RadioButton noDuesButton = (RadioButton) findViewById(R.id.rbnodues);
						noDuesButton.setChecked(true);
					}

				}
				else if (checkedId == R.id.rbincorrect) {
					Iscorrect = "N";
				}
			}
		});

		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected
				if (checkedId == R.id.rbdues) {
					Isdues = "Y";

				} else if (checkedId == R.id.rbnodues) {
					Isdues = "N";

				}
			}
		});

		// This group and the six after it each map a pair of buttons to one flag. The first button
		// of the pair gives "Y", the second gives "N", and any other id leaves the flag unchanged.
		rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbyes) {
					Ismeterload = "Y";

				} else if (checkedId == R.id.rbno) {
					Ismeterload = "N";

				}
			}
		});
		//Earth clamp with nut bolt
		rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbcorrect1) {
					is_earthclamp = "Y";

				} else if (checkedId == R.id.rbincorrect1) {
					is_earthclamp = "N";

				} 
			}
		});
		// Cheera rag anchor bolt
		rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbcorrect2) {
					is_cheera = "Y";

				} else if (checkedId == R.id.rbincorrect2) {
					is_cheera = "N";

				} 
			}
		});
		//service bracket
		rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbcorrect3) {
					is_service_bracket = "Y";

				} else if (checkedId == R.id.rbincorrect3) {
					is_service_bracket = "N";

				} 
			}
		});
		//service wire Earth wire
		rg6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbcorrect4) {
					is_service_wire = "Y";

				} else if (checkedId == R.id.rbincorrect4) {
					is_service_wire = "N";

				} 
			}
		});
		//Bearer Wire spod/Insul
		rg7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbcorrect5) {
					is_bearer = "Y";

				} else if (checkedId == R.id.rbincorrect5) {
					is_bearer = "N";

				} 
			}
		});
		//MCCB with board
		rg8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected

				if (checkedId == R.id.rbcorrect6) {
					is_mccb = "Y";

				} else if (checkedId == R.id.rbincorrect6) {
					is_mccb = "N";

				} 
			}
		});
		
		// Reloads a verification already saved for this consumer, matched by the trimmed applicant
		// number, so that reopening the form shows the earlier answers.
		DataBaseHelper localDBHelper = new DataBaseHelper(this);
		UMDataVarificationByJEE_Entity um_entity = localDBHelper.getVarificationDetailsJee(consumer.get_Applicant_No().trim());
		if(um_entity!=null){
			
			// check() fires the group listener, which writes the same value back to the flag. For
			// JEE and JEEP it also checks no-dues again.
			Iscorrect = um_entity.getIsCorrect();
			if (Iscorrect.equals("Y")) {
				rg.check(R.id.rbcorrect);
			}
			else
			{
				rg.check(R.id.rbincorrect);
			}
			
			edtremarks.setText(""+um_entity.getRemarks());
			
		
			Ismeterload = um_entity.getIsmetOnload();
			// Every stored value other than "Y", including an empty one, selects the "N" button
			// here and in the groups below. If the stored value is null, equals() throws.
			if (Ismeterload.equals("Y")) {
				rg2.check(R.id.rbyes);
			} else {
				rg2.check(R.id.rbno);
			}
			//Earth clamp with nut bolt
			is_earthclamp = um_entity.getEarth_clamp_with_nut_bolt();
			if (is_earthclamp.equals("Y")) {
				rg3.check(R.id.rbcorrect1);
				
			} else {
				rg3.check(R.id.rbincorrect1);
			}
			//Cheera rag anchor bolt
			is_cheera=um_entity.getCheera_rag_anchor_bolt();
			if (is_cheera.equals("Y")) {
				rg4.check(R.id.rbcorrect2);
			} else {
				rg4.check(R.id.rbincorrect2);
			}
			//service bracket
			is_service_bracket=um_entity.getServ_bracket();
			if (is_service_bracket.equals("Y")) {
				rg5.check(R.id.rbcorrect3);
			} else {
				rg5.check(R.id.rbincorrect3);
			}
		//services wire/earth
			is_service_wire=um_entity.getServ_wire_earth_wire();
			if (is_service_wire.equals("Y")) {
				rg6.check(R.id.rbcorrect4);
			} else {
				rg6.check(R.id.rbincorrect4);
			}
			//bearer wire spod insul
			is_bearer=um_entity.getBearer_wire_spod_insul();
			if (is_bearer.equals("Y")) {
				rg7.check(R.id.rbcorrect5);
			} else {
				rg7.check(R.id.rbincorrect5);
			}
			//mccb with board
			is_mccb=um_entity.getMccb_with_board();
			if (is_mccb.equals("Y")) {
				rg8.check(R.id.rbcorrect6);
			} else {
				rg8.check(R.id.rbincorrect6);
			}
			
			bodysealno.setText(um_entity.getBody_seal_no());
			terminalsealno.setText(um_entity.getTerm_seal_no());
			// Restoring the coordinates lets a later save without a new photo keep the saved
			// location. A photo taken afterwards replaces them.
			latitude=um_entity.getLatitude();
			logitude=um_entity.getLongitude();
		
		}
		// Asks for the photo count again on each tap. The web download starts only when nothing is
		// stored yet; otherwise the photo buttons are simply shown.
		btndownloadimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//get photo from server
				String application_no = consumer.get_Applicant_No().trim();
				long count = 0;
				count = localDBHelper
						.get_um_photocountvariJEE(application_no);
				
				if (count <= 0){
					new GetConsumerPhoto(application_no).execute();
				}else{
					photolayout.setVisibility(View.VISIBLE);
				}
			}
		});
	
		conphoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String application_no = consumer.get_Applicant_No().trim();
				String query="SELECT TKC_METER_PHOTO FROM UMConsumerListforverificationPMA where _Applicant_No=?";
				// The query's single placeholder is filled with the trimmed applicant number
				// inside showdailog, and the named column is read as an image blob.
				showdailog(application_no, "Meter Photo (TKC) !",query,"TKC_METER_PHOTO");
			}

		});

		aadharphoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
					String application_no = consumer.get_Applicant_No();
					String query="SELECT PMA_METER_PHOTO FROM UMConsumerListforverificationPMA where _Applicant_No=?";
					showdailog(application_no, "Meter Photo (PMA)!",query,"PMA_METER_PHOTO");
		
			
				
			}
		});

		// Reads the same PMA column as the button above, so both buttons show the same photo.
		Addressphoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
					String application_no = consumer.get_Applicant_No();
					String query="SELECT PMA_METER_PHOTO FROM UMConsumerListforverificationPMA where _Applicant_No=?";
					showdailog(application_no, "Meter Photo (PMA)!",query,"PMA_METER_PHOTO");
			
						
				
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SQLiteDatabase db =null;
				// The checks run in order and only the first empty field gets a message. Values
				// made only of spaces count as empty because they are trimmed first.
				if(terminalsealno.getText().toString().trim().equals("")){
					Toast.makeText(UMDataVarificationByJEE.this, "Enter Terminal Seal no. !", Toast.LENGTH_SHORT).show();
			
				}else if(bodysealno.getText().toString().trim().equals("")){
					Toast.makeText(UMDataVarificationByJEE.this, "Enter Body Seal no. !", Toast.LENGTH_SHORT).show();
					
				}else if(edtremarks.getText().toString().trim().equals("")){
					Toast.makeText(UMDataVarificationByJEE.this, "Enter Remarks !", Toast.LENGTH_SHORT).show();
				}
				else{
					
					try {
						DataBaseHelper placeData = new DataBaseHelper(UMDataVarificationByJEE.this);
						db = placeData.getWritableDatabase();
						ContentValues values = new ContentValues();

						
						// The row is keyed by the trimmed applicant number. book_no is always
						// written as an empty string here, whatever the spinner holds.
						values.put("ack_no",	consumer.get_Applicant_No().trim());
						values.put("isCorrect",	Iscorrect);
						values.put("remarks",edtremarks.getText().toString().trim());
						values.put("book_no",	"" );
						values.put("ismetOnload", Ismeterload);
						// Without a new photo the one stored by an earlier save is kept.
						if (imgData != null)
							values.put("meter_verf_photo", imgData);
						// Coordinates come from the last camera result or from the restored
						// record, and default to empty strings.
						values.put("longitude",logitude);
						values.put("latitude",latitude);	
						values.put("earth_clamp_with_nut_bolt",	is_earthclamp );
						values.put("cheera_rag_anchor_bolt",	is_cheera);
						values.put("serv_bracket",	is_service_bracket);
						values.put("serv_wire_earth_wire",	is_service_wire );
						values.put("bearer_wire_spod_insul",is_bearer);
						values.put("mccb_with_board", is_mccb);
						values.put("body_seal_no",	bodysealno.getText().toString().trim());
						values.put("term_seal_no",	terminalsealno.getText().toString().trim());
						values.put("uid", CommonPref.getUserDetails(UMDataVarificationByJEE.this).get_UserID().trim());
						
						
						 String[] whereArgs = new String[] { consumer.get_Applicant_No().trim() };
						 // Update first and insert only when no row matched, so each applicant
						 // keeps one row and saving again overwrites it.
						 c=db.update("UMConsForVarificationJEE", values, "ack_no=?", whereArgs);
						 if (c <= 0) {
							 c = db.insert("UMConsForVarificationJEE", null, values);		
						}
						// Both outcomes reach here. An update returns the number of rows changed,
						// and an insert returns the new row id or -1, so only -1 or 0 skip the
						// success path.
						if(c>0){
							
							Toast.makeText(UMDataVarificationByJEE.this,"Saved !" , Toast.LENGTH_SHORT).show();
							// mark the consumer as verified in UMConsumerListforverificationPMA
							ContentValues values1 = new ContentValues();
							values1.put("verified",	"Y");
							values1.put("meter_status",	Iscorrect);
							
							long c1 = db.update("UMConsumerListforverificationPMA", values1, "_Applicant_No=?", whereArgs);
							// A missing consumer-list row is only logged. The verification row is
							// already saved and the screen still closes.
							if(c1==0){
								Log.e("error", "UMConsumerListforverificationPMA update error on UMDataVarificationByJEE");
							}
										// Closing the screen is the only success feedback besides
										// the toast. When the save fails, the form stays open with
										// its input kept.
										finish();
									
									
						}
						}catch (Exception exp) {
							exp.printStackTrace();
						}finally{
							// Closes the writable database on every path after the try block,
							// including when an exception was caught.
							db.close();
						}
				}
			}
		});
		
     }	
	//get photo from server pma tkc
	public class GetConsumerPhoto extends
	AsyncTask<Void, Void, ArrayList<ShiftedPhotoDetails>> {
/**
 * Background task that downloads one applicant's photos and stores them locally, then switches the
 * layout from the download option to the photo buttons.
 */
String _application_no;
public GetConsumerPhoto(String _application_no) {
	this._application_no = _application_no;
	
}
@Override
protected void onPreExecute() {
	// The dialog was made non-cancelable in onCreate, so it stays up until onPostExecute dismisses
	// it.
	progressDialog.show();
	progressDialog.setMessage("मीटर फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");
}

@Override
protected ArrayList<ShiftedPhotoDetails> doInBackground(
		Void... params) {
	// Runs off the main thread. It sends the applicant number, the stored user details and the
	// fixed type code "APLUMP".
	ArrayList<ShiftedPhotoDetails> res1 = WebServiceHelper.loadshiftedconsumerphoto1(_application_no, CommonPref.getUserDetails(UMDataVarificationByJEE.this),"APLUMP");
	
	return res1;
}

@Override
protected void onPostExecute(ArrayList<ShiftedPhotoDetails> result) {
	
	// Success needs a non-empty list whose first item reports "SUCCESS", ignoring case; a null
	// result or any other message only closes the dialog.
	if (result != null && !result.isEmpty() && result.get(0).getRes_msg().equalsIgnoreCase("SUCCESS")) {
		DataBaseHelper placeData = new DataBaseHelper(UMDataVarificationByJEE.this);
		placeData.insertreplacementphotoUM(result,_application_no, CommonPref.getUserDetails(UMDataVarificationByJEE.this));
		// The toast and the layout swap run only while the dialog is still showing, which the
		// non-cancelable dialog normally ensures.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			Toast.makeText(getApplicationContext(),"डाउनलोड पूरा हुआ .", Toast.LENGTH_SHORT).show();
			photolayout.setVisibility(View.VISIBLE);
			photodownload.setVisibility(View.GONE);
		}
	} else {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}

}
	// shows a stored photo in a dialog
	public void showdailog(String applicationno, String Msg,String query,String columnname) {
		final Dialog dialog;
		DataBaseHelper placeData = new DataBaseHelper(this);
		// Opens a separate readable connection for this lookup and closes it before the dialog is
		// built.
		SQLiteDatabase db = placeData.getReadableDatabase();
		Cursor cursor = null;
		byte[] imgData = null;
		
		cursor = db.rawQuery(query,new String[] {applicationno.trim()});
		cursor.getCount();
		
		if (cursor != null) {
			try {
				// Visits every matching row and keeps the last row's blob, so duplicate applicant
				// rows show only the final one.
				if (cursor.moveToFirst()) {
					do {
						imgData = cursor.getBlob(cursor.getColumnIndex(columnname));
					} while (cursor.moveToNext());
					// The cursor is closed only when at least one row exists.
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		db.close();
		
		dialog = new Dialog(UMDataVarificationByJEE.this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("Photo View...");

		// set the custom dialog components - text, image and button
		TextView text = (TextView) dialog.findViewById(R.id.text1);
		text.setText(Msg);
		ImageView image = (ImageView) dialog.findViewById(R.id.image1);
		// No row or undecodable bytes leave bmp null. Otherwise the image is scaled to
		// ThumbnailSize on both sides.
		Bitmap bmp = imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		if (bmp != null)
			image.setImageBitmap(Utiilties.GenerateThumbnail(bmp,
					ThumbnailSize, ThumbnailSize));
		image.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize,
				ThumbnailSize));

		Button dialogButton = (Button) dialog
				.findViewById(R.id.dialogButtonOK);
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
	 * Returns eight asterisks whatever the input's length, or an empty string for null. The caller
	 * appends the visible digits itself.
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
/**
 * Joins the chosen items, each followed by a space: selected {true, false, true} over items A, B,
 * C gives "A C ". The result is shown in a toast and kept in finalstring.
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
			Toast.makeText(UMDataVarificationByJEE.this, builder.toString(),
					Toast.LENGTH_SHORT).show();
			finalstring = builder.toString();
		}
	};

	private ArrayAdapter<String> adapter;
	/**
	 * Empty until a camera result or a restored record sets them. The save handler writes them as
	 * they are.
	 */
	String latitude="",logitude="";
	/**
	 * Handles the camera screen's reply. Results with any other request code, or any result not
	 * marked OK, are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  ThumbnailSize = 350;
	  if(requestCode == CAMERA_PIC && resultCode == RESULT_OK)
	  {
	    // Stored before the switch, so any OK camera result replaces the photo that the save step
	    // will write.
	    imgData = data.getByteArrayExtra("CapturedImage");
	    
	    		// Reads KEY_PIC as an int with a default of 0. Only value 6 updates the
	    		// coordinates and the preview image.
	    		switch (data.getIntExtra("KEY_PIC", 0)) {
	    
	    		case 6:
	    			// If the extra is missing, String.valueOf turns the null into the text "null",
	    			// and that text is what gets saved.
	    			latitude=String.valueOf(data.getStringExtra("Lat"));
		        	logitude=String.valueOf(data.getStringExtra("Lng"));
		          // Decodes the full captured bytes and shows a 350 by 350 thumbnail in the meter
		          // photo view.
		          bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		          meterphoto.setImageBitmap(Utiilties.GenerateThumbnail(bmp, ThumbnailSize,ThumbnailSize));
	    		}
	    		
	  }
}


}
