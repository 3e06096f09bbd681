/*
 * Maps the DTH operator spinner position to an operator code in activity.selectedOperator, which
 * DthSubmitListener checks and DthRechargeTask sends as the "operator" form field; for example
 * position 3 gives "TTV".
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;
import android.widget.AdapterView;

class DthOperatorSelectedListener implements AdapterView.OnItemSelectedListener {

    final DTH_Activity activity;

    DthOperatorSelectedListener ( DTH_Activity activity ) {
        this.activity = activity;
    }

    public void onItemSelected ( AdapterView<?> parent, View view, int position, long id ) {

        switch ( position ) {

            // Position 0 stores "--", which DthSubmitListener rejects with a prompt to select an
            // operator.
            case 0:
                activity.selectedOperator = "--";
                break;

            case 1:
                activity.selectedOperator = "ATV";
                break;

            case 2:
                activity.selectedOperator = "DTV";
                break;

            case 3:
                activity.selectedOperator = "TTV";
                break;

            case 4:
                activity.selectedOperator = "VTV";
                break;

            case 5:
                activity.selectedOperator = "BTV";
                break;

            case 6:
                activity.selectedOperator = "STV";
                break;

            // Positions above 6 store the text "worng"; the submit check tests only for "--".
            default:
                activity.selectedOperator = "worng";
                break;
        }
    }

    public void onNothingSelected ( AdapterView<?> parent ) {

    }
}
