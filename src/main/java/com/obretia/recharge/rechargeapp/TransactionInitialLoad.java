/*
 * Runnable posted by TransactionHistoryFragment.d() that shows the refresh spinner and requests
 * the first transaction page.
 */
package com.obretia.recharge.rechargeapp;

class TransactionInitialLoad implements Runnable {
	final TransactionHistoryFragment fragment;

	TransactionInitialLoad(TransactionHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.swipeRefresh.setRefreshing(true);
		fragment.fetchHistory();
	}
}
