/*
 * Adapter for DTH circle rows: both the closed view and the drop-down go through createCircleRow,
 * which inflates circle_row and puts activity.circleNames[position] into its txt_circle text, so
 * the two look the same.
 */
package com.obretia.recharge.rechargeapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obretia.recharge.R;

public class DthCircleAdapter extends ArrayAdapter {

    final DTH_Activity activity;

    public DthCircleAdapter ( DTH_Activity activity, Context context, int resource, String[] objects ) {
        super( context, resource, objects );
        this.activity = activity;
    }

    public View createCircleRow ( int position, View convertView, ViewGroup parent ) {

        LayoutInflater inflater = activity.b().getLayoutInflater();
        // convertView is never used, so every call inflates a fresh row; the parent only supplies
        // layout parameters, because attach is false.
        View row = inflater.inflate( R.layout.circle_row, parent, false );

        TextView txt = ( TextView ) row.findViewById( R.id.txt_circle );
        // circleNames must have an entry for every position the spinner can show.
        txt.setText( activity.circleNames[ position ] );
        return row;

    }

    @Override
    public View getDropDownView ( int position, View convertView, ViewGroup parent ) {
        return createCircleRow( position , convertView , parent );
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {
        return createCircleRow( position , convertView , parent );
    }
}
