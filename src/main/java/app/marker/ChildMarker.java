/*
 * Empty marker interface; implementers also count as IntermediateMarker and RootMarker.
 */
package app.marker;

public interface ChildMarker extends IntermediateMarker {}
