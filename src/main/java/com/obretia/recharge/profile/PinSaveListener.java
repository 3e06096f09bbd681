/*
 * Validates the change-PIN dialog: the account password must be given and pass SecretHash.matches
 * against ProfileFragment.storedPassword, and the new PIN must equal its confirmation. On success
 * it hides the dialog, sets fragment.newPin and starts PinUpdateTask, which is handed the
 * fragment.
 */
package com.obretia.recharge.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obretia.recharge.SecretHash;

class PinSaveListener implements View.OnClickListener {
    private final EditText oldPasswordInput;
    private final EditText newPinInput;
    private final EditText confirmPinInput;

    final ProfileFragment fragment;
    PinSaveListener( ProfileFragment fragment, EditText oldPasswordInput, EditText newPinInput, EditText confirmPinInput) {
        this.fragment = fragment;
        this.oldPasswordInput = oldPasswordInput;
        this.newPinInput = newPinInput;
        this.confirmPinInput = confirmPinInput;
    }

    @Override
    public void onClick(View v) {
        String oldPasswordString;
        oldPasswordString = oldPasswordInput.getText().toString();
        // Empty fields are reported before the password is checked, so with an empty confirm field
        // the user sees "Enter Confirm PIN" even if the password is wrong. The PIN comparison is
        // exact string equality, so "1234" and "1234 " differ.
        if (oldPasswordInput.getText().length() == 0)
            Toast.makeText( fragment.b(), "Enter Password", Toast.LENGTH_LONG).show();
        else if (newPinInput.getText().length() == 0)
            Toast.makeText( fragment.b(), "Enter New PIN", Toast.LENGTH_LONG).show();
        else if (confirmPinInput.getText().length() == 0)
            Toast.makeText( fragment.b(), "Enter Confirm PIN", Toast.LENGTH_LONG).show();
        else if (SecretHash.matches(oldPasswordString, fragment.storedPassword)){
            if (newPinInput.getText().toString().equals(confirmPinInput.getText().toString())) {
                fragment.dialog.hide();
                fragment.newPin = newPinInput.getText().toString();
                new PinUpdateTask(fragment).execute(new String[0]);
            } else {
                Toast.makeText( fragment.b(), "PIN is Not Matched", Toast.LENGTH_LONG).show();
            }

        }
        else {
            Toast.makeText( fragment.b(), "Your Password is Incorrect", Toast.LENGTH_LONG).show();
        }
    }
}
