/*
 * Fills two MobileActivity fields from the mobile operator spinner: selectedOperator, which
 * MobileRechargeClickListener checks against "--" and passes to RechargeTask, and opcodeType,
 * which only positions 1 to 19 set. Twenty positions are mapped, and many of them share an
 * operator code.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the mobile operator spinner position to an operator code and a 0 or 1 opcodeType.
 */
class MobileOperatorSelectedListener implements AdapterView.OnItemSelectedListener {

    final MobileActivity activity;

    MobileOperatorSelectedListener ( MobileActivity activity ) {
        this.activity = activity;
    }

    public void onItemSelected ( AdapterView<?> parent, View view, int position, long id ) {

        // Several positions share a code and differ only in opcodeType, for example positions
        // 4, 5 and 6 all give "T" with "0", "1" and "0".
        switch ( position ) {

            // Position 0 leaves opcodeType unchanged.
            case 0:
                activity.selectedOperator = "--";
                break;

            // Example: position 5 sets "T" with "1"; picking position 0 afterwards makes
            // selectedOperator "--" but keeps that "1".
            case 1:
                activity.selectedOperator = "I";
                activity.opcodeType = "0";
                break;

            case 2:
                activity.selectedOperator = "V";
                activity.opcodeType = "0";
                break;

            case 3:
                activity.selectedOperator = "A";
                activity.opcodeType = "0";
                break;

            case 4:
                activity.selectedOperator = "T";
                activity.opcodeType = "0";
                break;

            case 5:
                activity.selectedOperator = "T";
                activity.opcodeType = "1";
                break;

            case 6:
                activity.selectedOperator = "T";
                activity.opcodeType = "0";
                break;

            // Positions 7 and 8 both give "R" with "0", so the two cannot be told apart from these
            // fields.
            case 7:
                activity.selectedOperator = "R";
                activity.opcodeType = "0";
                break;

            case 8:
                activity.selectedOperator = "R";
                activity.opcodeType = "0";
                break;


            // Position 9 is the only "B" entry with opcodeType "0".
            case 9:
                activity.selectedOperator = "B";
                activity.opcodeType = "0";
                break;

            // Positions 10, 11 and 12 all give "B" with "1", the same pair.
            case 10:
                activity.selectedOperator = "B";
                activity.opcodeType = "1";
                break;

            case 11:
                activity.selectedOperator = "B";
                activity.opcodeType = "1";
                break;

            case 12:
                activity.selectedOperator = "B";
                activity.opcodeType = "1";
                break;


            // Not every code is one letter; "AI", "VI" and "LP" have two, so code length cannot be
            // assumed.
            case 13:
                activity.selectedOperator = "AI";
                activity.opcodeType = "0";
                break;

            case 14:
                activity.selectedOperator = "U";
                activity.opcodeType = "0";
                break;

            case 15:
                activity.selectedOperator = "U";
                activity.opcodeType = "1";
                break;

            case 16:
                activity.selectedOperator = "VI";
                activity.opcodeType = "0";
                break;

            case 17:
                activity.selectedOperator = "VI";
                activity.opcodeType = "1";
                break;

            case 18:
                activity.selectedOperator = "M";
                activity.opcodeType = "0";
                break;

            // Position 19 is the last mapped entry.
            case 19:
                activity.selectedOperator = "LP";
                activity.opcodeType = "0";
                break;

            // Positions past 19 give "worng" and leave opcodeType unchanged.
            default:
                activity.selectedOperator = "worng";
                break;
        }
    }

    /**
     * Nothing is reset here, so both fields keep their last values.
     */
    public void onNothingSelected ( AdapterView<?> parent ) {

    }
}
