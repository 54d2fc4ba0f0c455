/*
 * Holds a state flow seeded by createInitialState and routes events from sendEvent through a
 * shared flow to handleEvent. Subclasses implement handleEvent, which may call setState to replace
 * the state.
 */
package com.velvatra.fileclean.zen.function.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseMVIModel : ViewModel() {
    /**
     * The state initializer below forces this lazy value, so createInitialState runs inside the
     * base constructor, before subclass properties are initialized.
     */
    private val mutableState by lazy { MutableStateFlow(createInitialState()) }
    val state = mutableState.asStateFlow()

    private val events = MutableSharedFlow<BaseContract>()
    val eventFlow = events.asSharedFlow()

    /*副作用的容器*/
    private val effects = Channel<BaseCallback>()

    /*数据初始化*/
    abstract fun createInitialState(): BaseListener

    /**
     * 处理事件
     */
    abstract fun handleEvent(event: BaseContract)


    /**
     * 设置state
     */
    fun setState(reduce: BaseListener.() -> BaseListener) {
        viewModelScope.launch {
            // The reducer runs in a launched coroutine, so the new state is not yet visible when
            // setState returns.
            mutableState.value = reduce(state.value)
        }
    }

    init {
        effects.receiveAsFlow()
        viewModelScope.launch {
            // A single collector handles events one at a time, in emission order.
            eventFlow.collect { b ->
                handleEvent(b)
            }
        }
    }

    protected fun sendEvent(newEvent: BaseContract) {
        viewModelScope.launch {
            events.emit(newEvent)
        }

    }

    private fun sendEffect(effectValue: BaseCallback) {
        viewModelScope.launch {
            effects.send(effectValue )
        }
    }
}
