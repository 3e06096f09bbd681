/*
 * Runs one DTH recharge as an AsyncTask: onPreExecute shows a LoadingDialog, doInBackground posts
 * agent id, number, operator and amount to the URL stored under "rc" in prefs, and onPostExecute
 * reads the JSON reply and updates the screen. The steps share state through DTH_Activity fields
 * (progress, postParams, jsonResponse, resultCode); the AsyncTask result is always null. Every
 * outcome ends with the number, amount and pin fields cleared and the operator spinner back at
 * position 0.
 */
package com.obretia.recharge.rechargeapp;

import android.os.AsyncTask;

import com.obretia.recharge.R;
import com.obretia.recharge.cview.LoadingDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DthRechargeTask extends AsyncTask < Void, Void, Void > {

    final DTH_Activity activity;

    String agentId;
    String mobileNo;
    String operator;
    String amount;
    String circle;

    /**
     * The circle (the fifth argument) is stored but is not put into the request.
     */
    public DthRechargeTask ( DTH_Activity activity,
                             String agentId,
                             String mobileNo,
                             String operator,
                             String circle,
                             String amount ) {

        this.activity = activity;
        this.agentId = agentId;
        this.mobileNo = mobileNo;
        this.operator = operator;
        this.amount = amount;
        this.circle = circle;
    }

    protected Void sendRequest ( Void... params ) {

        try {

            // A new list on each run keeps parameters from an earlier recharge out of the request.
            activity.postParams = new ArrayList < NameValuePair >();

            activity.postParams.add( new BasicNameValuePair( "agent_id", agentId ) );
            activity.postParams.add( new BasicNameValuePair( "mobile_no", mobileNo ) );
            activity.postParams.add( new BasicNameValuePair( "operator", operator ) );
            activity.postParams.add( new BasicNameValuePair( "amount", amount));

            // An empty "rc" preference gives an empty URL; a reply that is not JSON comes back as
            // null.
            activity.jsonResponse =
                    activity.requestHelper.
                            makeRequest( activity.prefs.getString("rc",""), "POST", activity.postParams );

        }

        catch ( Exception ex ) {
            ex.printStackTrace();
            // Clearing jsonResponse sends processResult down its failure path instead of acting on
            // a stale reply.
            activity.jsonResponse = null;

            // Resets the form fields on the UI thread after an exception.
            activity.b().runOnUiThread( new Runnable() {
                // Widgets are changed through runOnUiThread because sendRequest runs on the
                // background thread.
                public void run() {
                    activity.subscriberNumberField.setText("");
                    activity.operatorSpinner.setSelection( 0 );
                    activity.amountField.setText("");
                    activity.pinField.setText("");
                }
            } );

        }

        return null;
    }

    protected void processResult ( Void result ) {
        // onPostExecute runs this on the UI thread, so the widgets are touched directly.
        super.onPostExecute( result );

        try {

            activity.progress.dismiss();

            // A missing "success" key or a null response throws, landing in the catch, which shows
            // the failure and clears the form.
            activity.resultCode = activity.jsonResponse.getInt( "success" );

            if ( activity.resultCode == 1 ) {

                // Success needs an "rc" object holding "staus_msg" and "agent_bal", e.g.
                // {"success":1,"rc":{"staus_msg":"Done","agent_bal":"90"}}; a missing key throws
                // into the catch.
                JSONObject responseObject = activity.jsonResponse.getJSONObject( "rc" );

                activity.showToast( responseObject.getString( "staus_msg" ) );

                activity.subscriberNumberField.setText("");
                activity.operatorSpinner.setSelection( 0 );
                activity.amountField.setText("");
                activity.pinField.setText("");

                // commit writes "a_bal" to storage before the balance view reads it back from
                // prefs.
                activity.prefsEditor.putString( "a_bal" , responseObject.getString("agent_bal") );
                activity.prefsEditor.commit();

                // balanceView is static and may be null; then only the stored balance changes.
                if ( MobileHome.balanceView !=  null )
                    MobileHome.balanceView.setText( activity.prefs.getString("a_bal","") );

            }

            else if ( activity.resultCode == 2 ) {

                activity.showToast( "You Have Not enough Balance.Please Recharge account" );

            }

            else if ( activity.resultCode == 0 ) {

                activity.showToast( "Your Recharge Failure" );

            }

            // Runs after every result code, including codes other than 0, 1 and 2, which show no
            // toast.
            activity.subscriberNumberField.setText("");
            activity.operatorSpinner.setSelection( 0 );
            activity.amountField.setText("");
            activity.pinField.setText("");


        }

        catch ( Exception ex ) {

            ex.printStackTrace();
            activity.showToast( "Your Recharge Failure" );
            activity.subscriberNumberField.setText("");
            activity.operatorSpinner.setSelection( 0 );
            activity.amountField.setText("");
            activity.pinField.setText("");

        }
    }

    @Override
    protected Void doInBackground ( Void... params ) {
        return sendRequest( params );
    }

    @Override
    protected void onPostExecute ( Void result ) {
        processResult( result );
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        activity.progress = new LoadingDialog( activity.b() , R.drawable.progress );
        // Not cancellable, so the dialog stays up until processResult dismisses it.
        activity.progress.setCancelable ( false );
        activity.progress.show();

    }
}
