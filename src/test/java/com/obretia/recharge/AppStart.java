package com.obretia.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obretia.recharge.service.myAppService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start with Robolectric as its Android host: launches the launcher activity, lets its
 * timer open the next screen, prints the screen reached and writes a screenshot of it to target/.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, which starts the splash screen's timer.
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Follows each newly started screen until nothing more starts within the wait; the last
        // one built is the one reported.
        while (true) {
            Intent next = waitForStartedActivity(app);
            if (next == null) {
                break;
            }
            // A started service is created and given one start command instead of becoming a
            // screen, then waiting goes on.
            if (next.getComponent().getClassName().equals(myAppService.class.getName())) {
                Robolectric.buildService(myAppService.class, next).create().startCommand(0, 1);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; the path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /** The next activity or service the app starts, waiting a while for its timers. */
    private static Intent waitForStartedActivity(Application app) throws InterruptedException {
        // Up to 80 rounds with 100 ms sleeps, about 8 seconds, before treating the app as settled.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Services are checked before activities, so a service started together with the next
            // screen is handled first.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                return service;
            }
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }
}
