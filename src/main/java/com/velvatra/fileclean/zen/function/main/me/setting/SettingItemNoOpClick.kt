/*
 * Shared singleton click handler whose invoke does nothing and returns Unit.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

object SettingItemNoOpClick : () -> Unit {

    override fun invoke() = Unit
}
