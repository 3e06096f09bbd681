package com.obretia.recharge.rechargeapp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a form request and parses the body as JSON.
 */
public class JsonRequestHelper {

	/**
	 * These are static, so concurrent calls share them; each call empties them first.
	 */
	static InputStream inputStream = null;
	static JSONObject jsonObject = null;
	static String jsonString = ""; 
	
	/**
	 * method is compared by reference with ==, so only the same string constants match; any other
	 * value sends nothing.
	 */
	public JSONObject makeRequest(String url, String method, List <NameValuePair> params) {
		
		// A failed request or parse returns null, not the answer of an earlier call.
		inputStream = null;
		jsonString = "";
		jsonObject = null;
		try {
			if(method == "POST"){
				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost .setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent(); 
				
			}
			else if(method == "GET"){
				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// For GET, the parameters are form-encoded as UTF-8 and added to the URL as a
				// query string.
				String paramString = URLEncodedUtils.format(params, "utf-8");
				url += "?" + paramString;
				HttpGet httpGet = new HttpGet(url);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				
			}
		}
		catch(UnsupportedEncodingException e){
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			
			// The body is decoded as UTF-8 and each line gets a newline added back.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "utf-8"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			inputStream.close();
			jsonString = sb.toString();
			
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		}
		
		// try parse the string to a JSON object
		try {
			// On a parse error jsonObject stays null.
			jsonObject = new JSONObject(jsonString);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}

		return jsonObject;		
		
	}
	
	
	
}
