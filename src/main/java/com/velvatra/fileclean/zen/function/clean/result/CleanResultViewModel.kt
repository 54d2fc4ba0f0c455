/*
 * Holds the clean result screen's state and builds its list of recommendations. readIntentExtras
 * must run before launch, because launch filters by the functionType it reads. loadRecommendItems
 * works on ResultHolder.pendingItems, a list shared across calls. It fills the list only when it
 * is empty, removes the function just used, shuffles, and posts up to two recommendation rows plus
 * an ad row to itemsLiveData.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper

/**
 * Reports true if getPackageInfo finds the package. If the lookup throws NameNotFoundException, it
 * reports false. Flags 0 asks for no extra package details.
 */
private fun PackageManager.isPackageInstalled(packageName: String): Boolean =
    try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

class CleanResultViewModel : ViewModel() {
    val itemsLiveData =
        MutableLiveData<List<ResultItem<*>>>()
    var isFromRecall = false
    var isFromRecommend = false
    var resultStep = 0
    /**
     * Stays a plain CleanResultHeader unless the intent carries a CleanResultHeader under
     * "clean_result_header".
     */
    var cleanResultHeader: CleanResultHeader = CleanResultHeader()
    var functionType: FunctionType = FunctionType.NULL

    fun loadRecommendItems(context: Context, currentType: FunctionType) {
        val pendingItems = ResultHolder.pendingItems
        // The list is rebuilt only once it is empty, so removals carry over between calls. For
        // example, the first call with GARBAGE_CLEAN builds 4 entries (garbage plus the three
        // fixed ones, with no WhatsApp or TikTok installed) and drops garbage, leaving 3. A later
        // call with APP_USAGE then finds 3, does not rebuild, and leaves 2.
        if (pendingItems.isEmpty()) {
            val builtList = mutableListOf<RecommendInfo>()
            // The garbage entry is offered only while its cooldown is not active.
            if (!CleanCooldown.isGarbageCooldown()) {
                builtList.add(
                    RecommendInfo(
                        iconResId = R.drawable.oa,
                        titleResId = R.string.mw,
                        subTitleResId = R.string.mx,
                        btnResId = R.string.mo,
                        recommendType = FunctionType.GARBAGE_CLEAN
                    )
                )
            }
            // The WhatsApp entry needs both the app installed and no active WhatsApp cooldown. A
            // null packageManager counts as not installed.
            if (context.packageManager?.isPackageInstalled("com.whatsapp") == true && !CleanCooldown.isWhatsAppCooldown()) {
                builtList.add(
                    RecommendInfo(
                        iconResId = R.drawable.of,
                        titleResId = R.string.qf,
                        subTitleResId = R.string.n5,
                        btnResId = R.string.mo,
                        recommendType = FunctionType.WHAT_APPS_CLEAN
                    )
                )
            }
            // Either of the two package names is enough for the TikTok entry, and no cooldown is
            // checked here.
            if (context.packageManager?.isPackageInstalled("com.ss.android.ugc.trill") == true || context.packageManager?.isPackageInstalled(
                    "com.zhiliaoapp.musically"
                ) == true
            ) {
                builtList.add(
                    RecommendInfo(
                        iconResId = R.drawable.oe,
                        titleResId = R.string.pa,
                        subTitleResId = R.string.n3,
                        btnResId = R.string.mo,
                        recommendType = FunctionType.TIKTOK_CLEAN
                    )
                )
            }
            // These three entries are always added, so a fresh list holds 3 to 6 items.
            builtList.add(
                RecommendInfo(
                    iconResId = R.drawable.o9,
                    titleResId = R.string.ac,
                    subTitleResId = R.string.ml,
                    btnResId = R.string.mp,
                    recommendType = FunctionType.APP_USAGE
                )
            )
            builtList.add(
                RecommendInfo(
                    iconResId = R.drawable.od,
                    titleResId = R.string.ks,
                    subTitleResId = R.string.n0,
                    btnResId = R.string.mn,
                    recommendType = FunctionType.NOTIFY_CLEAN
                )
            )
            builtList.add(
                RecommendInfo(
                    iconResId = R.drawable.oc,
                    titleResId = R.string.mu,
                    subTitleResId = R.string.mv,
                    btnResId = R.string.mp,
                    recommendType = FunctionType.FLOW_MONITOR
                )
            )
            pendingItems.addAll(builtList)
        }
        // Drop the recommendation for the function that was just used
        val iterator = pendingItems.iterator()
        while (iterator.hasNext()) {
            // Every pending item is cast to RecommendInfo. The break removes only the first match.
            if ((iterator.next() as RecommendInfo).recommendType == currentType) {
                iterator.remove()
                break
            }
        }
        // The shuffle reorders the shared list itself, so its order also changes for later calls.
        pendingItems.shuffle()
        // At most two items are posted. With 5 pending, 2 are shown; with 1, one is shown; with 0,
        // an empty list is posted. Each is a row of the list, which ends with the ad's row.
        val size = pendingItems.size
        // postValue lets this run off the main thread, and observers receive the list later on the
        // main thread. The ad row is always appended, so at least one row is posted.
        itemsLiveData.postValue(
            pendingItems.subList(
                0, if (size >= 2) {
                    2
                } else {
                    size
                }
            ).map { ResultItem((it as RecommendInfo).recommendType, RECOMMEND, it) } + ResultItem("result_ad", RESULT_AD, Unit)
        )
    }

    /** Fills the list under the header: the recommendations for the function just used. */
    fun launch(context: Context) {
        loadRecommendItems(context, functionType)
    }

    /** The file pages' result goes on to the same file page. */
    fun onContinueFileManager(activity: FragmentActivity) {
        FunctionRouteHelper.jumpFunctionAct(activity, functionType, "finish", isFromRecall, isFromRecommend)
        // Finishing after the jump takes the result page off the back stack.
        activity.finish()
    }

    fun readIntentExtras(intent: Intent) {
        // function_type is required, because a missing extra makes this non-null cast throw.
        functionType = intent.getSerializableExtra("function_type") as FunctionType
        isFromRecall = intent.getBooleanExtra("key_is_from_recall", false)
        isFromRecommend = intent.getBooleanExtra("key_is_from_recommend", false)
        resultStep = intent.getIntExtra("result_step", 0)

        // If the extra is missing or is another Parcelable type, the method returns early and
        // keeps the earlier header.
        val cleanResultHeader = intent.getParcelableExtra<Parcelable>(
            "clean_result_header"
        ) as? CleanResultHeader ?: return
        this.cleanResultHeader = cleanResultHeader
    }
}
