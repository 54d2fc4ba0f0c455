/*
 * Each manager creates and exposes its own WhatsAppManagerFileRepo through the helper field.
 */
package com.velvatra.fileclean.zen.function.clean.whatsapp.manager;

public final class WhatsAppCleanManager {

    public final WhatsAppManagerFileRepo helper = new WhatsAppManagerFileRepo();
}
