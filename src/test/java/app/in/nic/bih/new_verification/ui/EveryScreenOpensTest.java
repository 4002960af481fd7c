/*
 * Opens each menu and list activity with a hand-built intent and collects the failures, so one run
 * reports every screen that throws during setup rather than stopping at the first.
 */
package app.in.nic.bih.new_verification.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.in.nic.bih.new_verification.Service;

/**
 * Every menu and list screen opens with the extras its caller sends, for a logged-in JEE with
 * empty tables. The details screens open on a downloaded record in the job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {

    @Rule
    public Service service = new Service();

    /**
     * Holds one line for each screen that failed, naming its class, its extras and the exception;
     * it is checked once at the end.
     */
    private final List<String> failed = new ArrayList<>();

    private void open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are passed as key/value pairs; an odd count throws outside the `try`, and that
        // fails the test at once.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        try {
            // `setup()` takes the activity through create, start, resume and visible, so errors in
            // any of those callbacks land here.
            Robolectric.buildActivity(type, intent).setup();
        } catch (Throwable e) {
            // `Throwable` is caught so that errors as well as exceptions are recorded and the
            // following screens still get opened.
            failed.add(type.getSimpleName() + " " + String.join(",", extras) + ": " + e);
        }
    }

    @Test
    public void everyScreenOpens() {
        // The login has to come first, because the screens read the logged-in JEE state when they
        // open.
        Service.login("jee1", "jee@123", "JEE");
        open(UserHomeActivitynew.class, "ActivityFor", "NewConnection");
        open(CameraActivity.class, "KEY_PIC", "1");
        open(CameraActivitynonLatLang.class, "KEY_PIC", "20", "meterno", "M1");
        open(DataforDuesVerification.class, "Tollaid", "21", "Tollaname", "Danapur East");
        open(DataforReplacementVerification.class, "Tollaid", "21", "Tollaname", "Danapur East", "activity_id", "R");
        open(DataforShiftingVerification.class, "Tollaid", "21", "Tollaname", "Danapur East", "activityid", "0");
        open(DataforUnmeterAllotment.class, "Tollaid", "21", "Tollaname", "Danapur East", "activity_id", "unmeter");
        open(DataforUnmeterVerification.class, "Tollaid", "21", "Tollaname", "Danapur East");
        open(DataforVerification.class, "Tollaid", "21", "Tollaname", "Danapur East", "KEY_id", "4");
        open(MeterDataList.class);
        open(NewDuesVerificationMenu.class, "DistrictId", "21", "BLOCKCODE", "");
        open(NewMVerificationMenu.class, "DistrictId", "21", "BLOCKCODE", "");
        open(SearchActivity.class, "ActivityFor", "NewConnection");
        open(TolaConsumerData.class, "tolaID", "21", "tolaName", "Danapur East");
        open(UnmeterDatalistPMA.class);
        open(Unmeter_Data_Verification.class, "tolaid", "21", "Tollaname", "Danapur East");
        open(User_FirstHomeActivity.class, "DistrictId", "");
        open(meterReplacementApl_menu.class, "tolaid", "21", "Tollaname", "Danapur East", "task", "survey");
        open(meterReplacementDataVerification.class, "tolaid", "21", "Tollaname", "Danapur East", "activity", "R");
        open(meterShiftingDataVerification.class, "tolaid", "21", "Tollaname", "Danapur East");
        open(meterShiftingVerification.class, "tolaid", "21", "Tollaname", "Danapur East");
        open(unmeter_consumer_allot_Apl_menu.class, "tolaid", "21", "Tollaname", "Danapur East", "task", "unmeter");
        // The message lists all the failures, one per line, when the list is not empty.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
