/*
 * Success callback for transaction history requests. It logs the raw array, builds a HistoryEntry
 * from trans_amount, date_time and status of each object and prepends it to the fragment's list.
 */
package com.obretia.recharge.rechargeapp;

import android.util.Log;

import com.obretia.recharge.adapter.HistoryEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TransactionResponseListener implements com.a.a.v {
    final TransactionHistoryFragment fragment;

    TransactionResponseListener(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        handleTransactions((JSONArray)response);
    }

    public void handleTransactions(JSONArray jsonArray) {
        Log.d(fragment.logTag, jsonArray.toString());
        // For an empty array only the spinner stops, so repeated pulls at the end ask for the same
        // window again.
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HistoryEntry historyEntry = new HistoryEntry(
                            jsonObject.getString("trans_amount"),
                            jsonObject.getString("date_time"),
                            jsonObject.getString("status"));
                    // Prepending at index 0 puts the last element of each batch at the top of the
                    // list.
                    fragment.items.add(0,historyEntry);
                    Log.d("Pull :", jsonObject.getString("trans_amount"));
                } catch (JSONException e) {
                    Log.e(fragment.logTag, "JSON Parsing error: " + e.getMessage());
                }
            }
            fragment.adapter.notifyDataSetChanged();
            // After a non-empty page, offset takes the old limit and limit grows by 20, for
            // example 0 and 20 become 20 and 40.
            fragment.offset = fragment.limit;
            fragment.limit += 20;
        }
        fragment.swipeRefresh.setRefreshing(false);
    }
}
