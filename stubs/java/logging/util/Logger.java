// Stand-in for the app's logging facade (a second name for Timber), writing through android.util.Log.
package logging.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "qih";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
