/*
 * Collects a preference item's fields in public mutable fields. build() then copies them into a
 * new PreferenceProto.PreferenceItem and stores value through the typed setter that valueType
 * selects. page defaults to "page_default" and value to null. value must hold the type matching
 * valueType, or the cast throws ClassCastException.
 */
package com.velvatra.fileclean.zen.function.ads;

import com.zenralix.mpsp.nano.PreferenceProto;

public final class PreferenceItemBuilder {
    public boolean userOverride;
    public int valueType;
    public String key;
    public String page = "page_default";
    public Object value = null;
    public final int kind;

    public PreferenceItemBuilder(int kind) {
        this.kind = kind;
    }

    // Both kinds build the item the same way.
    public final PreferenceProto.PreferenceItem build() {
        PreferenceProto.PreferenceItem preferenceProto$PreferenceItem = new PreferenceProto.PreferenceItem();
        preferenceProto$PreferenceItem.key = this.key;
        preferenceProto$PreferenceItem.valueType = this.valueType;
        preferenceProto$PreferenceItem.userOverride = this.userOverride;
        preferenceProto$PreferenceItem.page = this.page;
        // valueType codes 11 to 17 pick scalar setters and 31 to 33 pick message setters. Any
        // other code sets no value, leaving only key, valueType, userOverride and page.
        int i = this.valueType;
        switch (i) {
            case 11:
                // Unboxing a null value throws NullPointerException, so the scalar codes 11 to 14
                // and 17 need value set before build.
                preferenceProto$PreferenceItem.setBoolValue(((Boolean) this.value).booleanValue());
                break;
            case 12:
                preferenceProto$PreferenceItem.setInt32Value(((Integer) this.value).intValue());
                break;
            case 13:
                preferenceProto$PreferenceItem.setInt64Value(((Long) this.value).longValue());
                break;
            case 14:
                preferenceProto$PreferenceItem.setDoubleValue(((Double) this.value).doubleValue());
                break;
            case 15:
                preferenceProto$PreferenceItem.setStringValue((String) this.value);
                break;
            case 16:
                preferenceProto$PreferenceItem.setBytesValue((byte[]) this.value);
                break;
            case 17:
                preferenceProto$PreferenceItem.setFloatValue(((Float) this.value).floatValue());
                break;
            default:
                // The nested switch handles the second code range. For example, valueType 32 casts
                // value to StringArray and sets it, while valueType 20 passes through both
                // switches untouched.
                switch (i) {
                    case 31:
                        preferenceProto$PreferenceItem.setTimeIntervalValue((PreferenceProto.TimeInterval) this.value);
                        break;
                    case 32:
                        preferenceProto$PreferenceItem.setStringArrayValue((PreferenceProto.StringArray) this.value);
                        break;
                    case 33:
                        preferenceProto$PreferenceItem.setIntArrayValue((PreferenceProto.IntArray) this.value);
                        break;
                }
        }
        return preferenceProto$PreferenceItem;
    }
}
