package com.velvatra.fileclean.zen.function.clean.tiktok;

/**
 * This class declares no fields or methods.
 */
public final class TikTokCleanPlaceholder {}
