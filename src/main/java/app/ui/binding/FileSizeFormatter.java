/*
 * Empty abstract base that marks its subclasses as view bindings.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public abstract class FileSizeFormatter implements ViewBinding {
}
