/*
 * Checks the user id, password and role against the service on a background task and, on success,
 * saves the user and opens the home screen. onClickLogin validates the form and starts LoginTask
 * with id, password, device id and role in that order; onPostExecute copies the last three onto
 * the returned UserInfo before storing it in CommonPref and GlobalVariables. A failed or refused
 * login only shows a toast.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.util.CommonPref;
import app.in.nic.bih.new_verification.util.GlobalVariables;

/**
 * The start: checks user id, password and role with the service and opens the home screen.
 */
public class LoginActivity extends Activity {

    EditText edtUserId, edtPassword;
    Spinner spinnerRole;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtUserId = (EditText) findViewById(R.id.edtUserId);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        spinnerRole = (Spinner) findViewById(R.id.spinnerRole);
        // The selected text is passed unchanged as the role argument of WebServiceHelper.Login.
        spinnerRole.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"PMA", "JEE", "JEEP"}));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging in...");
        // Not cancellable, so the form cannot be used again until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
    }

    public void onClickLogin(View view) {
        // The user id is trimmed but the password is not, so spaces in a password are kept.
        String userId = edtUserId.getText().toString().trim();
        String password = edtPassword.getText().toString();
        if (userId.isEmpty()) {
            Toast.makeText(this, "Enter User ID", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(this, "Enter Password", Toast.LENGTH_SHORT).show();
        } else {
            // The secure Android ID is what is sent and saved as the device id.
            String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            new LoginTask().execute(userId, password, imei, spinnerRole.getSelectedItem().toString());
        }
    }

    class LoginTask extends AsyncTask<String, Void, UserInfo> {
        String password, imei, role;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected UserInfo doInBackground(String... params) {
            // Kept in fields for onPostExecute, which runs on the main thread after this returns.
            password = params[1];
            imei = params[2];
            role = params[3];
            return WebServiceHelper.Login(params[0], password, imei, role);
        }

        @Override
        protected void onPostExecute(UserInfo user) {
            progressDialog.dismiss();
            // A null reply is reported as no answer from the server; the form stays open for
            // another try.
            if (user == null) {
                Toast.makeText(LoginActivity.this, "Server not responding. Please try again.", Toast.LENGTH_LONG).show();
            } else if (!user.is_isAuthenticated()) {
                // The reply's response name is shown as the reason for the refused login.
                Toast.makeText(LoginActivity.this, user.get_Responsename(), Toast.LENGTH_LONG).show();
            } else {
                // The reply carries neither the password, the role nor the device id.
                user.set_password(password);
                user.set_role(role);
                user.set_IMEI(imei);
                // Saved before the home screen starts, so it can read the user from preferences or
                // the global field.
                CommonPref.setUserDetails(LoginActivity.this, user);
                GlobalVariables.LoggedUser = user;
                Intent home = new Intent(LoginActivity.this, UserHomeActivitynew.class);
                home.putExtra("ActivityFor", "NewConnection");
                startActivity(home);
                // Finishing drops the login screen from the back stack.
                finish();
            }
        }
    }
}
