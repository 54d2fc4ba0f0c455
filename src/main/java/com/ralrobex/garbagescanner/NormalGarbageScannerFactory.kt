package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.ScanController

/**
 * Each invoke builds a fresh ScanController; no instance is shared between calls.
 */
internal object NormalGarbageScannerFactory : Function0<ScanController> {
    override fun invoke(): ScanController = ScanController()
}
