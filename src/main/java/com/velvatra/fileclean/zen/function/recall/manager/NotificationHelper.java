package com.velvatra.fileclean.zen.function.recall.manager;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.unity3d.services.ads.video.VideoPlayerView;

import app.foregroundservice.ForegroundService;
import app.receiver.DispatchReceiver;

public abstract class NotificationHelper {

    /**
     * 按 Bundle 参数查询内容
     * @param contentResolver ContentResolver
     * @param uri Uri
     * @param projection 查询列
     * @param args 查询参数
     */
    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] projection, Bundle args) {
        // The Bundle overload of query needs API 26 or newer; the null argument means the query
        // cannot be cancelled.
        return contentResolver.query(uri, projection, args, null);
    }

    /**
     * 创建应用通知渠道（默认重要性）
     * @param channelName 渠道名称
     */
    public static NotificationChannel createNotificationChannel(String channelName) {
        // Fixed id, so every call describes the same channel; registering again can rename it, but
        // importance cannot be raised once the channel exists.
        return new NotificationChannel(
                "com.velvatra.fileclean.zen.notification_",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * 清除渠道振动模式
     * @param channel NotificationChannel
     */
    public static void disableVibrationPattern(NotificationChannel channel) {
        // Channel settings take effect only if applied before the channel is registered with
        // NotificationManager.
        channel.setVibrationPattern(null);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    /**
     * 关闭渠道振动
     * @param channel NotificationChannel
     */
    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /**
     * 播放器请求临时音频焦点
     * @param playerView VideoPlayerView
     */
    public static void setPlayerAudioFocus(VideoPlayerView playerView) {
        // Asks for short-lived focus; clearPlayerAudioFocus sets the opposite, no-focus mode.
        playerView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 关闭安全浏览
     * @param webSettings WebSettings
     */
    public static void disableSafeBrowsing(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(false);
    }

    /**
     * 创建通知渠道
     * @param id 渠道 id
     * @param name 渠道名称
     * @param importance 重要性
     * @return NotificationChannel
     */
    public static NotificationChannel createChannel(String id, String name, int importance) {
        // Needs API 26; id must be unique per channel, or registering it updates the existing one.
        return new NotificationChannel(id, name, importance);
    }

    /**
     * 创建 heartfit 通知渠道（高重要性）
     * @return NotificationChannel
     */
    public static NotificationChannel createHeartfitChannel() {
        // Id and visible name are both heartfit; high importance lets notifications make sound and
        // pop up.
        return new NotificationChannel("heartfit", "heartfit", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * 获取离线广告通知渠道
     * @param notificationManager NotificationManager
     * @return NotificationChannel
     */
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null until the channel from createOfflineChannel has been registered, so both
        // ids must stay equal.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    /**
     * 创建离线广告通知渠道
     * @param importance 重要性
     * @return NotificationChannel
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        // Same id as getOfflineChannel; changing one without the other breaks the lookup.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    /**
     * 清除渠道提示音
     * @param channel NotificationChannel
     * @param audioAttributes AudioAttributes
     */
    public static void clearChannelSound(NotificationChannel channel, AudioAttributes audioAttributes) {
        // A null sound URI makes the channel silent; the attributes are still stored with it.
        channel.setSound(null, audioAttributes);
    }

    /**
     * 创建 Google Play 服务可用性通知渠道（高重要性）
     * @param channelName 渠道名称
     * @return NotificationChannel
     */
    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // Same id as getAvailabilityChannel; changing one without the other breaks the lookup.
        return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * 播放器不请求音频焦点
     * @param playerView VideoPlayerView
     */
    public static void clearPlayerAudioFocus(VideoPlayerView playerView) {
        playerView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }

    /**
     * 以不导出方式注册广播接收器
     * @param foregroundService ForegroundService
     * @param dispatchReceiver DispatchReceiver
     * @param intentFilter IntentFilter
     */
    public static void registerReceiverFlags(ForegroundService foregroundService, DispatchReceiver dispatchReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED needs API 33 and keeps other apps from sending to this receiver;
        // it must be unregistered when the service stops.
        foregroundService.registerReceiver(dispatchReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 隐藏渠道角标
     * @param channel NotificationChannel
     */
    public static void hideChannelBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * 以不导出方式读取粘性广播
     * @param context Context
     * @param intentFilter IntentFilter
     * @return Intent
     */
    public static Intent registerSticky(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the current sticky Intent is returned, or
        // null if none matches.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 获取 Google Play 服务可用性通知渠道
     * @param notificationManager NotificationManager
     * @return NotificationChannel
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * 在 Activity 中以不导出方式注册广播接收器
     * @param activity Activity
     * @param dispatchReceiver BroadcastReceiver
     * @param intentFilter IntentFilter
     */
    public static void registerActivityReceiver(Activity activity, BroadcastReceiver dispatchReceiver, IntentFilter intentFilter) {
        // Registered on the activity, so it must be unregistered before the activity is destroyed
        // or the receiver leaks.
        activity.registerReceiver(dispatchReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
