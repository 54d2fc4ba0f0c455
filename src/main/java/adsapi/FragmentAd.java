package adsapi;

import androidx.fragment.app.Fragment;

/**
 * An express ad that the app shows as a Fragment (requests made with "fragment" set).
 */
public interface FragmentAd extends AdBase {
    Fragment getFragment();
}
