package com.zenralix.attribute

import prefs.AppPreferences
import prefs.PolicyManager

internal class PreferencesInitializer(
    private val attributionUtils: AttributionUtils
) : () -> AppPreferences {

    /**
     * Renaming "attribute_helper" would lose the saved attribution.
     */
    override fun invoke(): AppPreferences =
        PolicyManager.getInstance(attributionUtils.appContext)
            .getPreferences("attribute_helper")
}
