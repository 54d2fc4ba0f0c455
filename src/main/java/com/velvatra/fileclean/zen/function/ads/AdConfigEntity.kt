/*
 * Holds, for each feature screen, the ad placement ids for up to six slots as nullable strings,
 * where null marks a slot that feature leaves without an ad. The companion object supplies one
 * preset per feature, and callers read the slot they need from that preset. The class is a data
 * class, so two presets with the same six strings compare equal and share a hash code. Presets are
 * built once when the companion initializes and have no setters, so they are fixed after that.
 */
package com.velvatra.fileclean.zen.function.ads

/**
 * 广告配置实体
 * 定义各个功能模块使用的广告PosId。
 *
 */

data class AdConfigEntity(
    /** 清理完成页独立广告PosId */
    val cleanFinishStandalone: String?,
    /** 清理完成页原生广告PosId */
    val resultNative: String?,
    /** 返回拦截页广告PosId */
    val resultBack: String?,
    /** 底部或顶部横幅广告PosId */
    val cleanBanner: String?,
    /** 简化流程独立广告PosId */
    val simplifyStandalone: String?,
    /** 进入页独立广告PosId */
    val enterStandalone: String?
) {
    /**
     * Presets fall into a few shapes. junkClean-style presets reuse one standalone id for the
     * back, simplify and enter slots. speakerCleaner, cpuCooler, powerSaver and facebookCleaner
     * put a second native-express id in resultBack, and their simplify and enter slots are null.
     * The top-banner presets (batteryScan, appUsage, cellularData, networkScan, deviceInfo) leave
     * the finish and native slots null. processManager sets cleanFinishStandalone alone.
     * fileManage(null) yields the same six values as fileManageDelete, so fileManageDefault,
     * fileManageCategory, fileManageDetail, fileManageDelete, fileManageDelete2 and
     * fileManageDelete3 are all equal under data-class equals.
     */
    companion object {

        /** 用于创建文件管理器页面配置: the file-manager pages share every slot but the simplify one. */
        private fun fileManage(simplifyStandalone: String?) = AdConfigEntity(
            "file_manage_delete_standalone",
            "file_manage_delete_finish_native_express",
            "file_manage_standalone",
            "file_manage_delete_bottom_banner",
            simplifyStandalone,
            "file_manage_standalone"
        )

        /** 占位对象，用于默认空配置 */
        val EMPTY = AdConfigEntity(null, null, null, null, null, null)

        /** Junk Clean 配置 */
        val junkClean = AdConfigEntity(
            "junk_clean_finish_standalone",
            "junk_clean_finish_native_express",
            "junk_clean_standalone",
            "junk_clean_bottom_banner",
            "junk_clean_standalone",
            "junk_clean_standalone"
        )

        /** WhatsApp Clean 配置 */
        val whatsappClean = AdConfigEntity(
            "whatsapp_clean_finish_standalone",
            "whatsapp_clean_finish_native_express",
            "whatsapp_clean_standalone",
            "whatsapp_clean_bottom_banner",
            "whatsapp_clean_standalone",
            "whatsapp_clean_standalone"
        )

        /** Speaker Cleaner 配置 */
        val speakerCleaner = AdConfigEntity(
            "speaker_cleaner_finish_standalone",
            "speaker_cleaner_feed_native_express_1",
            "speaker_cleaner_feed2_native_express_2",
            "speaker_cleaner_standalone",
            null,
            null
        )

        /** Notification Clean 配置 */
        val notificationClean = AdConfigEntity(
            "notification_clean_finish_standalone",
            "notification_clean_finish_native_express",
            "notification_clean_standalone",
            "notification_clean_bottom_banner",
            "notification_clean_standalone",
            "notification_clean_standalone"
        )

        /** Tiktok Clean 配置 */
        val tiktokClean = AdConfigEntity(
            "tiktok_clean_finish_standalone",
            "tiktok_clean_finish_native_express",
            "tiktok_clean_standalone",
            "tiktok_clean_bottom_banner",
            "tiktok_clean_standalone",
            "tiktok_clean_standalone"
        )

        /** CPU Cooler 配置 */
        val cpuCooler = AdConfigEntity(
            "cpu_cooler_finish_standalone",
            "cpu_cooler_feed_native_express_1",
            "cpu_cooler_feed2_native_express_2",
            "cpu_cooler_standalone",
            null,
            null
        )

        /** Battery Scan 配置 */
        val batteryScan = AdConfigEntity(
            null,
            null,
            "battery_scan_standalone",
            "battery_scan_top_banner",
            "battery_scan_standalone",
            "battery_scan_standalone"
        )

        /** Power Saver 配置 */
        val powerSaver = AdConfigEntity(
            "power_saver_finish_standalone",
            "power_saver_feed_native_express_1",
            "power_saver_feed2_native_express_2",
            "power_saver_standalone",
            null,
            null
        )

        /** Facebook Cleaner 配置 */
        val facebookCleaner = AdConfigEntity(
            "facebook_cleaner_finish_standalone",
            "facebook_cleaner_feed_native_express",
            "facebook_cleaner_feed2_native_express",
            "facebook_cleaner_standalone",
            null,
            null
        )

        /** 文件管理器删除页面配置 */
        val fileManageDelete = AdConfigEntity(
            "file_manage_delete_standalone",
            "file_manage_delete_finish_native_express",
            "file_manage_standalone",
            "file_manage_delete_bottom_banner",
            null,
            "file_manage_standalone"
        )

        /** 文件管理器默认页面配置 */
        val fileManageDefault = fileManage(null)

        /** 文件管理器照片隐私页面配置 */
        val filePhotoPrivacy =
            fileManage("file_manage_photo_privacy_standalone")

        /** 文件管理器截屏页面配置 */
        val fileScreenshot =
            fileManage("file_manage_screenshot_standalone")

        /** 文件管理器相似照片页面配置 */
        val fileSimilarPhoto =
            fileManage("file_manage_similar_photo_standalone")

        /** 文件管理器视频页面配置 */
        val fileVideo = fileManage("file_manage_video_standalone")

        /** 文件管理器图片页面配置 */
        val fileImage = fileManage("file_manage_image_standalone")

        /** App Usage 配置 */
        val appUsage = AdConfigEntity(
            null,
            null,
            "app_usage_standalone",
            "app_usage_top_banner",
            "app_usage_standalone",
            "app_usage_standalone"
        )

        /** Cellular Data 配置 */
        val cellularData = AdConfigEntity(
            null,
            null,
            "cellular_data_standalone",
            "cellular_data_top_banner",
            "cellular_data_standalone",
            "cellular_data_standalone"
        )

        /** Network Scan 配置 */
        val networkScan = AdConfigEntity(
            null,
            null,
            "network_scan_standalone",
            "network_scan_top_banner",
            "network_scan_standalone",
            "network_scan_standalone"
        )

        /** File Manage删除页面配置 */
        val fileManageDelete2 = AdConfigEntity(
            "file_manage_delete_standalone",
            "file_manage_delete_finish_native_express",
            "file_manage_standalone",
            "file_manage_delete_bottom_banner",
            null,
            "file_manage_standalone"
        )

        /** File Manage删除页面配置 */
        val fileManageDelete3 = AdConfigEntity(
            "file_manage_delete_standalone",
            "file_manage_delete_finish_native_express",
            "file_manage_standalone",
            "file_manage_delete_bottom_banner",
            null,
            "file_manage_standalone"
        )

        /** File Manage 配置 */
        val fileManageCategory = fileManage(null)

        /** File Manage 配置 */
        val fileManageDetail = fileManage(null)

        /** Process Manager 配置 */
        val processManager = AdConfigEntity(
            "process_manager_finish_standalone",
            null,
            null,
            null,
            null,
            null
        )

        /** Device Info 配置 */
        val deviceInfo = AdConfigEntity(
            null,
            null,
            "device_info_standalone",
            "device_info_top_banner",
            "device_info_standalone",
            "device_info_standalone"
        )

        /** Network Speed 配置 */
        val networkSpeed = AdConfigEntity(
            "network_speed_finish_standalone",
            "network_speed_finish_native_express",
            "network_speed_standalone",
            null,
            "network_speed_standalone",
            "network_speed_standalone"
        )

        /** App Lock 配置 */
        val appLock = AdConfigEntity(
            null,
            null,
            "app_lock_standalone",
            null,
            "app_lock_standalone",
            "app_lock_standalone"
        )
    }
}
