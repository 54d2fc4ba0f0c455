/*
 * Callback that redraws every row of the fragment's adapter, so invoke it only while that adapter
 * is set.
 */
package com.velvatra.fileclean.zen.function.clean.garbage

internal class GroupSelectionChangedAction(private val fragment: ZFGarbageDisplayFragment) :
    () -> Unit {
    override fun invoke() = notifyAdapterChanged()

    private fun notifyAdapterChanged() {
        fragment.adapter!!.notifyDataSetChanged()
    }
}
