/*
 * Background service that keeps a 30-second timer polling the balance endpoint and shows a
 * notification when a matching balance arrives. onCreate opens the busapp preferences and
 * schedules BalanceUpdateTask. That task, BalanceUpdateRunner and BalanceFetchTask read and write
 * this service's package-private fields (prefs, params, client, success, agentName, callCount,
 * balanceTask) directly. The service returns START_STICKY from onStartCommand and starts itself
 * again from onDestroy.
 */
package com.obretia.recharge.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.a.bl;
import android.util.Log;

import com.obretia.recharge.R;
import com.obretia.recharge.SplashScreen;
import com.obretia.recharge.JsonParser;

import java.util.List;
import java.util.Timer;

public class myAppService extends Service
{
    private Timer timer = null;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    static String balanceUrl = "https://api.example/app/getBalanceUpdate_new.php";
    int success = 0;
    String agentName;
    List params = null;
    // Creating JSON Parser object
    JsonParser client = new JsonParser();

    int callCount = 0;

    AsyncTask balanceTask;
    /**
     * Bound to the looper of the thread that constructs the service, which Android does on the
     * main thread, so runnables posted from the Timer thread run there.
     */
    Handler handler = new Handler();

    public myAppService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs in the started state.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        prefs = getSharedPreferences("busapp", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        if(timer!=null){
            timer.cancel();
        } else {
            timer = new Timer();
        }

        // The first fetch runs immediately (delay 0), then every 30000 ms, that is, every 30
        // seconds.
        timer.scheduleAtFixedRate(new BalanceUpdateTask(this), 0, 30000);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        timer.cancel();
        // Cancelling the timer and then starting the service again keeps polling alive after this
        // instance is destroyed.
        Intent restartIntent = new Intent(this, myAppService.class);
		        startService(restartIntent);
    }

    @SuppressLint("NewApi")
    final void showBalanceNotification()
    {
        try {

            bl builder = new bl(this)
                    .a(getResources().getString(R.string.app_name))
                    .b("Your Balance Updated - " + agentName)
                    .a(R.drawable.ic_launcher);

            Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
            intent.putExtra("ViewOrder", "ok");
            // The request code and the notification id are both 88, so each balance update
            // replaces the previous notification instead of adding another.
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(),88, intent, 0);
            builder.a(pIntent);
            builder.b(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.a();
               notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(88, notification);
        } catch (Exception e) {
            Log.d("notiEr",e.toString());
        }
    }
}
