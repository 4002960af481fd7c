/*
 * Tests the dues-verification flow of a PMA login: downloading a tola's dues list, verifying one
 * record with a typed amount, refusing an incomplete verdict, and uploading. The `downloaded`
 * helper keeps the home screen in a field, so a later test can reopen the dues menu from the same
 * screen after a save. The asserts read SQLite through `Service.query` and the upload parameter
 * maps that the rule's service records.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;

@RunWith(RobolectricTestRunner.class)
public class DuesVerificationTest {

    @Rule
    public Service service = new Service();

    /**
     * Set by `downloaded`, so that `verifiedDuesAreUploadedWithTheTypedAmount` can click "Dues
     * Verification" again on the same home screen after the save.
     */
    private UserHomeActivitynew home;

    /** PMA opens the dues menu for Uttari Tola (11) and downloads its dues list. */
    private NewDuesVerificationMenu downloaded() {
        home = Service.home("pma1", "pma@123", "PMA", 1);
        Service.click(home, "Dues Verification");
        NewDuesVerificationMenu menu = Service.next(home, NewDuesVerificationMenu.class);
        // Only downloads; the pending counter stays "0" until a record is saved as verified.
        Service.click(menu, "Download Dues List");
        return menu;
    }

    private static DataDetailsDuesVerification firstRecord(NewDuesVerificationMenu menu) {
        Service.click(menu, "View and Verify");
        DataforDuesVerification list = Service.next(menu, DataforDuesVerification.class);
        // Opens the first row of the list, which is APP4001 in these tests.
        return Service.openFirstRow(list, DataDetailsDuesVerification.class);
    }

    /** Marks APP4001 correct with dues of 1500 typed in. */
    private static void verify(DataDetailsDuesVerification details) {
        details.findViewById(R.id.rbcorrect).performClick();
        // `rbdues` must be checked for the typed amount to be stored; the save then writes `idues`
        // "Y" and `dues_amount` 1500.
        details.findViewById(R.id.rbdues).performClick();
        ((EditText) details.findViewById(R.id.edtdues)).setText("1500");
        ((EditText) details.findViewById(R.id.edtremarks)).setText("dues confirmed");
        details.findViewById(R.id.btnSavemv).performClick();
    }

    @Test
    public void theDuesListIsDownloadedAndCounted() {
        NewDuesVerificationMenu menu = downloaded();
        // Each row is joined as `Application_no|dues_amount`, which checks the downloaded amounts
        // of both records for tola 11 in a fixed order.
        assertEquals(Arrays.asList("APP4001|1200", "APP4002|640"), Service.query(
                "SELECT Application_no||'|'||dues_amount FROM DataForDuesVerification WHERE Tolla_id='11' ORDER BY Application_no"));
        assertEquals("0", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
    }

    @Test
    public void aRecordIsVerifiedWithTheTypedAmountAndItsPhotos() {
        DataDetailsDuesVerification details = firstRecord(downloaded());
        details.findViewById(R.id.btndownloadphoto).performClick();
        shadowOf(getMainLooper()).idle();
        // After the photo download and a looper idle, the photo layout must be on screen before
        // the view button is used.
        assertTrue(details.findViewById(R.id.photolayout).isShown());
        details.findViewById(R.id.btnview2).performClick();
        assertEquals("Aadhar Photo !", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());

        verify(details);
        assertTrue(details.isFinishing());
        // The typed 1500 replaces the downloaded dues of 1200 for APP4001.
        assertEquals(Collections.singletonList("Y|Y|1500|dues confirmed"), Service.query(
                "SELECT Isverified||'|'||idues||'|'||dues_amount||'|'||Remarks FROM DataForDuesVerification WHERE Application_no='APP4001'"));
    }

    @Test
    public void anIncorrectRecordWithoutAReasonIsNotSaved() {
        DataDetailsDuesVerification details = firstRecord(downloaded());
        details.findViewById(R.id.rbincorrect).performClick();
        ((EditText) details.findViewById(R.id.edtremarks)).setText("wrong");
        details.findViewById(R.id.btnSavemv).performClick();
        // "Incorrect" with remarks but without the further field this screen asks for is refused
        // with a toast; nothing starts, and `Isverified` stays NULL.
        assertEquals("Some Field is missing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
        // A one-element list holding null means that the row still exists but has never been
        // marked verified.
        assertEquals(Collections.singletonList(null), Service.query(
                "SELECT Isverified FROM DataForDuesVerification WHERE Application_no='APP4001'"));
    }

    @Test
    public void verifiedDuesAreUploadedWithTheTypedAmount() {
        verify(firstRecord(downloaded()));
        Service.click(home, "Dues Verification");
        NewDuesVerificationMenu menu = Service.next(home, NewDuesVerificationMenu.class);
        // Reopening the menu recounts the pending uploads, and one saved record gives "1".
        assertEquals("1", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
        Service.upload(menu, R.id.btnUploadAPLPending);

        Map<String, String> sent = service.service.uploads().get(0);
        // The recorded parameters are joined with `|` so one comparison checks the method, the id,
        // the dues flag, the amount and the remarks.
        assertEquals("jeeSurveyVerifyDues|APP4001|Y|1500|dues confirmed", String.join("|", sent.get("method"),
                sent.get("ack_no"), sent.get("isDues"), sent.get("dueAmt"), sent.get("remarks")));
        // After the upload only APP4002 is left, and the counter on the same menu goes back to
        // "0".
        assertEquals(Collections.singletonList("APP4002"), Service.query("SELECT Application_no FROM DataForDuesVerification"));
        assertEquals("0", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
    }
}
