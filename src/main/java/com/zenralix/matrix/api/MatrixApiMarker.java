/*
 * Empty final class that declares no members or behavior.
 */
package com.zenralix.matrix.api;

public final class MatrixApiMarker {}
