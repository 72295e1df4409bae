// Stand-in for the rating-dialog library's options: icon, texts, threshold, rate button and listener.
package ia;

public class i_2 {
  public static class Button { public int a; }
  public android.graphics.drawable.Drawable a;
  public int c, d, f, g, i, m;
  public final Button e = new Button();
  public ja.a_2 l;
}
