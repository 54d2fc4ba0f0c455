package app.media.exif;

import com.bumptech.glide.b4AeJMLsxfO;

import java.util.List;

public abstract class ExifGpsTags {
    /**
     * Entries are EXIF GPS tag names spelled as in the EXIF standard. Any added entry must keep
     * that exact spelling and case.
     */
    public static final List GPS_TAG_NAMES = b4AeJMLsxfO.wI6GXcZ9P4tvdG(new String[]{"GPSVersionID", "GPSLatitude", "GPSLatitudeRef", "GPSLongitudeRef", "GPSLongitude", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "GPSProcessingMethod", "GPSSpeed", "GPSSatellites", "GPSStatus", "GPSSpeedRef", "GPSTrack", "GPSTrackRef", "GPSDOP", "GPSAreaInformation", "GPSMapDatum", "GPSImgDirection", "GPSDestLatitudeRef", "GPSImgDirectionRef", "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDestLatitude", "GPSDestBearingRef", "GPSDestBearing", "GPSDestDistance", "GPSDestDistanceRef", "GPSMeasureMode", "GPSDifferential", "GPSHPositioningError"});
}
