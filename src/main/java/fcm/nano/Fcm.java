package fcm.nano;

import com.zenralix.uniads.proto.nano.NanoFields;

import java.io.IOException;

/** The client info (tool-api/update-client-info): the FCM token, the Firebase app instance and the zone. */
public interface Fcm {

    final class UpdateClientInfoRequest extends NanoFields.Base {
        public String fcmToken = "";
        public String firebaseAppInstanceId = "";
        /** The raw UTC offset in minutes. */
        public long timeZone;

        @Override
        public void visit(NanoFields f) throws IOException {
            fcmToken = f.string(1, fcmToken);
            firebaseAppInstanceId = f.string(2, firebaseAppInstanceId);
            timeZone = f.int64(3, timeZone);
        }
    }
}
