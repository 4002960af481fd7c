/*
 * Covers the home-screen jobs of a PMA: downloading tola consumers, verifying one with photos,
 * uploading or failing to upload the verdict, searching from the consumer list, and attaching a
 * meter photo to a meter from the book list. Helpers chain these steps: `downloaded` feeds
 * `verified`, which returns the home screen the save goes back to, so the upload tests can read
 * its pending counter. Test data is sometimes put straight into `SurveyDataVillWise` through
 * `DataBaseHelper` before a screen reads it.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.entity.MeterList;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public Service service = new Service();

    /** PMA downloads the consumers of Uttari Tola (id 11). */
    private UserHomeActivitynew downloaded() {
        UserHomeActivitynew home = Service.home("pma1", "pma@123", "PMA", 1);
        Service.click(home, "Download Consumer List");
        return home;
    }

    /**
     * Passing a null convert view makes the adapter inflate and bind a new row for `position`,
     * which can then be read or clicked.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** PMA verifies APP1001 as correct with dues of 250; returns the home screen it goes back to. */
    private UserHomeActivitynew verified() {
        UserHomeActivitynew home = downloaded();
        Service.click(home, "View and Verify");
        TolaConsumerData list = Service.next(home, TolaConsumerData.class);
        ListView rows = list.findViewById(R.id.listTollaConsumer);
        // The list shows APP1002 at position 0, so APP1001 is opened with a click on position 1.
        assertEquals("APP1002", ((TextView) row(rows, 0).findViewById(R.id.text)).getText().toString());
        row(rows, 1).performClick();
        ConsumerDetailsActivity details = Service.next(list, ConsumerDetailsActivity.class);
        details.findViewById(R.id.rbdues).performClick();
        ((EditText) details.findViewById(R.id.edtdues)).setText("250");
        ((EditText) details.findViewById(R.id.edtremarks)).setText("checked on site");
        // This saves through `btnSavev`, not the `btnSavemv` of the other verification screens.
        details.findViewById(R.id.btnSavev).performClick();
        return Service.next(details, UserHomeActivitynew.class);
    }

    private static String pending(UserHomeActivitynew home) {
        return ((TextView) home.findViewById(R.id.textPendingUploadAPL)).getText().toString();
    }

    @Test
    public void downloadStoresTheTolaConsumersAndConfirmsThem() {
        downloaded();
        // The toast text is compared exactly as the screen shows it.
        assertEquals("Download Verified Succeessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("APP1001", "APP1002"),
                Service.query("SELECT Application_no FROM ConsumerHistory WHERE Tolla_id='11' ORDER BY Application_no"));
    }

    @Test
    public void aConsumerIsVerifiedWithItsPhotosAndCountsAsPending() {
        UserHomeActivitynew home = downloaded();
        Service.click(home, "View and Verify");
        TolaConsumerData list = Service.next(home, TolaConsumerData.class);
        row(list.findViewById(R.id.listTollaConsumer), 1).performClick();
        ConsumerDetailsActivity details = Service.next(list, ConsumerDetailsActivity.class);

        details.findViewById(R.id.btndownloadphoto).performClick();
        shadowOf(getMainLooper()).idle();
        // Downloading the photos and idling the looper must make the photo layout visible before
        // the view button is pressed.
        assertEquals(View.VISIBLE, details.findViewById(R.id.photolayout).getVisibility());
        details.findViewById(R.id.btnview2).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertEquals("Aadhar Photo !", ((TextView) photo.findViewById(R.id.text1)).getText().toString());
        // The dialog title is checked, and so is that its image view received a drawable.
        assertNotNull(((ImageView) photo.findViewById(R.id.image1)).getDrawable());

        details.findViewById(R.id.rbdues).performClick();
        ((EditText) details.findViewById(R.id.edtdues)).setText("250");
        details.findViewById(R.id.btnSavev).performClick();
        UserHomeActivitynew back = Service.next(details, UserHomeActivitynew.class);
        // With only `rbdues` clicked and 250 typed, the save stores Y for verified, correct and
        // dues, and 250 as the amount.
        assertEquals(Collections.singletonList("Y|Y|Y|250"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||idues||'|'||duesamount FROM ConsumerHistory WHERE Application_no='APP1001'"));
        // The home screen that the save returns to counts one pending upload.
        assertEquals("1", pending(back));
    }

    @Test
    public void uploadSendsTheVerdictAndDeletesTheRow() {
        UserHomeActivitynew home = verified();
        Service.upload(home, R.id.btnUploadAPLPending);
        // Index 0 is the first upload recorded in this test, the single verified consumer.
        Map<String, String> sent = service.service.uploads().get(0);
        assertEquals("verifySurveyData", sent.get("method"));
        assertEquals("APP1001", sent.get("ack_no"));
        assertEquals("Y", sent.get("isCorrect"));
        assertEquals("250", sent.get("dueAmt"));
        assertEquals("checked on site", sent.get("remarks"));
        // A successful upload deletes the local row, and the counter drops to "0".
        assertTrue(Service.query("SELECT id FROM ConsumerHistory WHERE Application_no='APP1001'").isEmpty());
        assertEquals("0", pending(home));
    }

    @Test
    public void aRefusedUploadKeepsTheRow() {
        UserHomeActivitynew home = verified();
        // another device has verified the same consumer meanwhile
        WebServiceHelper.Upload(RuntimeEnvironment.getApplication(), "APL", "", "APP1001", "N", "elsewhere", "N", "");
        Service.upload(home, R.id.btnUploadAPLPending);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR"));
        // On a refused upload the row is kept and still counted as pending.
        assertEquals(1, Service.query("SELECT id FROM ConsumerHistory WHERE Application_no='APP1001'").size());
        assertEquals("1", pending(home));
    }

    @Test
    public void searchFromTheConsumerListOpensTheMatches() {
        UserHomeActivitynew home = downloaded();
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        for (String[] survey : new String[][]{{"APP1001", "Raju Kumar"}, {"APP1002", "Raju Devi"}}) {
            // Each survey row gets the tola code 11, so the name search can find both records
            // under that tola.
            ContentValues values = new ContentValues();
            values.put("SurveyID", survey[0]);
            values.put("consumerFName", survey[1]);
            values.put("TollaCode", "11");
            db.getWritableDatabase().insert("SurveyDataVillWise", null, values);
        }
        Service.click(home, "View and Verify");
        TolaConsumerData list = Service.next(home, TolaConsumerData.class);
        // A `MenuBuilder` stands in for the activity's options menu, so the search item can be
        // inflated and selected without an action bar.
        Menu menu = new MenuBuilder(list);
        list.onCreateOptionsMenu(menu);
        list.onOptionsItemSelected(menu.findItem(R.id.menu_search));
        SearchActivity search = Service.next(list, SearchActivity.class);

        ((EditText) search.findViewById(R.id.autoCompleteSearchText)).setText("APP1001");
        search.findViewById(R.id.btnSearch).performClick();
        // With the default search mode, one matching id opens its details screen straight away
        // with that id as `KEY_id`.
        ConsumerDetailsActivity one = Service.next(search, ConsumerDetailsActivity.class);
        assertEquals("APP1001", one.getIntent().getStringExtra("KEY_id"));

        // `radioCon` switches the search to names; "Raju" matches both inserted rows.
        search.findViewById(R.id.radioCon).performClick();
        ((EditText) search.findViewById(R.id.autoCompleteSearchText)).setText("Raju");
        search.findViewById(R.id.btnSearch).performClick();
        TolaConsumerData many = Service.next(search, TolaConsumerData.class);
        // Null shows that no further activity was queued after the list screen was taken.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        assertEquals(2, many.CustomListViewValuesArr.size());
    }

    @Test
    public void aMeterPhotoReachesTheChosenMeter() throws Exception {
        UserHomeActivitynew home = Service.home("pma1", "pma@123", "PMA", 1);
        ContentValues survey = new ContentValues();
        survey.put("SurveyID", "S1");
        survey.put("meterNum", "LT900001");
        // The survey row ties meter LT900001 to a record, so the photo taken later has a row to be
        // stored in.
        new DataBaseHelper(home).getWritableDatabase().insert("SurveyDataVillWise", null, survey);

        Service.click(home, "Dues Verification");
        NewDuesVerificationMenu dues = Service.next(home, NewDuesVerificationMenu.class);
        Service.click(dues, "Download Book List");
        // The book download stores two meters for section 1001.
        assertEquals(Arrays.asList("GN900002", "LT900001"),
                Service.query("SELECT Meter_Num FROM MeterList WHERE Section_ID='1001' ORDER BY Meter_Num"));

        // Clicking the pending text on this home screen opens the meter list.
        home.findViewById(R.id.textPendingUploadAPL).performClick();
        MeterDataList meters = Service.next(home, MeterDataList.class);
        ListView rows = meters.findViewById(R.id.listTollaConsumer);
        // The adapter order is not relied on; the index of LT900001 is found by checking item 0,
        // so the click hits that meter.
        int lt = ((MeterList) rows.getAdapter().getItem(0)).getMeterNum().equals("LT900001") ? 0 : 1;
        rows.performItemClick(row(rows, lt), lt, lt);
        Service.takePhoto(meters);
        // The photo is written to the survey row of the chosen meter, the meter is marked as
        // installed, and the list screen finishes.
        assertEquals(Collections.singletonList("1"),
                Service.query("SELECT meterPhoto IS NOT NULL FROM SurveyDataVillWise WHERE meterNum='LT900001'"));
        assertEquals(Collections.singletonList("Y"),
                Service.query("SELECT Is_Installed FROM MeterList WHERE Meter_Num='LT900001'"));
        assertTrue(meters.isFinishing());
    }
}
