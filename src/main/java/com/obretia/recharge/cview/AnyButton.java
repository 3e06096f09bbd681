/*
 * A Button whose constructors that receive layout attributes pass them to
 * TypefaceHelper.applyTypeface after the superclass is built, so a font can be picked in XML.
 */
package com.obretia.recharge.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AnyButton extends Button {

    /**
     * No attribute set exists here, so the default typeface is kept.
     */
    public AnyButton(Context context) {
        super(context);
    }

    public AnyButton(Context context,
                     AttributeSet attrs) {
        super(context, attrs);
        TypefaceHelper.applyTypeface(attrs, this);
    }

    public AnyButton(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.applyTypeface(attrs, this);
    }

}
