/*
 * Runnable posted by RechargeHistoryFragment.d() that shows the refresh spinner and requests the
 * first history page.
 */
package com.obretia.recharge.rechargeapp;

class HistoryInitialLoad implements Runnable {
	final RechargeHistoryFragment fragment;

	HistoryInitialLoad(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.swipeRefresh.setRefreshing(true);
		fragment.fetchHistory();
	}
}
