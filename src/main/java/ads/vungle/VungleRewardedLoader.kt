/*
 * Serves as the AdLoadCallback for one rewarded placement. Once the SDK is ready, it builds a
 * RewardedAd for the context and placement, sets the adapter as its listener and loads it. If
 * initialization fails, it reports the error through onFailure on the object gsR1Q2NGht returns
 * for the adapter.
 */
package ads.vungle

import android.content.Context
import android.text.TextUtils
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

class VungleRewardedLoader(
    private val adapter: VungleMediationAdapter,
    private val context: Context,
    private val placementId: String
) : AdLoadCallback {
    override fun onAdLoaded() {
        VungleMediationAdapter.RuwgKJ8oXuk5ZJJygJBVPtv5(adapter).let {
            VungleMediationAdapter.CeVDNTMRLbEqI4RQn(
                adapter,
                RewardedAd(context, placementId, VungleMediationAdapter.da21XNSEkg5c(adapter))
            )
        }
        VungleMediationAdapter.gcPRtjOM9FZa(adapter).let {
            it.adListener = adapter
            // The user id is set only when it is non-empty.
            if (!TextUtils.isEmpty(VungleMediationAdapter.CfDJVBV23S39f53OPjuNZrddRr(adapter))) {
                it.setUserId(VungleMediationAdapter.CfDJVBV23S39f53OPjuNZrddRr(adapter))
            }
            it.load(null)
        }
    }

    override fun onAdLoadFailed(error: AdError) {
        error.toString()

        VungleMediationAdapter.gsR1Q2NGht(adapter).onFailure(error)
    }
}
