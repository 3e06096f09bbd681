// Stand-in for Volley's VolleyError under its shrunk name com.a.a.aa; wraps com.android.volley.VolleyError.
package com.a.a;

import com.android.volley.VolleyError;

public class aa extends VolleyError {
    public aa(VolleyError cause) {
        super(cause);
    }
}
