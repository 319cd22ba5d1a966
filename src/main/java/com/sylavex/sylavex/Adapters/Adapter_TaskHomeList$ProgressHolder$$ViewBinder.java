/*
 * Binds the one dotted loading indicator of the list's progress row into ProgressHolder, and
 * returns an Unbinder that nulls it again. The lookup throws if the row layout lacks
 * progressBarEndlessD or if that view isn't a LoadingWavy. A second unbind throws
 * IllegalStateException, because target is cleared by the first.
 */
package com.sylavex.sylavex.Adapters;

import butterknife.Unbinder;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class Adapter_TaskHomeList$ProgressHolder$$ViewBinder<T extends Adapter_TaskHomeList.ProgressHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Adapter_TaskHomeList.ProgressHolder holder = (Adapter_TaskHomeList.ProgressHolder) target;
    return new ProgressHolderUnbinder<>(holder, finder, source);
  }

  public static class ProgressHolderUnbinder<T extends Adapter_TaskHomeList.ProgressHolder> implements Unbinder {
    public T target;

    public ProgressHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.progressBarEndlessD = finder.findRequiredViewAsType(source, R.id.progressBarEndlessD, "field 'progressBarEndlessD'", LoadingWavy.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressBarEndlessD = null;

      // Clearing target makes any later unbind call throw.
      this.target = null;
    }
  }
}
