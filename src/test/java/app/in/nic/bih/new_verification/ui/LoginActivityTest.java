/*
 * Checks login and the home screen: each role reaches a home screen with its own name, area line
 * and visible sections; wrong or empty input keeps the login screen and shows a toast; and the JEE
 * section list must be downloaded and a section chosen before the replacement menu opens. Most
 * tests take the home screen that the login started; one builds it directly with a "MeterReplace"
 * extra.
 */
package app.in.nic.bih.new_verification.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.Service;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public Service service = new Service();

    /**
     * Returns the visibility constant of a view, so tests compare it with `View.VISIBLE` or
     * `View.GONE`.
     */
    private static int shown(UserHomeActivitynew home, int id) {
        return home.findViewById(id).getVisibility();
    }

    private static String text(UserHomeActivitynew home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRoleReachesItsHomeScreen() {
        UserHomeActivitynew pma = Service.next(Service.login("pma1", "pma@123", "PMA"), UserHomeActivitynew.class);
        assertEquals("WELCOME Ram Kumar.", text(pma, R.id.textName));
        assertEquals("VILLAGE NAME: Rampur", text(pma, R.id.textDist));
        // A PMA sees the new-connection block and not the meter-replacement block; for a JEE it is
        // the other way round.
        assertEquals(View.VISIBLE, shown(pma, R.id.linearNewConnection31));
        assertEquals(View.GONE, shown(pma, R.id.linearmeterreplacementConsumer));

        UserHomeActivitynew jee = Service.next(Service.login("jee1", "jee@123", "JEE"), UserHomeActivitynew.class);
        assertEquals("WELCOME Sita Devi.", text(jee, R.id.textName));
        assertEquals("SUBDIV NAME: Danapur", text(jee, R.id.textDist));
        assertEquals(View.GONE, shown(jee, R.id.linearNewConnection31));
        assertEquals(View.VISIBLE, shown(jee, R.id.linearmeterreplacementConsumer));

        UserHomeActivitynew jeep = Service.next(Service.login("jeep1", "jeep@123", "JEEP"), UserHomeActivitynew.class);
        assertEquals("WELCOME Mohan Lal.", text(jeep, R.id.textName));
        assertEquals(View.GONE, shown(jeep, R.id.linearmetershiftingverification));
        assertEquals(View.VISIBLE, shown(jeep, R.id.linearmeterreplacementConsumerapl));
    }

    @Test
    public void theMeterReplaceEntryOpensHomeWithTheReplacementMenu() {
        Service.login("pma1", "pma@123", "PMA");
        // The home screen is built straight from an intent carrying "ActivityFor" =
        // "MeterReplace", after a PMA login, to check which blocks that extra shows.
        UserHomeActivitynew home = Robolectric.buildActivity(UserHomeActivitynew.class, new Intent(RuntimeEnvironment.getApplication(),
                UserHomeActivitynew.class).putExtra("ActivityFor", "MeterReplace")).setup().get();
        assertEquals(View.VISIBLE, shown(home, R.id.linearmeterreplacementConsumer));
        assertEquals(View.GONE, shown(home, R.id.linearNewMeterConn));
    }

    @Test
    public void aFailedSectionUpdateClosesItsProgressDialog() {
        UserHomeActivitynew home = Service.next(Service.login("jee1", "jee@123", "JEE"), UserHomeActivitynew.class);
        // The system property is changed before the section download is clicked; after idling, the
        // latest progress dialog must no longer be showing.
        System.setProperty("http.proxyPort", "1");
        home.findViewById(R.id.btndownloadsection).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldKeepsTheLoginScreen() {
        LoginActivity wrong = Service.login("pma1", "nope", "PMA");
        assertFalse(wrong.isFinishing());
        // A wrong password leaves the login screen open, starts nothing, and shows the combined
        // invalid-credentials toast.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertEquals("Invalid user id, password or role", ShadowToast.getTextOfLatestToast());

        LoginActivity empty = Service.login("pma1", "", "PMA");
        // An empty password is caught before any credential check, with its own toast.
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSectionIsUpdatedThenChosen() {
        UserHomeActivitynew home = Service.next(Service.login("jee1", "jee@123", "JEE"), UserHomeActivitynew.class);
        // The handler is called directly with a null view while no section is chosen yet, and it
        // must refuse with a toast and start nothing.
        home.onClickmeterreplacementagraj(null);
        assertEquals("Select Section First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.btndownloadsection).performClick();
        shadowOf(getMainLooper()).idle();
        Spinner sections = home.findViewById(R.id.spinnertola);
        // After the download the spinner holds three entries, and "Danapur West" is at position 2.
        assertEquals(3, sections.getCount());
        assertEquals("Danapur West", sections.getItemAtPosition(2));

        sections.setSelection(2);
        shadowOf(getMainLooper()).idle();
        home.onClickmeterreplacementagraj(null);
        meterReplacementDataVerification menu = Service.next(home, meterReplacementDataVerification.class);
        // The chosen section is passed on as the "tolaid" and "Tollaname" extras of the menu that
        // opens.
        assertEquals("22", menu.getIntent().getStringExtra("tolaid"));
        assertEquals("Danapur West", menu.getIntent().getStringExtra("Tollaname"));
    }
}
