/*
 * Shows short toasts through one CustomToast cached in FileSizeFormatter.dispatcher. The first
 * call builds a Toast on the application context, wraps it and stores it. Later calls reuse the
 * stored toast, changing only its text and duration. Each call with a non-null context ends by
 * showing the stored instance. A null context does nothing, and any Throwable is swallowed, so
 * callers never see a failure.
 */
package com.velvatra.fileclean.zen.function.util

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import java.lang.reflect.Field
import toastcompat.CustomToast
import toastcompat.ToastContextWrapper

fun showToast(context: Context?, text: String) {
    try {
        context?.run {
            // The value is copied into a local so that the when branches can smart-cast it.
            var dispatcher = FileSizeFormatter.dispatcher
            when (dispatcher) {
                null -> {
                    val applicationContext = applicationContext
                    // The cached toast is built on the application context rather than the
                    // caller's, since it outlives this call.
                    val toast = Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT)
                    val view = toast.view
                    val wrapper: Context =
                        ToastContextWrapper(applicationContext, toast)
                    // On API 25 the toast view's context is replaced with the wrapper
                    if (Build.VERSION.SDK_INT == 25) {
                        runCatching {
                            // This reflects on View's private mContext field, and a failure is
                            // only printed, so the toast is still cached.
                            val field: Field =
                                View::class.java.getDeclaredField("mContext")
                            field.isAccessible = true
                            field[view] = wrapper
                        }.onFailure { it.printStackTrace() }
                    }
                    // The text passed on the first call is baked into this toast, and every later
                    // call goes through the else branch instead.
                    dispatcher = CustomToast(applicationContext, toast)
                    FileSizeFormatter.dispatcher = dispatcher
                }

                else -> {
                    dispatcher.setText(text)
                    dispatcher.setDuration(Toast.LENGTH_SHORT)
                }
            }
            // Reading the shared field shows whichever instance is stored, the new one or the
            // reused one.
            FileSizeFormatter.dispatcher?.show()
        }
    } catch (e: Throwable) {
    }
}
