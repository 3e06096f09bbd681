package com.obretia.recharge.rechargeapp;

import android.os.AsyncTask;
import android.util.Log;

import com.obretia.recharge.R;
import com.obretia.recharge.cview.LoadingDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends one mobile recharge to the URL stored under "rc" and reports the result on the
 * MobileActivity screen.
 */
public class RechargeTask extends AsyncTask<Void, Void, Void> {
	final MobileActivity activity;
	String agentId, mobileNo, operator, amount, circle;

	/**
	 * Provide all necessary details to RC API from the mobile recharge page
	 * during setting up this class.
	 * 
	 * @param activity
	 *            Mobile activity object for showing progress and result and
	 *            resetting form after transaction.
	 * @param agentId
	 *            Agent ID of the current logged in user.
	 * @param mobileNo
	 *            Number of the mobile for which recharge going to be sent.
	 * @param operator
	 *            Name of the operator.
	 * @param circle
	 *            Name of the circle for the corresponding mobile number.
	 * @param amount
	 *            Recharge amount.
	 */
	public RechargeTask(MobileActivity activity, String agentId, String mobileNo, String operator, String circle, String amount) {
		this.activity = activity;
		this.agentId = agentId;
		this.mobileNo = mobileNo;
		this.operator = operator;
		this.amount = amount;
		this.circle = circle;
	}

	/**
	 * Send recharge request to the RC API.
	 * 
	 * @return Nothing
	 */
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Results are kept on the activity, and onPostExecute reads them from there.
			activity.postParams = new ArrayList<NameValuePair>();
			activity.postParams.add(new BasicNameValuePair("agent_id", agentId));
			activity.postParams.add(new BasicNameValuePair("mobile_no", mobileNo));
			activity.postParams.add(new BasicNameValuePair("operator", operator));
			activity.postParams.add(new BasicNameValuePair("amount", amount));
			activity.postParams.add(new BasicNameValuePair("circle", circle));
			activity.postParams.add(new BasicNameValuePair("opcodetype", activity.opcodeType));
			// Runs off the UI thread. If it fails, the form is cleared and jsonResponse is left
			// null.
			activity.jsonResponse = activity.requestHelper.makeRequest(activity.prefs.getString("rc", ""), "POST", activity.postParams);
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.jsonResponse = null;
			// Views may only be changed on the UI thread, hence runOnUiThread.
			activity.b().runOnUiThread(new Runnable() {
				public void run() {
					activity.mobileNumberField.setText("");
					activity.operatorSpinner.setSelection(0);
					activity.amountField.setText("");
					activity.pinField.setText("");
				}
			});
		}
		return null;
	}

	/**
	 * Display the request result to user. On success show the status message,
	 * reset the form and store the new balance. On failure notify user with
	 * the failure reason.
	 * 
	 * @param result
	 *            Nothing
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			// The dialog is dismissed first so it closes even when the response cannot be read.
			activity.progress.dismiss();
			// A null jsonResponse throws here and lands in the catch, which reports failure and
			// clears the form.
			activity.resultCode = activity.jsonResponse.getInt("success");
			// 1 is success, 2 is not enough balance, 0 is failure; any other code only closes the
			// dialog.
			if (activity.resultCode == 1) {
				JSONObject rc = activity.jsonResponse.getJSONObject("rc");
				Log.d("RC Res", rc.toString());
				// Key names must match the response exactly.
				activity.showToast(rc.getString("staus_msg"));
				activity.mobileNumberField.setText("");
				activity.operatorSpinner.setSelection(0);
				activity.amountField.setText("");
				activity.pinField.setText("");

				// The new balance is saved first, then shown in the drawer if a home screen still
				// holds the view.
				activity.prefsEditor.putString("a_bal", rc.getString("agent_bal"));
				activity.prefsEditor.commit();
				if (MobileHome.balanceView != null) {
					MobileHome.balanceView.setText(activity.prefs.getString("a_bal", ""));
				}
			} else if (activity.resultCode == 2) {
				activity.showToast("You Have Not enough Balance.Please Recharge account");
			} else if (activity.resultCode == 0) {
				activity.showToast("Your Recharge Failure");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.showToast("Your Recharge Failure");
			activity.mobileNumberField.setText("");
			activity.operatorSpinner.setSelection(0);
			activity.amountField.setText("");
			activity.pinField.setText("");
		}
	}

	/**
	 * Start Loading progress before starting execution to give feedback to the
	 * user.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progress = new LoadingDialog(activity.b(), R.drawable.progress);
		// Not cancelable, so the dialog stays up until the request finishes.
		activity.progress.setCancelable(false);
		activity.progress.show();
	}
}
