/*
 * Connects the views of the idea form to YourIdeaActivity's fields and forwards text changes and
 * clicks to it. The unbinder's constructor finds each view by id and stores seven of them in the
 * activity. It adds a TextWatcher to each of the two edit fields that passes the current text to
 * onTextChanged or onTextChangedV2. It also puts debouncing click listeners on the send button and
 * the back container. Each watcher is kept together with its view, so unbind can remove exactly
 * those objects, null the activity fields and clear target; a second call to unbind throws.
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

public class YourIdeaActivity$$ViewBinder<T extends YourIdeaActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new YourIdeaUnbinder<>(target, finder, source);
  }

  public static class YourIdeaUnbinder<T extends YourIdeaActivity> implements Unbinder {
    public T target;

    public View sendButtonView;

    /**
     * Kept because removeTextChangedListener needs the same instance that was added.
     */
    public TextWatcher topicWatcher;

    public View topicView;

    public TextWatcher ideaWatcher;

    public View ideaView;

    public View backButtonView;

    public YourIdeaUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The result is discarded; this lookup only requires that the view exists in source.
      finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
      // One untyped lookup serves both as the edt_Topic field (after the cast) and as the view the
      // watcher is attached to.
      view = finder.findRequiredView(source, R.id.edt_Topic, "field 'edt_Topic' and method 'onTextChanged'");
      target.edt_Topic = (MyEdt) view;
      topicView = view;
      // Only onTextChanged forwards anything; the before and after callbacks are empty.
      topicWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
          // sequence is the field's whole current text, not just the changed part, so the
          // activity's length checks measure the full topic.
          target.onTextChanged(sequence);
        }
      };
      ((TextView) view).addTextChangedListener(topicWatcher);
      // Same pattern as the topic field, forwarding the idea text to onTextChangedV2.
      view = finder.findRequiredView(source, R.id.edt_Idea, "field 'edt_Idea' and method 'onTextChangedV2'");
      target.edt_Idea = (MyEdt) view;
      ideaView = view;
      ideaWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
          // As above, the full current idea text is passed, so its length is the field's total
          // length.
          target.onTextChangedV2(sequence);
        }
      };
      ((TextView) view).addTextChangedListener(ideaWatcher);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
      target.tvCount2 = finder.findRequiredViewAsType(source, R.id.tvCount2, "field 'tvCount2'", TextView.class);
      target.mProgressBar18 = finder.findRequiredViewAsType(source, R.id.mProgressBar18, "field 'mProgressBar18'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btn_SendIdea, "field 'btn_SendIdea' and method 'sub2'");
      target.btn_SendIdea = (Button) view;
      sendButtonView = view;
      // The debouncing listener ignores further taps until its posted re-enable runs, so a quick
      // double tap sends the idea only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.sub2(view);
        }
      });
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
      // Only a listener is bound here; the back container has no field in the activity.
      view = finder.findRequiredView(source, R.id.r_btn_back, "method 'sub1'");
      backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.sub1(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edt_Topic = null;
      target.edt_Idea = null;
      target.tvCount = null;
      target.tvCount2 = null;
      target.mProgressBar18 = null;
      target.btn_SendIdea = null;
      target.rootLayout = null;

      ((TextView) topicView).removeTextChangedListener(topicWatcher);
      // The watcher is removed from its own view before both references are dropped, so the edit
      // field no longer calls into the activity.
      topicWatcher = null;
      topicView = null;
      ((TextView) ideaView).removeTextChangedListener(ideaWatcher);
      ideaWatcher = null;
      ideaView = null;
      // Click listeners are cleared for the same reason before the view references are released.
      sendButtonView.setOnClickListener(null);
      sendButtonView = null;
      backButtonView.setOnClickListener(null);
      backButtonView = null;

      this.target = null;
    }
  }
}
