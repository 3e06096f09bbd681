/*
 * Checks the app's two entry paths under Robolectric: the splash screen starts the background
 * service and later the login screen, and the login screen moves straight on when preferences
 * already hold an agent.
 */
package com.obretia.recharge;

import static com.obretia.recharge.AppTestSupport.prefs;
import static com.obretia.recharge.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obretia.recharge.rechargeapp.MobileHome;
import com.obretia.recharge.service.myAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStartsServiceThenOpensLoginAfterItsTimer() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(myAppService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        // The login intent appears only after the splash timer runs, so this waits for it instead
        // of reading it at once.
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void loginGoesStraightToHomeWhenAnAgentIsStored() {
        // Only a name and a password are stored; commit writes synchronously, so the login screen
        // sees them when it is created.
        prefs().edit().putString("agent_name", "Stored Agent").putString("a_password", "secret").commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The home intent is read without waiting, so the redirect must happen during setup.
        assertEquals(MobileHome.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
