// Stand-in for the drawer toggle's arrow: a plain drawable, green while the drawer is open, grey while closed.
package f;

public class d extends android.graphics.drawable.ColorDrawable {
  public static final int OPEN = 0xFF2E7D32, CLOSED = 0xFF757575;
  public void setProgress(float openness) { setColor(openness >= 1f ? OPEN : CLOSED); }
}
