/*
 * Supplies a fresh TemperatureHolder on each invocation, acting as a no-argument factory function.
 */
package com.velvatra.fileclean.zen.function.main.me.setting.temperature

/**
 * 创建 TemperatureHolder 实例
 */
internal object TemperatureManagerCompanionSInstance2 : Function0<TemperatureHolder> {
    override fun invoke(): TemperatureHolder {
        return TemperatureHolder()
    }
}
