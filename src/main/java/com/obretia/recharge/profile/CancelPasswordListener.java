/*
 * Dismisses whatever dialog ProfileFragment.dialog holds at click time; it is bound to the
 * password dialog's cancel button.
 */
package com.obretia.recharge.profile;

import android.view.View;

class CancelPasswordListener implements View.OnClickListener {
    final ProfileFragment fragment;
    CancelPasswordListener( ProfileFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
