/*
 * Runtime-visible annotation describing one policy entry: its key and page, a value type, one
 * member for each kind of value, a user-override flag and a build method name.
 */
package com.zenralix.policy.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PolicyItem {
    String key() default "key_default";
    String page() default "page_default";
    ValueType valueType() default ValueType.int32Value;
    boolean booleanValue() default false;
    String stringValue() default "";
    int intValue() default 0;
    long longValue() default 0;
    float floatValue() default 0.0f;
    double doubleValue() default 0.0;
    /**
     * Unlike the other array members, bytesValue defaults to a one-element array holding zero
     * rather than an empty array.
     */
    byte[] bytesValue() default {0};
    int[] intArrayValue() default {};
    String[] stringArrayValue() default {};

    boolean userOverride() default false;
    String buildMethod() default "";
}
