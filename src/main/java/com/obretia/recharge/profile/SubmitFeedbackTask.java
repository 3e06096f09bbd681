/*
 * Sends the feedback message, rating and stored email to the feedback endpoint in the background
 * and reports the result with a toast. It works through FeedbackFragment's fields: it replaces
 * postParams, reads the inputs and preferences, writes responseCode, and owns the progress dialog,
 * which onPreExecute creates fresh on each run and showResult dismisses.
 */
package com.obretia.recharge.profile;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitFeedbackTask extends AsyncTask {
    final FeedbackFragment feedbackFragment;

    SubmitFeedbackTask(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    /**
     * Any failure while building or sending the request is logged and swallowed, leaving
     * responseCode as it was, which after a prior success has already been reset to 0.
     */
    protected String sendFeedback(String... params) {
        try {
            feedbackFragment.postParams = new ArrayList();
            String message = feedbackFragment.messageInput.getText().toString().trim();
            // The rating float becomes text such as "3.5" or "4.0" through StringBuilder.
            String rating = new StringBuilder().append(feedbackFragment.ratingBar.getRating()).toString();
            feedbackFragment.postParams.add(new BasicNameValuePair("msg", message));
            feedbackFragment.postParams.add(new BasicNameValuePair("rating", rating));
            // Sends null as the email when "a_emailid" is not stored.
            feedbackFragment.postParams.add(new BasicNameValuePair("email", feedbackFragment.preferences.getString("a_emailid", null)));
            JSONObject json = feedbackFragment.requester.makeHttpRequest("https://topup-portal.example/app/userfeedback.php", "POST", feedbackFragment.postParams);
            Log.d("Create Response", json.toString());
            try {
                // A reply without "success" is only printed, and responseCode keeps its old value.
                feedbackFragment.responseCode = json.getInt("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        return null;
    }


    protected void showResult(String result) {
        feedbackFragment.progressDialog.dismiss();
        if (feedbackFragment.responseCode == 1) {
            Toast.makeText(feedbackFragment.b(), "Feedback added Successful...!!", Toast.LENGTH_LONG).show();
            feedbackFragment.ratingBar.setRating(0);
            feedbackFragment.messageInput.setText("");
            feedbackFragment.responseCode = 0;
        } else {
            Toast.makeText(feedbackFragment.b(), "Failed to Add Feedback!!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Raw AsyncTask types: execute is called with an empty String[], so the cast holds; the
        // result is always null.
        return sendFeedback((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {

        showResult((String)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog on each run, so showResult dismisses the one that this run showed.
        feedbackFragment.progressDialog = new ProgressDialog(feedbackFragment.b());
        feedbackFragment.progressDialog.setMessage("Submitting Your Feedback...!\nPlz Wait...");
        feedbackFragment.progressDialog.setTitle("Adding Feedback");
        feedbackFragment.progressDialog.setIndeterminate(false);
        feedbackFragment.progressDialog.setCancelable(false);
        feedbackFragment.progressDialog.show();
    }
}
