// Stand-in for Volley's RequestQueue under its shrunk name com.a.a.s; hands on to com.android.volley.RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class s {
    private final RequestQueue queue;

    public s(RequestQueue queue) {
        this.queue = queue;
    }

    /** Adds a request to the queue. */
    public p a(p request) {
        queue.add(request);
        return request;
    }
}
