/*
 * Shows one consumer record from the local database for dues verification, lets the user record
 * whether dues are cleared, a dues amount and remarks, and writes the result back to the
 * DataForDuesVerification table. onCreate reads the application number and tola id from the
 * launching intent, fills the labels from the consumer record, and wires listeners that set the
 * shared Iscorrect, Isdues and bookno fields. Save checks the form with one of two rule sets
 * chosen by the user's role, updates the row, then opens a menu activity and finishes this one.
 * Photos are downloaded on demand by GetConsumerPhoto into local storage and shown through
 * showdailog.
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
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverification;
import app.in.nic.bih.new_verification.entity.Photodetails;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class DataDetailsDuesVerification extends Activity {
	LinearLayout booklay;
	Button btndownloadimage;
	ProgressDialog progressDialog;
	LinearLayout photolayout;
	Button Addressphoto;
	TextView sectionname;
	/**
	 * Key of the row being verified, taken from the "KEY_id" intent extra; it selects the consumer
	 * on load and the row to update on save.
	 */
	String Application_no ="0";
	DataBaseHelper dbHelper;
	ConsumerInfoformaterverification  consumer;
	TextView consumername,mobno ,Consumerfname,metermake;
	TextView categogy, phase, load ,meterinstaller,aadharno,address ,meterno;
	RadioButton  correct, incorrect;
	 /**
	  * Comes from the "tolaID" extra and is passed on as "DistrictId" when returning to a menu
	  * screen.
	  */
	 String tollaid="0";
	 LinearLayout booklayout;
	 EditText edtremarks,duesamount;
	 LinearLayout dueslay;
	 /**
	  * Set by the first radio group; "N" until the user picks the correct option, so an untouched
	  * form is validated as the incorrect case.
	  */
	 String Iscorrect="N" ;
	 /**
	  * Dues flag written to the idues column; both radio groups change it, so the value saved is
	  * whichever group was changed last.
	  */
	 String Isdues="N";
	Button save ,conphoto,aadharphoto ;
	 ArrayList<Intent> imageData;
	 /**
	  * Width and height in pixels of the thumbnail built in showdailog.
	  */
	 int ThumbnailSize =350;
	Spinner bookname;
	LinearLayout duesamountlay;
	/**
	 * Keeps "0" until a spinner entry other than the first is chosen.
	 */
	String bookno ="0";
	/**
	 * Backing list for the book spinner; it starts empty and is bound to the spinner only by
	 * loadbooklist.
	 */
	ArrayList<String> booklist =new ArrayList<String>();
	DataBaseHelper localDBHelper;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_details_old_dues);
        imageData = new ArrayList<>();
        dbHelper = new DataBaseHelper(this);

        consumername = (TextView) findViewById(R.id.textconname);
        categogy = (TextView) findViewById(R.id.txtcategogy);
        phase = (TextView) findViewById(R.id.txtPhase1);
        load = (TextView) findViewById(R.id.txtAppliedLoad1);
        mobno= (TextView) findViewById(R.id.txtmobno);
        
        
        correct=(RadioButton) findViewById(R.id.rbcorrect);
        incorrect=(RadioButton) findViewById(R.id.rbincorrect);
        booklay=(LinearLayout) findViewById(R.id.lin_boono);
        
        progressDialog = new ProgressDialog( DataDetailsDuesVerification.this);
  		progressDialog.setCancelable(false);
        sectionname = (TextView) findViewById(R.id.textSectionname);
        dueslay=(LinearLayout) findViewById(R.id.dueslayout);
        bookname=(Spinner) findViewById(R.id.spbook);
        duesamountlay=(LinearLayout) findViewById(R.id.duesamont);
        
        aadharno= (TextView) findViewById(R.id.txtaadharnoaa);
        address=(TextView) findViewById(R.id.txaddress);
    
        save =(Button) findViewById(R.id.btnSavemv);
        btndownloadimage=(Button) findViewById(R.id.btndownloadphoto);
        photolayout=(LinearLayout) findViewById(R.id.photolayout);
       edtremarks =(EditText)findViewById(R.id.edtremarks);
       conphoto=(Button)findViewById(R.id.btnview);
       Addressphoto=(Button)findViewById(R.id.btnview1);
        aadharphoto=(Button)findViewById(R.id.btnview2);
        
      duesamount=(EditText)findViewById(R.id.edtdues);
      
      Consumerfname= (TextView) findViewById(R.id.textconfname);
      
      meterno=(TextView) findViewById(R.id.txtmeterno);
      metermake=(TextView) findViewById(R.id.txtmetermake);
      meterinstaller =(TextView) findViewById(R.id.txtmeterinstaller);
      
        
        // Both extras are read as strings; if an extra is absent the field becomes null and the
        // later lookups receive null.
        Application_no = getIntent( ).getStringExtra( "KEY_id"  );
        tollaid = getIntent( ).getStringExtra( "tolaID" );
        localDBHelper=new DataBaseHelper(this);
        consumer =   dbHelper.Getdataforverificationdues(Application_no   ); 
        
        // Line breaks are stripped from the section name so it shows on one line.
        String Sectionname = dbHelper.getSectionname(consumer.get_SectionId()   ).replace("\n","");
        sectionname.setText(""+Sectionname);
          
        
        consumername.setText("" + " "+consumer.get_CName());

        Consumerfname.setText(""+consumer.get_Cfname());
        
        // Each label keeps its layout caption and appends the consumer value after it, so the
        // captions in the layout act as prefixes.
        categogy.setText(categogy.getText().toString()+"  "+consumer.get_Category      ()+"");
        phase.setText(phase.getText().toString()+"  "+consumer.get_Phase      ()+"");
        load.setText(load.getText().toString()+"   "+consumer.get_Load  ()+"");
        mobno.setText(mobno.getText().toString()+"   "+consumer.get_Mobile_No  ()+"" );
         meterno.setText( meterno.getText().toString()+"  "+consumer.get_Meter_Number() +"");
          metermake.setText( metermake.getText().toString()+"   "+consumer.get_Meter_Make() +"" );
           meterinstaller.setText(meterinstaller.getText().toString() +"   "+consumer.get_Meter_Installer    () +"");
           // Show only the last four Aadhaar digits
           if(consumer.get_Aadhar_no()!= null && !consumer.get_Aadhar_no().equalsIgnoreCase("0") && !consumer.get_Aadhar_no().equalsIgnoreCase("NA")){
           // Only characters 8 to 11 of the number are shown: for a 12-digit value the label reads
           // eight asterisks and then the last four digits. Values of null, "0" or "NA" skip
           // masking and are shown as they are.
           aadharno.setText( aadharno.getText().toString()+"  "+stringToAsterisk(consumer.get_Aadhar_no())+ consumer.get_Aadhar_no().substring(8 ,12) );
           }else{
        	   aadharno.setText( aadharno.getText().toString()+"  "+consumer.get_Aadhar_no());

           }
           address.setText(address.getText().toString()+"  "+consumer.get_BillAddress() );
           
        RadioGroup rg =(RadioGroup) findViewById(R.id.rgroup);
        RadioGroup rg1=(RadioGroup) findViewById(R.id.rgroupdues);  
        RadioButton rb1 = (RadioButton) findViewById(R.id.rbincorrect);
        RadioButton rb12 = (RadioButton) findViewById(R.id.rbcorrect);
        localDBHelper.getphotocount(consumer.get_Applicant_No());
        
        // JEE users get no book selector, and the first radio group is relabelled as dues not
        // cleared / dues cleared; other roles see it labelled incorrect / correct.
        if(CommonPref.getUserDetails(DataDetailsDuesVerification.this).get_role().equalsIgnoreCase("JEE")){
        	booklay.setVisibility(View.GONE);
        	RadioButton rb11 = (RadioButton) findViewById(R.id.rbincorrect);
        	rb11.setText(" बकाया चुकता नहीं  ");
        	rb12.setText(" बकाया चुकता  ");
        }else{
            rb1.setText(" त्रुटिपूर्ण ");
            rb12.setText(" सही ");
        }
        
          bookname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

  			@Override
  			public void onItemSelected(AdapterView<?> arg0, View arg1,
  					int position, long arg3) {
  				// The first entry is a placeholder
  				if (position != 0) {
  					// Index 0 is skipped, so picking the placeholder keeps the previous book
  					// number.
  					bookno = booklist.get(position);
  				}

  			}

  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {

  			}

  		});
        
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) rg.findViewById(checkedId);
                	 // Choosing correct also clears the dues flag and choosing incorrect sets it,
                	 // so this group overrides what the dues group chose earlier.
                	 if (checkedId == R.id.rbcorrect) {
                     	Iscorrect="Y";
                     	 Isdues="N";
                     } else if (checkedId == R.id.rbincorrect) {
                     	Iscorrect="N";
                     	Isdues="Y";
                     }
            }
        });
        
        
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) rg.findViewById(checkedId);
                	 // The dues amount input is shown only while the dues option is checked;
                	 // hiding it does not clear the text, which is still saved.
                	 if (checkedId == R.id.rbdues) {
                     	
                     	 Isdues="Y";
                     	duesamountlay.setVisibility(View.VISIBLE);
                     } else if (checkedId == R.id.rbnodues) {
		                     	 Isdues="N";
		                     	duesamountlay.setVisibility(View.GONE);
                     }
            }
        });
        
	        btndownloadimage.setOnClickListener(new View.OnClickListener() {
	
	            @Override
	            public void onClick(View view) {
	            	String ApplicantNo = consumer.get_Applicant_No();
	     		    // A download runs only when no photo rows exist locally for this applicant;
	     		    // otherwise the stored photos are offered at once.
	     		    if (localDBHelper.getphotocount(ApplicantNo) <= 0)
	     		    	new GetConsumerPhoto(ApplicantNo).execute();
	     		    else
	     		    	photolayout.setVisibility(View.VISIBLE);
	            }
            });

        
        conphoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String code = consumer.get_Applicant_No();				 
				// The selected column name must match the columnname argument, since showdailog
				// looks the blob up by that name.
				String query="SELECT Consumerphoto FROM PhotoDetails  where Application_no= ?";
				showdailog(code,"Applicant Photo !",query,"Consumerphoto"	);
			}
		});
        
        aadharphoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String code = consumer.get_Applicant_No();				 
				String query="SELECT Aadharphoto FROM PhotoDetails  where Application_no= ?";
				showdailog(code,"Aadhar Photo !",query,"Aadharphoto"	);
			}
		});
        
        Addressphoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String code = consumer.get_Applicant_No();				 
				String query="SELECT Addressphoto  FROM PhotoDetails  where Application_no= ?";
				showdailog(code,"Address Photo !",query,"Addressphoto"	);
			}
		});
        
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
        
            // The role picks the validation: JEE users need a dues amount when dues apply, other
            // roles only need remarks when the record is marked incorrect.
            if (CommonPref.getUserDetails(DataDetailsDuesVerification.this).get_role().equalsIgnoreCase("JEE")) {

		            	if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
		            	
		            	 DataBaseHelper mydatabase=new DataBaseHelper(DataDetailsDuesVerification.this);
		                 SQLiteDatabase db=mydatabase.getWritableDatabase();
		            	ContentValues Values =new ContentValues();
		                 // iscorrect and Isverified are written as "Y" in every case; the user's
		                 // choices reach the row only through idues, dues_amount and Remarks.
		                 Values.put("iscorrect","Y");
		                 Values.put("Isverified",       "Y");
		                 Values.put("Remarks",	edtremarks.getText().toString());
		                 Values.put("idues",	Isdues);
		                 Values.put("dues_amount",duesamount.getText().toString());
		                 String selection ="Application_no=?";
		                 
		   			      String[] selectionArg ={String.valueOf(Application_no )}; 
			   			   if (CommonPref.getUserDetails(DataDetailsDuesVerification.this).get_role().equalsIgnoreCase("JEE")) {
			   			      // update returns the number of rows changed; the screen moves on
			   			      // only if at least one row matched Application_no, otherwise it
			   			      // stays open with no message.
			   			      if(db.update("DataForDuesVerification",Values,selection,selectionArg)>0)
			   			      {
			   			         Intent newconnection=new Intent(getApplicationContext(),NewDuesVerificationMenu.class);
			   			         newconnection.putExtra("DistrictId",tollaid );
			   			         newconnection.putExtra("BLOCKCODE","" );
		
			   			         startActivity(newconnection);
			   			         DataDetailsDuesVerification.this.finish();
			   			      }   
			               }else{
			                     if(db.update("DataForDuesVerification",Values,selection,selectionArg)>0)
			                 {
			                         Intent newconnection=new Intent(getApplicationContext(),NewDuesVerificationMenu.class);
			                         newconnection.putExtra("DistrictId",tollaid );
			                         newconnection.putExtra("BLOCKCODE","" );
			                        
			                         startActivity(newconnection);
			                         DataDetailsDuesVerification.this.finish();
			                 } 
			               
			               }
		
					} else {
						Toast.makeText(DataDetailsDuesVerification.this,
								"Some Field is missing", Toast.LENGTH_SHORT)
								.show();
					}
		
            }else{
            	// Same update as above, but for non-JEE roles a successful save returns to
            	// NewMVerificationMenu instead of NewDuesVerificationMenu.
            	if (validateRecordBeforeSavingforpma().equalsIgnoreCase("yes")) {
	            	
	            	 DataBaseHelper mydatabase=new DataBaseHelper(DataDetailsDuesVerification.this);
	                 SQLiteDatabase db=mydatabase.getWritableDatabase();
	            	ContentValues Values =new ContentValues();
	                 Values.put("iscorrect","Y");
	                 Values.put("Isverified",       "Y");
	                 Values.put("Remarks",	edtremarks.getText().toString());
	                 Values.put("idues",	Isdues);
	                 Values.put("dues_amount",duesamount.getText().toString());
	                 String selection ="Application_no=?";
	                 
	   			      String[] selectionArg ={String.valueOf(Application_no )}; 
		   			   if (CommonPref.getUserDetails(DataDetailsDuesVerification.this).get_role().equalsIgnoreCase("JEE")) {
		   			      if(db.update("DataForDuesVerification",Values,selection,selectionArg)>0)
		   			      {
		   			         Intent newconnection=new Intent(getApplicationContext(),NewDuesVerificationMenu.class);
		   			         newconnection.putExtra("DistrictId",tollaid );
		   			         newconnection.putExtra("BLOCKCODE","" );
	
		   			         startActivity(newconnection);
		   			         DataDetailsDuesVerification.this.finish();
		   			      }   
		               }else{
		                     if(db.update("DataForDuesVerification",Values,selection,selectionArg)>0)
		                 {
		                         Intent newconnection=new Intent(getApplicationContext(),NewMVerificationMenu.class);
		                         newconnection.putExtra("DistrictId",tollaid );
		                         newconnection.putExtra("BLOCKCODE","" );
		                        
		                         startActivity(newconnection);
		                         DataDetailsDuesVerification.this.finish();
		                 } 
		               
		               }
	
					} else {
						Toast.makeText(DataDetailsDuesVerification.this,
								"Some Field is missing", Toast.LENGTH_SHORT)
								.show();
					}
	
            }
            }
        });

    }
	/**
	 * Downloads the applicant's photos from the web service off the UI thread and stores them in
	 * the local database, so the view buttons can read them from PhotoDetails.
	 */
	public class GetConsumerPhoto extends AsyncTask<Void ,Void,ArrayList<Photodetails>> {

		 String _application_no;
		public GetConsumerPhoto(String seccode)
	 	{
			 _application_no = seccode;
	 	}

	 	@Override
	 	protected void onPreExecute() {
	 		// The dialog was made non-cancelable in onCreate, so it blocks the screen until
	 		// onPostExecute dismisses it.
	 		progressDialog.show();
	       	progressDialog.setMessage("आवेदक फोटो डाउनलोड हो रहा है \n कृपया प्रतीक्षा करें...");

	    }

	 	@Override
	 	protected ArrayList<Photodetails>doInBackground(Void... params ) {

	  		// Runs on a background thread; the result goes to onPostExecute on the UI thread.
	  		ArrayList<Photodetails> res1 =WebServiceHelper. loadconsumerphoto(_application_no);

	  		return res1;
	 	}

	 	@Override
	 	protected void  onPostExecute( ArrayList<Photodetails> result  ){
	 		// Success is judged only by the message of the first element; a null, empty or
	 		// non-SUCCESS result just closes the progress dialog without storing anything.
	 		if ( result != null && !result.isEmpty() && result.get(0).get_msg_string().equalsIgnoreCase("SUCCESS")   ){
  	      	
	 			 DataBaseHelper placeData =new DataBaseHelper(DataDetailsDuesVerification.this);
	 			 
	 			  placeData.insertConsumerphoto(result,_application_no);
  	      	        
  	     	         	// The completion toast and the photo layout appear only while the progress
  	     	         	// dialog is still showing.
  	     	         	if (progressDialog.isShowing()) {
  	                	    progressDialog.dismiss();
  	                	    Toast.makeText(getApplicationContext(), "डाउनलोड पूरा हुआ ."  , Toast.LENGTH_SHORT).show();
  	                	    photolayout.setVisibility(View.VISIBLE);  
  	                	}
  	                	
  	        	}else{
  	              	if (progressDialog.isShowing()) {
  	            		progressDialog.dismiss();
  	            	
  	            	}
  	                	
  	           }

	 	}

	}
	
	/**
	 * Returns "yes" or "no" rather than a boolean, and shows a toast for each failed rule.
	 * Example: Iscorrect "N" with the remark "paid today" (10 characters) passes, while "paid"
	 * fails; Iscorrect "Y" with Isdues "Y" fails if the amount is empty or exactly "0".
	 */
	public String validateRecordBeforeSaving() {
		String isvalid = "yes";

		if (Iscorrect.equalsIgnoreCase("N") ) {
			if(edtremarks.getText().toString().length()<10			  ){
			Toast.makeText(DataDetailsDuesVerification.this,
					"Please Enter Valid Reason of atleast 10 character",
					Toast.LENGTH_SHORT).show();
			isvalid = "no";
			}
		}

		if (Iscorrect.equalsIgnoreCase("Y") ) {
		if	(Isdues.equalsIgnoreCase("Y") ) {
			if (duesamount.getText().toString().equalsIgnoreCase("") || duesamount.getText().toString().equalsIgnoreCase("0")) {
				Toast.makeText(DataDetailsDuesVerification.this,
						"Please Enter Dues Amount",
						Toast.LENGTH_SHORT).show();
				isvalid = "no";
			}
		}
		}
		
		return isvalid;

	}
	
	/**
	 * Rule set for non-JEE roles: only the remarks length is checked, and only when the record is
	 * marked incorrect (Iscorrect "N").
	 */
	public String validateRecordBeforeSavingforpma() {
		String isvalid = "yes";

		if (Iscorrect.equalsIgnoreCase("N") ) {
			if(edtremarks.getText().toString().length()<10			  ){
			Toast.makeText(DataDetailsDuesVerification.this,
					"Please Enter Valid Reason ",
					Toast.LENGTH_SHORT).show();
			isvalid = "no";
			}
			else{
				isvalid = "yes";
			}
		}

		return isvalid;

	}
	
	

