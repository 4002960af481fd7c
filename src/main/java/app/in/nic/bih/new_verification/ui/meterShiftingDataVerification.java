/*
 * Runs a screen for verifying meter-shifting records of one tola: it downloads the tola's consumer
 * list into the local DataForshifingVerification table and uploads the rows the user has marked
 * verified. Sync runs GetShiftedConsumerList, which stores the list in the field res1 and, on
 * success, chains Getconsumerconfirmation to send the downloaded consumer ids back to the server.
 * Upload reads up to 20 verified rows and starts one UploadPendingTask per row, and each success
 * deletes its local row and refreshes the pending counter. The tola id and name arrive as intent
 * extras and gate the sync and view buttons, and the two download tasks share the activity's
 * progressDialog.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationshifting;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.util.ArrayList;

public class meterShiftingDataVerification extends Activity {


    TextView pendingdata;
    /**
     * Shared by the list download and the confirmation task; it is set non-cancelable in onCreate
     * so the user cannot dismiss it mid-download.
     */
    ProgressDialog progressDialog;
    /**
     * Written by GetShiftedConsumerList.doInBackground and read later by Getconsumerconfirmation
     * to build its id list; it stays null until a sync has finished its background step.
     */
    ArrayList<ConsumerInfoformaterverificationshifting> res1;

    /**
     * The value "0" means no tola is chosen, and both the view and the sync buttons refuse to go
     * on while it holds that value; onCreate overwrites it from the launching intent.
     */
    String Tollaid="0";

    String tolla_name="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shifting_data_verification);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Read under the key "tolaid", while the list screen is launched with the key "Tollaid".
        Tollaid = getIntent().getStringExtra("tolaid");
        tolla_name = getIntent().getStringExtra("Tollaname");

        TextView userName = (TextView)findViewById(R.id.textUName);
        userName.setText("WELCOME " + CommonPref.getUserDetails(getApplicationContext()).get_UserName() + "." );

      // JEE and JEEP users get a subdivision label and PMA users a village label, all filled from
      // get_villagename; any other role leaves the label as the layout defines it.
      if (CommonPref.getUserDetails(meterShiftingDataVerification.this).get_role().equalsIgnoreCase("JEE")) {
            TextView userDist = (TextView)findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename() );
        }

        else if (CommonPref.getUserDetails(meterShiftingDataVerification.this).get_role().equalsIgnoreCase("PMA")) {
            TextView userDist = (TextView)findViewById(R.id.textUDist);
            userDist.setText("VILLAGE NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename() );
        }
        else if (CommonPref.getUserDetails(meterShiftingDataVerification.this).get_role().equalsIgnoreCase("JEEP")){
            TextView userDist = (TextView)findViewById(R.id.textUDist);
            userDist.setText("SUBDIV NAME: " + CommonPref.getUserDetails(getApplicationContext()).get_villagename() );

        }

        // Fills the pending-upload counter as soon as the screen opens.
        ShowPendingAPL();
    }


   public void viewandverifymetershiftingdata(View view){
        if(Tollaid.equalsIgnoreCase("0"))
        {
            Toast.makeText(this,"Select Tola First",Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Passes the chosen tola on with activityid "0", and finish() removes this screen from
            // the back stack, so Back from the list does not return here.
            Intent meterdatalist = new Intent(getApplicationContext(), DataforShiftingVerification.class);
            meterdatalist.putExtra("Tollaid",Tollaid);
            meterdatalist.putExtra("Tollaname",tolla_name);
            meterdatalist.putExtra("activityid","0");
            startActivity(meterdatalist);
            finish();
        }

    }


   /**
    * The confirmation dialog appears only when online; otherwise checkOnline offers network
    * settings or offline mode.
    */
   public void onClickUploadmetershiftingdata(final View v){
        if(Utiilties.isOnline(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(meterShiftingDataVerification.this,AlertDialog.THEME_HOLO_LIGHT);
            ab.setTitle("Upload !").setIcon(R.drawable.uploadmn);
            ab.setMessage("Are you sure ? want to upload all records to the server ?");
            ab.setPositiveButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            // The button labelled "Yes" is the one that starts the upload, while the one labelled
            // "No" only dismisses the dialog.
            ab.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();

                    DataBaseHelper pldta = new DataBaseHelper(meterShiftingDataVerification.this);
                    SQLiteDatabase db = pldta.getWritableDatabase();

                    sendPending(v, "PMA");
                }
            });
            AlertDialog alert = ab.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;;
            ab.show();
        }

        else {
            checkOnline();
        }


    }


