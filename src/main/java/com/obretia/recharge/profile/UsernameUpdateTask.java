/*
 * Background task that renames the current agent on the server and updates the ProfileFragment
 * when the reply arrives. The name icon is swapped for a progress view before the request and
 * restored afterwards, whatever the outcome. sendRequest reads newName, set by
 * UsernameSubmitListener before the task starts, and writes the server's success value into
 * responseCode for showResult to test.
 */
package com.obretia.recharge.profile;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UsernameUpdateTask extends AsyncTask {

    final ProfileFragment fragment;

    UsernameUpdateTask(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Result Callback
     */
    protected void showResult(final String result) {

        fragment.editNameIcon.setVisibility(View.VISIBLE);
        fragment.nameProgress.setVisibility(View.GONE);

        // A username change succeeds on code 1, e.g. {"success":1} saves agent_name, updates the
        // shown name and resets the code to 0.
        if (fragment.responseCode == 1) {
            Toast.makeText(fragment.b(), "Username Updated Successfully... !!", Toast.LENGTH_LONG).show();
            fragment.preferencesEditor.putString("agent_name", fragment.newName);
            fragment.userNameText.setText(fragment.newName);
            fragment.preferencesEditor.commit();
            fragment.responseCode = 0;
            // The dialog was only hidden by UsernameSubmitListener, so it is dismissed here on
            // both branches.
            fragment.dialog.dismiss();
        } else {
            Toast.makeText(fragment.b(), "Failed to Update!!", Toast.LENGTH_LONG).show();
            fragment.dialog.dismiss();
        }
    }

    /**
     * Posts the new username and stores the server's result code.
     */
    protected String sendRequest(String... params) {
        try {
            fragment.postParams = new ArrayList();
            // A blank name, including one of spaces only since it was trimmed, is left out of the
            // post.
            if (fragment.newName.length() != 0) {
                fragment.postParams.add(new BasicNameValuePair("a_username", fragment.newName));
            }
            fragment.postParams.add(new BasicNameValuePair("agent_id", fragment.preferences.getString("agent_id", "")));

            JSONObject json = fragment.requester.makeHttpRequest(ProfileFragment.updateUrl, "POST",
                    fragment.postParams);

            // A null response makes toString throw, and the outer catch logs it with responseCode
            // unchanged.
            Log.d("Create Response", json.toString());

            try {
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
        fragment.editNameIcon.setVisibility(View.GONE);
        fragment.nameProgress.setVisibility(View.VISIBLE);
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
