/*
 * Holds seventeen string keys covering ad source, mediation adapter, timing, priority and sequence
 * settings.
 */
package com.velvatra.fileclean.zen.function.ads;

import java.util.List;

public final class AdConfigKeys implements adsapi.EventReceiver {
    public final List<String> keys;

    public AdConfigKeys() {
        // Arrays.asList returns a fixed-size list backed by the array, so set works but add or
        // remove throws UnsupportedOperationException.
        keys = java.util.Arrays.asList(new String[]{"admob_ad_source_instance_name", "admob_ad_test_device", "admob_adapter_class_name", "admob_ad_source_name", "admob_ad_source_instance_id", "admob_mediation_adapter_class_name", "admob_ad_source_id", "admob_response_id", "applovin_dsp_name", "applovin_network_name", "applovin_network_placement", "min_wait_msec", "timeout_msec", "priority", "ads_source_name", "ttl_sec", "sequence"});
    }
}