/**
 * Binds booklist to the book spinner using the same dropdown layout for the closed and open views;
 * later changes to booklist need the adapter to be notified.
 */
public void loadbooklist(){
		
		ArrayAdapter<String> SECTIONadapter = new ArrayAdapter<String>(DataDetailsDuesVerification.this,
				R.layout.dropdownlist, booklist);
		SECTIONadapter
				.setDropDownViewResource(R.layout.dropdownlist);
		bookname
				.setAdapter(SECTIONadapter);
		
	}

 
    /**
     * Reads one image blob for the application number and shows it in a modal dialog with the
     * given caption. The query must have exactly one placeholder, which is bound to applicationno.
     */
    public void showdailog(String applicationno,String Msg ,String query, String columnname){
               DataBaseHelper placeData1 = new DataBaseHelper(DataDetailsDuesVerification.this);
                SQLiteDatabase db = placeData1.getReadableDatabase();
                Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(applicationno)});
                byte[] imgData = null;
               // The count is computed and discarded; moveToFirst below decides whether a row
               // exists.
               cursor.getCount();


                try {
                    // Only the first matching row is used; if there is none, imgData stays null
                    // and the dialog opens with no image.
                    if (cursor.moveToFirst()) {
                        imgData =cursor.getBlob(cursor.getColumnIndex (columnname));
                    } else {

                        Log.e("", "cursor is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cursor and database are closed before the dialog is built, since the image
                // bytes are already in memory.
                cursor.close();
                db.close();

                final Dialog dialog = new Dialog(DataDetailsDuesVerification.this);

                dialog.setContentView(R.layout.custom_dialog);
                dialog.setTitle("Photo View...");

                // set the custom dialog components - text, image and button
                TextView text = (TextView) dialog.findViewById(R.id.text1);
                text.setText(Msg);


                ImageView image = (ImageView)dialog.findViewById(R.id.image1);
                // decodeByteArray returns null for bytes it cannot decode, so a bad or empty blob
                // also leaves the image blank instead of throwing.
                Bitmap bmp = imgData != null ? BitmapFactory .decodeByteArray(imgData, 0, imgData.length) : null;


                if(bmp !=null){
                 // The bitmap is scaled through Utiilties.GenerateThumbnail to ThumbnailSize by
                 // ThumbnailSize (350 by 350) before display.
                 image.setImageBitmap( Utiilties.GenerateThumbnail(bmp ,ThumbnailSize,ThumbnailSize ));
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
	 * Returns "" for null and otherwise exactly eight asterisks, whatever the input's length; the
	 * caller appends the visible digits itself, so "123456789012" becomes "********" plus "9012".
	 */
	public String stringToAsterisk(String valueFoCorporation) {
        if(valueFoCorporation == null){
            return  "";
        }
        StringBuffer str  = new StringBuffer();
        for(int x  =0;x < 8;x++){
        str.append("*");
        }
        return str.toString();
        } 
	

}
