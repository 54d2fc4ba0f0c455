/*
 * Function object that forwards each invoke call to the wrapped click lambda.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

class SettingItemClickWrapper(private val click: () -> Unit) : () -> Unit {

    override fun invoke() = click()
}
