// Stand-in for dagger-android's HasBroadcastReceiverInjector (obfuscated name).
package a.a;

import android.content.BroadcastReceiver;

public interface f {
  b_2<BroadcastReceiver> b();
}
