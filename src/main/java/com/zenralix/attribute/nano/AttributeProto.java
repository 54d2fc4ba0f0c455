package com.zenralix.attribute.nano;

import com.zenralix.uniads.proto.nano.NanoFields;

import java.io.IOException;

/**
 * The self-attribution call (tool-api/attribute): the device and the Adjust attribution go up,
 * the install's media source and campaign come back.
 */
public interface AttributeProto {

    final class AttributeRequest extends NanoFields.Base {
        public String androidId = "";
        public String gaid = "";
        public boolean isNewInstall;
        public String installTime = "";
        public AdjustData adjust;

        @Override
        public void visit(NanoFields f) throws IOException {
            androidId = f.string(1, androidId);
            gaid = f.string(2, gaid);
            isNewInstall = f.bool(3, isNewInstall);
            installTime = f.string(4, installTime);
            adjust = f.message(5, adjust, AdjustData.class);
        }
    }

    final class AdjustData extends NanoFields.Base {
        public String trackerToken = "";
        public String trackerName = "";
        public String network = "";
        public String campaign = "";
        public String adgroup = "";
        public String creative = "";
        public String clickLabel = "";
        public String adid = "";
        public String costType = "";
        public double costAmount;
        public String costCurrency = "";
        public String fbInstallReferrer = "";

        @Override
        public void visit(NanoFields f) throws IOException {
            trackerToken = f.string(1, trackerToken);
            trackerName = f.string(2, trackerName);
            network = f.string(3, network);
            campaign = f.string(4, campaign);
            adgroup = f.string(5, adgroup);
            creative = f.string(6, creative);
            clickLabel = f.string(7, clickLabel);
            adid = f.string(8, adid);
            costType = f.string(9, costType);
            costAmount = f.float64(10, costAmount);
            costCurrency = f.string(11, costCurrency);
            fbInstallReferrer = f.string(12, fbInstallReferrer);
        }
    }

    final class AttributeResponse extends NanoFields.Base {
        public String mediaSource = "";
        public String clickTime = "";
        public String installTime = "";
        public String adSiteId = "";
        public String adPlanId = "";
        public String adCampaignId = "";
        public String adCreativeId = "";
        public String mtParams = "";
        public ExtraEntry[] extra = new ExtraEntry[0];

        @Override
        public void visit(NanoFields f) throws IOException {
            mediaSource = f.string(1, mediaSource);
            clickTime = f.string(2, clickTime);
            installTime = f.string(3, installTime);
            adSiteId = f.string(4, adSiteId);
            adPlanId = f.string(5, adPlanId);
            adCampaignId = f.string(6, adCampaignId);
            adCreativeId = f.string(7, adCreativeId);
            mtParams = f.string(8, mtParams);
            extra = f.messages(9, extra, ExtraEntry.class);
        }

        /** An entry of the map field extra. */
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
}
