// Stand-in for the older support library's AppCompatActivity (obfuscated name): a(Toolbar) is setSupportActionBar, g() getSupportActionBar, f() the fragment manager; the work is in AppCompatActivity.
package android.support.v7.a;

import android.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ag extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar g() {
        return getSupportActionBar();
    }

    public FragmentManager f() {
        return getFragmentManager();
    }
}
