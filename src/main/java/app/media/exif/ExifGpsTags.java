/*
 * Holds the names of EXIF GPS tags as one constant list, for lookups by name.
 */
package app.media.exif;

import java.util.Arrays;
import java.util.List;

public abstract class ExifGpsTags {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException; the order is not alphabetical.
     */
    public static final List GPS_TAG_NAMES = Arrays.asList(new String[]{"GPSVersionID", "GPSLatitude", "GPSLatitudeRef", "GPSLongitudeRef", "GPSLongitude", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "GPSProcessingMethod", "GPSSpeed", "GPSSatellites", "GPSStatus", "GPSSpeedRef", "GPSTrack", "GPSTrackRef", "GPSDOP", "GPSAreaInformation", "GPSMapDatum", "GPSImgDirection", "GPSDestLatitudeRef", "GPSImgDirectionRef", "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDestLatitude", "GPSDestBearingRef", "GPSDestBearing", "GPSDestDistance", "GPSDestDistanceRef", "GPSMeasureMode", "GPSDifferential", "GPSHPositioningError"});
}
