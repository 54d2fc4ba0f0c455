/*
 * A function-object factory that returns a fresh FileDataProvider on every invoke.
 */
package com.velvatra.fileclean.zen.function.files.core.control

/**
 *
 * 创建FileDataProvider实例
 *
 */
internal object InstanceFactory : () -> FileDataProvider {
    override fun invoke(): FileDataProvider {
        return FileDataProvider()
    }
}
