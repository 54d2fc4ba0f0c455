/*
 * Three connection kinds: Wi-Fi, cellular, or no network.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

enum class NetWorkState {
    WIFI,
    CELLULAR,
    NONE
}
