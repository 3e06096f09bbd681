package com.obretia.recharge.service;

import static com.obretia.recharge.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obretia.recharge.rechargeapp.MobileHome;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BalanceServiceTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates the service as Android would and waits for its first tick to finish. */
    private static myAppService firstTick() {
        myAppService service = Robolectric.buildService(myAppService.class).create().get();
        waitFor(() -> service.params != null && service.balanceTask == null);
        return service;
    }

    @Test
    public void aBalanceChangedByTheBackOfficeIsStoredNotifiedAndShown() throws Exception {
        MobileHome home = homeOfNewAgent("100", "1111");
        post("http://topup.example/admin/credit", "agent_id", prefs().getString("agent_id", ""), "amount", "50", "status", "CASH");
        firstTick();
        assertEquals("150", prefs().getString("a_bal", null));
        assertEquals("150", MobileHome.balanceView.getText().toString());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Your Balance Updated - Test Agent", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void destroyingTheServiceStopsItsTimerAndStartsItAgain() throws Exception {
        ServiceController<myAppService> controller = Robolectric.buildService(myAppService.class).create();
        Field field = myAppService.class.getDeclaredField("timer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(controller.get());
        controller.destroy();
        assertEquals(myAppService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void anUnchangedBalancePostsNoNotification() throws Exception {
        homeOfNewAgent("100", "1111");
        firstTick();
        assertEquals("100", prefs().getString("a_bal", null));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
