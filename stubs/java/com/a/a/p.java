// Stand-in for Volley's Request under its shrunk name com.a.a.p; hands on to com.android.volley.Request.
package com.a.a;

import com.android.volley.Request;

public abstract class p extends Request<Object> {

    public p(int method, String url, u errorListener) {
        // A null error listener throws here once an error arrives, whereas Volley skips delivery
        // when its error listener is null.
        super(method, url, error -> errorListener.a(new aa(error)));
    }

    /** Delivers a parsed response. */
    protected abstract void b(Object response);

    @Override
    protected void deliverResponse(Object response) {
        b(response);
    }

    public String j() {
        return n();
    }

    public byte[] k() {
        return o();
    }

    public String n() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] o() {
        return null;
    }

    @Override
    public String getPostBodyContentType() {
        return j();
    }

    @Override
    public byte[] getPostBody() {
        return k();
    }

    @Override
    public String getBodyContentType() {
        return n();
    }

    @Override
    public byte[] getBody() {
        return o();
    }

    /** Tags the request. */
    public p a(Object tag) {
        setTag(tag);
        return this;
    }
}
