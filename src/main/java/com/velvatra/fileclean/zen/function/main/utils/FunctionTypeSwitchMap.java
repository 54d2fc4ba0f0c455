/*
 * Maps each FunctionType constant to a fixed case number so a switch over FunctionType can branch
 * on stable integers. The table is built once when the class loads and is then only read. A lookup
 * takes a constant's ordinal as the index and yields that constant's case number.
 */
package com.velvatra.fileclean.zen.function.main.utils;

import com.velvatra.fileclean.zen.function.base.FunctionType;

public abstract class FunctionTypeSwitchMap {
    /**
     * Indexed by FunctionType ordinal; holds a case number from 1 to 24, or 0 for any ordinal left
     * unset.
     */
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static {
        // Sized from values(), so every ordinal of the loaded enum is a valid index and any
        // constant not listed below keeps the default 0.
        int[] ordinals = new int[FunctionType.values().length];
        // Each entry gets its own try so a constant that is missing at runtime, which raises
        // NoSuchFieldError, skips only that entry and does not stop class initialisation.
        try {
            ordinals[FunctionType.WHAT_APPS_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.DASHING_AND_DRAINING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.GARBAGE_CLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.TIKTOK_CLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // The case number is fixed regardless of enum order: CPU_COOL is stored at index
            // CPU_COOL.ordinal() as 5, so a switch looks up that slot and branches on 5 even if
            // the constants are reordered.
            ordinals[FunctionType.CPU_COOL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.POWER_SAVING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.SETTING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.NOTIFY_CLEAN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.SIMILAR_PHOTO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_DOC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_APK.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.PHOTO_PRIVACY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FILE_MANAGER_SCREENSHOTS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.COMPRESS_FILE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FACEBOOK_CLEAN.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.PROCESS_MANAGER.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.APP_USAGE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FunctionType.FLOW_MONITOR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // Published only after all slots are filled, so readers see the finished table.
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = ordinals;
    }
}
