/*
 * Builds a dialog without a title whose only content is an image view showing the drawable
 * resource passed in.
 */
package com.obretia.recharge.cview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * Dialog showing the given drawable while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int drawable) {
        super(context);
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        setContentView(image);
    }
}
