/*
 * Fragment that shows an existing view instead of inflating a layout: create stores the view and
 * onCreateView hands it back.
 */
package ads.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AdViewFragment extends Fragment {
    public View adView;

    public static AdViewFragment create(View view) {
        AdViewFragment fragment = new AdViewFragment();
        // A freshly constructed fragment is not yet added and has no view, so this check always
        // passes and the view is stored.
        if (!fragment.isAdded() && fragment.adView == null) {
            fragment.adView = view;
        }
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the same stored view on every call; a null adView means the fragment shows no
        // view.
        return adView;
    }
}
