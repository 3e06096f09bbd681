/*
 * Starts a new SubmitComplaintTask on each click of the complaint submit button; the task reaches
 * the fragment through this listener's field.
 */
package com.obretia.recharge.profile;

import android.view.View;

class ComplaintClickListener implements View.OnClickListener {

    final ComplaintFragment fragment;

    ComplaintClickListener( ComplaintFragment complaintFragment )
    {
        this.fragment = complaintFragment;
    }

    @Override
    public void onClick(View v) {
        new SubmitComplaintTask(this).execute();
    }
}
