/*
 * Drives the APL meter-replacement and defective-meter screens end to end under Robolectric, for a
 * PMA and a JEE login. Every test opens the menu through the home section spinner, downloads a
 * consumer list, works on one row, and then asserts on two things: the SQLite rows that
 * `Service.query` returns and the parameter maps that the rule's service records for each upload.
 * Because the tests share the `Service` rule, upload indexes count from 0 within a test. Helpers
 * reopen the menu after a save, since the save returns to the home screen.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;

@RunWith(RobolectricTestRunner.class)
public class AplReplacementTest {

    /**
     * JUnit rule instance that sets up and tears down the test environment; its `service` field
     * keeps the uploaded parameter maps read by `sent`.
     */
    @Rule
    public Service service = new Service();

    /** Opens the APL menu from home with section Danapur East chosen (PMA in the menu, JEE on home). */
    private static meterReplacementApl_menu menu(UserHomeActivitynew home, String entry) {
        // Position 1 of `spinnertola` is the section chosen before the APL entry is clicked;
        // `select` skips the call when the spinner has too few items.
        select(home.findViewById(R.id.spinnertola), 1);
        Service.click(home, entry);
        meterReplacementApl_menu menu = Service.next(home, meterReplacementApl_menu.class);
        // The menu has its own section spinner, which is set to position 1 before any of its
        // buttons are used.
        select(menu.findViewById(R.id.spinnersection), 1);
        return menu;
    }

    private static void select(Spinner spinner, int position) {
        // Guards against an index past the end, so a spinner that has not been filled leaves its
        // selection as it is instead of throwing.
        if (spinner.getCount() > position) {
            spinner.setSelection(position);
            // Idling the main looper lets queued selection callbacks run before the caller reads
            // state that depends on the selection.
            shadowOf(getMainLooper()).idle();
        }
    }

    private static ListView list(meterReplacementApl_menu menu) {
        Service.click(menu, "View and Verify");
        // Returns the consumer `ListView` of the list screen that the "View and Verify" click
        // started, so callers can click rows through its adapter.
        return Service.next(menu, DataforReplacementVerification.class).findViewById(R.id.listTollaConsumer);
    }

    /**
     * Reads the named parameters of the upload at `index`, in order, so a single `assertEquals` on
     * a list checks several fields; an absent name gives null in its slot.
     */
    private List<String> sent(int index, String... names) {
        Map<String, String> upload = service.service.uploads().get(index);
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = upload.get(names[i]);
        }
        return Arrays.asList(values);
    }

    @Test
    public void pmaReleasesAnOkMeterVerifiesAnotherAndUploads() throws Exception {
        UserHomeActivitynew home = Service.next(Service.login("pma1", "pma@123", "PMA"), UserHomeActivitynew.class);
        meterReplacementApl_menu menu = menu(home, "APL Meter Replacement Verification");
        Service.click(menu, "Download Consumer List");
        ListView rows = list(menu);
        // Row 1 is the one released as an OK meter; the positive button of the alert that follows
        // confirms the release.
        rows.getAdapter().getView(1, null, rows).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the release upload and its local delete finish before the asserts.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("updateOKMeterRemarks", "APP8002", "Correction not required"), sent(0, "method", "ack_no", "remarks"));
        // Releasing APP8002 deletes its local row, which leaves APP8001 as the single pending
        // record, as the adapter count of 1 confirms.
        assertEquals(Collections.singletonList("APP8001"), Service.query("SELECT Application_no FROM DataForReplacementVerificationpma"));
        assertEquals(1, rows.getAdapter().getCount());

        // The list view's context is its hosting activity, and it is needed to pick up the details
        // screen that the row click starts.
        DataforReplacementVerification listScreen = (DataforReplacementVerification) rows.getContext();
        rows.getAdapter().getView(0, null, rows).performClick();
        DataDetailsreplacementVerification details = Service.next(listScreen, DataDetailsreplacementVerification.class);
        details.findViewById(R.id.meterPhoto).performClick();
        // The photo is taken after the meter-photo view is clicked; the upload later checks that
        // `meterphoto` is non-empty.
        Service.takePhoto(details);
        details.findViewById(R.id.rbcorrect).performClick();
        details.findViewById(R.id.rbyes).performClick();
        ((EditText) details.findViewById(R.id.edtremarks)).setText("new meter working");
        details.findViewById(R.id.btnSavemv).performClick();

        // Saving returns to home, so the menu is rebuilt from that home screen, which reselects
        // both spinners, before the pending upload.
        menu = menu(Service.next(details, UserHomeActivitynew.class), "APL Meter Replacement Verification");
        Service.upload(menu, R.id.btnUploadAPLPending);
        // The second upload (index 1) sends both radio answers as "Y" together with the typed
        // remarks.
        assertEquals(Arrays.asList("verifyMeterReplacementOfAPLByPMA", "APP8001", "Y", "Y", "new meter working"),
                sent(1, "method", "ack_no", "iscorrect", "ismetondbloc", "remarks"));
        assertFalse(sent(1, "meterphoto").get(0).isEmpty());
        // A successful upload removes the verified row, so the PMA table ends up empty.
        assertTrue(Service.query("SELECT Application_no FROM DataForReplacementVerificationpma").isEmpty());
    }

    /** JEE downloads the replaced meters and opens the verification screen of the first. */
    private static DataDetailsreplacementVerification jeeDetails() {
        UserHomeActivitynew home = Service.home("jee1", "jee@123", "JEE", 1);
        meterReplacementApl_menu menu = menu(home, "APL Meter Replacement Verification");
        Service.click(menu, "Download Consumer List");
        ListView rows = list(menu);
        // Opens row 0, which the JEE tests expect to be APP8001.
        rows.getAdapter().getView(0, null, rows).performClick();
        return Service.next((DataforReplacementVerification) rows.getContext(), DataDetailsreplacementVerification.class);
    }

    @Test
    public void aPhotoThatIsNotStoredShowsAnEmptyDialog() {
        // No photo has been downloaded in this test, yet clicking view must still show a dialog.
        jeeDetails().findViewById(R.id.btnview).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aJeeRejectionIsUploadedToo() {
        DataDetailsreplacementVerification details = jeeDetails();
        details.findViewById(R.id.rbincorrect).performClick();
        ((EditText) details.findViewById(R.id.edtremarks)).setText("old meter still in place");
        details.findViewById(R.id.btnSavemv).performClick();
        Service.upload(menu(Service.next(details, UserHomeActivitynew.class), "APL Meter Replacement Verification"), R.id.btnUploadAPLPending);
        // A rejection sends `isCorrect` "N", and the first upload of this test is the one checked.
        assertEquals(Arrays.asList("verifyMeterReplacementOfAPLByJEE", "APP8001", "N"), sent(0, "method", "ack_no", "isCorrect"));
    }

    @Test
    public void jeeVerifiesAReplacedMeterWithItsPhotosAndUploads() {
        DataDetailsreplacementVerification details = jeeDetails();
        // The photos are downloaded first and the looper is idled, so the viewed dialog's `image1`
        // has a drawable.
        details.findViewById(R.id.btndownloadphoto).performClick();
        shadowOf(getMainLooper()).idle();
        details.findViewById(R.id.btnview).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image1)).getDrawable());
        details.findViewById(R.id.rbcorrect).performClick();
        // Every sub-check radio is clicked before the save; the upload then reports
        // `mccb_with_board` as "Y".
        for (int id : new int[]{R.id.rbcorrect1, R.id.rbcorrect2, R.id.rbcorrect3, R.id.rbcorrect4, R.id.rbcorrect5, R.id.rbcorrect6}) {
            details.findViewById(id).performClick();
        }
        details.findViewById(R.id.btnSavemv).performClick();

        Service.upload(menu(Service.next(details, UserHomeActivitynew.class), "APL Meter Replacement Verification"), R.id.btnUploadAPLPending);
        assertEquals(Arrays.asList("verifyMeterReplacementOfAPLByJEE", "APP8001", "Y", "Y"),
                sent(0, "method", "ack_no", "isCorrect", "mccb_with_board"));
        // Only APP8001 was verified and uploaded, so APP8002 is still in the JEE table.
        assertEquals(Collections.singletonList("APP8002"), Service.query("SELECT Application_no FROM DataForReplacementVerificationjee"));
    }

    /** JEE downloads the defective meters and opens the survey screen of the first. */
    private static JEEReplacementActivity surveyed(UserHomeActivitynew home) {
        meterReplacementApl_menu menu = menu(home, "APL Defective Meter Survey");
        Service.click(menu, "Download Consumer List");
        ListView rows = list(menu);
        // The defective-meter download is expected to give exactly two rows, and row 0 is opened
        // for the survey.
        assertEquals(2, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).performClick();
        return Service.next((DataforReplacementVerification) rows.getContext(), JEEReplacementActivity.class);
    }

    @Test
    public void jeeApprovesADefectiveMeterWithPhotoAndInstallerAndUploads() throws Exception {
        UserHomeActivitynew home = Service.home("jee1", "jee@123", "JEE", 1);
        JEEReplacementActivity survey = surveyed(home);
        survey.findViewById(R.id.rbcorrect).performClick();
        // Choosing "correct" has effects that need the looper to run before the installer spinner
        // is filled and can be selected.
        shadowOf(getMainLooper()).idle();
        select(survey.findViewById(R.id.spinner_tkc), 1);
        survey.findViewById(R.id.ll_take_img_pahchan).performClick();
        Service.takePhoto(survey);
        survey.findViewById(R.id.verify_button).performClick();
        // A valid survey closes the screen and marks the row locally; the concatenated query
        // checks four columns at once, where `MeterImg IS NOT NULL` gives 1 in SQLite.
        assertTrue(survey.isFinishing());
        assertEquals(Collections.singletonList("Y|Y|T1|1"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||tkc_id||'|'||(MeterImg IS NOT NULL) FROM DataFordefectivemeterReplacement WHERE Con_id='CON9001'"));

        Service.upload(menu(home, "APL Defective Meter Survey"), R.id.btnUploadAPLPending);
        // `readerid` carries `T1`, the `tkc_id` chosen at spinner position 1, alongside the
        // subdivision id.
        assertEquals(Arrays.asList("verifyAPLConsumerForMetRepl", "CON9001", "501", "T1"), sent(0, "method", "conid", "subdiv", "readerid"));
        assertFalse(sent(0, "defmetphoto").get(0).isEmpty());
        // The uploaded CON9001 row is deleted, which leaves CON9002.
        assertEquals(Collections.singletonList("CON9002"), Service.query("SELECT Con_id FROM DataFordefectivemeterReplacement"));
    }

    @Test
    public void aSurveyRejectionNeedsValidRemarks() {
        JEEReplacementActivity survey = surveyed(Service.home("jee1", "jee@123", "JEE", 1));
        survey.findViewById(R.id.rbincorrect).performClick();
        ((EditText) survey.findViewById(R.id.edtremarks)).setText("no");
        survey.findViewById(R.id.verify_button).performClick();
        // The remark "no" is refused with a toast, and the row stays unverified, as the follow-up
        // query shows.
        assertEquals("Enter valid Remarks", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("N"), Service.query(
                "SELECT Isverified FROM DataFordefectivemeterReplacement WHERE Con_id='CON9001'"));
    }
}
