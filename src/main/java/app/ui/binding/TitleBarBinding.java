/*
 * View-binding holder for a layout whose ConstraintLayout root contains a CommonTitleLayout and a
 * divider View. The constructor stores the three non-null references, and getRoot returns the
 * ConstraintLayout so the layout can be attached to a parent or used as content.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.CommonTitleLayout;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CommonTitleLayout titleLayout;

    public TitleBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonTitleLayout titleLayout2, @NonNull View divider2) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout2;
        this.divider = divider2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
