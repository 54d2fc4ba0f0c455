package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import kotlinx.reflect.full.c1be4xt04OPwGrSUP

class SettingListAboutMe(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        ZFAboutMeActivity.versionInfo.openSettingsScreen(context)
        c1be4xt04OPwGrSUP.sKKqCrzM4JwMmTzCbQA5rr7uZzc("event_about_me_click")
    }
}
