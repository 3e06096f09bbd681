// Stand-in for Volley's Response.ErrorListener under its shrunk name com.a.a.u.
package com.a.a;

public interface u {
    void a(aa error);
}
