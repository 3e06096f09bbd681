// Stand-in for the support library's ActionBarDrawerToggle under its shrunk name android.support.v7.a.e:
// the toolbar's navigation button opens and closes the DrawerLayout stand-in.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class e implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription, closeDescription;

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** The drawer was opened. */
    @Override
    public void a(View drawerView) {
        toolbar.setNavigationContentDescription(closeDescription);
    }

    /** The drawer was closed. */
    @Override
    public void b(View drawerView) {
        toolbar.setNavigationContentDescription(openDescription);
    }

    /** Syncs the toolbar's navigation button with the drawer. */
    public void a() {
        // A fixed icon here; ActionBarDrawerToggle draws a hamburger that animates toward an
        // arrow.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen() ? closeDescription : openDescription);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen()) {
                drawerLayout.b();
            } else {
                drawerLayout.openDrawer();
            }
        });
    }
}
