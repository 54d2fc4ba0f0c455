/*
 * Abstract base for ValueListener that implements neither method, so subclasses must.
 */
package com.velvatra.fileclean.zen.function.files.ui;

public abstract class AbstractValueListener implements ValueListener {
}
