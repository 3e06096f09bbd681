/*
 * Shows the splash layout full screen and starts myAppService. It then creates an ApiClient for
 * this activity and starts a SplashTimer that is given this activity.
 */
package com.obretia.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.obretia.recharge.service.myAppService;

import java.util.List;

import org.json.JSONObject;

public class SplashScreen extends Activity {

    private ApiClient helper;
    JsonParser parser = new JsonParser();
    List params = null;
    JSONObject response = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // This runs on every launch of the splash screen. If the service is already running,
        // startService only delivers another start request to it.
        startService(new Intent(this,myAppService.class));
        helper=new ApiClient(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SplashTimer splash = new SplashTimer(this);
        splash.start();
    }

}
