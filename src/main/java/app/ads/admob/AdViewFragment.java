/*
 * Hosts an optional AdMob AdView inside a fragment and forwards the fragment's resume, pause and
 * destroy calls to it. adView must be set before onCreateView runs for the ad to appear. Otherwise
 * an empty FrameLayout is shown, and each lifecycle method skips the null view.
 */
package app.ads.admob;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

public class AdViewFragment extends Fragment {
    public AdView adView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.adView != null) {
            return this.adView;
        }
        return new FrameLayout(this.getContext());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
