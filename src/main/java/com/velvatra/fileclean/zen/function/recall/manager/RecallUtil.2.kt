package com.velvatra.fileclean.zen.function.recall.manager

object RecallUtil {

    /**
     * Computed once, on first read. If reflection throws, the list keeps whatever was collected
     * before the failure and is never null.
     */
    val mDialogEnableStyle:List<String> by lazy {
        val dialogStyleUiList = mutableListOf<String>()
        try {
            val clazz = RecallConfig.UiTemplate::class.java
            val fields = clazz.declaredFields
            for (field in fields) {
                // A null receiver works because const vals compile to static fields. Non-String
                // statics such as INSTANCE fail the check below. declaredFields has no guaranteed
                // order.
                val fieldValue = field.get(null)
                if (fieldValue is String && fieldValue.contains("dialog")) {
                    dialogStyleUiList.add(fieldValue)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialogStyleUiList
    }

    val mNotificationEnableStyle:List<String> by lazy {
        val dialogStyleUiList = mutableListOf<String>()
        try {
            val clazz = RecallConfig.UiTemplate::class.java
            val fields = clazz.declaredFields
            for (field in fields) {
                val fieldValue = field.get(null)
                if (fieldValue is String && fieldValue.contains("notification")) {
                    dialogStyleUiList.add(fieldValue)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialogStyleUiList
    }
}
