/*
 * Holds a mutable set of holders and a locked flag, nothing more.
 */
package app.cytavik.prefs;

public final class LockToken {
    public final java.util.HashSet holders = new java.util.HashSet();
    public boolean locked;
}
