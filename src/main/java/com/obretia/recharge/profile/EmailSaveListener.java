/*
 * Copies the trimmed email text into ProfileFragment.newEmail, hides the dialog, then starts
 * EmailUpdateTask with the fragment, which reads that field.
 */
package com.obretia.recharge.profile;

import android.view.View;

class EmailSaveListener implements View.OnClickListener {
    final ProfileFragment fragment;

    EmailSaveListener( ProfileFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.newEmail = fragment.emailInput.getText().toString().trim();
        fragment.dialog.hide();
        new EmailUpdateTask( fragment ).execute(new String[0]);
    }
}
