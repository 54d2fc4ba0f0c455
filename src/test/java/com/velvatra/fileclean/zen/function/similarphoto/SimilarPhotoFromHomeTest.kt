package com.velvatra.fileclean.zen.function.similarphoto

import com.ralrobex.similarphoto.ScanCallback
import com.ralrobex.similarphoto.SimilarPhotoMgr
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import records.ListRecord

/** The home scans the photos first; the page opened afterwards still lists the groups. */
class SimilarPhotoFromHomeTest : SimilarPhotoPageTest() {
    override fun beforeScreen() {
        val heard = ArrayList<List<ListRecord>>()
        val mgr = SimilarPhotoMgr.getInstance()
        mgr.listeners.add(object : ScanCallback {
            override fun onScanSuccess(list: List<ListRecord>) { heard.add(list) }
        })
        Robolectric.buildActivity(ZFMainActivity::class.java).setup()
        DeviceMedia.await { heard.isNotEmpty() && !mgr.isScanning.get() && !mgr.dataPrepared.get() }
    }

    @Test
    fun thePageOpenedAfterTheHomesScanListsTheGroup() {
        assertEquals(2, screen.adapter.data.single().photos.size)
    }
}
