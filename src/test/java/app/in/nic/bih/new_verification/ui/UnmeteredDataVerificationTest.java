/*
 * Runs the unmetered-connection verification screens under Robolectric. A PMA login downloads the
 * list for tola 11. A record is then opened from the list, marked correct (with dues) or incorrect
 * (with a remark), saved and uploaded. Results are checked in the local DataForunmeterVerification
 * table, in toasts and dialogs, and in the uploads held by the service rule. Tests reach
 * firstRecord() only after downloaded(), because the record they open, APP5001, is one that the
 * download stored.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.db.WebServiceHelper;

@RunWith(RobolectricTestRunner.class)
public class UnmeteredDataVerificationTest {

    @Rule
    public Service service = new Service();

    /** PMA opens the unmetered menu for Uttari Tola (11), as home starts it, and downloads. */
    private Unmeter_Data_Verification downloaded() {
        // The home screen this returns is not kept; only the login is needed before the menu is
        // built directly below.
        Service.home("pma1", "pma@123", "PMA", 1);
        // Tola id 11 is the value later matched against Tolla_id when the downloaded rows are
        // checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Unmeter_Data_Verification.class)
                .putExtra("tolaid", "11").putExtra("Tollaname", "Uttari Tola");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click below.
        Unmeter_Data_Verification menu = Robolectric.buildActivity(Unmeter_Data_Verification.class, intent).setup().get();
        Service.click(menu, "Download Unmetered List");
        return menu;
    }

    /**
     * The menu passed in may belong to any logged-in role, as aJeeSavesTheDuesOfARecord shows, as
     * long as the records were downloaded earlier in the same test.
     */
    private static DataDetailsunmeterVerification firstRecord(Unmeter_Data_Verification menu) {
        Service.click(menu, "View and Verify");
        DataforUnmeterVerification list = Service.next(menu, DataforUnmeterVerification.class);
        return Service.openFirstRow(list, DataDetailsunmeterVerification.class);
    }

    @Test
    public void aJeepOpensTheUnmeteredListOfTheSection() {
        // Asserts nothing itself: it only walks from the JEEP home screen through the menu to the
        // list, with no download first.
        UserHomeActivitynew home = Service.home("jeep1", "jeep@123", "JEEP", 1);
        Service.click(home, "Unmetered Data Verification");
        Unmeter_Data_Verification menu = Service.next(home, Unmeter_Data_Verification.class);
        Service.click(menu, "View and Verify");
        Service.next(menu, DataforUnmeterVerification.class);
    }

    @Test
    public void aJeeSavesTheDuesOfARecord() {
        // The records are downloaded under the PMA login and then opened under a JEE login, so the
        // local rows must persist across the two logins within one test.
        downloaded();
        UserHomeActivitynew home = Service.home("jee1", "jee@123", "JEE", 1);
        Service.click(home, "Unmetered Data Verification");
        DataDetailsunmeterVerification details = firstRecord(Service.next(home, Unmeter_Data_Verification.class));
        // Choosing correct and then dues gives Isverified Y and idues Y in the saved row; the
        // amount typed next becomes dues_amount.
        details.findViewById(R.id.rbcorrect).performClick();
        details.findViewById(R.id.rbdues).performClick();
        ((EditText) details.findViewById(R.id.edtdues)).setText("1500");
        details.findViewById(R.id.btnSavev1).performClick();
        // The columns are joined with '|' so that one string checks all three: Y, Y and 1500 give
        // "Y|Y|1500".
        assertEquals(Collections.singletonList("Y|Y|1500"), Service.query(
                "SELECT Isverified||'|'||idues||'|'||dues_amount FROM DataForunmeterVerification WHERE Application_no='APP5001'"));
    }

    @Test
    public void aPhotoThatIsNotStoredShowsAnEmptyDialog() {
        // No photo download is clicked in this test, so the view button opens its dialog with
        // nothing stored; only that a dialog is showing is checked.
        firstRecord(downloaded()).findViewById(R.id.btnview1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theUnmeteredListIsDownloadedAndConfirmed() {
        downloaded();
        // The expected text must match the app's toast exactly, spelling included.
        assertEquals("Download Verified Succeessfully", ShadowToast.getTextOfLatestToast());
        // ORDER BY fixes the order, so the two records of tola 11 compare as APP5001 then APP5002.
        assertEquals(Arrays.asList("APP5001", "APP5002"), Service.query(
                "SELECT Application_no FROM DataForunmeterVerification WHERE Tolla_id='11' ORDER BY Application_no"));
    }

    @Test
    public void aRecordIsVerifiedWithItsPhotos() {
        Unmeter_Data_Verification menu = downloaded();
        // The section list for 501 is stored before the record is opened, so the details screen
        // created next can show its section name, Danapur East.
        new DataBaseHelper(menu).insertSection(WebServiceHelper.loadSectionList("501"), "501");
        DataDetailsunmeterVerification details = firstRecord(menu);
        assertEquals("Danapur East", ((TextView) details.findViewById(R.id.textSectionname1)).getText().toString());

        details.findViewById(R.id.btndownloadphoto).performClick();
        // Idling the main looper runs the tasks that the photo download posted, so photolayout is
        // checked only after they have run.
        shadowOf(getMainLooper()).idle();
        assertTrue(details.findViewById(R.id.photolayout).isShown());
        details.findViewById(R.id.btnview1).performClick();
        assertEquals("Address Photo !", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());

        details.findViewById(R.id.rbincorrect).performClick();
        ((EditText) details.findViewById(R.id.edtremarks)).setText("meter already installed");
        details.findViewById(R.id.btnSavev1).performClick();
        // Saving a complete record goes back to the menu.
        Service.next(details, Unmeter_Data_Verification.class);
        // iscorrect N comes from the incorrect choice and Remarks from the typed reason, giving
        // "Y|N|meter already installed".
        assertEquals(Collections.singletonList("Y|N|meter already installed"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||Remarks FROM DataForunmeterVerification WHERE Application_no='APP5001'"));
    }

    @Test
    public void anIncorrectRecordWithoutAReasonIsNotSaved() {
        DataDetailsunmeterVerification details = firstRecord(downloaded());
        details.findViewById(R.id.rbincorrect).performClick();
        details.findViewById(R.id.btnSavev1).performClick();
        // An incorrect verdict needs a remark, so saving without one only shows this toast and
        // starts no activity.
        assertEquals("Some Field is missing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void verifiedRecordsAreUploaded() {
        DataDetailsunmeterVerification details = firstRecord(downloaded());
        details.findViewById(R.id.rbcorrect).performClick();
        details.findViewById(R.id.btnSavev1).performClick();
        Unmeter_Data_Verification menu = Service.next(details, Unmeter_Data_Verification.class);
        // One record saved but not yet sent shows as 1 pending.
        assertEquals("1", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
        Service.upload(menu, R.id.btnUploadAPLPending);

        Map<String, String> sent = service.service.uploads().get(0);
        // The upload names its method, the application number as ack_no and the correct flag:
        // "verifyUnmeterSurveyData|APP5001|Y".
        assertEquals("verifyUnmeterSurveyData|APP5001|Y", String.join("|", sent.get("method"), sent.get("ack_no"), sent.get("isCorrect")));
        // The uploaded row is gone from the local table, leaving only APP5002, and the pending
        // count below drops to 0.
        assertEquals(Collections.singletonList("APP5002"), Service.query("SELECT Application_no FROM DataForunmeterVerification"));
        assertEquals("0", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
    }
}
