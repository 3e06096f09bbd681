// Stand-in for the support library's FragmentManager under its shrunk name android.support.v4.a.y;
// hands on to android.app.FragmentManager.
package android.support.v4.a;

import android.app.FragmentManager;

public class y {
    private final FragmentManager manager;

    public y(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public am a() {
        return new am(manager.beginTransaction());
    }

    /** Pops the back stack down to the named entry (flags as FragmentManager's). */
    public void a(String name, int flags) {
        manager.popBackStack(name, flags);
    }
}
