package com.velvatra.fileclean.zen.function.appusage

// No-op callback handed to the screen in the permission dialog preview.
internal val permissionDialogContent: () -> Unit = {
}
