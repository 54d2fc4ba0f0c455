/*
 * Wraps the creation of a ViewBindingBase as a zero-argument function object, taking a
 * SplashBaseFragment at construction.
 */
package com.velvatra.fileclean.zen.function.splash

import app.ui.binding.ViewBindingBase
import kotlin.jvm.internal.Lambda

internal class ZFPrivacyActivityBinding2(hxpt: SplashBaseFragment) : Lambda<ViewBindingBase>(0), () -> ViewBindingBase {
    override fun invoke(): ViewBindingBase {
        throw NullPointerException()
    }
}
