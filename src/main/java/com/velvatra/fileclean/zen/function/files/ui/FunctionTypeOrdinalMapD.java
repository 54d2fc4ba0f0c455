/*
 * Builds an ordinal-to-case table for another switch, numbering eleven constants from 1 to 11.
 * FILE_MANAGER_IMAGE reads 1 and COMPRESS_FILE reads 11. FILE_MANAGER_SCREENSHOTS has no entry
 * here, so it reads 0. The same constant gets a different number than in the other tables, for
 * example FILE_MANAGER_VIDEO reads 3 here but 4 in FunctionTypeOrdinalMapA. Each store is guarded
 * against a missing constant.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import com.velvatra.fileclean.zen.function.base.FunctionType;

public abstract class FunctionTypeOrdinalMapD {
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static {
        int[] iArr = new int[FunctionType.values().length];
        try {
            iArr[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_APK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DOC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.SIMILAR_PHOTO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.PHOTO_PRIVACY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.COMPRESS_FILE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        // The field is set only after all eleven stores, so readers see the finished table.
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = iArr;
    }
}
