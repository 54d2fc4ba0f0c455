package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.UnloadResidueScanner

/**
 * Each invoke builds a fresh UnloadResidueScanner; no instance is shared between calls.
 */
internal object UnloadResidueScannerFactory : Function0<UnloadResidueScanner> {
    override fun invoke(): UnloadResidueScanner = UnloadResidueScanner()
}
