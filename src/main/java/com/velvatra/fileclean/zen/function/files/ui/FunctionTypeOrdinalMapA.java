/*
 * Builds a table from FunctionType ordinals to small case numbers, so that a switch over the enum
 * can branch on plain ints. Each of the twelve listed constants gets a number from 1 to 12, and
 * any other constant keeps 0. For example, FILE_MANAGER_IMAGE reads 1 and COMPRESS_FILE reads 12.
 * Each store sits in its own NoSuchFieldError catch: if one constant is missing at runtime, the
 * rest of the table is still filled and that slot stays 0.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import com.velvatra.fileclean.zen.function.base.FunctionType;

public abstract class FunctionTypeOrdinalMapA {
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static {
        // Sized to the number of constants, so every ordinal is a valid index.
        int[] iArr = new int[FunctionType.values().length];
        try {
            iArr[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.SIMILAR_PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.PHOTO_PRIVACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DOC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_APK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.FILE_MANAGER_SCREENSHOTS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FunctionType.COMPRESS_FILE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after every store has run, so readers never see a half-filled table.
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = iArr;
    }
}
