/*
 * Icon for the WhatsApp clean entry, passing a fixed drawable to IconSpec; FunctionRegistry uses
 * its INSTANCE for cleaner/whatsapp_clean.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * WhatsApp-图标
 */
public final class WhatsAppCleanIcon extends IconSpec {

    /**
     * whatsApp
     */
    public static final WhatsAppCleanIcon INSTANCE = new WhatsAppCleanIcon();

    public WhatsAppCleanIcon() {
        super(R.drawable.o8);
    }
}
