/*
 * Collects all recall content whose scene exactly equals regexScene and turns each item into an
 * entity on the caller's context. It then runs two steps on the main thread. The first step always
 * runs. The second runs only when at least one entity matched, and it receives the distinct
 * notification and dialog templates from all entities.
 */
package com.velvatra.fileclean.zen.function.recall

import app.redpacket.AppNavigator
import com.velvatra.fileclean.zen.function.recall.manager.RecallPolicyParser
import convert.createRecallContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZFRContentUtilActivityLoadByScene1(
    private val activity: RecallActivity,
    private val regexScene: String
) {
    suspend operator fun invoke() {
        val policyParser = RecallPolicyParser.sInstance
        val repository = AppNavigator.getRecallManager().getContentRepository()
        val list = repository.allContentList()
            .filter { info -> info.scene == regexScene }
            .map { info -> createRecallContent(info)!! }

        withContext(Dispatchers.Main) {
            ZFRContentUtilActivityLoadByScene11(activity, list).invoke()
        }
        if (list.isEmpty()) return

        // Sets remove duplicate template names shared by several entities.
        val nTp = mutableSetOf<String>()
        val dTp = mutableSetOf<String>()

        list.forEach {
            nTp.addAll(it.notificationTemplate)
            dTp.addAll(it.dialogTemplate)
        }
        withContext(Dispatchers.Main) {
            ZFRContentUtilActivityLoadByScene12(activity, list, nTp, dTp).invoke()
        }
    }
}
