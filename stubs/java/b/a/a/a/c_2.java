// Stand-in for Fabric (io.fabric.sdk.android.Fabric, obfuscated name): logs the kits it is started with.
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public class c_2 {
  private c_2() {}

  public static c_2 a(Context context, Object... kits) {
    for (Object kit : kits) {
      Log.i("Fabric", "kit started: " + kit.getClass().getName());
    }
    return new c_2();
  }
}
