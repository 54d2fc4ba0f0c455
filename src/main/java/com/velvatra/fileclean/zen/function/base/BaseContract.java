/*
 * Empty interface declaring no methods or constants.
 */
package com.velvatra.fileclean.zen.function.base;

public interface BaseContract {
}
