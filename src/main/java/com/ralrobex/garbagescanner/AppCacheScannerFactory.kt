/*
 * Supplies a new AppCacheScanner on each invoke, as a no-argument function.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.AppCacheScanner

internal object AppCacheScannerFactory : Function0<AppCacheScanner> {
    override fun invoke(): AppCacheScanner = AppCacheScanner()
}
