/*
 * Minimal ordinal-to-case table: FILE_MANAGER_VIDEO reads 1, FILE_MANAGER_IMAGE reads 2, and every
 * other FunctionType reads 0. A switch using it can therefore only tell these two types apart from
 * the rest.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import com.velvatra.fileclean.zen.function.base.FunctionType;

public abstract class FunctionTypeOrdinalMapC {
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static {
        int[] iArr = new int[FunctionType.values().length];
        try {
            iArr[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = iArr;
    }
}
