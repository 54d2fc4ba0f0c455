/*
 * A listener that hands each ImageReader whose image becomes ready straight to a LayerManager
 * static method, keeping no state of its own.
 */
package androidx.compose.ui.graphics.layer;

import android.media.ImageReader;

public final class JvFO55aq2bBJHxpt implements ImageReader.OnImageAvailableListener {
    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        LayerManager.da21XNSEkg5c(imageReader);
    }
}
