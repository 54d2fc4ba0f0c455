/*
 * Receives the result of one QueryInfo generation request and records it in the QueryStore held by
 * resultHolder. On success it stores the query string keyed by ad unit id, and on failure it
 * stores the error message. Either outcome decrements the CompletionCounter also held by
 * resultHolder, and the callback that brings pending to zero or below runs onComplete. A batch of
 * requests sharing one counter set to their count therefore completes after the last one reports.
 */
package ads.unity.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.common.reflect.zWPOLcgh8qteNuv;

import querybatch.CompletionCounter;
import querycache.QueryStore;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final int mode;
    public final String adUnitId;
    /**
     * Pairs the shared QueryStore with the shared CompletionCounter for every request in a batch.
     */
    public final zWPOLcgh8qteNuv resultHolder;

    public QueryInfoCallback(String adUnitId, zWPOLcgh8qteNuv resultHolder, int mode) {
        this.mode = mode;
        this.adUnitId = adUnitId;
        this.resultHolder = resultHolder;
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onFailure(String error) {
        ((QueryStore) this.resultHolder.jo0cYEL2OmVlJkbKV7UoDuY5hG).error = error;
        CompletionCounter counter = (CompletionCounter) this.resultHolder.yd1XBNNFZKeV2cD;
        // Run the completion callback once every pending query has reported back.
        synchronized (counter) {
            // The decrement happens under the counter's lock, and onComplete also runs while that
            // lock is held. For example, with pending 2 the first callback leaves 1, and the
            // second reaches 0 and runs onComplete.
            if (--counter.pending <= 0) {
                Runnable onComplete = (Runnable) counter.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public final void onSuccess(QueryInfo queryInfo) {
        String query = queryInfo.getQuery();
        ((QueryStore) this.resultHolder.jo0cYEL2OmVlJkbKV7UoDuY5hG).queries.put(this.adUnitId, query);
        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(this.resultHolder.CtqvRU9HBBV8qWyIGRO6R);
        CompletionCounter counter = (CompletionCounter) this.resultHolder.yd1XBNNFZKeV2cD;
        // Run the completion callback once every pending query has reported back.
        synchronized (counter) {
            if (--counter.pending <= 0) {
                Runnable onComplete = (Runnable) counter.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }
}
