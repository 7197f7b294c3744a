// Stand-in for dagger-android's AndroidInjection (obfuscated name): injects through the Application's injectors.
package a.a;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Only Activity and BroadcastReceiver injection exist here; dagger-android's AndroidInjection also
 * injects fragments, services and content providers.
 */
public final class a_2 {
  private a_2() {}

  public static void a(Activity activity) {
    Application application = activity.getApplication();
    if (!(application instanceof e_2)) {
      throw new RuntimeException(application.getClass().getName() + " does not implement "
          + e_2.class.getName());
    }
    b_2<Activity> injector = ((e_2) application).a();
    if (injector == null) {
      throw new NullPointerException(application.getClass().getName() + " returned no activity injector");
    }
    injector.inject(activity);
  }

  public static void a(BroadcastReceiver receiver, Context context) {
    Application application = (Application) context.getApplicationContext();
    if (!(application instanceof f)) {
      throw new RuntimeException(application.getClass().getName() + " does not implement "
          + f.class.getName());
    }
    b_2<BroadcastReceiver> injector = ((f) application).b();
    if (injector == null) {
      throw new NullPointerException(application.getClass().getName() + " returned no receiver injector");
    }
    injector.inject(receiver);
  }
}
