/*
 * Background task that posts a new password for the current agent and reports the outcome.
 * onPreExecute shows a non-cancelable progress dialog stored on the ProfileFragment, sendRequest
 * runs the POST in the background and writes the server's success value into the fragment's
 * responseCode, and showResult dismisses that dialog and acts on the code. On success a value made
 * by SecretHash.hash from the new password, not the password itself, is kept in preferences.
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

class PasswordUpdateTask extends AsyncTask {

    final ProfileFragment fragment;

    PasswordUpdateTask(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Result Callback
     */
    protected void showResult(final String result) {
        fragment.progressDialog.dismiss();
        // A password change succeeds on code 3, e.g. a response of {"success":3} stores the hash
        // under a_password and resets the code to 0; anything else shows the failure toast.
        if (fragment.responseCode == 3) {
            Toast.makeText(fragment.b(), "Password Updated Successfully... !!", Toast.LENGTH_LONG).show();
            fragment.preferencesEditor.putString("a_password", SecretHash.hash(fragment.newPassword));
            fragment.preferencesEditor.commit();
            fragment.responseCode = 0;
        } else {
            Toast.makeText(fragment.b(), "Failed to Update!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the new password and stores the server's result code.
     */
    protected String sendRequest(String... params) {
        try {
            fragment.postParams = new ArrayList();
            // An empty password is not added, leaving agent_id as the only parameter.
            if (fragment.newPassword.length() != 0) {
                fragment.postParams.add(new BasicNameValuePair("a_password", fragment.newPassword));
            }
            fragment.postParams.add(new BasicNameValuePair("agent_id", fragment.preferences.getString("agent_id", "")));

            JSONObject json = fragment.requester.makeHttpRequest(ProfileFragment.updateUrl, "POST",
                    fragment.postParams);

            Log.d("Create Response", json.toString());

            try {
                // If the response lacks an integer success field, responseCode keeps its earlier
                // value.
                fragment.responseCode = json.getInt("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog = new ProgressDialog(fragment.b());
        fragment.progressDialog.setMessage("Changing Password...!");
        fragment.progressDialog.setTitle("Password Change");
        fragment.progressDialog.setIndeterminate(false);
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendRequest((String[])params);
    }

    @Override
    protected void onPostExecute(Object s) {
        showResult((String)s);
    }
}
