/*
 * Abstract subclass of AdBaseHolder that declares no members of its own.
 */
package app.base;

import app.core.AdBaseHolder;

public abstract class AbstractBase extends AdBaseHolder {

}
