/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.velvatra.fileclean.zen.function.files.core.utils;

public interface RoomOpenHelperDelegate {
}
