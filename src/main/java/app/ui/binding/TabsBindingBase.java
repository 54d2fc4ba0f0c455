/*
 * Abstract data-binding base for a tab header. It holds a container, an icon, a divider and a tab
 * layout, plus the mDarkMode and mExpanded flags that subclass setters write and rebinds read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    public final ImageView iconView;

    public final View divider;

    public final TabLayout tabLayout;

    public boolean mDarkMode;

    public boolean mExpanded;


    /**
     * The icon comes before the container, tab layout and divider, and each has a distinct type.
     */
    public TabsBindingBase(Object bindingComponent, View root, ImageView iconView, LinearLayout container, TabLayout tabLayout, View divider) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.divider = divider;
    }
    /**
     * MainTabsBinding implements these setters by storing the flag, marking a dirty bit and
     * requesting a rebind that updates the icon.
     */
    public abstract void setDarkMode(boolean DarkMode);
    public abstract void setExpanded(boolean Expanded);

}
