/*
 * Empty interface with no methods, which GarbageExpandableAdapter takes as its listener.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

public interface GarbageListener {
}
