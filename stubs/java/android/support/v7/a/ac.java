// Stand-in for the support library's AppCompatActivity under its shrunk name android.support.v7.a.ac;
// hands on to android.app.Activity.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.a.y;
import android.widget.Toolbar;

public class ac extends Activity {

    /** The fragment manager. */
    public y f() {
        return new y(getFragmentManager());
    }

    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
