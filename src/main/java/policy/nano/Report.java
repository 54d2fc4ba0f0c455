package policy.nano;

import com.zenralix.uniads.proto.nano.NanoFields;

import java.io.IOException;

/**
 * The messages of the ad report (tool-api/ad-report): one shown, clicked, rewarded or paid ad, and
 * the key events that the server answers with for the app to log.
 */
public interface Report {

    final class AdReportRequest extends NanoFields.Base {
        public int actionType;
        public AdPaidInfo adPaidInfo;
        public String uuid = "";
        public int ecpm;
        public String pageName = "";
        public String placementId = "";
        public int provider;
        public String adsType = "";
        public String platform = "";
        public String tag = "";
        public long upTime;
        public String gaid = "";
        public ExtraEntry[] extra;

        @Override
        public void visit(NanoFields f) throws IOException {
            actionType = f.int32(1, actionType, 0);
            adPaidInfo = f.message(2, adPaidInfo, AdPaidInfo.class);
            uuid = f.string(3, uuid);
            ecpm = f.int32(4, ecpm, 0);
            pageName = f.string(5, pageName);
            placementId = f.string(6, placementId);
            provider = f.int32(7, provider, 0);
            adsType = f.string(8, adsType);
            platform = f.string(9, platform);
            tag = f.string(10, tag);
            upTime = f.int64(11, upTime);
            gaid = f.string(12, gaid);
            extra = f.messages(13, extra, ExtraEntry.class);
        }

        public static final class ExtraEntry extends NanoFields.Base {
            public String key = "";
            public String value = "";

            @Override
            public void visit(NanoFields f) throws IOException {
                key = f.string(1, key);
                value = f.string(2, value);
            }
        }
    }

    final class AdPaidInfo extends NanoFields.Base {
        public String currency = "";
        public int precisePrice;
        public int precisionType;

        @Override
        public void visit(NanoFields f) throws IOException {
            currency = f.string(1, currency);
            precisePrice = f.int32(2, precisePrice, 0);
            precisionType = f.int32(3, precisionType, 0);
        }
    }

    final class AdReportResponse extends NanoFields.Base {
        public KeyEvent[] keyEvents;

        @Override
        public void visit(NanoFields f) throws IOException {
            keyEvents = f.messages(1, keyEvents, KeyEvent.class);
        }
    }

    /** An event that the server asks the app to log on one channel (firebase, facebook, appsflyer). */
    final class KeyEvent extends NanoFields.Base {
        public String name = "";
        public String channel = "";
        public AdReportRequest.ExtraEntry[] property;

        @Override
        public void visit(NanoFields f) throws IOException {
            name = f.string(1, name);
            channel = f.string(2, channel);
            property = f.messages(3, property, AdReportRequest.ExtraEntry.class);
        }
    }
}
