/*
 * Its a method inflates rc_home_fragment, opens the "busapp" preferences in private mode with an
 * editor, and hooks the ripple layouts rplmbl and rpldth to OpenMobileListener and
 * OpenDthListener.
 */
package com.obretia.recharge.rechargeapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;

public class HomeFragment extends android.support.v4.a.o {

    MaterialRippleLayout mobileRipple;
    MaterialRippleLayout dthRipple;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;


    @Override
    public View a( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate ( com.obretia.recharge.R.layout.rc_home_fragment, container, false );
        prefs = b().getSharedPreferences( "busapp", b().MODE_PRIVATE );
        prefsEditor = prefs.edit();

        mobileRipple = ( MaterialRippleLayout ) rootView.findViewById( com.obretia.recharge.R.id.rplmbl );
        dthRipple = ( MaterialRippleLayout ) rootView.findViewById( com.obretia.recharge.R.id.rpldth );

        // Each listener keeps this fragment and calls into it only when clicked.
        mobileRipple.setOnClickListener ( new OpenMobileListener( this ) );
        dthRipple.setOnClickListener ( new OpenDthListener( this ) );

        return  rootView;
    }
}
