/*
 * Enumerates two temperature scales, each paired with one string resource id exposed as resId.
 */
package com.velvatra.fileclean.zen.function.main.me.setting.temperature

import androidx.annotation.StringRes

import com.velvatra.fileclean.zen.R

/**
 * 温度类型
 *
 */
enum class TemperatureType(
    @StringRes
    val resId: Int,
) {

    /**
     * 华氏度
     */
    FAHRENHEIT(R.string.nw),

    /**
     * 摄氏度
     */
    CENTIGRADE_DEGREE(R.string.nv),
    ;
}
