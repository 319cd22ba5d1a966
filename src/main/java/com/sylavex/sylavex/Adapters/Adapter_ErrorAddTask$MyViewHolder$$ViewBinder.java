/*
 * Ties the divider view and three error TextViews of an error row to its holder, and clears them
 * on unbind. The binding constructor reads each view by id from source through the Finder. It
 * throws if a view is missing or, for the TextViews, is not a TextView. unbind sets the four
 * holder fields and the target to null, and a second call throws IllegalStateException.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_ErrorAddTask$MyViewHolder$$ViewBinder<T extends Adapter_ErrorAddTask.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ErrorAddTaskBinding<>((Adapter_ErrorAddTask.MyViewHolder) target, finder, source);
  }

  public static class ErrorAddTaskBinding<T extends Adapter_ErrorAddTask.MyViewHolder> implements Unbinder {
    public T target;

    public ErrorAddTaskBinding(T target, Finder finder, Object source) {
      this.target = target;

      // colorErrorView is looked up without a type, so any View under that id is accepted.
      target.colorErrorView = finder.findRequiredView(source, R.id.colorErrorView, "field 'colorErrorView'");

      target.title_error = finder.findRequiredViewAsType(source, R.id.title_error, "field 'title_error'", TextView.class);

      target.subTitle_error1 = finder.findRequiredViewAsType(source, R.id.subTitle_error1, "field 'subTitle_error1'", TextView.class);

      target.subTitle_error2 = finder.findRequiredViewAsType(source, R.id.subTitle_error2, "field 'subTitle_error2'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.colorErrorView = null;

      target.title_error = null;

      target.subTitle_error1 = null;

      target.subTitle_error2 = null;

      this.target = null;
    }
  }
}
