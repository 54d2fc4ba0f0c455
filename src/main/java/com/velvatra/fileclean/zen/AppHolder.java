/*
 * Holds an MApp and a coroutine ProducerScope together in two final public fields.
 */
package com.velvatra.fileclean.zen;

import kotlinx.coroutines.channels.ProducerScope;

public final class AppHolder {
  public final MApp app;

  public final ProducerScope channel;

  public AppHolder(MApp app, ProducerScope channel) {
    this.app = app;
    this.channel = channel;
  }
}
