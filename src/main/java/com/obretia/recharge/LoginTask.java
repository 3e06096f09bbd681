/*
 * Runs an agent login in the background for a LoginActivity, reading its inputs from that
 * activity's fields and writing its outputs back to them, not through the AsyncTask parameters or
 * result. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground posts the
 * email and password fields to the login endpoint and copies the first returned user record into
 * the activity's preferences editor. onPostExecute dismisses the dialog and branches on
 * activity.loginResult. The background result is always null, so loginResult is the only signal
 * passed from the worker thread to the UI step.
 */
package com.obretia.recharge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.obretia.recharge.rechargeapp.MobileHome;
import com.obretia.recharge.service.myAppService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask {
    final LoginActivity activity;


    LoginTask(LoginActivity loginActivity){
        this.activity=loginActivity;
    }
    /**
     * Builds a new params list so pairs from an earlier attempt are not sent again. args is never
     * read and the return value is always null.
     */
    protected String loginRequest(String... args) {
        try {
            Log.d("phase-1", "Do in");
            activity.params = new ArrayList<>();
            activity.params.add(new BasicNameValuePair("a_emailid", activity.userField.getText().toString()));
            activity.params.add(new BasicNameValuePair("a_password", activity.passwordField.getText().toString()));

            activity.response = activity.parser.makeHttpRequest("https://topup.example/app/AgentLogin.php", "POST", activity.params);

            // check for success tag
            activity.loginResult = activity.response.getInt("success");

            // Only a success value of 1 reads the user array. Any other value stays in
            // loginResult, and showLoginResult treats it as a failed login.
            if (activity.loginResult == 1) {
                JSONArray users = activity.response.getJSONArray("user");
                try {
                    // only the first user record is used
                    JSONObject rec = users.getJSONObject(0);
                    // getJSONObject(0) throws on an empty array, which lands in the JSONException
                    // handler below. savedName and savedKey keep the server's raw values, while
                    // the stored a_password and a_pin pass through SecretHash.hash first.
                    activity.savedName = rec.getString("a_emailid");
                    activity.savedKey = rec.getString("a_password");
                    activity.prefsEditor.putString("agent_id", rec.getString("agent_id"));
                    activity.prefsEditor.putString("agent_name", rec.getString("agent_name"));
                    activity.prefsEditor.putString("a_mobile", rec.getString("a_mobile"));
                    activity.prefsEditor.putString("a_shop_name", rec.getString("a_shop_name"));
                    activity.prefsEditor.putString("a_shop_address", rec.getString("a_shop_address"));
                    activity.prefsEditor.putString("a_emailid", rec.getString("a_emailid"));
                    activity.prefsEditor.putString("a_password", SecretHash.hash(rec.getString("a_password")));
                    activity.prefsEditor.putString("a_bal", rec.getString("a_bal"));
                    activity.prefsEditor.putString("a_pin", SecretHash.hash(rec.getString("a_pin")));
                    activity.prefsEditor.putString("agent_join_date", rec.getString("agent_join_date"));
                    // Backslashes are removed from rc, so a value like a\/b is stored as a/b.
                    activity.prefsEditor.putString("rc", rec.getString("rc").replace("\\", ""));
                    activity.prefsEditor.putInt("isLoggedin", 1);
                    // commit() writes to storage before it returns, and here it runs on the worker
                    // thread. Without it none of the puts above are saved.
                    activity.prefsEditor.commit();
                } catch (JSONException e) {
                    // A missing key anywhere in the record turns the login into a failure, and
                    // commit is skipped for this record.
                    activity.loginResult = 0;
                    e.printStackTrace();
                }

                Log.d("Data", "Login response received");

            }
        } catch (Exception e) {
            // Connection, parsing and missing-success-key errors all end here and are only logged.
            Log.e("log_tag", "Error in http connection " + e.toString());

        }
        return null;
    }

    protected void showLoginResult(String result) {
        // Dismisses the dialog created in onPreExecute, which AsyncTask runs before this step.
        activity.progressDialog.dismiss();
        if (activity.loginResult == 1) {
            // Launch Dashboard Screen
            activity.startService((new Intent(activity, myAppService.class)));
            Toast.makeText(activity.getApplicationContext(), "Login Success..!!", Toast.LENGTH_LONG).show();
            Intent i = new Intent(activity.getApplicationContext(), MobileHome.class);
            activity.startActivity(i);

            // Close Login Screen
            activity.finish();
        }else{
            Toast.makeText(activity.getApplicationContext(), "UserName or Password May Wrong..!!", Toast.LENGTH_LONG).show();

        }
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // The array is only passed through. Login input comes from the activity's text fields.
        return loginRequest((String[]) params);

    }
    @Override
    protected void onPostExecute(Object s) {
        showLoginResult((String) s);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("User Login in Proccess...!");
        activity.progressDialog.setTitle("User Login");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
