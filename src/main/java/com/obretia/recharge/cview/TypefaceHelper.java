package com.obretia.recharge.cview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obretia.recharge.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared by AnyButton, AnyEditTextView and AnyTextView.
 */
public class TypefaceHelper {

	/**
	 * Loaded typefaces, keyed by font file name.
	 */
	public static Map typefaceCache = new HashMap();

	/**
	 * Applies the font named by the view's first AnyTextView attribute,
	 * loading it from the assets fonts folder on first use.
	 */
	public static void applyTypeface(AttributeSet attributes, TextView view) {

		// The layout editor preview skips asset loading and keeps the default typeface.
		if (view.isInEditMode()) {
			return;
		}

		Context ctx = view.getContext();

		TypedArray array = ctx
				.obtainStyledAttributes(attributes, R.styleable.AnyTextView);

		String fontName = array.getString(R.styleable.AnyTextView_fontName);

		// Each font file is read from assets once, and later views reuse the cached Typeface.
		if (typefaceCache.containsKey(fontName)) {

			view.setTypeface((Typeface) typefaceCache.get(fontName));

		} else {

			Typeface typeface;

			try {
				typeface = Typeface.createFromAsset(view.getContext()
						.getAssets(), ctx.getString(R.string.assets_fonts_folder)
						+ fontName);
			} catch (Exception e) {
				// The array must still be recycled. Nothing is cached, so the next view with this
				// font tries loading it again.
				array.recycle();
				return;
			}

			typefaceCache.put(fontName, typeface);
			view.setTypeface(typeface);

		}

		array.recycle();

	}
}
