/*
 * Empty marker interface extending RootMarker; ChildMarker and SiblingMarker extend it.
 */
package app.marker;

public interface IntermediateMarker extends RootMarker {}
