/*
 * Runnable whose mode is fixed by the constructor used. Mode 0 passes a stored index, error code
 * and message map to the result handler. Mode 1 builds an RTB request with a random ID, an
 * optional location and the placement's base parameters, then posts it to the provider's auction
 * URL. On status 0 it starts loading and sends the result handler message 9 when a catch-all price
 * exists, then message 7. Any other status or exception is reported as INTERNAL_ERROR with a
 * "message" entry.
 */
package ads.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.proto.nano.RTBProto;
import com.zenralix.uniads.proto.nano.RTBProto;
import com.zenralix.uniads.proto.nano.RTBProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import http.ProtoHttpClient;
import rtb.RtbAdsProvider;

public final class RtbBidTask implements Runnable {
    public final int taskType; // 0 = report result, 1 = RTB request
    public final AdProviderBase adLoader;
    public final com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 resultHandler;
    public final int adIndex;
    public final Object placement;
    public final Object payload;

    /**
     * Mode 1 constructor: placement is the AdsPlacement whose RTB base params go into the request,
     * and payload is the load request later passed to loadInternal.
     */
    public RtbBidTask(RtbAdsProvider adLoader, UniAdsProto.AdsPlacement placement, int adIndex,
            com.bumptech.glide.load.data.AdsLoadRequest request,
            com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 results) {
        this.taskType = 1;
        this.adLoader = adLoader;
        this.placement = placement;
        this.adIndex = adIndex;
        this.payload = request;
        this.resultHandler = results;
    }

    /**
     * Mode 0 constructor: the placement slot holds the error code and payload holds the adapter
     * message map, both cast back in run.
     */
    public RtbBidTask(AdProviderBase adLoader, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 results,
            int adIndex, UniAdsErrorCode errorCode, HashMap adapterMessage) {
        this.taskType = 0;
        this.adLoader = adLoader;
        this.resultHandler = results;
        this.adIndex = adIndex;
        this.placement = errorCode;
        this.payload = adapterMessage;
    }

    @Override
    public void run() {
        // A taskType other than 0 or 1 does nothing.
        switch (taskType) {
            case 0:
                resultHandler.da21XNSEkg5c(adIndex, (UniAdsErrorCode) this.placement, (Map<String, String>) payload);
                break;
            case 1: {
                Map<String, String> errorMessage = new HashMap<>();
                RTBProto.RTBRequest rtbRequest = new RTBProto.RTBRequest();
                rtbRequest.id = UUID.randomUUID().toString();
                ExecutorService executor = RtbAdsProvider.executor;
                UniAdsManager manager = ((RtbAdsProvider) this.adLoader).manager;
                RTBProto.Geo geo = null;
                // 0 is PackageManager.PERMISSION_GRANTED; without fine location permission geo
                // stays null and the request is sent without a location.
                if (manager.application.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                    Context context = manager.application;
                    LocationManager locationManager = (LocationManager) context.getSystemService("location");
                    if (locationManager != null) {
                        // The passive provider returns a cached fix without starting a new
                        // location request, and a null result also leaves geo null.
                        Location lastKnownLocation = locationManager.getLastKnownLocation("passive");
                        if (lastKnownLocation != null) {
                            geo = new RTBProto.Geo();
                            // The country comes from the device locale's three-letter ISO code,
                            // not from the coordinates.
                            geo.country = context.getResources().getConfiguration().locale.getISO3Country();
                            // Double coordinates are narrowed to float, which keeps only about
                            // seven significant digits.
                            geo.lat = (float) lastKnownLocation.getLatitude();
                            geo.long_ = (float) lastKnownLocation.getLongitude();
                        }
                    }
                }
                rtbRequest.geo = geo;
                rtbRequest.params = ((UniAdsProto.AdsPlacement) this.placement).getRtb().base;
                try {
                    com.facebook.ProtoResponse response = ProtoHttpClient.post
                            (((RtbAdsProvider) this.adLoader).manager.application,
                                    ((RtbAdsProvider) this.adLoader).adCore.auctionURL,
                                    rtbRequest, RTBProto.RTBResponse.class);
                    // Only when response.status is 0 does the ad load. Any other value
                    // reports INTERNAL_ERROR with the response message.
                    if (response.status == 0) {
                        RTBProto.RTBResponse rsp = (RTBProto.RTBResponse) response.body;
                        RtbAdsProvider.loadInternal((RtbAdsProvider) this.adLoader, adIndex,
                                (com.bumptech.glide.load.data.AdsLoadRequest) payload);
                        if (rsp.catchAllPrice != null) {
                            resultHandler.obtainMessage(9, rsp.catchAllPrice).sendToTarget();
                        }
                        // Sent after loadInternal and the optional price message, with arg1 set to
                        // the ad index and SKIPPED_BY_DYNAMIC_PLACEMENT as the object.
                        resultHandler.obtainMessage(7, adIndex, 0, UniAdsErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
                    } else {
                        // response.message is cast to String, so any other type throws here and is
                        // handled by the catch below.
                        errorMessage.put("message", (String) response.message);
                        resultHandler.da21XNSEkg5c(this.adIndex, UniAdsErrorCode.INTERNAL_ERROR, errorMessage);
                    }
                } catch (Throwable e) {
                    // Network failures and failed casts land here alike, and e.getMessage() may be
                    // null, which is put into the map as is.
                    e.printStackTrace();
                    errorMessage.put("message", e.getMessage());
                    resultHandler.da21XNSEkg5c(this.adIndex, UniAdsErrorCode.INTERNAL_ERROR, errorMessage);
                }
                break;
            }
        }
    }
}
