// Stand-in for the support library's DrawerLayout: its first child is the content, its second the
// drawer, shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Told when the drawer opens (a) and closes (b). */
    public interface DrawerListener {
        void a(View drawerView);

        void b(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The drawer is always the second child here; DrawerLayout finds drawers by their
     * layout_gravity instead.
     */
    private View drawer() {
        return getChildAt(1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen() {
        return drawer().getVisibility() == VISIBLE;
    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawer().setVisibility(VISIBLE);
            if (listener != null) {
                listener.a(drawer());
            }
        }
    }

    /** Closes the drawer. */
    public void b() {
        if (isDrawerOpen()) {
            drawer().setVisibility(GONE);
            if (listener != null) {
                listener.b(drawer());
            }
        }
    }
}
