package com.velvatra.fileclean.zen.function.clean

import androidx.lifecycle.Observer

/**
 * Hands each value of a LiveData to [block]. The clean screens observe with kind 0 and their scan
 * pages with kind 1; both deliver every value the same way.
 */
class LiveDataObserver<T>(private val block: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
