/*
 * Empty abstract base for the setting types; it declares no members.
 */
package com.velvatra.fileclean.zen.function.main.me.setting;

public abstract class SettingBase {

}
