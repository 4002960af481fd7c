package app.in.nic.bih.new_verification;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Spinner;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.ui.LoginActivity;
import app.in.nic.bih.new_verification.ui.UserHomeActivitynew;

import surveynsc.SurveyService;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the survey service stand-in on a free port with the sample data and routes the app's
 * calls to it: their https URLs go out as plain HTTP through the JVM proxy properties. AsyncTasks
 * run inline.
 */
public class Service extends ExternalResource {

    static {
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", url.getHost(), url.getFile()).openConnection();
            }
        });
    }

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

    /** Taps the first row of the screen's consumer list and starts the screen it asked for. */
    public static <T extends Activity> T openFirstRow(Activity list, Class<T> type) {
        ListView rows = list.findViewById(R.id.listTollaConsumer);
        rows.getAdapter().getView(0, null, rows).performClick();
        return next(list, type);
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        service.stop();
    }

    /** Logs in, updates the tola or section list and picks the given spinner position. */
    public static UserHomeActivitynew home(String userId, String password, String role, int position) {
        UserHomeActivitynew home = next(login(userId, password, role), UserHomeActivitynew.class);
        home.findViewById(R.id.btndownloadsection).performClick();
        shadowOf(getMainLooper()).idle();
        ((Spinner) home.findViewById(R.id.spinnertola)).setSelection(position);
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /** Plays the camera app for the camera screen that the caller started, and hands back its result. */
    public static void takePhoto(Activity caller) throws Exception {
        Intent cameraIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(
                Class.forName(cameraIntent.getComponent().getClassName()).asSubclass(Activity.class), cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(caller).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** The first column of each row of a query on the app's database. */
    public static List<String> query(String sql, String... args) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    /** Clicks the view that shows the given text, as a user would, and runs what it started. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps an upload button and confirms with "Yes", which the screens put on the negative button. */
    public static void upload(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
