// Stand-in for Volley's VolleyLog under its shrunk name com.a.a.ab; hands on to com.android.volley.VolleyLog.
package com.a.a;

import com.android.volley.VolleyLog;

public class ab {
    public static void d(String format, Object... args) {
        VolleyLog.d(format, args);
    }
}
