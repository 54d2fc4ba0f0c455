/*
 * Declares an empty interface with no members, which implementing classes take on only as a type.
 */
package app.tag;

public interface Tag {
}
