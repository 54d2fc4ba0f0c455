/*
 * Another PrivacyFunction subclass with no members of its own, reached through its shared INSTANCE
 * field.
 */
package com.velvatra.fileclean.zen.function.photoprivacy;

public final class PhotoPrivacyOption extends PrivacyFunction {

    public static final PhotoPrivacyOption INSTANCE = new PhotoPrivacyOption();
}
