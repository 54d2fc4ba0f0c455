package com.velvatra.fileclean.zen.function.clean.whatsapp.manager;

import android.os.Environment;

import com.bumptech.glide.b4AeJMLsxfO;

import java.util.ArrayList;

public abstract class WhatsAppPaths {
    /**
     * All three paths are set once in the static block from the same storage prefix.
     */
    public static final String mediaPath, cachePath, legacyMediaPath;
    public static final ArrayList<String> folderNames;

    static {
        // The external storage directory is read only once, when the class first loads.
        String prefix = Environment.getExternalStorageDirectory().getPath() + "/";
        mediaPath = prefix + "/Android/media/com.whatsapp/WhatsApp/Media";
        cachePath = prefix + "/Android/data/com.whatsapp/cache";
        legacyMediaPath = prefix + "/WhatsApp/Media/";
        folderNames = new ArrayList<>(b4AeJMLsxfO.wI6GXcZ9P4tvdG(new String[]{
                "",
                "FM",
                "GB",
                "Aero",
                "CooCoo"
        }));
    }
}
