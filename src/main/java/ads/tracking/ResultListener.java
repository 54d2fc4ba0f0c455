/*
 * Receives task results for IntegrityTokenManager, with kind choosing the stage: 0 and 1 handle
 * warm-up failure and success, and 2 and 3 handle express-token failure and success.
 */
package ads.tracking;

import android.os.Handler;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import integrity.TokenPayload;
import integrity.TokenResponse;

public final class ResultListener implements OnFailureListener, OnSuccessListener {
    public final int kind;
    public final IntegrityTokenManager owner;

    public ResultListener(IntegrityTokenManager manager, int variant) {
        this.kind = variant;
        this.owner = manager;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.kind) {
            case 0:
                e.toString();
                owner.inProgress.set(false);
                return;
            default:
                // Since retryCount starts at 1, failures wait 2, 4, 8 and 16 seconds. Once the
                // count reaches 5, no further retry is posted and inProgress is cleared.
                int retries = owner.retryCount;
                if (retries >= 5) {
                    owner.inProgress.set(false);
                } else {
                    // Exponential backoff before retrying the express token request.
                    Handler h = owner.handler;
                    // Removing any pending message first keeps only one retry scheduled.
                    h.removeMessages(IntegrityTokenManager.MSG_FETCH_TIMEOUT);
                    double delay = Math.pow(2.0, retries) * 1000.0;
                    h.sendEmptyMessageDelayed(IntegrityTokenManager.MSG_FETCH_TIMEOUT, (long) delay);
                    owner.retryCount++;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        switch (this.kind) {
            case 1:
                owner.cachedToken = (TokenResponse) result;
                owner.handler.sendEmptyMessage(IntegrityTokenManager.MSG_FETCH_TIMEOUT);
                return;
            default:
                String token = ((TokenPayload) result).token;
                // The token is handed to PreferenceMainTask kind 14, with the manager as owner, on
                // a new thread.
                Runnable r = new com.bumptech.glide.load.engine.PreferenceMainTask(14, owner, token);
                new Thread(r).start();
                return;
        }
    }
}
