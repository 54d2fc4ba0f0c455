package com.zenralix.fcm.nano;

import com.zenralix.uniads.proto.nano.NanoFields;

import java.io.IOException;

/** The FCM token call (tool-api/fcm/fcm-token): the token asks for high-priority messages. */
public interface FcmProto {

    final class FcmTokenRequest extends NanoFields.Base {
        public String token = "";

        @Override
        public void visit(NanoFields f) throws IOException {
            token = f.string(1, token);
        }
    }

    /** The server answers with no field. */
    final class FcmTokenResponse extends NanoFields.Base {
        @Override
        public void visit(NanoFields f) {
        }
    }
}
