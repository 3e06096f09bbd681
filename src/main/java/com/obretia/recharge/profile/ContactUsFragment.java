/*
 * Inflates the contact_us layout and keeps references to its email and site text views; no
 * listeners are set on them here.
 */
package com.obretia.recharge.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyTextView;

public class ContactUsFragment extends android.support.v4.a.o {
    AnyTextView emailLink, siteLink;
    View rootView;

    @Override
    public View a(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
         rootView =  layoutInflater.inflate(
                R.layout.contact_us, viewGroup, false);
        // Both lookups are cast to AnyTextView, so the layout ids must name views of that type or
        // the cast throws.
        emailLink = (AnyTextView)rootView.findViewById(R.id.txt_email_link);
        siteLink = (AnyTextView)rootView.findViewById(R.id.txt_sitelink);
        return rootView;
    }
}
