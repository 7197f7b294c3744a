// Stand-in for dagger-android's AndroidInjection under another name, handing on to a.a.a_2.
package injection.activity;

import android.app.Activity;

public final class Injector {
  private Injector() {}

  public static void inject(Activity activity) {
    a.a.a_2.a(activity);
  }
}
