/*
 * On click, takes an am from fragment.b().f().a(), gives it rc_frame_home with a new DTH_Activity,
 * then the name "DTH_Activity", then calls its a() with no arguments.
 */
package com.obretia.recharge.rechargeapp;

import android.support.v4.a.am;
import android.view.View;

class OpenDthListener implements View.OnClickListener {

    final HomeFragment fragment;

    OpenDthListener ( HomeFragment fragment ) {
        this.fragment=fragment;
    }

    public void onClick ( View v ) {

        am ft = fragment.b().f().a();
        ft.a ( com.obretia.recharge.R.id.rc_frame_home, new DTH_Activity() );
        ft.a( "DTH_Activity" );
        ft.a();

    }
}
