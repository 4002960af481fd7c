/*
 * Tests the unmetered meter installation verification flow. The same menu activity used for
 * replacements runs here with a spinnerlist section choice and opens a role-specific detail
 * screen. A PMA gets ConsumerDetailsForPMAforVarification, writing to
 * UMConsumerListforverificationPMA, and a JEE gets UMDataVarificationByJEE, writing to
 * UMConsForVarificationJEE. downloaded logs in, keeps that home in the home field and downloads,
 * after which menu can reopen the menu from that same home. openFirst opens the first consumer of
 * the list. Both roles upload through the same pending button, and the tests check the captured
 * requests, the deleted rows and the pending counter.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class UmVerificationTest {

    @Rule
    public Service service = new Service();

    /**
     * Set by downloaded and read by menu, so menu works only after downloaded has run in the same
     * test.
     */
    private UserHomeActivitynew home;

    /** Opens the UM menu from home, picks the first tola or section and downloads. */
    private meterReplacementDataVerification downloaded(String user, String password, String role) {
        // The role decides which detail screen openFirst leads to.
        home = Service.home(user, password, role, 1);
        return download(menu());
    }

    private meterReplacementDataVerification menu() {
        Service.click(home, "Unmetered Meter Installation Verification");
        return Service.next(home, meterReplacementDataVerification.class);
    }

    private static meterReplacementDataVerification download(meterReplacementDataVerification menu) {
        ((Spinner) menu.findViewById(R.id.spinnerlist)).setSelection(1);
        // Idling applies the selection at position 1 before the download button reads it.
        shadowOf(getMainLooper()).idle();
        menu.findViewById(R.id.btnunmeterconlist).performClick();
        // The second idle lets the download finish before the caller opens the list.
        shadowOf(getMainLooper()).idle();
        return menu;
    }

    /** Opens the first consumer of the UM list; returns the list screen that started it. */
    private static UnmeterDatalistPMA openFirst(meterReplacementDataVerification menu) {
        menu.findViewById(R.id.btnshowPendingAPL).performClick();
        UnmeterDatalistPMA list = Service.next(menu, UnmeterDatalistPMA.class);
        ListView rows = list.findViewById(R.id.listTollaConsumer);
        // The row view is built straight from the adapter and clicked, which starts the detail
        // screen. The list is returned so Service.next can find the activity it started.
        rows.getAdapter().getView(0, null, rows).performClick();
        return list;
    }

    private static String pending(meterReplacementDataVerification menu) {
        // The pending counter is read as text, "0" or "1" in these tests.
        return ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString();
    }

    @Test
    public void aSectionDownloadedInTheMenuFillsItsSpinnerAndTheListDownloads() {
        // home opened, but its section list was never updated
        Service.next(Service.login("jee1", "jee@123", "JEE"), UserHomeActivitynew.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), meterReplacementDataVerification.class)
                .putExtra("tolaid", "21").putExtra("Tollaname", "Danapur East").putExtra("activity", "UM");
        meterReplacementDataVerification menu = Robolectric.buildActivity(meterReplacementDataVerification.class, intent).setup().get();
        // Idling lets the menu fill spinnerlist before its items are checked.
        shadowOf(getMainLooper()).idle();
        // Danapur West at position 2 shows the menu filled spinnerlist from its own section
        // download, since home never updated its list.
        assertEquals("Danapur West", ((Spinner) menu.findViewById(R.id.spinnerlist)).getItemAtPosition(2));
        download(menu);
        // The downloaded row starts with verified N and meter_status N.
        assertEquals(Collections.singletonList("APPU301|N|N"), Service.query(
                "SELECT _Applicant_No||'|'||verified||'|'||meter_status FROM UMConsumerListforverificationPMA"));
    }

    private ConsumerDetailsForPMAforVarification pmaDetails() {
        return Service.next(openFirst(downloaded("pma1", "pma@123", "PMA")),
                ConsumerDetailsForPMAforVarification.class);
    }

    /** PMA gives the verdict on the first UM consumer with a meter photo and remarks, and saves. */
    private ConsumerDetailsForPMAforVarification pmaVerified(int verdict, String remarks) throws Exception {
        ConsumerDetailsForPMAforVarification details = pmaDetails();
        // verdict is the radio button id, rbcorrect or rbincorrect.
        details.findViewById(verdict).performClick();
        // The photo control is clicked before Service.takePhoto so the image reaches this screen.
        details.findViewById(R.id.ll_take_img_pahchan).performClick();
        Service.takePhoto(details);
        ((EditText) details.findViewById(R.id.edtremarks)).setText(remarks);
        details.findViewById(R.id.verify_button).performClick();
        return details;
    }

    @Test
    public void pmaVerifiesAnInstallationWithAPhoto() throws Exception {
        // A successful save finishes the screen.
        assertTrue(pmaVerified(R.id.rbcorrect, "meter installed on the wall").isFinishing());
        // Trace: verified Y, meter_status Y from rbcorrect, the typed remark, and 1 for a stored
        // met_img.
        assertEquals(Collections.singletonList("Y|Y|meter installed on the wall|1"), Service.query(
                "SELECT verified||'|'||meter_status||'|'||remarks||'|'||(met_img IS NOT NULL) FROM UMConsumerListforverificationPMA WHERE _Applicant_No='APPU201'"));
    }

    @Test
    public void aPmaSaveWithoutAMeterPhotoIsRefused() {
        ConsumerDetailsForPMAforVarification details = pmaDetails();
        details.findViewById(R.id.rbcorrect).performClick();
        ((EditText) details.findViewById(R.id.edtremarks)).setText("meter installed on the wall");
        details.findViewById(R.id.verify_button).performClick();
        assertEquals("Please Take Image of Meter !", ShadowToast.getTextOfLatestToast());
        // Without a meter photo the save shows a toast and the screen stays open.
        assertFalse(details.isFinishing());
    }

    /** JEE fills the checklist, seals and remarks of the first UM consumer and saves. */
    private UmVerificationTest jeeVerified() {
        UMDataVarificationByJEE details = Service.next(openFirst(downloaded("jee1", "jee@123", "JEE")), UMDataVarificationByJEE.class);
        details.findViewById(R.id.btndownloadphoto).performClick();
        shadowOf(getMainLooper()).idle();
        details.findViewById(R.id.btnview).performClick();
        // The view dialog's image1 holds the downloaded photo before the save.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image1)).getDrawable());
        save(details);
        return this;
    }

    private static void save(UMDataVarificationByJEE details) {
        details.findViewById(R.id.rbcorrect).performClick();
        // Four groups are answered correct, the fifth incorrect and the sixth correct. The stored
        // bearer_wire_spod_insul is N, and isCorrect and earth_clamp_with_nut_bolt are Y.
        for (int id : new int[]{R.id.rbcorrect1, R.id.rbcorrect2, R.id.rbcorrect3, R.id.rbcorrect4, R.id.rbincorrect5, R.id.rbcorrect6}) {
            details.findViewById(id).performClick();
        }
        ((EditText) details.findViewById(R.id.edtbody_seal_no)).setText("BS-9");
        ((EditText) details.findViewById(R.id.edtterminal_seal_no)).setText("TS-9");
        ((EditText) details.findViewById(R.id.edtremarks)).setText("bearer wire missing");
        details.findViewById(R.id.btnSavemv).performClick();
        // A save that passes its checks finishes the screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void aPhotoThatIsNotStoredShowsAnEmptyDialog() {
        UMDataVarificationByJEE details = Service.next(openFirst(downloaded("jee1", "jee@123", "JEE")), UMDataVarificationByJEE.class);
        details.findViewById(R.id.btnview1).performClick();
        // With nothing downloaded for this photo, the dialog still opens and shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aJeeSaveWithoutANewPhotoKeepsTheOneSavedBefore() throws Exception {
        meterReplacementDataVerification menu = downloaded("jee1", "jee@123", "JEE");
        UMDataVarificationByJEE details = Service.next(openFirst(menu), UMDataVarificationByJEE.class);
        // This photo is taken only before the first save.
        details.findViewById(R.id.meterPhoto).performClick();
        Service.takePhoto(details);
        save(details);
        // A second screen is built from the same intent and saved with no new photo. The 1 below
        // confirms meter_verf_photo from the first save is kept.
        save(Robolectric.buildActivity(UMDataVarificationByJEE.class, details.getIntent()).setup().get());
        assertEquals(Collections.singletonList("1"), Service.query(
                "SELECT meter_verf_photo IS NOT NULL FROM UMConsForVarificationJEE WHERE ack_no='APPU301'"));
    }

    @Test
    public void jeeVerifiesAnInstallationWithTheMeterPhotos() {
        jeeVerified();
        assertEquals(Collections.singletonList("Y|Y|N|BS-9|TS-9|bearer wire missing"), Service.query(
                "SELECT isCorrect||'|'||earth_clamp_with_nut_bolt||'|'||bearer_wire_spod_insul||'|'||body_seal_no||'|'||term_seal_no||'|'||remarks"
                        + " FROM UMConsForVarificationJEE WHERE ack_no='APPU301'"));
        // The JEE save also marks the matching PMA row as verified. jeeVerified takes no picture,
        // so TKC_METER_PHOTO comes from the downloaded photo.
        assertEquals(Collections.singletonList("Y|1"), Service.query(
                "SELECT verified||'|'||(TKC_METER_PHOTO IS NOT NULL) FROM UMConsumerListforverificationPMA WHERE _Applicant_No='APPU301'"));
    }

    @Test
    public void pmaAndJeeVerificationsAreUploaded() throws Exception {
        // PMA rejects APPU201 with a remark.
        pmaVerified(R.id.rbincorrect, "meter not sealed");
        meterReplacementDataVerification menu = menu();
        // The menu is reopened from the PMA home, and its count of 1 is the saved PMA row.
        assertEquals("1", pending(menu));
        Service.upload(menu, R.id.btnUploadAPLPending);
        assertEquals("0", pending(menu));

        // jeeVerified logs in again as JEE and replaces home, so menu below reopens the JEE menu.
        jeeVerified();
        menu = menu();
        Service.upload(menu, R.id.btnUploadAPLPending);
        // The PMA request was sent first, so it is at index 0 and the JEE one at index 1.
        Map<String, String> byPma = service.service.uploads().get(0);
        assertEquals("verifyMeterInstallationOfAPLByPMA|APPU201|N|meter not sealed", String.join("|",
                byPma.get("method"), byPma.get("ack_no"), byPma.get("iscorrect"), byPma.get("remarks")));
        assertFalse(byPma.get("meterphoto").isEmpty());
        Map<String, String> byJee = service.service.uploads().get(1);
        // book_no is sent as an empty string, which is why the expected text ends with a
        // separator.
        assertEquals("verifyMeterInstallationOfAPLByJEE|APPU301|Y|N|BS-9|", String.join("|", byJee.get("method"),
                byJee.get("ack_no"), byJee.get("isCorrect"), byJee.get("bearer_wire_spod_insul"), byJee.get("body_seal_no"), byJee.get("book_no")));
        // Both tables are empty once each role's row has been accepted.
        assertTrue(Service.query("SELECT _Applicant_No FROM UMConsumerListforverificationPMA UNION SELECT ack_no FROM UMConsForVarificationJEE").isEmpty());
        assertEquals("0", pending(menu));
    }
}
