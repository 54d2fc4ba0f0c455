package com.velvatra.fileclean.zen.function.base

import com.velvatra.fileclean.zen.function.ads.AdConfigEntity

/**
 * The app's features: what a page, a notification or a recall opens, with the name its events
 * carry (trackSource) and its ad placements (adConfig). Intents and parcels carry a constant by
 * its name.
 *
 * The order is fixed: FunctionRouteHelper sends the ordinals 15-22, 26, 27, 33 and 34, the twelve
 * file-manager types, to the file pages. The five constants that no code names (SPEAKER_CLEAN,
 * BATTERY_SCAN, NETWORK_SCAN, DEVICE_INFO, APP_LOCK) hold their places; they are the features that
 * only the AdConfigEntity tables list.
 */
enum class FunctionType(val trackSource: String, val adConfig: AdConfigEntity) {
    NULL("", AdConfigEntity.EMPTY),
    GARBAGE_CLEAN("junk_clean", AdConfigEntity.junkClean),
    JUNK_CLEAN("junk_clean", AdConfigEntity.junkClean),
    WHAT_APPS_CLEAN("whatsapp_clean", AdConfigEntity.whatsappClean),
    TIKTOK_CLEAN("tiktok_clean", AdConfigEntity.tiktokClean),
    NOTIFY_CLEAN("notification_clean", AdConfigEntity.notificationClean),
    FACEBOOK_CLEAN("facebook_cleaner", AdConfigEntity.facebookCleaner),
    SPEAKER_CLEAN("speaker_cleaner", AdConfigEntity.speakerCleaner),
    CPU_COOL("cpu_cooler", AdConfigEntity.cpuCooler),
    POWER_SAVING("power_saver", AdConfigEntity.powerSaver),
    BATTERY_OPT("battery_opt", AdConfigEntity.EMPTY),
    BATTERY_SCAN("battery_scan", AdConfigEntity.batteryScan),
    DASHING_AND_DRAINING("dashing_and_draining", AdConfigEntity.EMPTY),
    PROCESS_MANAGER("process_manager", AdConfigEntity.processManager),
    NETWORK_SPEED("network_speed", AdConfigEntity.networkSpeed),
    FILE_MANAGER_IMAGE("image", AdConfigEntity.fileImage),
    SIMILAR_PHOTO("similar_photo", AdConfigEntity.fileSimilarPhoto),
    PHOTO_PRIVACY("photo_privacy", AdConfigEntity.filePhotoPrivacy),
    FILE_MANAGER_VIDEO("video", AdConfigEntity.fileVideo),
    FILE_MANAGER_AUDIO("audio", AdConfigEntity.fileManageCategory),
    FILE_MANAGER_DOC("doc", AdConfigEntity.fileManageCategory),
    FILE_MANAGER_LARGE("large", AdConfigEntity.fileManageCategory),
    FILE_MANAGER_DUPLICATE("duplicate", AdConfigEntity.fileManageDelete),
    APP_USAGE("app_usage", AdConfigEntity.appUsage),
    FLOW_MONITOR("cellular_data", AdConfigEntity.cellularData),
    FLOW_WATCH("cellular_data", AdConfigEntity.cellularData),
    FILE_MANAGER_APK("apk", AdConfigEntity.fileManageCategory),
    FILE_MANAGER_DOWNLOADED("downloaded", AdConfigEntity.fileManageCategory),
    NETWORK_SCAN("network_scan", AdConfigEntity.networkScan),
    DEVICE_INFO("device_info", AdConfigEntity.deviceInfo),
    APP_LOCK("app_lock", AdConfigEntity.appLock),
    TOOL_BOX("tool_box", AdConfigEntity.EMPTY),
    SETTING("setting", AdConfigEntity.EMPTY),
    FILE_MANAGER_SCREENSHOTS("screenshot", AdConfigEntity.fileScreenshot),
    COMPRESS_FILE("compress", AdConfigEntity.fileManageCategory);

    /** The stem of the keys that keep this feature's counts and sizes. */
    val identity: String
        get() = name.lowercase()
}
