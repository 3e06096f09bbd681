/*
 * On click, takes an am from fragment.b().f().a(), gives it rc_frame_home with a new
 * MobileActivity, then the name "HomeFragment", then calls its a() with no arguments.
 */
package com.obretia.recharge.rechargeapp;

import android.support.v4.a.am;
import android.view.View;

class OpenMobileListener implements View.OnClickListener {
	
	final HomeFragment fragment;

	OpenMobileListener (HomeFragment fragment){
		this.fragment=fragment;
	}
	
	public void onClick(View v){
		
        am ft = fragment.b().f().a();
        ft.a( com.obretia.recharge.R.id.rc_frame_home, new MobileActivity());
        ft.a( "HomeFragment"  );
        ft.a( );

	}
	
}
