/*
 * Fragment that shows a prebuilt view and destroys its AppLovin MaxAdView when the fragment itself
 * is destroyed.
 */
package ads.applovin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxAdView;

public class AppLovinBannerFragment extends Fragment {
    public MaxAdView adView;
    public View contentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns whatever contentView holds, so it must be set before the view is created; null
        // gives a fragment without a view.
        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
