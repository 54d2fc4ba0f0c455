/*
 * A second member-less extension of Compose's State, kept as its own type.
 */
package com.velvatra.fileclean.zen.function.ads.compose;

import androidx.compose.runtime.State;

public interface AdsValueState extends State {
}
