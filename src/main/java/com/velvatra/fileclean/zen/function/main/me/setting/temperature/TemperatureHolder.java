package com.velvatra.fileclean.zen.function.main.me.setting.temperature;

import kotlin.LazyKt;

/**
 * Creates the lazy TemperatureManager holder when this class is loaded.
 */
public final class TemperatureHolder {
    static {
        // This runs once per class loader, the first time the class is initialised.
        LazyKt.lazy(TemperatureManagerCompanionSInstance2.INSTANCE);
    }
}
