/*
 * Runtime-visible annotation holding a policy version, default 0, and its list of policy items.
 */
package com.zenralix.policy.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Policy {
    long version() default 0;
    PolicyItem[] policyItem() default {};
}
