/*
 * Lazily creates one shared FileManagerDataProviderHolder on first access.
 */
package com.velvatra.fileclean.zen.function.files.core.control

val fileManagerDataProviderHolderInstance by lazy {
    FileManagerDataProviderHolder()
}
