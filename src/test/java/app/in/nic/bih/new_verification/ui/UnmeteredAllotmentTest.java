/*
 * Tests allotting unmetered consumers. A JEE downloads them into DataForunmeterconsumer, finds one
 * by search, marks it correct, picks a spinner_tkc entry, adds a photo and remark, and saves;
 * pending allotments are then uploaded. downloaded keeps the home screen in a field so a test can
 * reopen the menu after a save. open and allot are the shared search and allot steps. Other tests
 * cover a save refused for lack of a photo, the spinner_tkc entries with no network, and the row
 * checkbox state kept by the list adapter.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;

@RunWith(RobolectricTestRunner.class)
public class UnmeteredAllotmentTest {

    @Rule
    public Service service = new Service();

    /**
     * Set by downloaded, so a test can reopen the allotment menu from the same home after a save.
     */
    private UserHomeActivitynew home;

    /** JEE on section Danapur East (21) opens the allotment menu and downloads the consumers. */
    private unmeter_consumer_allot_Apl_menu downloaded() {
        home = Service.home("jee1", "jee@123", "JEE", 1);
        Service.click(home, "Unmetered Consumer Allotment");
        unmeter_consumer_allot_Apl_menu menu = Service.next(home, unmeter_consumer_allot_Apl_menu.class);
        Service.click(menu, "Download Unmetered Consumers");
        return menu;
    }

    /** Finds a consumer by the given prefix and opens its allotment screen. */
    private static UnmeterConsumerAllotment open(unmeter_consumer_allot_Apl_menu menu, String prefix) {
        Service.click(menu, "View and Allot");
        DataforUnmeterAllotment list = Service.next(menu, DataforUnmeterAllotment.class);
        ((EditText) list.findViewById(R.id.et_accountno)).setText(prefix);
        list.findViewById(R.id.bt_search).performClick();
        ListView rows = list.findViewById(R.id.listTollaConsumer);
        assertEquals(1, rows.getAdapter().getCount());
        return Service.openFirstRow(list, UnmeterConsumerAllotment.class);
    }

    private static void allot(UnmeterConsumerAllotment screen) throws Exception {
        screen.findViewById(R.id.rbcorrect).performClick();
        // Choosing correct reveals the photo control. Idling lets that visibility change take
        // effect before it is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.ll_take_img_pahchan).isShown());
        ((Spinner) screen.findViewById(R.id.spinner_tkc)).setSelection(2);
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.ll_take_img_pahchan).performClick();
        Service.takePhoto(screen);
        ((EditText) screen.findViewById(R.id.edtremarks)).setText("meter allotted");
        // A save that passes its checks finishes the screen, as the allotment test checks.
        screen.findViewById(R.id.verify_button).performClick();
    }

    @Test
    public void theUnmeteredConsumersAreDownloadedAndCounted() {
        unmeter_consumer_allot_Apl_menu menu = downloaded();
        assertEquals(Arrays.asList("CONU101", "CONU102"), Service.query("SELECT Con_id FROM DataForunmeterconsumer ORDER BY Con_id"));
        // Nothing is saved yet, so the pending count is 0 straight after the download.
        assertEquals("0", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
    }

    @Test
    public void aConsumerFoundByMobileIsAllottedWithPhotoAndInstaller() throws Exception {
        // 9801000082 matches CONU102 alone.
        UnmeterConsumerAllotment screen = open(downloaded(), "9801000082");
        allot(screen);
        assertTrue(screen.isFinishing());
        // Trace: verified Y, correct Y, tkc_id T2 from position 2, and 1 for a stored image.
        assertEquals(Collections.singletonList("Y|Y|T2|1"), Service.query(
                "SELECT Isverified||'|'||iscorrect||'|'||tkc_id||'|'||(MeterImg IS NOT NULL) FROM DataForunmeterconsumer WHERE Con_id='CONU102'"));
    }

    @Test
    public void allottingWithoutAPhotoIsRefused() {
        UnmeterConsumerAllotment screen = open(downloaded(), "CONU101");
        screen.findViewById(R.id.rbcorrect).performClick();
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.verify_button).performClick();
        // Marking correct without a photo leaves the screen open and shows this toast.
        assertEquals("Please take consumer photo or declaration photo", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void allotmentsAreUploaded() throws Exception {
        allot(open(downloaded(), "CONU101"));
        // The menu is reopened from the stored home so its pending count includes the new
        // allotment.
        Service.click(home, "Unmetered Consumer Allotment");
        unmeter_consumer_allot_Apl_menu menu = Service.next(home, unmeter_consumer_allot_Apl_menu.class);
        assertEquals("1", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
        Service.upload(menu, R.id.btnUploadAPLPending);

        Map<String, String> sent = service.service.uploads().get(0);
        // readerid carries the spinner_tkc choice T2. conid and remarks come from the allotted row
        // and the typed text.
        assertEquals("verifyAPLConsumerForMetRepl|501|CONU101|T2|meter allotted", String.join("|", sent.get("method"),
                sent.get("subdiv"), sent.get("conid"), sent.get("readerid"), sent.get("remarks")));
        assertFalse(sent.get("defmetphoto").isEmpty());
        // The uploaded CONU101 row is deleted, leaving CONU102.
        assertEquals(Collections.singletonList("CONU102"), Service.query("SELECT Con_id FROM DataForunmeterconsumer"));
        assertEquals("0", ((TextView) menu.findViewById(R.id.textPendingUploadAPL)).getText().toString());
    }

    @Test
    public void offlineTheInstallersStoredForTheSubDivisionAreOffered() throws Exception {
        unmeter_consumer_allot_Apl_menu menu = downloaded();
        allot(open(menu, "CONU101"));
        // Setting the active network to null makes the app treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        UnmeterConsumerAllotment screen = open(menu, "CONU102");
        screen.findViewById(R.id.rbcorrect).performClick();
        // The spinner still holds three entries with no network. They come from what the earlier
        // online allot left stored.
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spinner_tkc)).getCount());
    }

    @Test
    public void theCheckboxOfAnIncorrectRowTogglesThatRowAlone() {
        unmeter_consumer_allot_Apl_menu menu = downloaded();
        UnmeterConsumerAllotment screen = open(menu, "CONU101");
        screen.findViewById(R.id.rbincorrect).performClick();
        ((EditText) screen.findViewById(R.id.edtremarks)).setText("no such house here");
        // Saving the incorrect verdict marks CONU101, which the list then shows as row 0.
        screen.findViewById(R.id.verify_button).performClick();
        Service.click(menu, "View and Allot");
        ListView rows = Service.next(menu, DataforUnmeterAllotment.class).findViewById(R.id.listTollaConsumer);
        ListAdapter adapter = rows.getAdapter();
        // Row 0 is the incorrect row. Its view is kept so it can be passed back to the adapter as
        // a recycled view.
        View incorrect = adapter.getView(0, null, rows);
        adapter.getView(1, null, rows);
        // Ticking row 0's checkbox before its view is reused for row 1 tests whether the checked
        // state follows the row or the view.
        incorrect.findViewById(R.id.check).performClick();
        adapter.getView(1, incorrect, rows);
        // Fresh views show row 0 still ticked and row 1 not, so the reused view did not carry row
        // 0's state to row 1.
        assertTrue(((CheckBox) adapter.getView(0, null, rows).findViewById(R.id.check)).isChecked());
        assertFalse(((CheckBox) adapter.getView(1, null, rows).findViewById(R.id.check)).isChecked());
    }
}
