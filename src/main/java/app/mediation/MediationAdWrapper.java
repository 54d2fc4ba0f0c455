/*
 * Adapts one object to many unrelated callback and factory interfaces, using the int kind field to
 * choose which role runs and how the target field is cast. Kind 19 forwards loading calls to an
 * InMobi interstitial, and most other kinds send them to an InMobi native ad. Kinds 21, 22 and 23
 * relay Pangle ad events to the mediation callbacks held by app-open, interstitial and native
 * holders, and other kinds treat the target as a rewarded holder. Other roles size a side sheet,
 * supply SHA-256 digests, copy a stream to a file through a pooled buffer and build model loaders.
 * A mismatched kind and target fails with a ClassCastException at the first cast.
 */
package app.mediation;

import ads.AppOpenAdHolder;
import ads.InterstitialAdHolder;
import ads.NativeAdHolder;
import ads.RewardedAdHolder;

import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;

import core.Delegate;

import encoding.EncodeOptions;
import encoding.FileEncoder;

import fragments.FragmentEntry;
import fragments.FragmentListener;
import fragments.FragmentRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import keys.DigestContainer;
import keys.DigestPool;

import loader.DelegatingModelLoader;
import loader.LoaderHandle;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;

import loading.WrapperModelLoader;

import nativead.NativeMediaAd;

import pool.PoolFactory;

import rewards.RewardItemAdapter;

public final class MediationAdWrapper implements Delegate, LoaderHandle, ModelLoaderFactory, FileEncoder, FragmentListener, AdViewParentApi, MediaViewListener, PAGAppOpenAdInteractionListener, PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener, PoolFactory {
    // Selects the role this instance plays; target is interpreted according to it.
    public int kind;
    /**
     * Holds the object the current role works on; the int constructor leaves it null for kind 25
     * and for any kind other than 8 and 11.
     */
    public Object target;

    public MediationAdWrapper(int kind) {
        this.kind = kind;
        // Kind 8 links to a new kind-7 wrapper whose target is this instance, and createLayer
        // later hands that wrapper to a DelegatingModelLoader. Kind 11 gets a fresh kind-9 digest
        // wrapper instead.
        if (kind != 8) {
            if (kind != 11) {
                if (kind != 25) {
                    return;
                } else {
                    this.target = null;
                    return;
                }
            }
            this.target = new MediationAdWrapper();
            return;
        }
        this.target = new MediationAdWrapper(this, 7);
    }

    /**
     * Kind 29 is the side-sheet role read by getSheetWidth and getRemainingSpace.
     */
    public MediationAdWrapper(final SideSheetBehavior instance) {
        this.kind = 29;
        this.target = instance;
    }

