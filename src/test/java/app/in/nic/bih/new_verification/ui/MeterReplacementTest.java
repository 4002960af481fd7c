/*
 * Drives the meter replacement screens end to end: a JEE login reaches the replacement menu from
 * home, downloads lists, finds a consumer, records a verification with photo, checklist and seals,
 * and uploads it. The helpers menu and verified chain screens through the Service rule, each
 * returning the activity the next step starts from. Data passes between steps only through the
 * app's local database, which the tests read back with Service.query, and through the requests the
 * rule's service captures. JUnit builds a fresh test object for every test method, so each test
 * gets its own Service rule instance.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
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

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;
import app.in.nic.bih.new_verification.db.WebServiceHelper;
import app.in.nic.bih.new_verification.util.CommonPref;

@RunWith(RobolectricTestRunner.class)
public class MeterReplacementTest {

    /**
     * The rule's service field captures what the app uploads. uploads() lists the requests in the
     * order they were sent, so index 0 is the first.
     */
    @Rule
    public Service service = new Service();

    /** JEE on section Danapur East (21) opens the replacement menu of the given home entry. */
    private static meterReplacementDataVerification menu(UserHomeActivitynew home, String entry) {
        ((Spinner) home.findViewById(R.id.spinnertola)).setSelection(1);
        // Idling the main looper lets the spinner's selection callback run before the menu entry
        // is clicked. The entry then opens for the item at position 1, not position 0.
        shadowOf(getMainLooper()).idle();
        Service.click(home, entry);
        // Service.next returns the activity that home started, typed as the given class, so the
        // caller can keep driving it.
        return Service.next(home, meterReplacementDataVerification.class);
    }

    /** Downloads the R lists, finds APP7001 by its mobile number and verifies it; returns home. */
    private static UserHomeActivitynew verified() throws Exception {
        meterReplacementDataVerification menu = menu(Service.home("jee1", "jee@123", "JEE", 1), "Meter Replacement Verification");
        menu.findViewById(R.id.btnunmeterconlist).performClick();
        shadowOf(getMainLooper()).idle();
        // The pending list opens only after the download click has been idled, so its rows come
        // from the freshly filled table.
        menu.findViewById(R.id.btnshowPendingAPL).performClick();
        DataforReplacementVerification list = Service.next(menu, DataforReplacementVerification.class);
        ((EditText) list.findViewById(R.id.et_accountno)).setText("9801000051");
        list.findViewById(R.id.bt_search).performClick();
        ListView rows = list.findViewById(R.id.listTollaConsumer);
        // The single-row count shows the search matched the mobile field. Of the downloaded R rows
        // APP7001 and APP7002, only APP7001 is left.
        assertEquals(1, rows.getAdapter().getCount());
        DataDetailsreplacementVerification details = Service.openFirstRow(list, DataDetailsreplacementVerification.class);

        // The photo control is clicked before Service.takePhoto so the image reaches this screen.
        // It is stored as MeterImg and later sent as meter_verf_photo.
        details.findViewById(R.id.meterPhoto).performClick();
        Service.takePhoto(details);
        details.findViewById(R.id.rbcorrect).performClick();
        // Five groups are answered correct and the sixth incorrect. The stored row therefore reads
        // is_earth_clamp Y and is_mccbwithboard N, and the upload sends earth_clamp_with_nut_bolt
        // Y and mccb_with_board N.
        for (int id : new int[]{R.id.rbcorrect1, R.id.rbcorrect2, R.id.rbcorrect3, R.id.rbcorrect4, R.id.rbcorrect5, R.id.rbincorrect6}) {
            details.findViewById(id).performClick();
        }
        ((EditText) details.findViewById(R.id.edtbody_seal_no)).setText("BS-1");
        ((EditText) details.findViewById(R.id.edtterminal_seal_no)).setText("TS-1");
        ((EditText) details.findViewById(R.id.edtdt)).setText("DT-21");
        // Saving goes back to the home screen, which is why verified returns UserHomeActivitynew
        // for callers to reopen a menu from.
        details.findViewById(R.id.btnSavemv).performClick();
        return Service.next(details, UserHomeActivitynew.class);
    }

    @Test
    public void eachModeDownloadsItsList() {
        UserHomeActivitynew home = Service.home("jee1", "jee@123", "JEE", 1);
        meterReplacementDataVerification r = menu(home, "Meter Replacement Verification");
        r.findViewById(R.id.btnunmeterconlist).performClick();
        Service.click(r, "Download APL_UM List");
        meterReplacementDataVerification pc = menu(home, "Meter Replacement (MR_PC) Verification");
        pc.findViewById(R.id.btnunmeterconlist).performClick();
        shadowOf(getMainLooper()).idle();
        // The same menu activity serves both entries. The hint column records which entry
        // downloaded a row (R or MR_PC), and constype keeps the list type. Joining three columns
        // with '|' turns each row into one string, so a single list compare checks them all.
        assertEquals(Arrays.asList("APP7001|MR|R", "APP7002|MR|R", "APP7101|UM|R", "APP7201|MR_PC|MR_PC"), Service.query(
                "SELECT Application_no||'|'||constype||'|'||hint FROM DataForReplacementVerification ORDER BY Application_no"));
    }

    @Test
    public void aReplacedMeterIsFoundAndVerified() throws Exception {
        verified();
        // Trace of the expected string: Isverified Y, iscorrect Y from rbcorrect, is_earth_clamp
        // Y, is_mccbwithboard N from rbincorrect6, the three typed seal and DT values, then 1 for
        // a stored image.
        assertEquals(Collections.singletonList("Y|Y|Y|N|BS-1|TS-1|DT-21|1"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||is_earth_clamp||'|'||is_mccbwithboard||'|'||body_seal_no||'|'"
                        + "||terminal_seal_no||'|'||dtnumber||'|'||(MeterImg IS NOT NULL) FROM DataForReplacementVerification WHERE Application_no='APP7001'"));
    }

    @Test
    public void verifiedReplacementsAreUploaded() throws Exception {
        meterReplacementDataVerification menu = menu(verified(), "Meter Replacement Verification");
        // The menu is reopened from the returned home so it recounts pending rows. A count of 1
        // means APP7001 is the only verified row.
        assertEquals("1", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
        Service.upload(menu, R.id.btnUploadAPLPending);
        Map<String, String> sent = service.service.uploads().get(0);
        // ack_no is the application number. constype MR is not entered on the form, so it comes
        // from the downloaded row.
        assertEquals("verifyMeterReplacement2|APP7001|Y|Y|N|BS-1|TS-1|MR", String.join("|", sent.get("method"), sent.get("ack_no"),
                sent.get("isCorrect"), sent.get("earth_clamp_with_nut_bolt"), sent.get("mccb_with_board"), sent.get("body_seal_no"),
                sent.get("term_seal_no"), sent.get("constype")));
        assertFalse(sent.get("meter_verf_photo").isEmpty());
        // Only the R download ran in this test. Once APP7001 is accepted its row is deleted,
        // leaving APP7002, which was never verified.
        assertEquals(Collections.singletonList("APP7002"), Service.query("SELECT Application_no FROM DataForReplacementVerification"));
        // The counter drops to 0 on the same screen, without reopening the menu.
        assertEquals("0", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
    }

    @Test
    public void aRefusedUploadOffersToDeleteTheRow() throws Exception {
        UserHomeActivitynew home = verified();
        // another device has verified the same consumer meanwhile
        WebServiceHelper.Sendverifyrepalcementdata(CommonPref.getUserDetails(RuntimeEnvironment.getApplication()), "R",
                "APP7001", "Y", "", "", "", "", "Y", "Y", "Y", "Y", "Y", "Y", "B", "T", "MR");
        meterReplacementDataVerification menu = menu(home, "Meter Replacement Verification");
        Service.upload(menu, R.id.btnUploadAPLPending);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal appears as an alert whose title starts with ERROR. Its positive button is
        // the offer to drop the local row.
        assertTrue(shadowOf(offer).getTitle().toString().startsWith("ERROR"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the delete finish before the table is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("APP7002"), Service.query("SELECT Application_no FROM DataForReplacementVerification"));
    }
}
