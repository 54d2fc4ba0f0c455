/*
 * Abstract data-binding base exposing four image views and a title text. Each is a final field
 * assigned once in the constructor, and no local fields are observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBindingBase extends ViewDataBinding {

    public final ImageView bottomImage;

    public final TextView titleText;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final ImageView topImage;

    /**
     * Images are taken in the order bottom, left, right, top, then the title. The four ImageView
     * parameters share a type, so a wrong order compiles.
     */
    public ImageGridBindingBase(Object bindingComponent, View root, ImageView bottomImage, ImageView leftImage, ImageView rightImage, ImageView topImage, TextView titleText) {
        super(bindingComponent, root, 0);
        this.bottomImage = bottomImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topImage = topImage;
        this.titleText = titleText;
    }


}
