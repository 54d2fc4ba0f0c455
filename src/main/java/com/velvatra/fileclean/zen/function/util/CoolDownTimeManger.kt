/*
 * Provides one lazily created shared instance of a class with no state or methods.
 */
package com.velvatra.fileclean.zen.function.util

/**
 * 冷却时间
 */
class CoolDownTimeManger {

    companion object {
        val sInstance: CoolDownTimeManger by lazy { CoolDownTimeManger() }
    }

}
