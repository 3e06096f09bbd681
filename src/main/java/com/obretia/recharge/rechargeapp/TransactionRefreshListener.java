/*
 * Pull-to-refresh handler for TransactionHistoryFragment; each pull calls fetchHistory with the
 * current offset and limit, so it asks for the next page.
 */
package com.obretia.recharge.rechargeapp;

import android.support.v4.widget.SwipeRefreshLayout;

class TransactionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final TransactionHistoryFragment fragment;

	TransactionRefreshListener(TransactionHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.fetchHistory();
	}
}
