package com.obretia.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obretia.recharge.rechargeapp.MobileHome;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: waiting for the app's background work, and the stand-in back end. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (background tasks and requests take real time). */
    public static void waitFor(BooleanSupplier condition) {
        // A 15-second real-time limit; the condition is polled about every 20 ms between looper
        // idles.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs the results that background work has posted to the main thread, which
            // conditions usually wait on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle, so work posted just as the condition came true has also run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStartedActivity(Activity activity) {
        // A one-element array lets the lambda hand back the intent; getNextStartedActivity removes
        // it, so it could not be read a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Posts a form to the stand-in back end and returns its JSON answer. */
    public static JSONObject post(String url, String... namesAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments come in name/value pairs; an odd count throws on the last name. Only values
        // are URL-encoded, so names must need no encoding.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // setDoOutput makes this a POST; getInputStream throws on an error status, so a failed
        // call surfaces as an exception.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The app paths that the back end has been asked for over plain HTTP. */
    public static String plainPaths() throws Exception {
        return post("http://topup.example/admin/plain").getJSONArray("paths").toString();
    }

    /** Runs the step while the back end answers every app request with an empty 503. */
    public static <T> T duringOutage(Supplier<T> step) throws Exception {
        // Outage is switched off in finally, so a failing step does not leave later tests facing
        // 503 answers.
        post("http://topup.example/admin/outage", "on", "1");
        try {
            return step.get();
        } finally {
            post("http://topup.example/admin/outage", "on", "0");
        }
    }

    /** Signs up a new agent on the back end with that opening balance and PIN; returns its e-mail. */
    public static String newAgent(String balance, String pin) throws Exception {
        // nanoTime keeps every agent's e-mail distinct, so tests and repeated runs never hit an
        // address already taken.
        String email = "agent" + System.nanoTime() + "@shop.example";
        // The password set here is the one homeOfNewAgent logs in with; change both together.
        post("https://topup-service.example/app/agent_signup.php", "agent_name", "Test Agent", "a_mobile",
                "9876543210", "a_shop_name", "Corner Shop", "a_shop_address", "1 Main Road", "a_emailid", email,
                "a_prouf_type", "PAN", "a_prouf_data", "ABCDE1234F", "a_username", "tester", "a_password", "secret",
                "a_bal", balance, "a_pin", pin, "agent_join_date", "2026-01-02");
        return email;
    }

    /** Logs the agent in through LoginActivity, as a user would; returns the intent of the screen it opens. */
    public static Intent logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userField.setText(email);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        return waitForStartedActivity(login);
    }

    /** Logs a new agent in and opens the home screen it leads to. */
    public static MobileHome homeOfNewAgent(String balance, String pin) throws Exception {
        Intent home = logIn(newAgent(balance, pin), "secret");
        return Robolectric.buildActivity(MobileHome.class, home).setup().get();
    }

    /** Taps the drawer's row with that title and returns the fragment it puts in the home frame. */
    public static Fragment selectDrawerItem(MobileHome home, String title) {
        ViewGroup drawer = home.findViewById(R.id.rc_navigation_view);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            // Matches the whole title exactly, and only among direct TextView children of the
            // drawer.
            if (row instanceof TextView && title.contentEquals(((TextView) row).getText())) {
                row.performClick();
                // Idle so the fragment transaction has committed before the home frame is read.
                shadowOf(Looper.getMainLooper()).idle();
                return home.getFragmentManager().findFragmentById(R.id.rc_frame_home);
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    public static android.content.SharedPreferences prefs() {
        // Same file name and mode as the app uses, or the tests would read a different, empty
        // store.
        return RuntimeEnvironment.getApplication().getSharedPreferences("busapp", 0);
    }
}
