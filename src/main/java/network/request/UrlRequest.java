/*
 * Holds a request's base URL, headers and an application context. A non-empty base URL gets a
 * trailing slash, and the context is taken only from a View callback.
 */
package network.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class UrlRequest {

    /**
     * 基础路径 末尾必须"/"
     */
    public final String baseUrl;

    public final Map headers;

    public final Context appContext;

    public UrlRequest(Drawable.Callback callback,
                               String baseUrl, Map headers) {
        // For example "api/v1" becomes "api/v1/"; null or empty values pass through unchanged.
        if ((!TextUtils.isEmpty(baseUrl)) && (baseUrl.charAt(baseUrl.length() - 1) != '/')) {
            baseUrl = baseUrl.concat("/");
        }
        this.baseUrl = baseUrl;
        this.headers = headers;

        if (callback instanceof View) {
            appContext = ((View) callback).getContext().getApplicationContext();
        } else {
            // Any non-View callback, null included, leaves appContext null.
            appContext = null;
        }
    }

    public static final Object lock = new Object();
}
