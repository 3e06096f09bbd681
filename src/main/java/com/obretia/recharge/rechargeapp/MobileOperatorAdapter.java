/*
 * Adapter for mobile operator rows: createRowView inflates the row layout for each position and
 * fills its company text and image from activity.operatorNames and activity.operatorIcons, and
 * both getView and getDropDownView return that row, so closed and open views look alike.
 */
package com.obretia.recharge.rechargeapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretia.recharge.R;

public class MobileOperatorAdapter extends ArrayAdapter {

    final MobileActivity activity;

    public MobileOperatorAdapter ( MobileActivity activity, Context context, int resource, String[] objects ) {
        super( context, resource, objects );
        this.activity = activity;
    }

    public View createRowView ( int position, View convertView, ViewGroup parent ) {

        LayoutInflater inflater = activity.b().getLayoutInflater();
        View row = inflater.inflate( R.layout.row, parent, false );

        TextView txt = ( TextView ) row.findViewById( R.id.company );
        // operatorNames and operatorIcons are read at the same position and must each cover every
        // entry of the objects array.
        txt.setText( activity.operatorNames[position] );

        ImageView image = ( ImageView ) row.findViewById( R.id.image );
        image.setImageResource( activity.operatorIcons[position] );

        return row;
    }

    @Override
    public View getDropDownView( int position, View convertView, ViewGroup parent ) {
        return createRowView( position , convertView , parent );
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {
        return createRowView ( position , convertView , parent );
    }
}
