// Stand-in for the support library's FragmentTransaction under its shrunk name android.support.v4.a.am;
// hands on to android.app.FragmentTransaction.
package android.support.v4.a;

import android.app.FragmentTransaction;

public class am {
    private final FragmentTransaction transaction;

    public am(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container in place of what is there. */
    public am a(int containerId, o fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Adds the transaction to the back stack under that name. */
    public am a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
