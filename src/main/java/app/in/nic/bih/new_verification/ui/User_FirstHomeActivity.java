package app.in.nic.bih.new_verification.ui;

import android.app.Activity;

/**
 * Named by the home screen's onClicknewconnectionData; no screen of this app opens it.
 */
public class User_FirstHomeActivity extends Activity {
}
