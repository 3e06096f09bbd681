// Stand-in for Volley's Volley helper under its shrunk name com.a.a.a.q; hands on to com.android.volley.toolbox.Volley.
package com.a.a.a;

import android.content.Context;

import com.a.a.s;
import com.android.volley.toolbox.Volley;

public class q {
    /** Makes a started request queue. */
    public static s a(Context context) {
        return new s(Volley.newRequestQueue(context));
    }
}
