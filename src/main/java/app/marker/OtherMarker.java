/*
 * Empty marker interface extending RootMarker directly, outside the IntermediateMarker branch.
 */
package app.marker;

public interface OtherMarker extends RootMarker {}
