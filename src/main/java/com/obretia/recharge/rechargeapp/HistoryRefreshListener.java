/*
 * Pull-to-refresh handler; each pull calls fetchHistory with the current offset and limit, so
 * after a loaded page it asks for the next one.
 */
package com.obretia.recharge.rechargeapp;

import android.support.v4.widget.SwipeRefreshLayout;

class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final RechargeHistoryFragment fragment;

	HistoryRefreshListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.fetchHistory();
	}
}
