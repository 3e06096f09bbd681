// Stand-in for Volley's JsonArrayRequest under its shrunk name com.a.a.a.n: a GET whose response is a JSON array.
package com.a.a.a;

import com.a.a.u;
import com.a.a.v;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;

public class n extends o {
    public n(String url, v listener, u errorListener) {
        super(0, url, null, listener, errorListener);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
