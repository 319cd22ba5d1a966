/*
 * Binds RegisterConfirmVerifyActivity's layout views to its public fields and routes their events
 * to its methods, in ButterKnife's binder form. bind casts the target and passes it to
 * BindingUnbinder. Its constructor looks up each view by id and assigns it. It adds text watchers
 * to the first three code boxes and debounced click listeners to the send button, the resend
 * counter and the back button. The unbinder keeps its own reference to each view that got a
 * listener, so unbind can detach those listeners after clearing the activity's fields. Binding
 * must follow setContentView, because every lookup is required.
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

import view.util.DebouncedClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.Utilities.MyEdt;
import com.sylavex.sylavex.Utilities.dotsloading.linear.LoadingWavy;

public class RegisterConfirmVerifyActivity$$ViewBinder<T extends RegisterConfirmVerifyActivity> implements ViewBinder {
  /**
   * target is cast to the activity type and source is passed unchanged to Finder for each lookup.
   * The returned unbinder is the only handle for releasing the bindings later.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    RegisterConfirmVerifyActivity activity = (RegisterConfirmVerifyActivity) target;
    return new BindingUnbinder<>(activity, finder, source);
  }

  /**
   * Holds the bound activity and, for each view given a listener, that view and its listener, so
   * unbind can remove exactly what the constructor added. target doubles as the marker that
   * unbinding already happened.
   */
  public static class BindingUnbinder<T extends RegisterConfirmVerifyActivity> implements Unbinder {
    public T target;

    /**
     * Kept apart from target.edt_verifyCode because unbind nulls the activity field first and
     * still needs the view to remove the watcher.
     */
    public View viewEdtVerifyCode;

    public TextWatcher watcherEdtVerifyCode;

    public View viewEdtVerifyCode2;

    public TextWatcher watcherEdtVerifyCode2;

    public View viewEdtVerifyCode3;

    public TextWatcher watcherEdtVerifyCode3;

    public View viewBtnSendCode;

    public View viewTxtCounter2;

    public View viewBtnBack;

    public BindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // ButterKnife's findRequiredView throws when the id is not in the layout; the description
      // string names the field and method for that error.
      view = finder.findRequiredView(source, R.id.edt_verifyCode, "field 'edt_verifyCode' and method 'onTextChanged'");
      target.edt_verifyCode = (MyEdt) view;
      viewEdtVerifyCode = view;
      // Only onTextChanged forwards to the activity, once per edit and with no arguments, so the
      // activity rereads the box itself; the other two hooks do nothing.
      watcherEdtVerifyCode = new TextWatcher() {
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
          target.onTextChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(watcherEdtVerifyCode);
      view = finder.findRequiredView(source, R.id.edt_verifyCode2, "field 'edt_verifyCode2' and method 'onTextChanged2'");
      target.edt_verifyCode2 = (MyEdt) view;
      viewEdtVerifyCode2 = view;
      watcherEdtVerifyCode2 = new TextWatcher() {
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
          target.onTextChanged2();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(watcherEdtVerifyCode2);
      view = finder.findRequiredView(source, R.id.edt_verifyCode3, "field 'edt_verifyCode3' and method 'onTextChanged3'");
      target.edt_verifyCode3 = (MyEdt) view;
      viewEdtVerifyCode3 = view;
      watcherEdtVerifyCode3 = new TextWatcher() {
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
          target.onTextChanged3();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(watcherEdtVerifyCode3);
      // These views get no listener, so one typed lookup checks the id and casts, and no reference
      // is kept for unbind.
      target.edt_verifyCode4 = finder.findRequiredViewAsType(source, R.id.edt_verifyCode4, "field 'edt_verifyCode4'", MyEdt.class);
      target.mProgressBar1 = finder.findRequiredViewAsType(source, R.id.mProgressBar1, "field 'mProgressBar1'", LoadingWavy.class);
      target.mProgressBar2 = finder.findRequiredViewAsType(source, R.id.mProgressBar2, "field 'mProgressBar2'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btn_SendCode, "field 'btn_SendCode' and method 'sub2'");
      target.btn_SendCode = (Button) view;
      viewBtnSendCode = view;
      // The activity's sub2 receives the clicked view through onDebouncedClick rather than through
      // a plain onClick.
      view.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          target.sub2(v);
        }
      });
      target.txt_counter = finder.findRequiredViewAsType(source, R.id.txt_counter, "field 'txt_counter'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_counter2, "field 'txt_counter2' and method 'sub3'");
      target.txt_counter2 = (TextView) view;
      viewTxtCounter2 = view;
      view.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          target.sub3(v);
        }
      });
      target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
      // Only a listener is attached here; no activity field is assigned for the back button, so
      // unbind has no field to clear for it.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
      ImageView btnBack = (ImageView) view;
      viewBtnBack = view;
      view.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          target.sub1(v);
        }
      });
      finder.findRequiredViewAsType(source, R.id.label_text_register_confirm1, "field 'label_text_register_confirm1'", TextView.class);
      finder.findRequiredViewAsType(source, R.id.label_text_register_confirm12, "field 'label_text_register_confirm12'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity fields are cleared before the listeners are removed; the removal steps use
      // the unbinder's own view references, not these fields.
      target.edt_verifyCode = null;
      target.edt_verifyCode2 = null;
      target.edt_verifyCode3 = null;
      target.edt_verifyCode4 = null;
      target.mProgressBar1 = null;
      target.mProgressBar2 = null;
      target.btn_SendCode = null;
      target.txt_counter = null;
      target.txt_counter2 = null;
      target.r_main1 = null;

      ((TextView) viewEdtVerifyCode).removeTextChangedListener(watcherEdtVerifyCode);
      watcherEdtVerifyCode = null;
      viewEdtVerifyCode = null;

      ((TextView) viewEdtVerifyCode2).removeTextChangedListener(watcherEdtVerifyCode2);
      watcherEdtVerifyCode2 = null;
      viewEdtVerifyCode2 = null;

      ((TextView) viewEdtVerifyCode3).removeTextChangedListener(watcherEdtVerifyCode3);
      watcherEdtVerifyCode3 = null;
      viewEdtVerifyCode3 = null;

      // Setting the click listener to null drops the anonymous listener, which captures target, so
      // the view no longer points back at the activity.
      viewBtnSendCode.setOnClickListener(null);
      viewBtnSendCode = null;

      viewTxtCounter2.setOnClickListener(null);
      viewTxtCounter2 = null;

      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;

      this.target = null;
    }
  }
}
