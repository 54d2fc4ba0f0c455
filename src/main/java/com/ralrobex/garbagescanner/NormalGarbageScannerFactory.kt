package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.NormalGarbageScanner

/**
 * Each invoke builds a fresh NormalGarbageScanner; no instance is shared between calls.
 */
internal object NormalGarbageScannerFactory : Function0<NormalGarbageScanner> {
    override fun invoke(): NormalGarbageScanner = NormalGarbageScanner()
}
