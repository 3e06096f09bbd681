/*
 * An EditText that, when inflated with attributes, hands them to TypefaceHelper.applyTypeface to
 * set its font once the superclass constructor has run.
 */
package com.obretia.recharge.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AnyEditTextView
        extends
        EditText {

    /**
     * Instances made in code keep the default typeface because there are no attributes to read a
     * font name from.
     */
    public AnyEditTextView(Context context) {
        super(context);
    }

    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceHelper.applyTypeface(attrs, this);
    }

    public AnyEditTextView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        TypefaceHelper.applyTypeface(attrs, this);
    }

}
