// Stand-in for androidx AppCompatActivity: a plain Activity whose delegate sets the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
  public Delegate getDelegate() { return new Delegate(); }
  public class Delegate {
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }
  }
}
