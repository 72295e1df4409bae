// Stand-in for the drawer toggle (shrunk names): the toolbar's navigation button opens and closes the drawer.
package e;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.*;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import f.d;

/**
 * Clicking the toolbar's navigation button toggles the start drawer; e only recolours the icon.
 */
public class c_2 {
  public final Bar a;
  public final DrawerLayout b;
  public final d c = new d();
  public int d, e_4;
  public boolean f;
  public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
    a = new Bar(toolbar);
    b = drawer;
    toolbar.setNavigationOnClickListener(view -> {
      View start = b.e(Gravity.START);
      if (b.n(start)) b.closeDrawer(start); else b.openDrawer(start);
    });
  }
  public void e(float openness) { c.setProgress(openness); }
  public static class Bar {
    final Toolbar toolbar;
    Bar(Toolbar toolbar) { this.toolbar = toolbar; }
    public boolean a() { return true; }
    public void c(Drawable icon, int description) {
      toolbar.setNavigationIcon(icon);
      toolbar.setNavigationContentDescription(description);
    }
  }
}
