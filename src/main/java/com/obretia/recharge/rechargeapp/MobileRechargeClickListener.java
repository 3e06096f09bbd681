/*
 * Validates the mobile recharge form on click and, when every check passes and the client reports
 * a connection, starts a RechargeTask with the agent id from prefs (default "00"), number,
 * operator, circle and amount. Checks run in order and stop at the first failing one, each with
 * its own toast.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;
import android.widget.Toast;

class MobileRechargeClickListener implements View.OnClickListener {

    final MobileActivity activity;

    MobileRechargeClickListener ( MobileActivity activity ) {
        this.activity = activity;
    }

    public void onClick ( View v ) {

        // The number must be exactly 10 characters; an empty field also fails this length test and
        // gets this toast.
        if ( activity.mobileNumberField.getText().length() != 10 ) {
            activity.showToast ( "Please Enter Valid Mobile Number." );
        }

        else if ( activity.mobileNumberField.getText().length() == 0 ) {
            activity.showToast ( "Please Enter Mobile Number." );
        }

        else if ( activity.selectedOperator.equals ( "--" ) ) {

            activity.showToast ( "Please Select Your Operator" );

        }

        else if ( activity.selectedCircle.equals ( "--" ) ) {

            activity.showToast( "Please Select Your Circle" );

        }

        else if ( activity.amountField.getText().length() == 0 ) {

            activity.showToast ( "Please Enter Amount to recharge" );

        }

        else if ( Integer.parseInt( activity.amountField.getText().toString() ) <= 5 ) {

            // For example an amount of "5" stops here, while "6" goes on to the pin checks.
            activity.showToast ( "Please Enter Valid Amount" );
        }

        else if ( activity.isPinValid() && activity.isPinCorrect() ) {

            // Reached only when isPinValid and isPinCorrect both return true.
            if ( activity.apiClient.isConnected() ) {

                new RechargeTask( activity,
                        activity.prefs.getString("agent_id", "00"),
                        activity.mobileNumberField.getText().toString(),
                        activity.selectedOperator,
                        activity.selectedCircle,
                        activity.amountField.getText().toString() ).execute();
            }

            else {
                Toast.makeText( activity.b() , "Please Connect Internet...!" , Toast.LENGTH_SHORT ).show();
            }
        }
    }
}
