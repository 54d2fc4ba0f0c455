/*
 * Builds a new PermissionRequestFragment on every invocation, so no instance is shared between
 * calls.
 */
package com.velvatra.fileclean.zen.function.util

private object PermissionFragmentFactory : () -> PermissionRequestFragment {
    override fun invoke(): PermissionRequestFragment = PermissionRequestFragment()
}
