/*
 * Holds the fixed string keys that name notification and dialog styles for the recall feature, as
 * compile-time constants inside a nested object. The keys are gathered by reflection over that
 * nested object's fields, so adding, renaming or removing a constant there changes the collected
 * set directly.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import androidx.annotation.Keep

/**
 * Has no state or logic of its own; it only scopes the nested style object.
 */
object RecallConfig {

    // Style keys; RecallUtil collects them by reflection
    @Keep
    object UiTemplate {
        /**
         * The string value, not the constant name, is what other code compares against, so the
         * value is the part that must stay stable.
         */
        const val NOTIFICATION_160_STYLE1 = "notification_160_style1"

        /**
         * Unlike the other keys, this value has no underscore before its digit, so it has to be
         * matched exactly as written.
         */
        const val NOTIFICATION_WEATHER_1 = "notification_weather1"

        /**
         * In both the constant name and the value, each weather group shares a numeric segment;
         * the 40 group here runs from style1 to style5.
         */
        const val NOTIFICATION_WEATHER_40_STYLE1 = "notification_weather_40_style1"
        const val NOTIFICATION_WEATHER_40_STYLE2 = "notification_weather_40_style2"
        const val NOTIFICATION_WEATHER_40_STYLE3 = "notification_weather_40_style3"
        const val NOTIFICATION_WEATHER_40_STYLE4 = "notification_weather_40_style4"
        const val NOTIFICATION_WEATHER_40_STYLE5 = "notification_weather_40_style5"

        /**
         * The 160 weather group also runs without gaps from style1 to style5.
         */
        const val NOTIFICATION_WEATHER_160_STYLE1 = "notification_weather_160_style1"
        const val NOTIFICATION_WEATHER_160_STYLE2 = "notification_weather_160_style2"
        const val NOTIFICATION_WEATHER_160_STYLE3 = "notification_weather_160_style3"
        const val NOTIFICATION_WEATHER_160_STYLE4 = "notification_weather_160_style4"
        const val NOTIFICATION_WEATHER_160_STYLE5 = "notification_weather_160_style5"

        /**
         * This group's numbering is not contiguous: it covers styles 3 to 5 and then 11 to 15.
         */
        const val NOTIFICATION_WEATHER_90_STYLE3 = "notification_weather_90_style3"
        const val NOTIFICATION_WEATHER_90_STYLE4 = "notification_weather_90_style4"
        const val NOTIFICATION_WEATHER_90_STYLE5 = "notification_weather_90_style5"
        const val NOTIFICATION_WEATHER_90_STYLE11 = "notification_weather_90_style11"
        const val NOTIFICATION_WEATHER_90_STYLE12 = "notification_weather_90_style12"
        const val NOTIFICATION_WEATHER_90_STYLE13 = "notification_weather_90_style13"
        const val NOTIFICATION_WEATHER_90_STYLE14 = "notification_weather_90_style14"
        const val NOTIFICATION_WEATHER_90_STYLE15 = "notification_weather_90_style15"

        /**
         * The 160 news group runs without gaps from style1 to style10.
         */
        const val NOTIFICATION_NEWS_160_STYLE1 = "notification_news_160_style1"
        const val NOTIFICATION_NEWS_160_STYLE2 = "notification_news_160_style2"
        const val NOTIFICATION_NEWS_160_STYLE3 = "notification_news_160_style3"
        const val NOTIFICATION_NEWS_160_STYLE4 = "notification_news_160_style4"
        const val NOTIFICATION_NEWS_160_STYLE5 = "notification_news_160_style5"
        const val NOTIFICATION_NEWS_160_STYLE6 = "notification_news_160_style6"
        const val NOTIFICATION_NEWS_160_STYLE7 = "notification_news_160_style7"
        const val NOTIFICATION_NEWS_160_STYLE8 = "notification_news_160_style8"
        const val NOTIFICATION_NEWS_160_STYLE9 = "notification_news_160_style9"
        const val NOTIFICATION_NEWS_160_STYLE10 = "notification_news_160_style10"

        /**
         * The 90 news group runs from 1 to 5 and then from 7 to 13, with no style6 key.
         */
        const val NOTIFICATION_NEWS_90_STYLE1 = "notification_news_90_style1"
        const val NOTIFICATION_NEWS_90_STYLE2 = "notification_news_90_style2"
        const val NOTIFICATION_NEWS_90_STYLE3 = "notification_news_90_style3"
        const val NOTIFICATION_NEWS_90_STYLE4 = "notification_news_90_style4"
        const val NOTIFICATION_NEWS_90_STYLE5 = "notification_news_90_style5"
        const val NOTIFICATION_NEWS_90_STYLE7 = "notification_news_90_style7"
        const val NOTIFICATION_NEWS_90_STYLE8 = "notification_news_90_style8"
        const val NOTIFICATION_NEWS_90_STYLE9 = "notification_news_90_style9"
        const val NOTIFICATION_NEWS_90_STYLE10 = "notification_news_90_style10"
        const val NOTIFICATION_NEWS_90_STYLE11 = "notification_news_90_style11"
        const val NOTIFICATION_NEWS_90_STYLE12 = "notification_news_90_style12"
        const val NOTIFICATION_NEWS_90_STYLE13 = "notification_news_90_style13"

        /**
         * Dialog keys use a camelCase prefix and an underscore before the index, which is a
         * different pattern from the notification keys above.
         */
        const val STYLE_DIALOG_WEATHER_1 = "dialogWeather_1"
        const val STYLE_DIALOG_WEATHER_2 = "dialogWeather_2"
        const val STYLE_DIALOG_WEATHER_3 = "dialogWeather_3"
        const val STYLE_DIALOG_WEATHER_4 = "dialogWeather_4"

        /**
         * The news dialog keys follow the weather dialog pattern, with indices 1 to 4.
         */
        const val STYLE_DIALOG_NEWS_1 = "dialogNews_1"
        const val STYLE_DIALOG_NEWS_2 = "dialogNews_2"
        const val STYLE_DIALOG_NEWS_3 = "dialogNews_3"
        const val STYLE_DIALOG_NEWS_4 = "dialogNews_4"
    }
}
