/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.velvatra.fileclean.zen.function.compose;

public interface ComposeMarker {}
