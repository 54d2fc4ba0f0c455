/*
 * Handler that calls destroy on the AdInstance carried by a message with what 0 and ignores every
 * other code.
 */
package ads.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageDispatcher extends Handler {
    public MessageDispatcher(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ((AdInstance) msg.obj).destroy();
        }
    }
}
