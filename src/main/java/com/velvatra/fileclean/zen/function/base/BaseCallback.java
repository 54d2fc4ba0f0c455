/*
 * Empty interface declaring no methods.
 */
package com.velvatra.fileclean.zen.function.base;

public interface BaseCallback {
}
