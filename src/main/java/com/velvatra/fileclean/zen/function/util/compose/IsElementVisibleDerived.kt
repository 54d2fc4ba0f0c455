package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.mutableStateOf

/**
 * Factory for derivedStateOf; it reads no state, so one MutableState initialized to false
 * persists.
 */
internal val IsElementVisibleDerived = { mutableStateOf(false) }
