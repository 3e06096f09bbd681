// Stand-in for the support library's AlertDialog.Builder under its shrunk name android.support.v7.a.ab;
// hands on to android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ab {
    private final AlertDialog.Builder builder;

    public ab(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ab a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public ab a(int icon) {
        builder.setIcon(icon);
        return this;
    }

    public ab b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public ab a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public ab b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog c() {
        return builder.show();
    }
}
