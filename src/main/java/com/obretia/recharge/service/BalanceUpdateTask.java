/*
 * Polls the balance endpoint for the service on a timer. Each tick posts a BalanceUpdateRunner to
 * the service's handler, which starts a BalanceFetchTask whose background step calls fetchBalance.
 * fetchBalance posts the stored agent id and last balance, and on success 1 with a matching first
 * bal entry it saves the new balance, records the agent name, notifies and updates the home
 * balance view.
 */
package com.obretia.recharge.service;

import android.util.Log;

import com.obretia.recharge.rechargeapp.MobileHome;

import java.util.ArrayList;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//timer task for periodic balance fetch
class BalanceUpdateTask extends TimerTask {
    final myAppService service;

    BalanceUpdateTask(myAppService service) {
        this.service = service;
    }

    /**
     * Any exception, such as a missing success key or an empty bal array, is only logged and
     * leaves the stored balance unchanged.
     */
    final void fetchBalance() {
        JSONObject response;
        try {
            service.params = new ArrayList();
            service.params.add(new BasicNameValuePair("agent_id", service.prefs.getString("agent_id", "A")));
            service.params.add(new BasicNameValuePair("a_bal", service.prefs.getString("a_bal", "00")));
            response = service.client.makeHttpRequest(myAppService.balanceUrl, "POST", service.params);
            Log.d("N Sid 2:", service.prefs.getString("agent_id", "A"));
            service.success = response.getInt("success");
            if (service.success == 1) {
                JSONObject balance = response.getJSONArray("bal").getJSONObject(0);
                if (balance.getString("agent_id").equals(service.prefs.getString("agent_id", ""))) {
                    service.agentName = balance.getString("agent_name");
                    service.prefsEditor.putString("a_bal", balance.getString("a_bal"));
                    service.prefsEditor.commit();
                    service.showBalanceNotification();
                    if (MobileHome.balanceView != null)
                        MobileHome.balanceView.setText(balance.getString("a_bal"));
                }
                Log.d("NotiData", "" + response);
                // callCount grows on every success 1 response, whether or not the agent id
                // matched.
                Log.d("ServiceCall :", " " + service.callCount++);
            }
        } catch(Exception ex) {
            Log.d("ErrorToFetch noti", ex.toString());
        }
    }

    @Override
    public void run() {
        // Called on the Timer's own thread; posting moves the AsyncTask creation and start onto
        // the handler's thread.
        service.handler.post(new BalanceUpdateRunner(this));
    }
}
