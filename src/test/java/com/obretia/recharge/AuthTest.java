/*
 * Checks agent sign-up, login and logout end to end under Robolectric against the back end that
 * the shared support posts to. The sign-up tests fill every form field through fillSignUp and the
 * fields list. The login tests create agents with the shared newAgent helper and read the results
 * from the app's preferences, toasts and started intents. Answers to network requests take real
 * time, so each check that follows a request first waits through waitFor or
 * waitForStartedActivity.
 */
package com.obretia.recharge;

import static com.obretia.recharge.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obretia.recharge.rechargeapp.MobileHome;
import com.obretia.recharge.service.myAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Builds a fresh sign-up screen, fills its eleven checked fields pairwise with the values
     * below, then sets the join date, which is not one of those fields.
     */
    private Agent_SignUp_Activity fillSignUp(String email) {
        Agent_SignUp_Activity signUp = Robolectric.buildActivity(Agent_SignUp_Activity.class).setup().get();
        // The values line up by index with fields(): the e-mail is fifth, password "pass1" ninth,
        // opening balance "300" tenth and PIN last.
        String[] values = {"New Agent", "9123456780", "Shop", "Road 2", email, "PAN", "XYZ", "newbie", "pass1", "300", "4321"};
        EditText[] fields = fields(signUp);
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        signUp.joinDateField.setText("2026-03-04");
        return signUp;
    }

    /**
     * The required fields in the order the screen is expected to validate them;
     * signUpChecksEachFieldInTurn depends on this order.
     */
    private static EditText[] fields(Agent_SignUp_Activity a) {
        return new EditText[] {a.agentNameField, a.mobileField, a.shopNameField, a.addressField, a.emailField,
                a.proofTypeField, a.proofDataField, a.userNameField, a.passwordField, a.balanceField, a.pinField};
    }

    @Test
    public void signUpCreatesTheAgentThenOpensLogin() {
        // A nanosecond-based e-mail keeps each run's agent new, so the first sign-up can succeed.
        String email = "signup" + System.nanoTime() + "@shop.example";
        Agent_SignUp_Activity signUp = fillSignUp(email);
        signUp.signUpButton.performClick();
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity(signUp).getComponent().getClassName());
        assertEquals("Sign Up Successful...!!", ShadowToast.getTextOfLatestToast());
        // Logging in with the new credentials shows the back end stored them, and the balance
        // preference shows login copied the agent's record.
        assertEquals(MobileHome.class.getName(), logIn(email, "pass1").getComponent().getClassName());
        assertEquals("300", prefs().getString("a_bal", null));

        // Signing up again with the same e-mail must be refused, with a failure toast and no
        // screen started.
        Agent_SignUp_Activity again = fillSignUp(email);
        again.signUpButton.performClick();
        // The refusal arrives with the back end's answer, so the toast is waited for, not read at
        // once.
        waitFor(() -> "Failed to Sign Up!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void signUpChecksEachFieldInTurn() {
        Agent_SignUp_Activity signUp = Robolectric.buildActivity(Agent_SignUp_Activity.class).setup().get();
        EditText[] fields = fields(signUp);
        // Starting from all fields empty, each click must flag exactly the first field that is
        // still empty; filling it with "x" moves the expected error to the next field. The first
        // click marks only the agent name, the second only the mobile number.
        for (EditText field : fields) {
            for (EditText other : fields) {
                // Errors are cleared first so a mark left by the previous click cannot make the
                // check pass.
                other.setError(null);
            }
            signUp.signUpButton.performClick();
            for (EditText other : fields) {
                assertEquals(other == field, other.getError() != null);
            }
            field.setText("x");
        }
    }

    @Test
    public void loginStoresTheAgentStartsTheServiceAndOpensHome() throws Exception {
        // The agent is created directly on the back end with balance 250 and PIN 1111, then logged
        // in through the screen.
        String email = newAgent("250", "1111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userField.setText(email);
        login.passwordField.setText("secret");
        login.loginButton.performClick();
        assertEquals(MobileHome.class.getName(), waitForStartedActivity(login).getComponent().getClassName());
        // Besides opening home, login must also start the background service.
        assertEquals(myAppService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        assertEquals("Test Agent", prefs().getString("agent_name", null));
        assertEquals("250", prefs().getString("a_bal", null));
        // Password and PIN must be stored as hashes, not as typed, yet still match the typed
        // values through SecretHash.matches.
        String pin = prefs().getString("a_pin", null), password = prefs().getString("a_password", null);
        assertNotEquals("1111", pin);
        assertNotEquals("secret", password);
        assertTrue(SecretHash.matches("1111", pin) && SecretHash.matches("secret", password));
        // The login request must not have gone over plain HTTP, while the stored rc value must be
        // an http address and an agent id must be stored.
        assertFalse(plainPaths().contains("AgentLogin.php"));
        assertTrue(prefs().getString("rc", "").startsWith("http://"));
        assertFalse(prefs().getString("agent_id", "").isEmpty());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        String email = newAgent("10", "1111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty e-mail and then empty password are each refused by a toast read at once; only the
        // wrong password needs the back end's answer and so a wait.
        login.loginButton.performClick();
        assertEquals("Plz Enter Email Id....!", ShadowToast.getTextOfLatestToast());
        login.userField.setText(email);
        login.loginButton.performClick();
        assertEquals("Plz Enter Password....!", ShadowToast.getTextOfLatestToast());
        login.passwordField.setText("wrong");
        login.loginButton.performClick();
        waitFor(() -> "UserName or Password May Wrong..!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login must leave no agent id in preferences.
        assertFalse(prefs().contains("agent_id"));
    }

    @Test
    public void logoutAsksFirstAndYesClearsTheAgent() throws Exception {
        MobileHome home = homeOfNewAgent("50", "1111");
        selectDrawerItem(home, "Logout");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the agent logged in and starts no screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog's click handler run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().contains("agent_id"));
        assertNull(shadowOf(home).getNextStartedActivity());

        selectDrawerItem(home, "Logout");
        // The positive button opens login, finishes home and removes every listed agent key from
        // preferences.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        for (String key : new String[] {"agent_id", "agent_name", "a_password", "a_bal", "a_pin", "rc", "isLoggedin"}) {
            assertFalse(key, prefs().contains(key));
        }
    }
}
