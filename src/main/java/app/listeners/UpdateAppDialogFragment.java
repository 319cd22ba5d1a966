/*
 * Shows an app update prompt as a Material bottom sheet. The constructor takes the HTML release
 * notes, the version name and the force flag. onCreate applies the bottom-sheet theme and makes
 * the dialog non-cancelable when forced. setupDialog inflates the layout, fills in the texts,
 * wires both buttons and hooks a sheet callback that dismisses once the sheet is hidden. The
 * confirm button opens the store page for the running package; in forced mode, the cancel button
 * is hidden and confirming leaves the sheet open.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sylavex.sylavex.R;

import app.alarm.ApiService;
import app.alarm.RetrofitClient;

/**
 * 应用更新的底部弹出对话框
 */
public class UpdateAppDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    // 底部表被隐藏时关闭对话框
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        // Slide progress is not needed; only state changes drive this callback.
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    /**
     * Static, so it holds the behavior of the most recently set-up sheet across instances and is
     * replaced on every setupDialog call.
     */
    public static BottomSheetBehavior sheetBehavior;

    // 新版本号
    public String versionName;

    // 强制更新时隐藏取消按钮，且对话框不可取消
    public boolean forceUpdate;

    // 更新说明文本（HTML）
    public String updateText;

    /**
     * Values go straight into fields rather than fragment arguments; onCreate and setupDialog read
     * them from there.
     */
    public UpdateAppDialogFragment(String updateText, String versionName, boolean forceUpdate) {

        this.updateText = updateText;
        this.versionName = versionName;
        this.forceUpdate = forceUpdate;
    }

    public ApiService appHelper;


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用当前主题创建底部弹出对话框
        return new com.google.android.material.bottomsheet.BottomSheetDialog(getContext(), getTheme());
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Without a context the layout cannot be inflated, so setup stops after the superclass
        // step.
        if (getContext() == null) {

            return;
        }

        @SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.my_dialog_update_app, null);
        dialog.setContentView(contentView); // 自定义视图
        // The behavior is taken from the content view's parent, the sheet container, which exists
        // only after setContentView has placed the view.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) contentView.getParent()); // 获取父视图的底部表行为
        UpdateAppDialogFragment.sheetBehavior = sheetBehavior;
        // A null behavior gets no dismiss-on-hide callback, while the static field above still
        // receives the null.
        if (sheetBehavior != null) {
            // 底部表
            sheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        }

        appHelper = RetrofitClient.createApiService(getContext());
        RelativeLayout rDDeleteAlert = contentView.findViewById(R.id.r_d_del_account);
        View vHandler = contentView.findViewById(R.id.v_handler);
        TextView tvChangeUpdateText = contentView.findViewById(R.id.tvChangeUpdateText);
        TextView tvVersionName = contentView.findViewById(R.id.tvVersionNameUpdate);
        TextView title = contentView.findViewById(R.id.title);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        TextView btnCancel = contentView.findViewById(R.id.btn_cancel);
        // Null notes show "--"; otherwise the HTML is parsed with FROM_HTML_MODE_COMPACT on API 24
        // (N) and later, and with the single-argument form below that.
        String text = updateText;
        if (text != null) {
            // 处理文本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                tvChangeUpdateText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));

            } else {
                tvChangeUpdateText.setText(Html.fromHtml(text));
            }
        } else {
            tvChangeUpdateText.setText("--");
        }
        String ss = getString(R.string.version_name_update);
        // The resource label and version are joined with one space, e.g. label L and version V
        // give "L V"; a null versionName prints as "null".
        tvVersionName.setText(ss + " " + versionName);
        if (forceUpdate) {
            // INVISIBLE keeps the cancel button's space in the layout, so the rest of the sheet
            // does not shift between forced and optional updates.
            btnCancel.setVisibility(View.INVISIBLE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // In forced mode the sheet is not dismissed, so the prompt remains in place behind
                // the store page.
                if (!forceUpdate) {
                    dismiss();
                }
                // Without a context there is no package name from which to build the store page
                // address.
                if (getContext() == null) {
                    return;
                }

                String packageName = getContext().getPackageName();

                // Builds the store details page address from this app's package name and opens it
                // with an ACTION_VIEW intent.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                ));

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {

                dismiss();

            }
        });

    }


    /**
     * Left empty; all content is built in setupDialog rather than here.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom-sheet theme is applied only when a context exists; otherwise the default
        // style stays.
        if (getContext() != null) {
            Context context = getContext();
            try {
                context.getSharedPreferences("pref_name", Context.MODE_PRIVATE);
            } catch (Exception ignored) {
            }

            // 设置样式为0，主题为底部弹出主题
            setStyle(STYLE_NORMAL, R.style.AppThemeBottomSheet);
        }

        // 强制更新时不可取消
        setCancelable(!forceUpdate);
    }

}
