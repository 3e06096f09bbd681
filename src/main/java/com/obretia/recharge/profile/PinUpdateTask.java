/*
 * Background task that changes the agent's transaction PIN on the server. It follows the same flow
 * as the other profile update tasks: a progress dialog in onPreExecute, a POST from sendRequest
 * that sets the fragment's responseCode, and showResult that dismisses the dialog. The hash of the
 * new PIN is saved under a_pin, the key the recharge screens check with SecretHash.matches.
 */
package com.obretia.recharge.profile;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.obretia.recharge.SecretHash;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PinUpdateTask extends AsyncTask {

    final ProfileFragment fragment;

    PinUpdateTask(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Result Callback
     */
    protected void showResult(final String result) {
        fragment.progressDialog.dismiss();
        // A PIN change succeeds on code 4; each update task tests its own value (1 username, 2
        // e-mail, 3 password), and every success resets the code to 0, so another update's result
        // does not pass here.
        if (fragment.responseCode == 4) {
            Toast.makeText(fragment.b(), "PIN Updated Successfully... !!", Toast.LENGTH_LONG).show();
            fragment.preferencesEditor.putString("a_pin", SecretHash.hash(fragment.newPin));
            fragment.preferencesEditor.commit();
            fragment.responseCode = 0;
        } else {
            Toast.makeText(fragment.b(), "Failed to Update PIN!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the new PIN and stores the server's result code.
     */
    protected String sendRequest(String... params) {
        try {
            fragment.postParams = new ArrayList();
            fragment.postParams.add(new BasicNameValuePair("agent_id", fragment.preferences.getString("agent_id", "")));
            // Unlike the other update tasks, this value is posted even when empty.
            fragment.postParams.add(new BasicNameValuePair("pin", fragment.newPin));

            JSONObject json = fragment.requester.makeHttpRequest(ProfileFragment.updateUrl, "POST",
                    fragment.postParams);

            Log.d("Create Response", json.toString());

            try {
                fragment.responseCode = json.getInt("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        // Null is returned; the outcome travels through responseCode.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog = new ProgressDialog(fragment.b());
        fragment.progressDialog.setMessage("Changing PIN...!");
        fragment.progressDialog.setTitle("PIN Change");
        fragment.progressDialog.setIndeterminate(false);
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object s) {
        showResult((String) s);
    }
}
