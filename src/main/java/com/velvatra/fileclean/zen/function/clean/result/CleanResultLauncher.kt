/*
 * Opens the clean result page for a function, either at once or after a standalone ad flow. launch
 * picks the path by resultStep: zero starts the page and runs the callback right away, and any
 * other value goes through loadFinishStandalone with LaunchLambda as its finish step.
 * loadFinishStandalone checks the function's ad config and the ad gate, then shows a dialog and
 * loads the ad. openAdNoWait is launch with step 0.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.FunctionType
import app.redpacket.showDialogIfAllowed

object CleanResultLauncher {

    @JvmStatic
    fun startResultActivity(
        activity: FragmentActivity,
        functionType: FunctionType,
        cleanResultHeader: CleanResultHeader,
        isFromRecall: Boolean,
        isFromRecommend: Boolean,
        resultStep: Int
    ) {
        // The result page is named by class, so the launcher does not wait for it to compile.
        val intent = Intent().setClassName(activity, "com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity")
        intent.putExtra("key_is_from_recall", isFromRecall)
        intent.putExtra("key_is_from_recommend", isFromRecommend)
        // FunctionType is an enum, so it goes in as a Serializable extra.
        intent.putExtra("function_type", functionType)
        // The header is parcelled by its runtime subclass, so that subclass's writeToParcel and
        // creator kind must read back the same fields.
        intent.putExtra("clean_result_header", cleanResultHeader)
        intent.putExtra("result_step", resultStep)
        val realActivity = activity as? Activity
        if (realActivity != null) {
            realActivity.overridePendingTransition(0, 0)
        }
        activity.startActivity(intent)
    }

    @JvmStatic
    fun launch(
        context: FragmentActivity,
        functionType: FunctionType,
        cleanResultHeader: CleanResultHeader,
        isFromRecall: Boolean,
        isFromRecommend: Boolean,
        resultStep: Int,
        launchCallBack: () -> Unit
    ) {
        // The same arguments go to LaunchLambda, which is passed as onFinish, so the page start
        // waits on the ad flow.
        if (resultStep != 0) {
            loadFinishStandalone(
                context,
                functionType,
                LaunchLambda(context, functionType, cleanResultHeader, isFromRecall, isFromRecommend, resultStep, launchCallBack)
            )
        } else {
            startResultActivity(context, functionType, cleanResultHeader, isFromRecall, isFromRecommend, resultStep)
            // The callback runs right after startActivity returns, before the new page is on
            // screen.
            launchCallBack()
        }
    }

    @JvmStatic
    fun loadFinishStandalone(activity: FragmentActivity, functionType: FunctionType, onFinish: () -> Unit) {
        val pageName = functionType.adConfig.cleanFinishStandalone
        // A page name of "clean" gives the key "main_clean"; a null name means there is no
        // standalone ad for this function.
        val pageKey = if (pageName != null) "main_$pageName" else null
        println("finish pageName $pageKey")
        // A missing key or a blocked page runs onFinish at once, on this call.
        if (pageKey == null || !com.bumptech.glide.isAdsAllowed(null, pageKey)) {
            onFinish()
            println("lbe-sec remark2")
            return
        }
        // The dialog returned here goes with onFinish into the load callback.
        val dialog = showDialogIfAllowed(activity, pageKey)
        AdsLoaderControl.instance
        AdsLoaderControl.loadStandaloneAdsAndShow(
            AdsLoaderControl.instance,
            activity,
            pageKey,
            LoadFinishStandaloneLambda(dialog, onFinish)
        )
    }

    @JvmStatic
    fun openAdNoWait(
        context: FragmentActivity,
        functionType: FunctionType,
        cleanResultHeader: CleanResultHeader,
        isFromRecall: Boolean,
        isFromRecommend: Boolean,
        launchCallBack: () -> Unit
    ) {
        // A step of 0 sends launch down the direct branch, so no ad is loaded.
        launch(context, functionType, cleanResultHeader, isFromRecall, isFromRecommend, 0, launchCallBack)
    }
}
