/*
 * Maps each recall path string to a bundle of function type, icon and destination Activity, and
 * the class's static initializer fills that map once. Callers look up entriesByPath with a path
 * such as cleaner/junk_clean and read the three final fields of the result. A path that was never
 * put returns null from get. Because the map is a LinkedHashMap, iteration follows the order of
 * the put calls below.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import androidx.annotation.NonNull;

import com.velvatra.fileclean.zen.function.base.FunctionType;

import java.util.LinkedHashMap;

/**
 * 召回功能：路径对应的功能类型、图标与跳转页面
 */
public final class FunctionRegistry {

    /**
     * Only the constructor sets these fields, and it checks nothing beyond what the annotations
     * declare.
     */
    @NonNull
    public final FunctionType type;
    @NonNull
    public final IconSpec icon;
    @NonNull
    public final ActivityTarget target;

    public FunctionRegistry(
            @NonNull FunctionType type,
            @NonNull IconSpec icon,
            @NonNull ActivityTarget target
    ) {
        this.type = type;
        this.icon = icon;
        this.target = target;
    }

    /**
     * Public and mutable: a put with an existing path replaces that entry in place, and a new path
     * is appended to the iteration order.
     */
    public static final LinkedHashMap<String, FunctionRegistry> entriesByPath = new LinkedHashMap<>();

    static {
        // The junk, WhatsApp and TikTok entries all name ZFCleanActivity as their target, so only
        // their FunctionType and icon tell them apart.
        entriesByPath.put(
                "cleaner/junk_clean",
                new FunctionRegistry(
                        FunctionType.GARBAGE_CLEAN,
                        JunkCleanIcon.INSTANCE,
                        JunkCleanTarget.INSTANCE
                )
        );
        entriesByPath.put(
                "cleaner/cellular_data",
                new FunctionRegistry(
                        FunctionType.FLOW_MONITOR,
                        CellularDataIcon.INSTANCE,
                        CellularDataTarget.INSTANCE
                )
        );
        entriesByPath.put(
                "cleaner/notification_clean",
                new FunctionRegistry(
                        FunctionType.NOTIFY_CLEAN,
                        NotificationCleanIcon.INSTANCE,
                        NotificationCleanTarget.INSTANCE
                )
        );
        entriesByPath.put(
                "cleaner/whatsapp_clean",
                new FunctionRegistry(
                        FunctionType.WHAT_APPS_CLEAN,
                        WhatsAppCleanIcon.INSTANCE,
                        WhatsAppCleanTarget.INSTANCE
                )
        );
        entriesByPath.put(
                "cleaner/tiktok_clean",
                new FunctionRegistry(
                        FunctionType.TIKTOK_CLEAN,
                        TikTokCleanIcon.INSTANCE,
                        TikTokCleanTarget.INSTANCE
                )
        );
        entriesByPath.put(
                "cleaner/app_usage",
                new FunctionRegistry(
                        FunctionType.APP_USAGE,
                        AppUsageIcon.INSTANCE,
                        AppUsageTarget.INSTANCE
                )
        );
        // The image and video entries share ZFFileManagerActivity, so apart from the icon only
        // their FunctionType differs.
        entriesByPath.put(
                "cleaner/file_manage_image",
                new FunctionRegistry(
                        FunctionType.FILE_MANAGER_IMAGE,
                        ImageManagerIcon.INSTANCE,
                        ImageManagerTarget.INSTANCE
                )
        );
        entriesByPath.put(
                "cleaner/file_manage_video",
                new FunctionRegistry(
                        FunctionType.FILE_MANAGER_VIDEO,
                        VideoManagerIcon.INSTANCE,
                        VideoManagerTarget.INSTANCE
                )
        );
    }
}
