// Stand-in for dagger-android's HasActivityInjector (obfuscated name).
package a.a;

import android.app.Activity;

public interface e_2 {
  b_2<Activity> a();
}
