/*
 * Turns the position picked in the DTH circle list into a circle code string in
 * activity.selectedCircle, which DthSubmitListener passes to DthRechargeTask. Position 0 gives
 * "--", positions 1 to 25 give numeric codes as strings, and any other position gives "worng".
 * Clearing the selection does nothing.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;
import android.widget.AdapterView;

class DthCodeSelectedListener implements AdapterView.OnItemSelectedListener {

    final DTH_Activity activity;

    DthCodeSelectedListener ( DTH_Activity activity ) {
        this.activity = activity;
    }

    public void onItemSelected ( AdapterView<?> parent, View view, int selectPosition, long id ) {

        // Positions must stay in step with the order of circleNames; the codes are not in numeric
        // order, so reordering the list needs this table changed too.
        switch ( selectPosition ) {

            // Position 0 stores "--"; the DTH submit path never tests selectedCircle, and
            // DthRechargeTask leaves it out of the request.
            case 0:
                activity.selectedCircle = "--";
                break;

            // Codes are strings unrelated to the position, for example position 1 gives "12" and
            // position 20 gives "1", so the position cannot stand in for the code.
            case 1:
                activity.selectedCircle = "12";
                break;

            case 2:
                activity.selectedCircle = "13";
                break;

            case 3:
                activity.selectedCircle = "24";
                break;

            case 4:
                activity.selectedCircle = "17";
                break;

            case 5:
                activity.selectedCircle = "22";
                break;

            case 6:
                activity.selectedCircle = "7";
                break;

            case 7:
                activity.selectedCircle = "5";
                break;

            case 8:
                activity.selectedCircle = "20";
                break;

            case 9:
                activity.selectedCircle = "21";
                break;

            case 10:
                activity.selectedCircle = "25";
                break;

            case 11:
                activity.selectedCircle = "9";
                break;

            case 12:
                activity.selectedCircle = "14";
                break;

            case 13:
                activity.selectedCircle = "6";
                break;

            case 14:
                activity.selectedCircle = "4";
                break;

            case 15:
                activity.selectedCircle = "16";
                break;

            case 16:
                activity.selectedCircle = "27";
                break;

            case 17:
                activity.selectedCircle = "3";
                break;

            case 18:
                activity.selectedCircle = "26";
                break;

            case 19:
                activity.selectedCircle = "23";
                break;

            case 20:
                activity.selectedCircle = "1";
                break;

            case 21:
                activity.selectedCircle = "18";
                break;

            case 22:
                activity.selectedCircle = "8";
                break;

            case 23:
                activity.selectedCircle = "10";
                break;

            case 24:
                activity.selectedCircle = "11";
                break;

            case 25:
                activity.selectedCircle = "2";
                break;

            // Only positions above 25 land here, which happens if the list holds more than 26
            // entries; the text "worng" is stored as it stands.
            default:
                activity.selectedCircle = "worng";
                break;
        }
    }

    /**
     * selectedCircle keeps its last value when the selection is cleared.
     */
    public void onNothingSelected ( AdapterView<?> parent ) {

    }
}
