package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.velvatra.fileclean.zen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A data-binding layout from res, inflated through DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutTest {

    @Test
    public void headerBindingDrawsTheCheckedMarkWhenExpanded() {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Zen);
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gb, null, false);
        assertTrue(inflated instanceof MainTabsBinding);
        MainTabsBinding binding = (MainTabsBinding) inflated;

        binding.setExpanded(true);
        binding.setDarkMode(true);
        binding.executePendingBindings();
        // The checked mark (a vector drawable).
        assertEquals(R.drawable.le, shadowOf(binding.iconView.getDrawable()).getCreatedFromResId());

        binding.setExpanded(false);
        binding.executePendingBindings();
        GradientDrawable onImages = (GradientDrawable) binding.iconView.getDrawable();
        assertEquals(0xFF66BB6A, onImages.getColor().getDefaultColor());
        assertEquals(R.id.kt, binding.container.getId());
    }
}
