/*
 * An empty FileProvider subclass, so all its behaviour comes from androidx FileProvider.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.core.content.FileProvider

class ZFFileProvider : FileProvider()
