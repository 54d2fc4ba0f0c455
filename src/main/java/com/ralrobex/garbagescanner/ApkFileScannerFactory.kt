/*
 * Supplies a new ApkFileScanner on each invoke, as a no-argument function.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.ApkFileScanner

internal object ApkFileScannerFactory : Function0<ApkFileScanner> {
    override fun invoke(): ApkFileScanner = ApkFileScanner()
}
