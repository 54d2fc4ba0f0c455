/*
 * Filters configured tag names and mode numbers down to the enabled sets, falling back to defaults
 * when nothing is left. Dialog tags are checked against RecallUtil.mDialogEnableStyle and
 * notification tags against mNotificationEnableStyle, while modes are checked against the fixed
 * list 1 to 4.
 */
package com.velvatra.fileclean.zen.function.recall

import com.velvatra.fileclean.zen.function.recall.manager.RecallUtil

/**
 * 唤醒策略过滤
 */
object RecallCompat {

    val mEnableMode = lazy {
        listOf(1, 2, 3, 4)
    }

    /**
     * 对标签进行配置过滤, 为空时使用默认值
     */
    fun filterEnabledWithDefault(def: String, list: Array<String>): ArrayList<String> {
        // Keeps input order and duplicates; for example, ["a","b"] with only "b" enabled gives
        // ["b"], and if none match the result is [def].
        return list
            .toMutableList()
            .apply { retainAll(RecallUtil.mDialogEnableStyle) }
            .let { ArrayList(it.ifEmpty { listOf() }) }
            .also { if (it.isEmpty()) it.add(def) }
    }

    /**
     * 对标签进行配置过滤, 为空时使用可选的默认值
     */
    fun filterEnabledOptional(def: String?, list: Array<String>): ArrayList<String> {
        return list
            .toMutableList()
            .apply { retainAll(RecallUtil.mNotificationEnableStyle) }
            .let { ArrayList(it.ifEmpty { listOf() }) }
            .also { if (it.isEmpty() && def != null) it.add(def) }
    }

    /**
     * 对模式进行过滤
     *
     */
    fun IntArray.toEnabledModes(): List<Int> {
        val enableList = mEnableMode.value
        // For example, [5,2,2] gives [2,2], while [5] gives [3].
        return map { it }
            .filter { it in enableList }
            .ifEmpty { listOf(3) }
    }
}
