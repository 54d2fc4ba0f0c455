/*
 * Builds a separate ordinal-to-case table for a different switch. Here FILE_MANAGER_VIDEO reads 1
 * and COMPRESS_FILE reads 9. Constants left out, such as SIMILAR_PHOTO, PHOTO_PRIVACY and
 * FILE_MANAGER_DUPLICATE, read 0. The numbers differ from the other tables: FILE_MANAGER_IMAGE
 * reads 2 here but 1 in FunctionTypeOrdinalMapA, so each table only fits its own switch. As in the
 * other tables, a missing constant is skipped and leaves 0.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import com.velvatra.fileclean.zen.function.base.FunctionType;

public abstract class FunctionTypeOrdinalMapB {
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static {
        // Every slot starts at 0, and 0 is the value a switch treats as no listed case.
        int[] iArr = new int[FunctionType.values().length];
        try {
            iArr[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_SCREENSHOTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DOC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_APK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.COMPRESS_FILE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = iArr;
    }
}
