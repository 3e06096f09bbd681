/*
 * Reacts to the date filter checkbox of RechargeHistoryFragment. It enables or disables both date
 * buttons, stores the filter flag, empties the list and resets paging to offset 0, limit 20.
 */
package com.obretia.recharge.rechargeapp;

import android.widget.CompoundButton;

class DateFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RechargeHistoryFragment fragment;

	DateFilterToggleListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {
		// Turning the filter on does not fetch; loading waits until a to date is picked in
		// onDateSet.
		if (isChecked) {
			fragment.toDateButton.setEnabled(isChecked);
			fragment.fromDateButton.setEnabled(isChecked);
			fragment.filterEnabled = isChecked;
			fragment.items.clear();
			fragment.adapter.notifyDataSetChanged();
			fragment.offset = 0;
			fragment.limit = 20;
		} else {
			fragment.toDateButton.setEnabled(isChecked);
			fragment.fromDateButton.setEnabled(isChecked);
			fragment.filterEnabled = isChecked;
			fragment.offset = 0;
			fragment.limit = 20;
			fragment.items.clear();
			fragment.adapter.notifyDataSetChanged();
			fragment.fetchHistory();
		}
	}
}
