package app.in.nic.bih.new_verification.ui;

import android.content.Intent;

/**
 * Takes one photo like CameraActivity, without the position.
 */
public class CameraActivitynonLatLang extends CameraActivity {

    @Override
    protected void putLocation(Intent result) {
    }
}
