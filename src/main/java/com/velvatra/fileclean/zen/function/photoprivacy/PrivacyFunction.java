/*
 * Abstract base that ties privacy types to BaseContract and declares nothing of its own.
 */
package com.velvatra.fileclean.zen.function.photoprivacy;

import com.velvatra.fileclean.zen.function.base.BaseContract;

public abstract class PrivacyFunction implements BaseContract {

}
