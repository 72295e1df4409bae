// Stand-in for androidx DrawerLayout (shrunk names): the child with the gravity is the drawer, open while shown.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import e.c_2;
import java.util.List;

/**
 * Opening or closing swaps the drawer's visibility at once, without DrawerLayout's sliding
 * animation.
 */
public class DrawerLayout extends FrameLayout {
  public List<c_2> t;
  public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }
  public View e(int gravity) {
    for (int i = 0; i < getChildCount(); i++) {
      if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity) return getChildAt(i);
    }
    return null;
  }
  public boolean n(View drawer) { return drawer.getVisibility() == VISIBLE; }
  public void openDrawer(View drawer) { setOpen(drawer, true); }
  public void closeDrawer(View drawer) { setOpen(drawer, false); }
  private void setOpen(View drawer, boolean open) {
    drawer.setVisibility(open ? VISIBLE : GONE);
    if (t != null) for (c_2 toggle : t) toggle.e(open ? 1f : 0f);
  }
}
