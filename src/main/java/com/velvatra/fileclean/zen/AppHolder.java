package com.velvatra.fileclean.zen;

import kotlinx.coroutines.channels.cTNC0B0hEAoqo4kerurDsV9LO;

/**
 * Both fields are final, so a holder never changes after construction.
 */
public final class AppHolder {
  public final MApp app;

  public final cTNC0B0hEAoqo4kerurDsV9LO channel;

  public AppHolder(MApp app, cTNC0B0hEAoqo4kerurDsV9LO channel) {
    this.app = app;
    this.channel = channel;
  }
}
