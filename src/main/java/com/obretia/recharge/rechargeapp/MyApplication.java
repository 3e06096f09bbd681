/*
 * Application subclass that gives process-wide access to a single request queue. onCreate stores
 * the instance for getInstance, and getRequestQueue builds the queue from the application context
 * on first use. addToRequestQueue passes the class-name tag to each request before queuing it.
 */
package com.obretia.recharge.rechargeapp;

import android.app.Application;

public class MyApplication extends Application {
    public static final String tag = MyApplication.class.getSimpleName();
    private static MyApplication instance;
    private com.a.a.s requestQueue;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void addToRequestQueue(com.a.a.p request) {
        request.a(tag);
        getRequestQueue().a(request);
    }

    public com.a.a.s getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = com.a.a.a.q.a(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
