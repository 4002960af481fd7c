/*
 * Covers meter installation verification from its menu. It downloads the book list and the APL,
 * BPL and unmetered lists into their own tables, finds a record, photographs and answers it, and
 * uploads each list through its own service method. menu logs in and downloads, open enters a list
 * and opens its first row, and answer fills either the approval fields (book, PSS, feeder, DT) or
 * a rejection remark, then saves back to the menu. Tests chain these so each returns the screen
 * the next one needs. The login field chooses the role for menu, so a test that changes it must do
 * so before calling menu.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
public class MeterVerificationTest {

    @Rule
    public Service service = new Service();

    /**
     * menu builds user name, password and upper-cased role from this prefix. jee gives jee1,
     * jee@123 and JEE.
     */
    private String login = "jee";

    /** JEE (or the login set) opens the menu for section Danapur East (21) and downloads books and the given lists. */
    private NewMVerificationMenu menu(String... lists) {
        UserHomeActivitynew home = Service.home(login + "1", login + "@123", login.toUpperCase(), 1);
        Service.click(home, "Meter Installation Verification");
        NewMVerificationMenu menu = Service.next(home, NewMVerificationMenu.class);
        // The book list is fetched before any other list because an approval picks a book from
        // spbook. anApprovalWithoutABookIsNotSaved shows a save with no book is refused.
        Service.click(menu, "Download Book List");
        for (String list : lists) {
            // Lists are downloaded in the order given, each by clicking its menu entry label.
            Service.click(menu, list);
        }
        return menu;
    }

    private static DataDetailsformVerification open(NewMVerificationMenu menu, String list) {
        // open can be called again on the menu that answer returns, since answer's save goes back
        // to that same menu class.
        Service.click(menu, list);
        DataforVerification rows = Service.next(menu, DataforVerification.class);
        return Service.openFirstRow(rows, DataDetailsformVerification.class);
    }

    /** Takes the meter photo, answers and saves; returns the menu the screen goes back to. */
    private static NewMVerificationMenu answer(DataDetailsformVerification details, boolean approve) throws Exception {
        details.findViewById(R.id.meterPhoto).performClick();
        // A meter photo is taken on both paths, so rejections also carry an image.
        Service.takePhoto(details);
        if (approve) {
            details.findViewById(R.id.rbcorrect).performClick();
            // Position 1 of each spinner stores as B-101, P1 and F11, as the assertions show.
            select(details, R.id.spbook, 1);
            select(details, R.id.spinnerpss, 1);
            select(details, R.id.spinnerf, 1);
            ((EditText) details.findViewById(R.id.edtdt)).setText("DT-7");
        } else {
            // The rejection path sets no spinner and types only a remark.
            details.findViewById(R.id.rbincorrect).performClick();
            ((EditText) details.findViewById(R.id.edtremarks)).setText("meter not found at site");
        }
        details.findViewById(R.id.btnSavemv).performClick();
        return Service.next(details, NewMVerificationMenu.class);
    }

    private static void select(DataDetailsformVerification details, int spinner, int position) {
        ((Spinner) details.findViewById(spinner)).setSelection(position);
        // Idling after each choice lets any selection callback run, including one that fills the
        // next spinner, before the next spinner is set.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void booksAndTheThreeListsAreDownloaded() {
        // The first call logs in and downloads APL. The second logs in again and adds the
        // unmetered and BPL lists, so all three tables hold rows for the asserts.
        menu("Download APL List");
        assertEquals("Download Verified Succeessfully", ShadowToast.getTextOfLatestToast());
        NewMVerificationMenu menu = menu("Download Unmetered List", "Download BPL List");
        // Book_List holds two rows after two book downloads, so downloading again does not
        // duplicate books.
        assertEquals(Arrays.asList("B-101", "B-102"), Service.query("SELECT Book_NO FROM Book_List ORDER BY Book_NO"));
        assertEquals(Arrays.asList("APP3001", "APP3002"), Service.query("SELECT Application_no FROM DataForVerification ORDER BY Application_no"));
        assertEquals(Collections.singletonList("APP3101"), Service.query("SELECT Application_no FROM BplDataForVerification"));
        assertEquals(Collections.singletonList("APP3201"), Service.query("SELECT Application_no FROM DataForMVerificationUnmeter"));
    }

    @Test
    public void anAplRecordIsFoundPhotographedAndApproved() throws Exception {
        NewMVerificationMenu menu = menu("Download APL List");
        Service.click(menu, "Verify APL");
        DataforVerification rows = Service.next(menu, DataforVerification.class);
        ((EditText) rows.findViewById(R.id.et_accountno)).setText("APP3001");
        rows.findViewById(R.id.bt_search).performClick();
        ListView list = rows.findViewById(R.id.listTollaConsumer);
        // Searching by application number leaves a single row, APP3001.
        assertEquals(1, list.getAdapter().getCount());
        DataDetailsformVerification details = Service.openFirstRow(rows, DataDetailsformVerification.class);

        details.findViewById(R.id.btndownloadphoto).performClick();
        // Idling lets the photo download finish, so photolayout shows.
        shadowOf(getMainLooper()).idle();
        assertTrue(details.findViewById(R.id.photolayout).isShown());
        details.findViewById(R.id.btnview1).performClick();
        // btnview1 opens the address photo dialog, identified by its text1 caption.
        assertEquals("Address Photo !", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());

        answer(details, true);
        // Trace: verified Y, correct Y, the three spinner values at position 1, DT-7 typed, and 1
        // for a stored meter image.
        assertEquals(Collections.singletonList("Y|Y|B-101|P1|F11|DT-7|1"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||Book_name||'|'||psscode||'|'||feadercode||'|'||dtnumber||'|'||(MeterImg IS NOT NULL)"
                        + " FROM DataForVerification WHERE Application_no='APP3001'"));
    }

    @Test
    public void verifiedAplBplAndUnmeteredRecordsAreUploaded() throws Exception {
        NewMVerificationMenu menu = menu("Download APL List", "Download BPL List", "Download Unmetered List");
        // APL is approved, BPL rejected and unmetered approved. Each answer returns the menu,
        // which the next open reuses.
        menu = answer(open(menu, "Verify APL"), true);
        menu = answer(open(menu, "Verify BPL"), false);
        menu = answer(open(menu, "Verify Unmetered"), true);
        // One upload per list button. The captured requests follow the same order: APL, then BPL,
        // then unmetered.
        Service.upload(menu, R.id.btnUploadAPLPending);
        Service.upload(menu, R.id.btnuploadBplPending);
        Service.upload(menu, R.id.btnuploadunmeterPending);

        List<Map<String, String>> sent = service.service.uploads();
        assertEquals(3, sent.size());
        Map<String, String> apl = sent.get(0);
        assertEquals("verifyMeterInstallation|APP3001|Y|B-101|P1|F11", String.join("|", apl.get("method"), apl.get("ack_no"),
                apl.get("isCorrect"), apl.get("book_no"), apl.get("pss_code"), apl.get("feeder_code")));
        assertFalse(apl.get("meter_verf_photo").isEmpty());
        // The rejected BPL record sends N with the remark typed in answer.
        assertEquals("vrifyBPLConsumer|APP3101|N|meter not found at site", String.join("|", sent.get(1).get("method"),
                sent.get(1).get("ack_no"), sent.get(1).get("isCorrect"), sent.get(1).get("remarks")));
        // For the unmetered list the request carries dt_no and feeder_code from the approval.
        assertEquals("vrifyUMConsumer|APP3201|DT-7|F11", String.join("|", sent.get(2).get("method"),
                sent.get(2).get("ack_no"), sent.get(2).get("dt_no"), sent.get(2).get("feeder_code")));
        // APP3002 was never verified, so it stays. Every uploaded row is deleted, leaving the BPL
        // and unmetered tables empty.
        assertEquals(Collections.singletonList("APP3002"), Service.query("SELECT Application_no FROM DataForVerification"));
        assertTrue(Service.query("SELECT Application_no FROM BplDataForVerification UNION SELECT Application_no FROM DataForMVerificationUnmeter").isEmpty());
    }

    @Test
    public void aJeepApprovesWithTheBookPssAndFeederLists() throws Exception {
        // The login is set before menu runs, so this test logs in as jeep1.
        login = "jeep";
        answer(open(menu("Download BPL List"), "Verify BPL"), true);
        assertEquals(Collections.singletonList("Y|B-101|P1|F11"), Service.query(
                "SELECT iscorrect||'|'||Book_name||'|'||psscode||'|'||feadercode FROM BplDataForVerification WHERE Application_no='APP3101'"));
    }

    @Test
    public void anApprovalWithoutABookIsNotSaved() throws Exception {
        DataDetailsformVerification details = open(menu("Download APL List"), "Verify APL");
        details.findViewById(R.id.meterPhoto).performClick();
        Service.takePhoto(details);
        details.findViewById(R.id.rbcorrect).performClick();
        // No spinner is chosen, so the save is refused with a toast and Isverified keeps its
        // downloaded N.
        details.findViewById(R.id.btnSavemv).performClick();
        assertEquals("Please select Book", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("N"), Service.query(
                "SELECT Isverified FROM DataForVerification WHERE Application_no='APP3001'"));
    }
}
