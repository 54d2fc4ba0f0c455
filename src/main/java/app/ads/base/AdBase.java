/*
 * Empty abstract base type with no state or behavior of its own.
 */
package app.ads.base;

public abstract class AdBase {
}
