package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the relayed red-packet alerts (red_packet_notify_channel), which the
 * notification listener creates the first time it needs it (API 26+).
 */
public final class JobCompat {
    public static final String RED_PACKET_CHANNEL = "red_packet_notify_channel";

    private JobCompat() {
    }

    public static NotificationChannel findNotificationChannel(NotificationManager manager) {
        return manager.getNotificationChannel(RED_PACKET_CHANNEL);
    }

    /** The channel belongs to no group: there is nothing to prepare. */
    public static void prepareChannelGroup() {
    }

    public static NotificationChannel buildChannel() {
        return new NotificationChannel(RED_PACKET_CHANNEL, "Red packet", NotificationManager.IMPORTANCE_HIGH);
    }

    /** The alert sounds and vibrates (the builder's defaults 3), as its channel allows. */
    public static void configureChannel(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