    public MediationAdWrapper(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MediationAdWrapper() {
        this.kind = 9;
        // The pool is given this instance, which as a PoolFactory can supply new SHA-256 digests
        // through createDigest.
        this.target = new DigestPool(this);
    }

    public MediationAdWrapper(final MaterialButtonToggleGroup group) {
        this(group, 26);
    }

    /**
     * Checks the prefix first, then the comma, then the ";base64" marker before the comma, and
     * throws a distinct IllegalArgumentException for each failure. For
     * "data:image/png;base64,QUJD", the text before the comma ends with ";base64", so only "QUJD"
     * is decoded with default flags.
     */
    public static ByteArrayInputStream decodeBase64DataUrl(final String s) {
        if (s.startsWith("data:image")) {
            final int index = s.indexOf(',');
            if (index != -1) {
                if (s.substring(0, index).endsWith(";base64")) {
                    return new ByteArrayInputStream(Base64.decode(s.substring(index + 1), 0));
                }
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
            else {
                throw new IllegalArgumentException("Missing comma in data URL.");
            }
        }
        else {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
    }

    /**
     * Kind 19 loads the interstitial, and every other kind casts the target to InMobiNative. The
     * same split applies to setKeywords, loadAd and setExtras.
     */
    public final void loadData(final byte[] array) {
        switch (this.kind) {
            default: {
                ((InMobiNative) this.target).load(array);
                return;
            }
            case 19: {
                ((InMobiInterstitial) this.target).load(array);
                return;
            }
        }
    }

    /**
     * Returns the side sheet's CtqvRU9HBBV8qWyIGRO6R field unchanged, which is valid only for a
     * kind-29 wrapper.
     */
    public final int getSheetWidth() {
        return ((SideSheetBehavior) this.target).CtqvRU9HBBV8qWyIGRO6R;
    }

    public final void setKeywords(final String s) {
        switch (this.kind) {
            default: {
                ((InMobiNative) this.target).setKeywords(s);
                return;
            }
            case 19: {
                ((InMobiInterstitial) this.target).setKeywords(s);
                return;
            }
        }
    }

    public final void loadAd() {
        switch (this.kind) {
            default: {
                ((InMobiNative) this.target).load();
                return;
            }
            case 19: {
                ((InMobiInterstitial) this.target).load();
                return;
            }
        }
    }

    @Override
    public final Object createDigest() {
        try {
            // SHA-256 is an algorithm that every Java platform must provide, so the checked
            // exception is rethrown unchecked rather than declared.
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        }
        catch (NoSuchAlgorithmException cause) {
            throw new RuntimeException(cause);
        }
    }

    public final int getRemainingSpace() {
        // Subtracts two other sheet fields from the width and clamps the result at zero. For
        // example, 300 − 40 − 20 gives 240, and 100 − 80 − 50 gives 0 instead of −30.
        return Math.max(0, this.getSheetWidth() - ((SideSheetBehavior) this.target).yd1XBNNFZKeV2cD - ((SideSheetBehavior) this.target).jo0cYEL2OmVlJkbKV7UoDuY5hG);
    }

    public final void setExtras(final HashMap extras) {
        switch (this.kind) {
            default: {
                ((InMobiNative)this.target).setExtras(extras);
                return;
            }
            case 19: {
                ((InMobiInterstitial)this.target).setExtras(extras);
                return;
            }
        }
    }

    @Override
    public final void onAdClicked() {
        // Each branch reports the click only when its holder's callback is non-null, so a click
        // that arrives before a callback is set is dropped.
        switch (this.kind) {
            default: {
                final MediationAdCallback sourceNameRegistry = ((RewardedAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry != null) {
                    sourceNameRegistry.reportAdClicked();
                }
                return;
            }
            case 23: {
                final MediationAdCallback instanceEta = ((NativeAdHolder) this.target).instanceEta;
                if (instanceEta != null) {
                    instanceEta.reportAdClicked();
                }
                return;
            }
            case 22: {
                final MediationAdCallback sourceNameRegistry2 = ((InterstitialAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry2 != null) {
                    sourceNameRegistry2.reportAdClicked();
                }
                return;
            }
            case 21: {
                final MediationAdCallback sourceNameRegistry3 = ((AppOpenAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry3 != null) {
                    sourceNameRegistry3.reportAdClicked();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (this.kind) {
            default: {
                final MediationAdCallback sourceNameRegistry = ((RewardedAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry != null) {
                    sourceNameRegistry.onAdClosed();
                }
                return;
            }
            case 21: {
                final MediationAdCallback sourceNameRegistry2 = ((AppOpenAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry2 != null) {
                    sourceNameRegistry2.onAdClosed();
                }
                return;
            }
            case 22: {
                final MediationAdCallback sourceNameRegistry3 = ((InterstitialAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry3 != null) {
                    sourceNameRegistry3.onAdClosed();
                }
                return;
            }
            // The native holder has no close event to report, so a dismissal of a kind-23 ad does
            // nothing.
            case 23: {
                return;
            }
        }
    }

    @Override
    public final void onAdShowed() {
        switch (this.kind) {
            default: {
                final MediationAdCallback sourceNameRegistry = ((RewardedAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry != null) {
                    // Full-screen kinds report opened and then an impression, while the native
                    // kind reports only the impression.
                    sourceNameRegistry.onAdOpened();
                    ((RewardedAdHolder) this.target).SourceNameRegistry.reportAdImpression();
                }
                return;
            }
            case 23: {
                final MediationAdCallback instanceEta = ((NativeAdHolder) this.target).instanceEta;
                if (instanceEta != null) {
                    instanceEta.reportAdImpression();
                }
                return;
            }
            case 22: {
                final MediationAdCallback sourceNameRegistry2 = ((InterstitialAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry2 != null) {
                    sourceNameRegistry2.onAdOpened();
                    ((InterstitialAdHolder) this.target).SourceNameRegistry.reportAdImpression();
                }
                return;
            }
            case 21: {
                final MediationAdCallback sourceNameRegistry3 = ((AppOpenAdHolder) this.target).SourceNameRegistry;
                if (sourceNameRegistry3 != null) {
                    sourceNameRegistry3.onAdOpened();
                    ((AppOpenAdHolder) this.target).SourceNameRegistry.reportAdImpression();
                }
                return;
            }
        }
    }

    @Override
    public final void onComplete(final MediaView mediaView) {
        // Signals video completion only when the native media ad has a callback set.
        if (((NativeMediaAd) this.target).instanceDelta != null) {
            ((NativeMediaAd) this.target).instanceDelta.onVideoComplete();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        // Hands the configuration change to the wrapped AdView through its static accessor.
        AdView.access$001((AdView) this.target, configuration);
    }

    /**
     * The full-screen, pause, play and volume callbacks of MediaViewListener are deliberately
     * empty; only onComplete is relayed.
     */
    @Override
    public final void onEnterFullscreen(final MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(final MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(final MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(final MediaView mediaView) {
    }

    @Override
    public final void onPause(final MediaView mediaView) {
    }

    @Override
    public final void onPlay(final MediaView mediaView) {
    }

    @Override
    public final void onUserEarnedReward(final PAGRewardItem pagRewardItem) {
        // Wraps the Pangle reward in a RewardItemAdapter so that the mediation callback receives
        // its own reward type.
        final RewardItemAdapter rewardItem = new RewardItemAdapter(this, pagRewardItem, 26);
        final MediationRewardedAdCallback sourceNameRegistry = ((RewardedAdHolder) this.target).SourceNameRegistry;
        if (sourceNameRegistry != null) {
            sourceNameRegistry.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public final void onUserEarnedRewardFail(final int i, final String str) {
        // Builds an error from the code and the formatted message; for code 3 and "timeout", the
        // text is "Failed to reward user: timeout". No callback is notified.
        com.bumptech.glide.FY77DjfpqUBr7omKlLEswVukf8.wDzsdcnucK(i, String.format("Failed to reward user: %s", str)).toString();
    }

    @Override
    public final void onVolumeChange(final MediaView mediaView, final float n) {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 13: {
                return super.toString() + "{fragment=" + (FragmentEntry) this.target + '}';
            }
            case 12: {
                return super.toString() + "{fragment=" + (FragmentRecord) this.target + '}';
            }
        }
    }

    @Override
    public final boolean writeStreamToFile(final Object o, final File file, final EncodeOptions options) {
        final InputStream inputStream = (InputStream) o;
        // Borrows a 65536-byte array from the pool target, and the finally block returns it
        // whatever the outcome.
        final byte[] bytes = (byte[]) ((com.bumptech.glide.load.engine.bitmap_recycle.GwBKwDaec0B4slXkHZAwg6SB) this.target).gcPRtjOM9FZa(byte[].class, 65536);
        boolean b = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // Copies in chunks of up to 64 KiB until read returns −1; the input stream is left
            // open for the caller.
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            outputStream.close();
            // The result becomes true only after every write and the close succeed, so an
            // IOException makes the method return false.
            b = true;
        }
        catch (IOException ex) {
            Log.isLoggable("StreamEncoder", 3);
        }
        finally {
            if (outputStream != null) {
                try {
                    // A second close of an already closed stream has no effect, and any
                    // IOException from it is ignored so the buffer is still released.
                    outputStream.close();
                }
                catch (IOException ex2) {}
            }
            ((com.bumptech.glide.load.engine.bitmap_recycle.GwBKwDaec0B4slXkHZAwg6SB) this.target).wDzsdcnucK(bytes);
        }
        return b;
    }

    @Override
    public final ModelLoader createLayer(final MultiModelLoaderFactory multiModelLoaderFactory) {
        // Kind 8 wraps its linked kind-7 wrapper in a DelegatingModelLoader, and every other kind
        // wraps its target in a WrapperModelLoader.
        switch (this.kind) {
            default: {
                return new WrapperModelLoader((MediationAdWrapper) this.target);
            }
            case 8: {
                return new DelegatingModelLoader((MediationAdWrapper) this.target, 1);
            }
        }
    }
}
