/*
 * Supplies the preferences page named attribute_helper, taken from the PolicyManager instance for
 * the app context, typed as MpspPreferences.
 */
package com.zenralix.attribute

import app.cytavik.prefs.MpspPreferences
import policy.PolicyManager

internal class PreferencesInitializer(
    private val attributionUtils: AttributionUtils
) : () -> MpspPreferences {

    override fun invoke(): MpspPreferences =
        PolicyManager.getInstance(attributionUtils.appContext)
            .getPage("attribute_helper")
}
