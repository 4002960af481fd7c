/*
 * Runs WebServiceHelper against the local service of the Service rule: login must pass only with
 * the right password and role, and sections downloaded for village 501 must be stored and read
 * back through DataBaseHelper.
 */
package app.in.nic.bih.new_verification.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.in.nic.bih.new_verification.Service;
import app.in.nic.bih.new_verification.entity.TOLLA;
import app.in.nic.bih.new_verification.entity.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class WebServiceHelperTest {

    /**
     * As a rule the service starts before each test and stops after it, so each test talks to a
     * fresh instance.
     */
    @Rule
    public Service service = new Service();

    @Test
    public void loginChecksPasswordAndRole() {
        UserInfo user = WebServiceHelper.Login("jee1", "jee@123", "", "JEE");
        assertTrue(user.get_isAuthenticated());
        assertEquals("Sita Devi", user.get_UserName());
        assertEquals("501", user.get_Villageid());

        // The same user with a wrong password, then with the right password under another role;
        // both must be refused.
        assertFalse(WebServiceHelper.Login("jee1", "wrong", "", "JEE").get_isAuthenticated());
        assertFalse(WebServiceHelper.Login("jee1", "jee@123", "", "PMA").get_isAuthenticated());
    }

    @Test
    public void downloadedSectionsComeBackFromTheCopiedAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        // These two checks assert that createDataBase left a non-empty database file which
        // databaseExist also reports.
        assertTrue(context.getDatabasePath("new_verification.db").length() > 0);
        assertTrue(helper.databaseExist());

        helper.insertSection(WebServiceHelper.loadSectionList("501"), "501");

        // Read back for the same village with the JEE role: two sections, with id 21 first.
        ArrayList<TOLLA> sections = helper.getTOLLA("501", "JEE");
        assertEquals(2, sections.size());
        assertEquals("21", sections.get(0).getTOLLAID());
        assertEquals("Danapur West", sections.get(1).getTOLLAName());
    }
}
