// Stand-in for Timber (obfuscated name), delegating to logging.util.Logger.
package e.a;

import logging.util.Logger;

public final class a_2 {

    private a_2() {
    }

    public static void a(Throwable error) {
        // Each call here always reaches Logger, whereas Timber drops messages when no Tree is
        // planted.
        Logger.error(error);
    }

    public static void a(String message, Object... args) {
        Logger.debug(format(message, args));
    }

    public static void b(String message, Object... args) {
        Logger.info(format(message, args));
    }

    public static void c(String message, Object... args) {
        Logger.warn(format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
