/*
 * Declares an abstract ViewBinding type with no members, leaving getRoot to subclasses.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingBase implements ViewBinding {
}
