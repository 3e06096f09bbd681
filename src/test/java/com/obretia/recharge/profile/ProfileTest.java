/*
 * Exercises the feedback and profile screens of a newly signed-up agent, each reached from the
 * drawer. The save helper drives any edit dialog: it clicks the opener, fills the fields given as
 * alternating resource ids and texts, presses the chosen button and returns the toast that
 * follows, through ComplaintTest.toastAfter; changePassword and changePin are fixed field lists on
 * top of it. Checks compare what the screen shows, the app's preferences, with stored secrets
 * tested through SecretHash.matches, and the back end's own record fetched by agentOnBackEnd.
 */
package com.obretia.recharge.profile;

import static com.obretia.recharge.AppTestSupport.duringOutage;
import static com.obretia.recharge.AppTestSupport.homeOfNewAgent;
import static com.obretia.recharge.AppTestSupport.plainPaths;
import static com.obretia.recharge.AppTestSupport.post;
import static com.obretia.recharge.AppTestSupport.prefs;
import static com.obretia.recharge.AppTestSupport.selectDrawerItem;
import static com.obretia.recharge.profile.ComplaintTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obretia.recharge.R;
import com.obretia.recharge.SecretHash;
import com.obretia.recharge.rechargeapp.MobileHome;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback and profile, each reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the dialog behind that view, fills its fields (id, text, ...) and returns the toast its button leads to. */
    static String save(View opener, int button, Object... idsAndTexts) {
        // The dialog is taken as the latest one Robolectric has seen, so the opener must show it
        // during its click.
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // idsAndTexts must alternate an Integer view id and a String and have even length;
        // (R.id.editName, "x") sets one field.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) dialog.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        // Waiting for a new toast covers refusals shown at once as well as answers that arrive
        // later from the back end.
        return toastAfter(dialog.findViewById(button)::performClick);
    }

    static String changePassword(ProfileFragment p, String old, String next, String confirm) {
        // The old, new and confirmation passwords go into the dialog's three fields, saved with
        // btnSavePass.
        return save(p.changePasswordButton, R.id.btnSavePass, R.id.editOldPassword, old, R.id.editNewPassword, next,
                R.id.editConfirmPassword, confirm);
    }

    /** The agent's record as the back end's login hands it out. */
    static JSONObject agentOnBackEnd(String email, String password) throws Exception {
        // Logs in directly on the back end and returns the first object of its user array, so the
        // values come from what the back end stored, not from the app's copy.
        return post("https://topup.example/app/AgentLogin.php", "a_emailid", email, "a_password", password)
                .getJSONArray("user").getJSONObject(0);
    }

    static String changePin(ProfileFragment p, String password, String pin, String confirm) {
        // The PIN dialog reuses btnSavePass and the editOldPassword field, which here holds the
        // current password.
        return save(p.changePinButton, R.id.btnSavePass, R.id.editOldPassword, password, R.id.editNewPin, pin,
                R.id.editConfirmPin, confirm);
    }

    @Test
    public void feedbackNeedsMessageAndRatingThenIsSentAndCleared() throws Exception {
        FeedbackFragment f = (FeedbackFragment) selectDrawerItem(homeOfNewAgent("0", "1234"), "Feedback");
        int toasts = ShadowToast.shownToastCount();
        // A rating without a message is refused by an error on the message field and no toast,
        // checked by the unchanged toast count.
        f.ratingBar.setRating(4);
        f.submitButton.performClick();
        assertEquals("Enter A Message to Submit", f.messageInput.getError().toString());
        assertEquals(toasts, ShadowToast.shownToastCount());
        f.ratingBar.setRating(0);
        f.messageInput.setText("Quick service");
        // A message with a zero rating is refused by toast.
        assertEquals("Give a Rating First...!", toastAfter(f.submitButton::performClick));
        f.ratingBar.setRating(4);
        assertEquals("Feedback added Successful...!!", toastAfter(f.submitButton::performClick));
        // After a successful send both the message and the rating are reset.
        assertEquals("", f.messageInput.getText().toString());
        assertEquals(0f, f.ratingBar.getRating(), 0f);
        // The feedback request must not have gone over plain HTTP.
        assertFalse(plainPaths().contains("userfeedback.php"));
    }

    @Test
    public void profileShowsAgentAndEditsNameAndEmailOnBackEndAndScreen() throws Exception {
        MobileHome home = homeOfNewAgent("0", "1234");
        ProfileFragment p = (ProfileFragment) selectDrawerItem(home, "Profile");
        String email = prefs().getString("a_emailid", null);
        assertEquals("Test Agent", p.userNameText.getText().toString());
        assertEquals(email, p.userEmailText.getText().toString());
        // The name is typed with surrounding spaces, and the screen must show it trimmed.
        assertEquals("Username Updated Successfully... !!", save(p.editNameIcon, R.id.btnSave, R.id.editName, " New Name "));
        assertEquals("Email Updated Successfully... !!", save(p.editEmailIcon, R.id.btnEmSave, R.id.editEmail, "new." + email));
        assertEquals("New Name", p.userNameText.getText().toString());
        assertEquals("new." + email, p.userEmailText.getText().toString());
        // Changing the e-mail also updates the stored e-mail preference.
        assertEquals("new." + email, prefs().getString("a_emailid", null));
        // Leaving for Home and opening Profile again gives a new fragment, which must still show
        // the new name.
        selectDrawerItem(home, "Home");
        ProfileFragment again = (ProfileFragment) selectDrawerItem(home, "Profile");
        assertEquals("New Name", again.userNameText.getText().toString());
        // Logging in with the new e-mail and the original password confirms that the back end
        // saved both edits.
        assertEquals("New Name", agentOnBackEnd("new." + email, "secret").getString("agent_name"));
    }

    @Test
    public void passwordAndPinChangesNeedTheStoredPasswordAndStoreTheNewValues() throws Exception {
        ProfileFragment p = (ProfileFragment) selectDrawerItem(homeOfNewAgent("0", "1234"), "Profile");
        // Each change is checked against the last stored password, so the second change must give
        // "second" as the old one.
        assertEquals("Password Updated Successfully... !!", changePassword(p, "secret", "second", "second"));
        assertEquals("Password Updated Successfully... !!", changePassword(p, "second", "third", "third"));
        // A failed update during the outage must leave "third" as the stored password.
        assertEquals("Failed to Update!!", duringOutage(() -> changePassword(p, "third", "fourth", "fourth")));
        assertTrue(SecretHash.matches("third", prefs().getString("a_password", null)));
        // Changing the PIN asks for the current password, which is now "third".
        assertEquals("PIN Updated Successfully... !!", changePin(p, "third", "4321", "4321"));
        assertTrue(SecretHash.matches("4321", prefs().getString("a_pin", null)));
        // Both stored values must stay hashes, never the typed text.
        assertNotEquals("third", prefs().getString("a_password", null));
        assertNotEquals("4321", prefs().getString("a_pin", null));
        assertFalse(plainPaths().contains("UpdateUserPro.php"));
        // The back end's record must hold the new PIN 4321 as typed.
        assertEquals("4321", agentOnBackEnd(prefs().getString("a_emailid", null), "third").getString("a_pin"));
    }

    @Test
    public void wrongOldPasswordMismatchOrRefusedUpdateChangeNothing() throws Exception {
        ProfileFragment p = (ProfileFragment) selectDrawerItem(homeOfNewAgent("0", "1234"), "Profile");
        // Four refusals, each identified by its toast: wrong old password, mismatched
        // confirmation, wrong password for the PIN, and mismatched PIN.
        assertEquals("Old Password is Incorrect", changePassword(p, "wrong", "next", "next"));
        assertEquals("Password & Confirm password is Not Match", changePassword(p, "secret", "next", "other"));
        assertEquals("Your Password is Incorrect", changePin(p, "wrong", "4321", "4321"));
        assertEquals("PIN is Not Matched", changePin(p, "secret", "4321", "9999"));
        // With the agent id set to 0, otherwise valid password and name edits are expected to
        // fail.
        prefs().edit().putString("agent_id", "0").commit();
        assertEquals("Failed to Update!!", changePassword(p, "secret", "next", "next"));
        assertEquals("Failed to Update!!", save(p.editNameIcon, R.id.btnSave, R.id.editName, "Other Name"));
        // None of the refused attempts may change the stored hashes or the name on screen.
        assertTrue(SecretHash.matches("secret", prefs().getString("a_password", null)));
        assertTrue(SecretHash.matches("1234", prefs().getString("a_pin", null)));
        assertEquals("Test Agent", p.userNameText.getText().toString());
    }
}
