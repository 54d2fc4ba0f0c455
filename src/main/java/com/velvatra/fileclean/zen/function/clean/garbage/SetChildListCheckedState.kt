/*
 * Sets isChecked on every child on the caller's dispatcher, then runs the callback on the main
 * thread after all children have changed.
 */
package com.velvatra.fileclean.zen.function.clean.garbage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scanmodel.BaseScanInfo

suspend fun setChildListCheckedState(
    childList: List<BaseScanInfo>, 
    isChecked: Boolean, 
    completeCallBack:()->Unit
){
    childList.forEach {
        it.isChecked = isChecked
    }
    
    withContext(Dispatchers.Main){
        completeCallBack.invoke()
    }
}
