/*
 * Supplies a new GarbageScanner on each invoke, as a no-argument function.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.GarbageScanner

internal object AdGarbageScannerFactory : Function0<GarbageScanner> {
    override fun invoke(): GarbageScanner = GarbageScanner()
}
