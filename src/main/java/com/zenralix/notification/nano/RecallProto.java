package com.zenralix.notification.nano;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.proto.nano.NanoFields;

import java.io.IOException;

/**
 * The recall contents (tool-api/get-contents): the texts, templates and targets of the recall
 * notifications for a language, with the time until which they hold.
 */
public interface RecallProto {

    final class NotificationRequest extends NanoFields.Base {
        public String languageCode = "";

        @Override
        public void visit(NanoFields f) throws IOException {
            languageCode = f.string(1, languageCode);
        }
    }

    final class NotificationResponse extends NanoFields.Base {
        public NotificationInfo[] notifications = new NotificationInfo[0];
        public String[] displayedIds = new String[0];
        /** The time (epoch ms) until which the contents hold. */
        public long ttl;

        public static NotificationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NotificationResponse(), data);
        }

        public NotificationResponse clear() {
            notifications = new NotificationInfo[0];
            displayedIds = new String[0];
            ttl = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void visit(NanoFields f) throws IOException {
            notifications = f.messages(1, notifications, NotificationInfo.class);
            displayedIds = f.strings(2, displayedIds);
            ttl = f.int64(3, ttl);
        }
    }

    final class NotificationInfo extends NanoFields.Base {
        public String contentId = "";
        public String scene = "";
        public String title = "";
        public String content = "";
        public String desc = "";
        public String positiveBtn = "";
        public String negativeBtn = "";
        public String iconUrl = "";
        /** The function the notification opens, as "cleaner/junk_clean". */
        public String action = "";
        public String language = "";
        public String[] notificationTemplate = new String[0];
        public String[] dialogTemplate = new String[0];
        public int[] mode = new int[0];

        @Override
        public void visit(NanoFields f) throws IOException {
            contentId = f.string(1, contentId);
            scene = f.string(2, scene);
            title = f.string(3, title);
            content = f.string(4, content);
            desc = f.string(5, desc);
            positiveBtn = f.string(6, positiveBtn);
            negativeBtn = f.string(7, negativeBtn);
            iconUrl = f.string(8, iconUrl);
            action = f.string(9, action);
            language = f.string(10, language);
            notificationTemplate = f.strings(11, notificationTemplate);
            dialogTemplate = f.strings(12, dialogTemplate);
            mode = f.int32s(13, mode);
        }
    }
}
