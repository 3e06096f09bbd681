// Stand-in for Volley's Response.Listener under its shrunk name com.a.a.v.
package com.a.a;

public interface v {
    void a(Object response);
}
