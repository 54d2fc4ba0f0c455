/*
 * Builds absolute WhatsApp media and cache folder paths under the external storage root once, when
 * the class loads, together with a list of folder name variants.
 */
package com.velvatra.fileclean.zen.function.clean.whatsapp.manager;

import android.os.Environment;


import java.util.ArrayList;
import java.util.Arrays;

public abstract class WhatsAppPaths {
    public static final String mediaPath, cachePath, legacyMediaPath;
    public static final ArrayList<String> folderNames;

    static {
        // The storage root is read only once, during class initialization, so these paths keep
        // that value.
        String prefix = Environment.getExternalStorageDirectory().getPath() + "/";
        mediaPath = prefix + "/Android/media/com.whatsapp/WhatsApp/Media";
        cachePath = prefix + "/Android/data/com.whatsapp/cache";
        legacyMediaPath = prefix + "/WhatsApp/Media/";
        // A copy of the array in an ArrayList, so it can grow or shrink.
        folderNames = new ArrayList<>(Arrays.asList(new String[]{
                "",
                "FM",
                "GB",
                "Aero",
                "CooCoo"
        }));
    }
}
