package com.inmobi.media;

/**
 * Stand-in for InMobi's internal type m7 (an R8-renamed class of the InMobi SDK): the item that a
 * click on InMobi's ad view is about. The app only passes it on to {@link N7}.
 */
public final class m7 {
}
