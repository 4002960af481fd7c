package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;

import app.in.nic.bih.new_verification.util.Utiilties;

/**
 * Takes one photo with the device's camera app and returns it to the caller as JPEG bytes in
 * "CapturedImage", with the caller's extras (KEY_PIC as an int) and the last known position in
 * "Lat" and "Lng".
 */
public class CameraActivity extends Activity {

    private static final int CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode != RESULT_OK || photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent().putExtras(getIntent());
        result.putExtra("CapturedImage", Utiilties.bitmaptoByte(photo));
        result.putExtra("KEY_PIC", Integer.parseInt(getIntent().getStringExtra("KEY_PIC")));
        putLocation(result);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Adds the last known GPS or network position, when there is one. */
    protected void putLocation(Intent result) {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                result.putExtra("Lat", String.valueOf(location.getLatitude()));
                result.putExtra("Lng", String.valueOf(location.getLongitude()));
            }
        } catch (SecurityException e) {
            // Without the location permission the photo goes back without a position.
        }
    }
}
