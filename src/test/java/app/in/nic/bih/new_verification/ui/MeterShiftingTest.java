/*
 * Exercises the meter shifting screens for two roles and two menus. PMA and JEE download shifted
 * consumers into shifingVerificationdetails, and a JEE runs the shifting survey into
 * DataForshifingVerification. Both flows share verifyFirst: it opens the first list row, fetches
 * and views its stored photo, records a verdict with remarks and saves back to home. menu then
 * reopens the chosen menu class from that home so the pending count and the upload can be checked.
 * Assertions read the local tables and the requests captured by the Service rule.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.util.CommonPref;

@RunWith(RobolectricTestRunner.class)
public class MeterShiftingTest {

    @Rule
    public Service service = new Service();

    /** Opens the list through the menu button, verifies its first row and returns home. */
    private static UserHomeActivitynew verifyFirst(Activity menu, String view, boolean correct) {
        // view is the label of the menu entry that opens the list, for example View and Verify.
        Service.click(menu, view);
        DataforShiftingVerification list = Service.next(menu, DataforShiftingVerification.class);
        DataDetailsshiftingVerification details = Service.openFirstRow(list, DataDetailsshiftingVerification.class);

        details.findViewById(R.id.btndownloadphoto).performClick();
        // The download runs after the click returns. Idling the looper lets it finish, so
        // photolayout is visible when it is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(details.findViewById(R.id.photolayout).isShown());
        details.findViewById(R.id.btnview).performClick();
        // The view button opens a dialog. Its image1 must already hold a drawable, which shows the
        // download stored an image before any photo is taken.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image1)).getDrawable());

        // correct chooses between rbcorrect and rbincorrect. The survey test passes false, which
        // is why its upload sends isCorrect N.
        details.findViewById(correct ? R.id.rbcorrect : R.id.rbincorrect).performClick();
        ((EditText) details.findViewById(R.id.edtremarks)).setText("meter shifted to the pole");
        details.findViewById(R.id.btnSavev).performClick();
        return Service.next(details, UserHomeActivitynew.class);
    }

    /** Picks the first tola or section on the home screen and opens the menu. */
    private static <T extends Activity> T menu(UserHomeActivitynew home, String entry, Class<T> type) {
        ((Spinner) home.findViewById(R.id.spinnertola)).setSelection(1);
        // Idling applies the spinner selection before the entry is clicked, so the menu opens for
        // the item at position 1.
        shadowOf(getMainLooper()).idle();
        Service.click(home, entry);
        // type lets one helper return either meterShiftingVerification or
        // meterShiftingDataVerification, since the started activity must be of that class.
        return Service.next(home, type);
    }

    @Test
    public void pmaVerifiesAShiftedMeterAndUploadsIt() {
        UserHomeActivitynew home = Service.home("pma1", "pma@123", "PMA", 1);
        meterShiftingVerification menu = menu(home, "Meter Shifting Verification", meterShiftingVerification.class);
        Service.click(menu, "Download Shifted Consumers");
        assertEquals(Collections.singletonList("CON6001"), Service.query("SELECT CON_ID FROM shifingVerificationdetails"));

        home = verifyFirst(menu, "View and Verify", true);
        // Y|Y|1 means verified, correct, and a stored Meter_shifted_Photo. verifyFirst takes no
        // picture, so the photo is the downloaded one.
        assertEquals(Collections.singletonList("Y|Y|1"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||(Meter_shifted_Photo IS NOT NULL) FROM shifingVerificationdetails"));
        menu = menu(home, "Meter Shifting Verification", meterShiftingVerification.class);
        assertEquals("1", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
        Service.upload(menu, R.id.btnUploadAPLPending);
        Map<String, String> sent = service.service.uploads().get(0);
        // The remark sent is the text verifyFirst typed, and ack_no is the CON_ID of the
        // downloaded row.
        assertEquals("verifyMeterShift|CON6001|Y|meter shifted to the pole", String.join("|",
                sent.get("method"), sent.get("ack_no"), sent.get("isCorrect"), sent.get("remarks")));
        // After the service accepts the upload the local row is deleted, leaving the table empty.
        assertTrue(Service.query("SELECT CON_ID FROM shifingVerificationdetails").isEmpty());
    }

    @Test
    public void aRefusedJeeUploadOffersToDeleteTheRow() {
        UserHomeActivitynew home = Service.home("jee1", "jee@123", "JEE", 1);
        meterShiftingVerification menu = menu(home, "Meter Shifting Verification", meterShiftingVerification.class);
        Service.click(menu, "Download Shifted Consumers");
        home = verifyFirst(menu, "View and Verify", true);
        // another device has verified the same meter meanwhile
        WebServiceHelper.Sendverifymetershiftdata(CommonPref.getUserDetails(RuntimeEnvironment.getApplication()), "BUT", "CON6101", "N", "elsewhere");

        menu = menu(home, "Meter Shifting Verification", meterShiftingVerification.class);
        Service.upload(menu, R.id.btnUploadAPLPending);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getTitle().toString().startsWith("ERROR"));
        // The refusal alone leaves the row in place. It goes only after the user accepts the
        // dialog's offer.
        assertEquals(1, Service.query("SELECT CON_ID FROM shifingVerificationdetails").size());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the delete finish before the table is queried.
        shadowOf(getMainLooper()).idle();
        assertTrue(Service.query("SELECT CON_ID FROM shifingVerificationdetails").isEmpty());
    }

    @Test
    public void jeeSurveysAShiftingAndUploadsIt() {
        UserHomeActivitynew home = Service.home("jee1", "jee@123", "JEE", 1);
        meterShiftingDataVerification menu = menu(home, "Meter Shifting Survey", meterShiftingDataVerification.class);
        Service.click(menu, "Download Shifting Survey List");
        // The toast confirms the survey download before the rows are counted.
        assertEquals("Download Verified Succeessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("CON6201", "CON6202"), Service.query("SELECT CON_ID FROM DataForshifingVerification ORDER BY CON_ID"));

        // Passing false records the verdict as incorrect, so the upload below carries isCorrect N.
        home = verifyFirst(menu, "View and Verify", false);
        menu = menu(home, "Meter Shifting Survey", meterShiftingDataVerification.class);
        Service.upload(menu, R.id.btnUploadAPLPending);
        Map<String, String> sent = service.service.uploads().get(0);
        assertEquals("verifyMeterShift|CON6201|N", String.join("|", sent.get("method"), sent.get("ack_no"), sent.get("isCorrect")));
        // Only the first row, CON6201, was verified and uploaded, so CON6202 remains.
        assertEquals(Collections.singletonList("CON6202"), Service.query("SELECT CON_ID FROM DataForshifingVerification"));
    }
}
