/*
 * A dialog for cancelling a driving lesson. The learner picks one of three preset reasons or
 * "other", which shows a text box. Confirm sends the chosen reason to OnCancelDrivingListener and
 * closes the dialog, and cancel just closes it. The constructor runs initView to inflate and wire
 * the views, then iniDialog to set up the window and the content. The radio listener keeps
 * defaultReason and the text box's visibility in step with the checked option, and the confirm
 * handler reads both.
 */
package com.pelnoren.student.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lib.R;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.DisplayUtils;
import com.lib.base.utils.ToastUtil;

public class CancelDrivingDialog extends Dialog {

    public static CancelDrivingDialog create(Context context) {
        return new CancelDrivingDialog(context);
    }

    private RadioButton cancelDrivingDefaultReason1;
    private RadioButton cancelDrivingDefaultReason2;
    private RadioButton cancelDrivingDefaultReason3;
    private RadioButton cancelDrivingDefaultReason4;
    private EditText cancelDrivingReason;
    /**
     * Null until an option is checked. For the fourth option it holds a placeholder, and confirm
     * sends the typed text instead.
     */
    private String defaultReason;

    /**
     * The confirm path calls this without checking it, so it must be set before the user confirms.
     */
    private CancelDrivingDialog.OnCancelDrivingListener onCancelDrivingListener;

    public void setOnCancelDrivingListener(CancelDrivingDialog.OnCancelDrivingListener listener) {
        this.onCancelDrivingListener = listener;
    }

    private Context context;
    private View view;

    /**
     * Treats each image source in the hint HTML as an integer drawable resource id, drawn at 40 by
     * 40 pixels. A non-numeric source makes parseInt throw.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {

        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);

            Drawable drawable = context.getResources().getDrawable(rId);
            if (drawable != null) {
                drawable.setBounds(0, 0, 40, 40);
            }
            return drawable;
        }
    };


    /**
     * initView must run first, because iniDialog sets the view inflated there as the dialog's
     * content.
     */
    private CancelDrivingDialog(Context context) {
        super(context, R.style.Custom_Dialog_Theme);
        this.context = context;
        initView();
        iniDialog();

    }

    @SuppressWarnings("deprecation")
    private void initView() {
        view = LayoutInflater.from(context).inflate(com.gzjt.mdsstudent.R.layout.cancel_driving_dialog, null);
        // The group is kept only as a local. Its listener is the only thing that reacts to
        // selection changes.
        RadioGroup cancelDrivingDefaultReason = (RadioGroup) view.findViewById(com.gzjt.mdsstudent.R.id.cancel_driving_default_reason);
        cancelDrivingDefaultReason1 = (RadioButton) view.findViewById(com.gzjt.mdsstudent.R.id.cancel_driving_default_reason1);
        cancelDrivingDefaultReason2 = (RadioButton) view.findViewById(com.gzjt.mdsstudent.R.id.cancel_driving_default_reason2);
        cancelDrivingDefaultReason3 = (RadioButton) view.findViewById(com.gzjt.mdsstudent.R.id.cancel_driving_default_reason3);
        cancelDrivingDefaultReason4 = (RadioButton) view.findViewById(com.gzjt.mdsstudent.R.id.cancel_driving_default_reason4);

        cancelDrivingDefaultReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only the fourth option shows the text box. Moving to any other option hides it
                // and clears its text.
                if (checkedId == com.gzjt.mdsstudent.R.id.cancel_driving_default_reason4) {
                    showEditView(true);
                } else {
                    showEditView(false);
                }
                switch (checkedId) {
                    case com.gzjt.mdsstudent.R.id.cancel_driving_default_reason1:
                        defaultReason = "想练车，可是要加班。";
                        break;
                    case com.gzjt.mdsstudent.R.id.cancel_driving_default_reason2:
                        defaultReason = "想偷懒，求放过~";
                        break;
                    case com.gzjt.mdsstudent.R.id.cancel_driving_default_reason3:
                        defaultReason = "昨夜西风凋碧树，今日鼻塞又头昏";
                        break;
                    case com.gzjt.mdsstudent.R.id.cancel_driving_default_reason4:
                        defaultReason = "其它";
                        break;
                }
            }
        });

        cancelDrivingReason = (EditText) view.findViewById(com.gzjt.mdsstudent.R.id.cancel_driving_reason);
        // The hint is parsed as HTML, and imageGetter resolves any image tags in it.
        cancelDrivingReason.setHint(Html.fromHtml("填写取消原因（发送给教练和管理员）", imageGetter, null));

        TextView simpleDialogCancel = (TextView) view.findViewById(com.fenrarex.R.id.simple_dialog_cancel);
        TextView simpleDialogConfirm = (TextView) view.findViewById(com.fenrarex.R.id.simple_dialog_confirm);

        simpleDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        simpleDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preset sends its stored text. "Other" sends the typed text only if it passes
                // CheckUtils.isAvailable, otherwise a toast asks for a reason. With nothing
                // checked, a toast asks the user to choose. The dialog stays open in both toast
                // cases.
                if (cancelDrivingDefaultReason1.isChecked() || cancelDrivingDefaultReason2.isChecked() || cancelDrivingDefaultReason3.isChecked()) {
                    onCancelDrivingListener.onCancelDriving(defaultReason);
                    dismiss();
                } else {
                    if (cancelDrivingDefaultReason4.isChecked()) {
                        if (CheckUtils.isAvailable(cancelDrivingReason.getText().toString())) {
                            onCancelDrivingListener.onCancelDriving(cancelDrivingReason.getText().toString());
                            dismiss();
                        } else {
                            ToastUtil.showShort("请填写取消练车的原因");
                        }
                    } else {
                        ToastUtil.showShort("请选择取消练车的原因");
                    }


                }
            }
        });
        // Hidden at first, since no option is checked yet.
        showEditView(false);
    }

    private void iniDialog() {
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_cornor_bg));


        // Padding is removed so the rounded background wraps the content with no decor gap.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from the screen height, not the width. A 1920-pixel-tall screen gives a
        // 960-pixel-wide dialog.
        lp.width = (int) (DisplayUtils.getScreenHeight() * 0.5); // 宽度

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setContentView(view);
        // Unlike the booking dialog, a touch outside this one closes it without calling the
        // listener.
        setCanceledOnTouchOutside(true);
    }

    private void showEditView(boolean show) {
        if (show) {
            cancelDrivingReason.setVisibility(View.VISIBLE);
        } else {
            cancelDrivingReason.setVisibility(View.GONE);
            // The text is cleared on hide, so reselecting "other" starts from an empty box.
            cancelDrivingReason.setText("");
        }
    }

    public interface OnCancelDrivingListener {
        void onCancelDriving(String reason);
    }

}
