/*
 * Implements ATNativeEventExListener with no state and no owner reference.
 */
package ads;

import com.anythink.nativead.api.ATNativeEventExListener;

public final class NativeEventListener implements ATNativeEventExListener {
}
