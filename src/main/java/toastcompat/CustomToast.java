package toastcompat;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's one cached toast (FileSizeFormatter.dispatcher): showToast makes it once and then only
 * changes its text and duration before showing it again.
 */
public final class CustomToast {
    public final Context context;
    public final Toast toast;

    public CustomToast(Context context, Toast toast) {
        this.context = context;
        this.toast = toast;
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void show() {
        toast.show();
    }
}
