package app.in.nic.bih.new_verification;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.in.nic.bih.new_verification.ui.LoginActivity;

import surveynsc.SurveyService;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the survey service stand-in on a free port with the sample data and routes the app's
 * HTTP calls to it through the JVM proxy properties. AsyncTasks run inline.
 */
public class Service extends ExternalResource {

    public SurveyService service;

    @Override
    protected void before() throws Exception {
        Path log = Files.createTempFile("uploads", ".log");
        service = new SurveyService(Paths.get("stubs/service/survey-data.txt"), log);
        int port = service.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Logs in through the login screen; returns it, finished or not. */
    public static LoginActivity login(String userId, String password, String role) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtUserId)).setText(userId);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        Spinner roles = login.findViewById(R.id.spinnerRole);
        for (int i = 0; i < roles.getCount(); i++) {
            if (roles.getItemAtPosition(i).equals(role)) {
                roles.setSelection(i);
            }
        }
        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(getMainLooper()).idle();
        return login;
    }

    /** Starts the screen that the given one asked for, with the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        service.stop();
    }
}
