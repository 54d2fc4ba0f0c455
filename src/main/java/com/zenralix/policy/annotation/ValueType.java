package com.zenralix.policy.annotation;

/**
 * Which value of a PolicyItem holds its setting: one constant for each value member of the
 * annotation, named as the policy's PreferenceItem names its value cases.
 */
public enum ValueType {
    boolValue,
    int32Value,
    int64Value,
    doubleValue,
    stringValue,
    bytesValue,
    floatValue,
    stringArrayValue,
    intArrayValue
}
