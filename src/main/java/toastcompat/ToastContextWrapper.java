package toastcompat;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The context that showToast gives a toast's view on API 25, where a toast shown after its window
 * token has gone throws BadTokenException: its window manager drops that add instead of crashing.
 */
public final class ToastContextWrapper extends ContextWrapper {
    public ToastContextWrapper(Context base, Toast toast) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public Object getSystemService(String name) {
        Object service = getBaseContext().getApplicationContext().getSystemService(name);
        if (!Context.WINDOW_SERVICE.equals(name)) {
            return service;
        }
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                            return null; // the toast's token is gone: it is not shown
                        }
                        throw e.getCause();
                    }
                });
    }
}
