package com.velvatra.fileclean.zen.function.splash.guide

// com.velvatra.fileclean.zen.function.splash.guide.NoobGuideBean
/**
 * NoobGuideBean:
 *  - id: 引导/新手任务/功能项ID;
 *  - title: 显示的标题文案资源ID;
 *  - scanResult: 扫描结果字符串;
 *  - scanIng: 是否正在扫描中（true: 扫描进行中； false: 扫描完成）。
 *
 * 只传 id 与 title 时，scanResult 默认为 ""，scanIng 默认为 true。
 */
data class NoobGuideBean @JvmOverloads constructor(
    val id: Int,
    val title: Int,
    val scanResult: String = "",
    val scanIng: Boolean = true
) {
    /**
     * This mixes id, title, scanIng (as 1 or 0) and scanResult with multiplier 31. It covers the
     * same four fields the data class equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (if (scanIng) 1 else 0)
        result = result * 31 + scanResult.hashCode()
        return result
    }

    override fun toString(): String =
        "NoobGuideBean(id=$id, title=$title, scanIng=$scanIng, scanResult=$scanResult)"

    companion object {
        /**
         * 基于已有 bean 与扫描结果构造一个扫描完成项。
         */
        @JvmStatic
        fun withScanResult(bean: NoobGuideBean, result: String): NoobGuideBean =
            NoobGuideBean(
                id = bean.id,
                title = bean.title,
                scanResult = result,
                scanIng = false
            )
    }
}
