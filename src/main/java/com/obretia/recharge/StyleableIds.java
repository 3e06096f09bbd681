package com.obretia.recharge;

/**
 * The styleables the custom views read.
 */
public final class StyleableIds {
    public static final int[] AnyTextView = R.styleable.AnyTextView;
}
