/*
 * Empty marker interface extending RootMarker directly, alongside OtherMarker and
 * IntermediateMarker.
 */
package app.marker;

public interface RootMarkerB extends RootMarker {}
