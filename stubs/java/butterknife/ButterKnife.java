// Stand-in for ButterKnife (bind, and its obfuscated name a): finds and constructs the target's <Name>_ViewBinding class.
package butterknife;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
    private static final String TAG = "ButterKnife";
    private static final Map<Class<?>, Constructor<? extends Unbinder>> BINDINGS = new HashMap<>();

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder a(Activity target) {
        return bind(target);
    }

    public static Unbinder a(Object target, View source) {
        return bind(target, source);
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return constructor.newInstance(target, source);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        String name = cls.getName();
        Constructor<? extends Unbinder> constructor;
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
            return null;
        }
        try {
            ClassLoader loader = cls.getClassLoader();
            Class<?> binding = loader.loadClass(name + "_ViewBinding");
            constructor = (Constructor<? extends Unbinder>) binding.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            // Logged on every miss here; ButterKnife itself logs this only when its debug flag is
            // set.
            Log.d(TAG, "No binding for " + name + ", trying " + cls.getSuperclass().getName());
            constructor = findBindingConstructor(cls.getSuperclass());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + name, e);
        }
        BINDINGS.put(cls, constructor);
        return constructor;
    }
}
