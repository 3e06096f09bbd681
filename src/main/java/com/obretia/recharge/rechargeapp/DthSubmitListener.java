/*
 * Validates the DTH form on submit and, if every check passes, starts a DthRechargeTask. Checks
 * run in order and stop at the first failure, each with its own toast: empty number, operator
 * still "--", empty amount, amount of 5 or less, then the pin checks and the connection check.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;
import android.widget.Toast;

class DthSubmitListener implements View.OnClickListener {

    final DTH_Activity activity;

    DthSubmitListener ( DTH_Activity activity ) {
        this.activity = activity;
    }

    public void onClick ( View v ) {

        if ( activity.subscriberNumberField.getText().length() == 0 ) {
            activity.showToast ( "Please Enter DTH Number." );
        }

        else if ( activity.selectedOperator.equals ( "--" ) ) {

            activity.showToast ( "Please Select Your Operator" );

        }

        else if ( activity.amountField.getText().length() == 0 ) {

            activity.showToast ( "Please Enter Amount to recharge" );

        }

        else if ( Integer.parseInt( activity.amountField.getText().toString() ) <= 5 ) {

            // For example "5" is refused here and "6" passes; the circle is not checked on this
            // screen.
            activity.showToast ( "Please Enter Valid Amount" );
        }

        else if ( activity.isPinValid() && activity.isPinCorrect() ) {

            // Reached only when both pin checks pass; if either fails this method shows nothing
            // itself.
            if ( activity.apiClient.isConnected() ) {

                new DthRechargeTask( activity,
                        activity.prefs.getString("agent_id", "00"),
                        activity.subscriberNumberField.getText().toString(),
                        activity.selectedOperator,
                        activity.selectedCircle,
                        activity.amountField.getText().toString() ).execute();

            }

            else {

                Toast.makeText( activity.b() , "Please Connect Internet...!" , Toast.LENGTH_SHORT).show();

            }
        }
    }
}