public void onClickSyncmetershiftingdetails(View v){

    // Sync needs a chosen tola, and when offline it shows a prompt that can open the wireless
    // settings instead of downloading.
    if(Tollaid.equalsIgnoreCase("0"))
    {
        Toast.makeText(this,"Select Section First",Toast.LENGTH_SHORT).show();
    }
    else {


        if(!Utiilties.isOnline(this)) {
            final AlertDialog.Builder ab = new AlertDialog.Builder(meterShiftingDataVerification.this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection to download data.");
            ab.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent I = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);
                }
            });
            ab.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();

                }
            });
            AlertDialog alert = ab.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;;
            ab.show();
        }
        else {

            // The code "A" goes to the list download and is forwarded again to the confirmation
            // request.
            new GetShiftedConsumerList("A").execute();

        }


    }

}



    public void sendPending(View v,String applicationtype) {



        DataBaseHelper pldta = new DataBaseHelper(meterShiftingDataVerification.this);
        SQLiteDatabase db = pldta.getReadableDatabase();
        String tablName = "DataForshifingVerification";


        // Takes at most 20 verified rows per tap, with no user filter. With 45 verified rows that
        // all upload successfully, three taps send 20, 20 and 5.
        Cursor cursor = db.rawQuery("SELECT  CON_ID ,iscorrect ,remarks FROM " + tablName + " WHERE Isverified=='Y' LIMIT 20", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                // only the first three slots are filled, the rest stay null
                String[] param = new String[9];
                param[0] = cursor.getString(cursor.getColumnIndex("CON_ID"));
                param[1] = cursor.getString(cursor.getColumnIndex("iscorrect"));
                param[2] = cursor.getString(cursor.getColumnIndex("remarks"));
                // Each row gets its own task and its own progress dialog and toast, and each task
                // removes its row only when its own upload succeeds.
                new UploadPendingTask().execute(param);

            }
        } else {
            Toast.makeText(meterShiftingDataVerification.this, "आपके पास कोई रलंबित रिकॉर्ड  नहीं है !", Toast.LENGTH_SHORT).show();

        }

        cursor.close();
        db.close();
        // Runs right after the tasks are started, before any of them finishes, so it still shows
        // the old count; each successful task refreshes the counter again.
        ShowPendingAPL();
    }



    /**
     * Sets GlobalVariables.isOffline: "Turn On Network" clears it and opens the settings,
     * "Continue Offline" sets it, and an available connection clears it without asking.
     */
    protected void checkOnline(){
        super.onResume();


        //If internet is not avaliable
        if (!Utiilties.isOnline(this)) {

            AlertDialog.Builder ab = new AlertDialog.Builder(meterShiftingDataVerification.this);
            ab.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode..\nTo Turn ON Network Connection Press Yes Button else To Continue With Off-Line Mode Press No Button.");
            ab.setPositiveButton("Turn On Network", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = false;
                    Intent I = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(I);
                }
            });
            ab.setNegativeButton("Continue Offline", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    GlobalVariables.isOffline = true;
                }
            });
            AlertDialog alert = ab.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;;
            ab.show();
        }
        // else if network connection avalibale
        else {
            GlobalVariables.isOffline = false;

        }
    }



    private void ShowPendingAPL()
    {
        TextView userPendingUpload = (TextView)findViewById(R.id.textPendingUploadAPL);

        String subdivid =   CommonPref.getUserDetails(meterShiftingDataVerification.this).get_UserID();
        try
        {
            DataBaseHelper pldta = new DataBaseHelper(meterShiftingDataVerification.this);
            SQLiteDatabase db = pldta.getReadableDatabase();

            // Counts the verified rows of the logged-in user id; any exception, for example a
            // missing table, makes the counter show 0.
            Cursor cur = db.rawQuery("Select CON_ID from DataForshifingVerification WHERE Isverified='Y' AND Userid=?", new String[]{subdivid});

            int PendingUpload = cur.getCount();

            cur.close();
            db.close();
            userPendingUpload.setText(String.valueOf(PendingUpload));
        } catch(Exception e){
            userPendingUpload.setText("0");
        }


    }


    private class UploadPendingTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the CON_ID of the row this task uploads, so onPostExecute deletes exactly that
         * row; it stays "-1" until doInBackground runs.
         */
        String eid="-1";
        private final ProgressDialog dialog  = new ProgressDialog(meterShiftingDataVerification.this);

        @Override
        protected void onPreExecute() {


            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोडिंग...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            eid=param[0];

            // Sends the row with the type "APL" and the nine-slot array; a null result means the
            // call produced no response.
            String res = WebServiceHelper.Sendverifymetershiftdata(CommonPref.getUserDetails(meterShiftingDataVerification.this), "APL", param);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {

            ((Button) findViewById(R.id.btnUploadAPLPending)).setEnabled(true);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (result != null) {


                // A substring match, so any response that contains "SUCCESS" counts as uploaded
                // and the local row is removed.
                if (result.toString().contains("SUCCESS")) {

                    DataBaseHelper cpData = new DataBaseHelper(meterShiftingDataVerification.this);
                    cpData.deletePendingUploadshiftverification(eid);

                    ShowPendingAPL();

                    Toast.makeText(getApplicationContext(),"डेटा  सफलतापूर्वक  अपलोड हो  गया ", Toast.LENGTH_SHORT).show();

                } else {
                    // On failure the row stays in the table; the dialog lets the user delete it,
                    // and Cancel keeps it so the next upload sends it again.
                    Toast.makeText(getApplicationContext(), "अपलोड करना विफल रहा !"+result.toString(), Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(meterShiftingDataVerification.this);
                    ab.setTitle(result.toString());
                    ab.setMessage("\r\nPlease delete this record .");
                    ab.setPositiveButton("Delete Record", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DataBaseHelper cpData = new DataBaseHelper(meterShiftingDataVerification.this);
                            cpData.deletePendingUploadshiftverification(eid);

                            // refresh the pending count
                            ShowPendingAPL();

                            dialog.dismiss();
                        }
                    });
                    ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = ab.create();
                    alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                    ab.show();
                }
            } else {
                // A null result leaves the row pending and only shows a generic error.
                Toast.makeText(getApplicationContext(), "ERROR while uploading data to server.", Toast.LENGTH_SHORT).show();
            }

        }


    }


    /**
     * Reports back to the server which consumers were just downloaded for the current tola, using
     * the list left in res1 by GetShiftedConsumerList.
     */
    public class Getconsumerconfirmation extends AsyncTask<Void, Void , String> {

        String tablename="";
        private final ProgressDialog dialog  = new ProgressDialog(meterShiftingDataVerification.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(
                meterShiftingDataVerification.this).create();

        String param="";
        String timestamp="";

        public Getconsumerconfirmation(String seccode) {


            param=seccode;
            tablename="DataForshifingVerification";

        }

        protected void onPreExecute() {
            // Only changes the message, because the caller has already shown the shared dialog
            // again before starting this task.
            progressDialog.setMessage("Getting Confirmation.\r\nPlease wait...");


        }

        protected String  doInBackground(Void... params) {

            DataBaseHelper  dbh = new DataBaseHelper(meterShiftingDataVerification.this);

            UserInfo user = CommonPref.getUserDetails(meterShiftingDataVerification.this);

            String consumerlist="";
            // Joins the consumer ids with commas and no trailing comma; ids 101, 102 and 103 give
            // "101,102,103", and an empty list gives "".
            for(int i=0;i<res1.size();i++)
            {
                if(i==(res1.size()-1)) {
                    consumerlist = consumerlist + (res1.get(i).get_Conid());
                }
                else
                {
                    consumerlist=consumerlist +(res1.get(i).get_Conid())+",";
                }
            }

            // The marker "JPDS" is sent only for JEE users; every other role sends an empty
            // string.
            if(user.get_role().equalsIgnoreCase("JEE"))
            {
                timestamp="JPDS";

            }

            // This local res1 hides the field, so the downloaded list in the field stays as it
            // was.
            String res1 = WebServiceHelper.GetMeterConfirmationshifting(Tollaid,  consumerlist, user, timestamp,param);

            return res1;

        }


        protected void onPostExecute(String result)
        {
            // Success needs an exact, case-insensitive "Success"; any other text or null goes to
            // the else branch.
            if (result != null && result.equalsIgnoreCase("Success")) {



                // The success toast appears only if the shared dialog was still showing at this
                // point.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(meterShiftingDataVerification.this.getApplicationContext(),
                            "Download Verified Succeessfully",
                            Toast.LENGTH_SHORT).show();

                }


            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Shows the server text as it came back, or "null" when nothing came back.
                Toast.makeText(meterShiftingDataVerification.this, ""+result, Toast.LENGTH_SHORT).show();
            }



        }

    }

    public class GetShiftedConsumerList extends  AsyncTask<Void, Void , ArrayList<ConsumerInfoformaterverificationshifting>> {


      String _seccode;
    String tablename="";

        public GetShiftedConsumerList(String seccode) {

            _seccode=  seccode;
            tablename="DataForshifingVerification";

        }

        protected void onPreExecute() {
            progressDialog.show();
            progressDialog.setMessage("उपभोक्ता लिस्ट डाउनलोड हो रहा है .\n कृपया प्रतीक्षा करें...");
        }

        protected ArrayList<ConsumerInfoformaterverificationshifting>  doInBackground(Void... params) {
            UserInfo user = CommonPref.getUserDetails(meterShiftingDataVerification.this);
            // Assigns the shared field from the background thread, so the confirmation task
            // started in onPostExecute sees this list.
            res1 =	WebServiceHelper.loadConsumerListforshifting(user,Tollaid , _seccode,"JPDS");
            return  res1;
        }
        protected void onPostExecute(ArrayList<ConsumerInfoformaterverificationshifting> result)
        {
            // Success is decided by the response message of the first element only; a null or
            // empty list counts as failure.
            if (result != null && !result.isEmpty() && result.get(0).get_Response_Msg().equalsIgnoreCase("SUCCESS")) {

                DataBaseHelper cpData = new DataBaseHelper(meterShiftingDataVerification.this);
                // Stores the rows with the stored user's village id and user id in
                // DataForshifingVerification, the table that upload and the counter read.
                cpData.insertdataforverificationshifting(result,CommonPref.getUserDetails(meterShiftingDataVerification.this).get_Villageid(),CommonPref.getUserDetails(meterShiftingDataVerification.this).get_UserID(),tablename);


                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(meterShiftingDataVerification.this.getApplicationContext(),
                            "डाउनलोड पूरा हुआ ." + result.size(),
                            Toast.LENGTH_SHORT).show();

                    // The dialog is shown again for the confirmation request; the chain runs only
                    // if the dialog was still showing, so a dismissed dialog stops the
                    // confirmation.
                    progressDialog.show();
                   new Getconsumerconfirmation(_seccode).execute();
                }


            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Shows the first element's message, or "null" when no list came back.
                Toast.makeText(meterShiftingDataVerification.this, ""+(result != null && !result.isEmpty() ? result.get(0).get_Response_Msg() : null), Toast.LENGTH_SHORT).show();

            }

        }
    }





}
