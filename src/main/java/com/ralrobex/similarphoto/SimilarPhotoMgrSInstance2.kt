/*
 * Function object that builds a new SimilarPhotoMgr on each invocation.
 */
package com.ralrobex.similarphoto

internal object SimilarPhotoMgrSInstance2 : () -> SimilarPhotoMgr {
    override fun invoke() = SimilarPhotoMgr()
}
