/*
 * Cancel handler for the PIN dialog: it dismisses the dialog currently stored in
 * ProfileFragment.dialog, so nothing is sent.
 */
package com.obretia.recharge.profile;

import android.view.View;

class CancelPinListener implements View.OnClickListener {

    final ProfileFragment fragment;

    CancelPinListener( ProfileFragment fragment )
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
