// Stand-in for the support library's Fragment under its shrunk name android.support.v4.a.o;
// hands on to android.app.Fragment.
package android.support.v4.a;

import android.os.Bundle;
import android.support.v7.a.ac;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extends the platform Fragment, unlike the support library's, so only the platform
 * FragmentManager can host it.
 */
public class o extends android.app.Fragment {

    /** Builds the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called on creation. */
    public void c(Bundle savedInstanceState) {
    }

    /** Called once the hosting activity exists. */
    public void d(Bundle savedInstanceState) {
    }

    /** Fills the options menu. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    /** An options item was chosen. */
    public boolean a(MenuItem item) {
        return false;
    }

    /** The hosting activity. */
    public final ac b() {
        return (ac) getActivity();
    }

    /** The fragment's root view. */
    public final View g() {
        return getView();
    }

    /** Says that the fragment has an options menu. */
    public final void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }
}
