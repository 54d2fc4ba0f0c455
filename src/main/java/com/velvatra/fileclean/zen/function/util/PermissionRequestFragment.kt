/*
 * Requests every permission in permissions as soon as the fragment is created. It reports the
 * outcome to the parent FragmentManager as a fragment result under "requestKey", with a Boolean at
 * "permissionResultKey". The list must be filled before onCreate runs, because the request is made
 * there.
 */
package com.velvatra.fileclean.zen.function.util

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

/**
 * 创建时请求权限，并通过 FragmentResult 把是否授权返回给父 FragmentManager。
 */
@StabilityInferred(parameters = 0)
class PermissionRequestFragment : Fragment() {

    @Suppress("MemberVisibilityCanBePrivate")
    val permissions = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Request code 10 ties this request to the matching branch in onRequestPermissionsResult.
        requestPermissions(permissions.toTypedArray(), 10)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result is checked, so with several permissions, true means just the
            // first one was granted. An empty array, as on a cancelled request, reports false.
            10 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val bundle = Bundle()
                bundle.putBoolean("permissionResultKey", true)
                parentFragmentManager.setFragmentResult("requestKey", bundle)
            } else {
                val bundle = Bundle()
                bundle.putBoolean("permissionResultKey", false)
                parentFragmentManager.setFragmentResult("requestKey", bundle)
            }
        }
    }
}
