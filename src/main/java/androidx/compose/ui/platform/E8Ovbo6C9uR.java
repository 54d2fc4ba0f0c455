/*
 * Helpers around android.graphics.RenderNode that create a node named "Compose", turn its
 * compositing layer on or off, and shift its position.
 */
package androidx.compose.ui.platform;

import android.graphics.RenderNode;

public abstract class E8Ovbo6C9uR {
    /**
     * A null paint switches the layer without giving it layer paint settings such as alpha or
     * blend mode.
     */
    public static void yd1XBNNFZKeV2cD(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void CfDJVBV23S39f53OPjuNZrddRr(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static RenderNode gcPRtjOM9FZa() {
        return new RenderNode("Compose");
    }

    /**
     * Offsets are relative: the int is added to both current horizontal (or vertical) bounds, so
     * two calls with 5 move the node by 10.
     */
    public static void CtqvRU9HBBV8qWyIGRO6R(RenderNode renderNode, int i) {
        renderNode.offsetLeftAndRight(i);
    }

    public static void RuwgKJ8oXuk5ZJJygJBVPtv5(RenderNode renderNode, int i) {
        renderNode.offsetTopAndBottom(i);
    }
}
