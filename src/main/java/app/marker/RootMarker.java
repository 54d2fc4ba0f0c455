/*
 * Empty root marker interface that every other marker interface here extends.
 */
package app.marker;

public interface RootMarker {}
