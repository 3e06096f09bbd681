/*
 * Error callback for each history request from RechargeHistoryFragment.fetchHistory. It logs the
 * message, shows a toast and stops the spinner, leaving offset and limit unchanged.
 */
package com.obretia.recharge.rechargeapp;

import android.util.Log;
import android.widget.Toast;

class RechargeHistoryErrorListener implements com.a.a.u {
	final RechargeHistoryFragment fragment;

	RechargeHistoryErrorListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.aa error) {
		Log.e(fragment.logTag, "Server Error: " + error.getMessage());
		Toast.makeText(fragment.b(), "You Reached At Last", Toast.LENGTH_LONG).show();
		fragment.swipeRefresh.setRefreshing(false);
	}
}
