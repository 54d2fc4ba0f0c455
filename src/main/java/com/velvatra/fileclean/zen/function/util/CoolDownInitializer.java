/*
 * Loading this class wraps the CoolDownTimeManger instance initializer in a kotlin Lazy.
 */
package com.velvatra.fileclean.zen.function.util;

import kotlin.LazyKt;

public final class CoolDownInitializer 
{
    static 
    {
        LazyKt.lazy(CoolDownTimeManger$Companion$sInstance$2.INSTANCE);
    }
}
