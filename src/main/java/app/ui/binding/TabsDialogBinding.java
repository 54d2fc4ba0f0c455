/*
 * Abstract binding base for a dialog with a title, subtitle, icon, divider, footer and tab strip.
 * It stores the views passed by a subclass and declares two boolean layout variables whose setters
 * subclasses must implement. The two public fields hold the current values for subclasses to read
 * when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsDialogBinding extends ViewDataBinding {

    /**
     * Both flags stay false until a setter assigns them, because Java initializes boolean fields
     * to false.
     */
    public boolean badgeVisible;
    public boolean tabsVisible;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final TextView subtitleText;
    public final View divider;
    public final ConstraintLayout contentLayout;

    public TabsDialogBinding(Object _bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconView, LinearLayout footerLayout, ConstraintLayout contentLayout, TabLayout tabLayout, TextView titleText, TextView subtitleText, View divider) {
        super(_bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setBadgeVisible(boolean badgeVisible);

    public abstract void setTabsVisible(boolean tabsVisible);
}
