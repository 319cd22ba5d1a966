/*
 * Binds the delete-account verification screen's views into DeleteAccountConfirmVerifyActivity and
 * wires its events. The first three code fields get text watchers that call onTextChanged,
 * onTextChanged2 and onTextChanged3, and the fourth code field is only bound. Taps go to sub2 on
 * the confirm button, to sub3 on txt_counter2 and to sub1 on back. The InnerUnbinder keeps every
 * view and watcher it attached so that unbind can remove exactly those objects later.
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

// Generated code from Butter Knife. Do not modify!
public class DeleteAccountConfirmVerifyActivity$$ViewBinder<T extends com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity> implements ViewBinder {
  /**
   * Casts the target and hands all lookups and listener hookups to the InnerUnbinder constructor.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    DeleteAccountConfirmVerifyActivity activity = (DeleteAccountConfirmVerifyActivity) target;
    return new InnerUnbinder<>(activity, finder, source);
  }

  public static class InnerUnbinder<T extends com.sylavex.sylavex.Activities.DeleteAccountConfirmVerifyActivity> implements Unbinder {
    public T target;

    public View viewVerifyCode;

    /**
     * Each watcher is stored because removeTextChangedListener only removes the very instance that
     * was added.
     */
    public TextWatcher watcherVerifyCode;

    public View viewVerifyCode2;

    public TextWatcher watcherVerifyCode2;

    public View viewVerifyCode3;

    public TextWatcher watcherVerifyCode3;

    public View viewConfirmCode;

    public View viewCounter2;

    public View viewBack;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.edt_verifyCode, "field 'edt_verifyCode' and method 'onTextChanged'");
      target.edt_verifyCode = (MyEdt) view;
      viewVerifyCode = view;
      // onTextChanged fires on every edit, including deletions and programmatic setText calls, so
      // the activity method decides what to do by checking whether the field is empty. The before
      // and after hooks are left empty.
      watcherVerifyCode = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTextChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(watcherVerifyCode);
      view = finder.findRequiredView(source, R.id.edt_verifyCode2, "field 'edt_verifyCode2' and method 'onTextChanged2'");
      target.edt_verifyCode2 = (MyEdt) view;
      viewVerifyCode2 = view;
      watcherVerifyCode2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTextChanged2();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(watcherVerifyCode2);
      view = finder.findRequiredView(source, R.id.edt_verifyCode3, "field 'edt_verifyCode3' and method 'onTextChanged3'");
      target.edt_verifyCode3 = (MyEdt) view;
      viewVerifyCode3 = view;
      watcherVerifyCode3 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTextChanged3();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      };
      ((TextView) view).addTextChangedListener(watcherVerifyCode3);
      // The fourth code field has no watcher, so typing there never moves focus.
      target.edt_verifyCode4 = finder.findRequiredViewAsType(source, R.id.edt_verifyCode4, "field 'edt_verifyCode4'", MyEdt.class);
      target.mProgressBar1 = finder.findRequiredViewAsType(source, R.id.mProgressBar1, "field 'mProgressBar1'", LoadingWavy.class);
      target.mProgressBar2 = finder.findRequiredViewAsType(source, R.id.mProgressBar2, "field 'mProgressBar2'", LoadingWavy.class);
      view = finder.findRequiredView(source, R.id.btn_Confirm_Code, "field 'btn_Confirm_Code' and method 'sub2'");
      target.btn_Confirm_Code = (Button) view;
      viewConfirmCode = view;
      // The debouncing listener drops taps that arrive before the first one is handled, so a quick
      // double tap cannot enqueue two verification calls.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub2(p0);
        }
      });
      target.txt_counter = finder.findRequiredViewAsType(source, R.id.txt_counter, "field 'txt_counter'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_counter2, "field 'txt_counter2' and method 'sub3'");
      target.txt_counter2 = (TextView) view;
      viewCounter2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub3(p0);
        }
      });
      target.r_main1 = finder.findRequiredViewAsType(source, R.id.r_main1, "field 'r_main1'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'sub1'");
      ImageView backButton = (ImageView) view;
      // The back button has no activity field; viewBack is its only reference.
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sub1(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Throws on a second unbind, before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edt_verifyCode = null;
      target.edt_verifyCode2 = null;
      target.edt_verifyCode3 = null;
      target.edt_verifyCode4 = null;
      target.mProgressBar1 = null;
      target.mProgressBar2 = null;
      target.btn_Confirm_Code = null;
      target.txt_counter = null;
      target.txt_counter2 = null;
      target.r_main1 = null;

      ((TextView) viewVerifyCode).removeTextChangedListener(watcherVerifyCode);
      // The watcher removed just above is dropped along with its view, and the same pattern
      // repeats for the other two code fields.
      watcherVerifyCode = null;
      viewVerifyCode = null;
      ((TextView) viewVerifyCode2).removeTextChangedListener(watcherVerifyCode2);
      watcherVerifyCode2 = null;
      viewVerifyCode2 = null;
      ((TextView) viewVerifyCode3).removeTextChangedListener(watcherVerifyCode3);
      watcherVerifyCode3 = null;
      viewVerifyCode3 = null;
      // Click listeners capture target, so they are cleared before the view references are
      // dropped, leaving no path from the views back to the activity.
      viewConfirmCode.setOnClickListener(null);
      viewConfirmCode = null;
      viewCounter2.setOnClickListener(null);
      viewCounter2 = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      // A null target marks the bindings as cleared for the check at the top.
      this.target = null;
    }
  }
}
