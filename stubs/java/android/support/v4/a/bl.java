// Stand-in for the support library's NotificationCompat.Builder under its shrunk name android.support.v4.a.bl;
// hands on to android.app.Notification.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bl {
    private final Notification.Builder builder;

    public bl(Context context) {
        builder = new Notification.Builder(context);
    }

    public bl a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bl b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bl a(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public bl a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public bl b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
