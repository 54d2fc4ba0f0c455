package Reflection.android.app;

import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective handles on the hidden android.app.ActivityThread: the process's current thread and
 * its Instrumentation. A handle that cannot be bound answers null.
 */
public final class ActivityThread3 {
    public static final StaticMethod currentActivityThread = new StaticMethod("currentActivityThread");
    public static final InstanceField<Instrumentation> mInstrumentation = new InstanceField<>("mInstrumentation");

    private ActivityThread3() {
    }

    static Class<?> type() throws ClassNotFoundException {
        return Class.forName("android.app.ActivityThread");
    }

    public static final class StaticMethod {
        private final String name;

        StaticMethod(String name) {
            this.name = name;
        }

        public Object invoke() {
            try {
                Method method = type().getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(null);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    public static final class InstanceField<T> {
        private final String name;

        InstanceField(String name) {
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        public T get(Object target) {
            try {
                Field field = type().getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
