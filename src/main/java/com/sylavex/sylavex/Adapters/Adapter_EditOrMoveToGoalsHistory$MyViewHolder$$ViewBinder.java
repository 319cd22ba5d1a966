/*
 * Checks that a goals-history row holds a title TextView, a remaining-time TextView and a done
 * ImageView under the listed ids. bind returns an EditOrMoveToGoalsHistoryBinding, whose
 * constructor looks each view up through the Finder and throws if one is missing or of another
 * type. The views are not stored, so unbind only drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.sylavex.sylavex.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;

public class Adapter_EditOrMoveToGoalsHistory$MyViewHolder$$ViewBinder<T extends Adapter_EditOrMoveToGoalsHistory$MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new EditOrMoveToGoalsHistoryBinding<>((Adapter_EditOrMoveToGoalsHistory$MyViewHolder) target, finder, source);
  }

  public static class EditOrMoveToGoalsHistoryBinding<T extends Adapter_EditOrMoveToGoalsHistory$MyViewHolder> implements Unbinder {
    public T target;

    public EditOrMoveToGoalsHistoryBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The holder keeps no fields for these views; the lookups only check that they are present
      finder.findRequiredViewAsType(source, R.id.task_Title, "field 'task_Title'", TextView.class);

      finder.findRequiredViewAsType(source, R.id.taskRemainTime, "field 'taskRemainTime'", TextView.class);

      finder.findRequiredViewAsType(source, R.id.icon_done, "field 'icon_done'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing target makes a repeated unbind fail the null check above.
      this.target = null;
    }
  }
}
