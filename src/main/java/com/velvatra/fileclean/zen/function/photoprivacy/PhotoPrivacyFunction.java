/*
 * Exposes a shared INSTANCE of a PrivacyFunction subclass that adds no members.
 */
package com.velvatra.fileclean.zen.function.photoprivacy;

public final class PhotoPrivacyFunction extends PrivacyFunction {

    public static final PhotoPrivacyFunction INSTANCE = new PhotoPrivacyFunction();
}
