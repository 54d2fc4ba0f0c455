/*
 * A function-object factory that builds a new ApkScanLauncher on every invoke, so callers never
 * share one.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.files.core.utils.ApkScanLauncher

/**
 *
 * 创建apk扫描器
 *
 */

internal object ApkFileScannerFactory : () -> ApkScanLauncher {
    override fun invoke(): ApkScanLauncher {
        return ApkScanLauncher()
    }
}
