/*
 * Success callback for history requests. It casts the response to a JSON array, builds a
 * RechargeItem from nine string fields of each object and prepends it to the fragment's list
 * before refreshing the adapter.
 */
package com.obretia.recharge.rechargeapp;

import android.util.Log;

import com.obretia.recharge.adapter.RechargeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeHistoryResponseListener implements com.a.a.v {
	final RechargeHistoryFragment fragment;

	RechargeHistoryResponseListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(Object response) {
		handleHistory((JSONArray) response);
	}

	/**
	 * Parse data from server response. Fragment later show these data in the
	 * list view.
	 *
	 * @param jsonArray Response data received from the RC API.
	 */
	public void handleHistory(JSONArray jsonArray) {
		// An empty array leaves the list and paging untouched and only stops the spinner.
		if (jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					RechargeItem rechargeItem = new RechargeItem(
							jsonObject.getString("mobile_no"),
							jsonObject.getString("operetor"),
							jsonObject.getString("recharge_amount"),
							jsonObject.getString("status"),
							jsonObject.getString("date_time"),
							jsonObject.getString("agent_commision"),
							jsonObject.getString("order_id"),
							jsonObject.getString("available_balance"),
							jsonObject.getString("opening_balance"));
					// Inserting at index 0 reverses each batch: rows A, B, C end up as C, B, A
					// above the earlier rows.
					fragment.items.add(0, rechargeItem);
					fragment.listView.smoothScrollToPosition(20);
				} catch (JSONException e) {
					Log.e(fragment.logTag, "JSON Parsing error: " + e.getMessage());
				}
			}
			fragment.adapter.notifyDataSetChanged();
			// Paging moves forward, so offset 0 and limit 20 become offset 20 and limit 40.
			fragment.offset = fragment.limit;
			fragment.limit += 20;
		}
		fragment.swipeRefresh.setRefreshing(false);
	}
}
