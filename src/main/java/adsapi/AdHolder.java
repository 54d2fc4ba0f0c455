package adsapi;

import android.view.View;

/**
 * An express ad (native or banner) that the app shows as a View.
 */
public interface AdHolder extends AdBase {
    View getView();
}
