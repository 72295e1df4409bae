// Stand-in for the material NavigationView: an empty drawer panel (the app gives it no menu).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
  public interface OnNavigationItemSelectedListener { boolean onNavigationItemSelected(MenuItem item); }
  public NavigationView(Context context, AttributeSet attrs) { super(context, attrs); }
  public void setItemIconTintList(ColorStateList tint) {}
  public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {}
}
