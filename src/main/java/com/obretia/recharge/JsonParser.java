/*
 * Sends form parameters to a URL by POST or GET with the Apache HTTP client, reads the whole
 * response body as UTF-8 text and parses it into a JSONObject. Network, read and parse failures
 * are each caught and logged, so callers get null instead of an exception. Its working state lives
 * in static fields shared by every instance and is reset at the start of each call.
 */
package com.obretia.recharge;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	static InputStream inputStream = null;
	static JSONObject jsonObject = null;
	static String jsonText = "";

	public JSONObject makeHttpRequest(String url, String method,
			List parameters) {
		// Each call starts empty, so a failed request returns null, not an earlier answer.
		inputStream = null;
		jsonText = "";
		jsonObject = null;
		try {
			// Any method value other than these two sends no request. The read below then fails on
			// the null stream, and the call returns null.
			if (method == "POST") {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(parameters));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();

			} else if (method == "GET") {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// GET carries the parameters in the query string. For example, pairs a=1 and b="x
				// y" give url?a=1&b=x+y.
				String paramString = URLEncodedUtils.format(parameters, "utf-8");
				url += "?" + paramString;
				HttpGet httpGet = new HttpGet(url);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();

			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If the request failed, inputStream is null and building the reader throws, which leaves
		// jsonText empty.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			inputStream.close();
			jsonText = sb.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		}

		try {
			// Empty text, or a body that is not a JSON object such as an HTML error page, throws
			// here, so jsonObject stays null.
			jsonObject = new JSONObject(jsonText);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		return jsonObject;
	}

}
