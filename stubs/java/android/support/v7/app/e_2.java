// Stand-in for the support library's AppCompatActivity (obfuscated name): a(Toolbar) is setSupportActionBar, h() getSupportActionBar; the work is in AppCompatActivity.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class e_2 extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar h() {
        return getSupportActionBar();
    }
}
