package com.velvatra.fileclean.zen.function.clean.whatsapp.manager;

import android.os.Environment;

import com.bumptech.glide.b4AeJMLsxfO;

import java.util.ArrayList;

public abstract class WhatsAppPaths {
    /**
     * All three paths are set once in the static block from the same storage prefix.
     */
    public static final String mediaPath, cachePath, legacyMediaPath;
    public static final ArrayList folderNames;

    static {
        // The external storage directory is read only once, when the class first loads.
        String prefix = Environment.getExternalStorageDirectory().getPath() + "/";
        mediaPath = androidx.compose.material.c1be4xt04OPwGrSUP.jo0cYEL2OmVlJkbKV7UoDuY5hG(prefix, "/Android/media/com.whatsapp/WhatsApp/Media");
        cachePath = androidx.compose.material.c1be4xt04OPwGrSUP.jo0cYEL2OmVlJkbKV7UoDuY5hG(prefix, "/Android/data/com.whatsapp/cache");
        legacyMediaPath = androidx.compose.material.c1be4xt04OPwGrSUP.jo0cYEL2OmVlJkbKV7UoDuY5hG(prefix, "/WhatsApp/Media/");
        folderNames = b4AeJMLsxfO.gsR1Q2NGht(new String[]{
                "",
                "FM",
                "GB",
                "Aero",
                "CooCoo"
        });
    }
}
