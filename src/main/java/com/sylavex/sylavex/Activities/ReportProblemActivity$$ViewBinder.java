/*
 * Wires the report-problem screen's views and listeners into a ReportProblemActivity, and later
 * undoes that wiring. bind creates a BindingHolder. Its constructor looks up each required view
 * from source through the Finder and stores it in the target's public fields. It also attaches
 * text watchers and debounced click listeners that forward to the target's onTextChanged,
 * onTextChangedV2, sub1, sub2 and sub3. The holder keeps the exact views and listener instances it
 * attached so that unbind can detach them; unbind works once and then clears target.
 */
package com.sylavex.sylavex.Activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class ReportProblemActivity$$ViewBinder<T extends com.sylavex.sylavex.Activities.ReportProblemActivity> implements ViewBinder {
  /**
   * Whatever T is, target is cast to ReportProblemActivity, so passing any other object fails here
   * with ClassCastException.
   */
  @Override public Unbinder bind(final Finder finder, final Object target, Object source) {
    return new ReportProblemActivity$$ViewBinder.BindingHolder<>((ReportProblemActivity) target, finder, source);
  }

  /**
   * The watcher and view fields exist so that unbind can remove exactly the listener instances
   * added in the constructor.
   */
  public static class BindingHolder<T extends com.sylavex.sylavex.Activities.ReportProblemActivity> implements Unbinder{
    public T target;
    public TextWatcher topicWatcher;
    public View topicView;
    public TextWatcher whatsProblemWatcher;
    public View whatsProblemView;
    public View sendButtonView;
    public View reportBugButtonView;
    public View backButtonView;

    public BindingHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method that need this id; Finder uses it when
      // the id cannot be found in source.
      view = finder.findRequiredView(source, R.id.edt_Topic, "field 'edt_Topic' and method 'onTextChanged'");
      target.edt_Topic = (MyEdt) view;
      topicView = view;
      // Only onTextChanged forwards to the target; on each edit it passes the whole current text,
      // whose length the target uses.
      topicWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(topicWatcher);
      view = finder.findRequiredView(source, R.id.edt_WhatsProblem, "field 'edt_WhatsProblem' and method 'onTextChangedV2'");
      target.edt_WhatsProblem = (MyEdt) view;
      whatsProblemView = view;
      whatsProblemWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.onTextChangedV2(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(whatsProblemWatcher);
      // findRequiredViewAsType also casts to the given class, so a layout widget of the wrong type
      // fails here instead of at first use.
      target.edt_Email = finder.findRequiredViewAsType(source, R.id.edt_Email, "field 'edt_Email'", com.sylavex.sylavex.Utilities.MyEdt.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
      target.tvCount2 = finder.findRequiredViewAsType(source, R.id.tvCount2, "field 'tvCount2'", TextView.class);
      target.mProgressBar17 = finder.findRequiredViewAsType(source, R.id.mProgressBar17, "field 'mProgressBar17'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btn_SendProblem, "field 'btn_SendProblem' and method 'sub2'");
      target.btn_SendProblem = (Button) view;
      sendButtonView = view;
      // The debouncing listener drops repeated clicks that arrive in quick succession, so a rapid
      // double tap normally reaches sub2 only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub2(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_ReportBug, "field 'btn_ReportBug' and method 'sub3'");
      Button reportBugButton = (Button) view;
      reportBugButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub3(p0);
        }
      });
      LoadingWavy progressBar19 = finder.findRequiredViewAsType(source, R.id.mProgressBar19, "field 'mProgressBar19'", LoadingWavy.class);
      TextView textOr = finder.findRequiredViewAsType(source, R.id.text_or, "field 'text_or'", TextView.class);
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
      ImageView backImage = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
      // This id is bound only for its click listener and is not stored on the target; only this
      // holder keeps a reference to the view.
      view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
      backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub1(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of touching views
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the target's fields drops its references to the views once the bindings are
      // released.
      target.edt_Topic = null;
      target.edt_WhatsProblem = null;
      target.edt_Email = null;
      target.tvCount = null;
      target.tvCount2 = null;
      target.mProgressBar17 = null;
      target.btn_SendProblem = null;
      target.rootLayout = null;

      ((TextView) topicView).removeTextChangedListener(topicWatcher);
      // The removal above needs the stored watcher instance, so each field is nulled only after
      // its listener has been removed from the same view.
      topicWatcher = null;
      topicView = null;
      ((TextView) whatsProblemView).removeTextChangedListener(whatsProblemWatcher);
      whatsProblemWatcher = null;
      whatsProblemView = null;
      // Removing the click listener releases the anonymous listener, which holds a reference to
      // target.
      sendButtonView.setOnClickListener(null);
      sendButtonView = null;
      reportBugButtonView.setOnClickListener(null);
      reportBugButtonView = null;
      backButtonView.setOnClickListener(null);
      backButtonView = null;

      // Clearing target makes any later unbind call fail at the null check above.
      this.target = null;
    }
  }
}
