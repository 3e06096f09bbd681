/*
 * Builds a request whose body is a caller-supplied string sent as UTF-8 bytes under a JSON content
 * type, and passes each delivered response straight to the listener given at construction. j and k
 * only return n and o, so the content type and the body bytes each come from one place.
 */
package com.a.a.a;

import com.a.a.ab;
import com.a.a.p;
import com.a.a.u;
import com.a.a.v;

import java.io.UnsupportedEncodingException;

/**
 * Request that sends a JSON string as its body.
 */
public abstract class o extends p {
    /** Content type for request. */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    private final v listener;
    private final String requestBody;

    public o(int method, String url, String requestBody, v listener,
            u errorListener) {
        super(method, url, errorListener);

        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void b(Object response) {
        listener.a(response);
    }

    @Override
    public String j() {
        return n();
    }

    @Override
    public byte[] k() {
        return o();
    }

    @Override
    public String n() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] o() {
        try {
            // A null body gives null rather than an empty array. An encoding failure also ends in
            // null, after passing the body and charset to ab.d.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            ab.d("Unsupported Encoding while trying "
                    + "to get the bytes of %s using %s", requestBody, "utf-8");
            return null;
        }
    }
}
