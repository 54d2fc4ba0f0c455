/*
 * Holds four text views of a data-bound layout, with titleView and subtitleView as
 * AppCompatTextViews and valueView and detailView as plain TextViews. It tracks no observable
 * fields, since super receives 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final TextView valueView;

  public final TextView detailView;

  public TextPairBinding(Object _bindingComponent, View _root, AppCompatTextView titleView,
      AppCompatTextView subtitleView, TextView valueView, TextView detailView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.detailView = detailView;
  }
}
