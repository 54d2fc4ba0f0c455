/*
 * Declares a static composition local whose default comes from the given factory instance.
 * Changing a static local recomposes the whole subtree that reads it.
 */
package com.google.accompanist.insets;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class XWyu3Dh6acouJ8JwYrmd295cZ1lGw {
    public static final ProvidableCompositionLocal da21XNSEkg5c = CompositionLocalKt.staticCompositionLocalOf(WindowInsetsKt$LocalWindowInsets$1.INSTANCE);
}
