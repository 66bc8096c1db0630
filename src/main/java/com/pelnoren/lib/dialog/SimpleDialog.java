/*
 * A general confirm dialog with a title, two optional text lines, cancel and confirm buttons and a
 * close icon. Views are inflated in the private constructor reached through create(), so the
 * chainable setters can run before show(). Each button press first tells the registered listener
 * which button it was, then dismisses the dialog; with no listener it only dismisses.
 * SimpleClickListener supplies empty callbacks, so a caller can override just the ones it needs.
 */
package com.pelnoren.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoren.lib.R;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.ViewUtil;

public class SimpleDialog extends Dialog implements View.OnClickListener {
    /*
     * 标题文本信息
     * 第一个内容地方文本信息
     * 第二个内容地方文本信息
     * 取消按钮
     * 确认按钮
     * 右边关闭按钮
     * */
    private TextView titleShow, content1Show, content2Show;
    private TextView cancelBtn, confirmBtn;
    private ImageView closeBtn;
    private View titleArea;

    /**
     * This stays null until setOnClickListener is called, which is why onClick checks for null.
     */
    private OnDialogBtnClickListener onDialogBtnClickListener;

    /**
     * The context passed to create(), used by initView to inflate the layout.
     */
    private Context context;

    public static class SimpleClickListener implements OnDialogBtnClickListener {
        @Override
        public void onLeftBtnClick() {

        }

        @Override
        public void onRightBtnClick() {

        }

        @Override
        public void onClose() {

        }
    }

    /**
     * onClick maps left to the cancel button, right to the confirm button and close to the close
     * icon.
     */
    public interface OnDialogBtnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onClose();
    }

    /**
     * 创建一个对话框实例
     */
    public static SimpleDialog create(Context context) {
        return new SimpleDialog(context);
    }

    private SimpleDialog(Context context) {
        super(context, R.style.Custom_Dialog_Theme);
        this.context = context;
        initView();
    }

    /**
     * 初始化所有控件
     */
    public void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        titleArea = ViewUtil.getView(rootView, R.id.simple_dialog_area);
        titleShow = (TextView) ViewUtil.getView(rootView, R.id.simple_dialog_title);
        content1Show = (TextView) ViewUtil.getView(rootView, R.id.simple_dialog_content1);
        content2Show = (TextView) ViewUtil.getView(rootView, R.id.simple_dialog_content2);
        cancelBtn = (TextView) ViewUtil.getView(rootView, R.id.simple_dialog_cancel);
        confirmBtn = (TextView) ViewUtil.getView(rootView, R.id.simple_dialog_confirm);
        closeBtn = (ImageView) ViewUtil.getView(rootView, R.id.simple_dialog_close);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        setContentView(rootView);
        // Outside touches no longer close the dialog. A back press still cancels it, and that path
        // calls no listener method.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置监听
     */
    public SimpleDialog setOnClickListener(@NonNull OnDialogBtnClickListener onDialogBtnClickListener) {
        this.onDialogBtnClickListener = onDialogBtnClickListener;
        return this;
    }

    public SimpleDialog setTitle(String title) {
        titleShow.setText(title);
        return this;
    }

    public SimpleDialog setContent1(String content1) {
        // CheckUtils.isAvailable decides whether the line is shown. When it rejects the text, the
        // line is hidden and its previous text stays in the view.
        if (CheckUtils.isAvailable(content1)) {
            content1Show.setVisibility(View.VISIBLE);
            content1Show.setText(content1);
        } else {
            content1Show.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleDialog setContent1(Spanned contentSpanned) {
        // Tests the plain-text form of the span but displays the styled text. The Spanned must be
        // non-null because toString is called on it.
        if (CheckUtils.isAvailable(contentSpanned.toString())) {
            content1Show.setVisibility(View.VISIBLE);
            content1Show.setText(contentSpanned);
        } else {
            content1Show.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleDialog setContent2(String content2) {
        if (CheckUtils.isAvailable(content2)) {
            content2Show.setVisibility(View.VISIBLE);
            content2Show.setText(content2);
        } else {
            content2Show.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleDialog hideCancelBtn() {
        cancelBtn.setVisibility(View.GONE);
        return this;
    }

    public SimpleDialog setCancelText(@NonNull String cancelText) {
        cancelBtn.setText(cancelText);
        return this;
    }

    public SimpleDialog setConfirmText(@NonNull String confirmText) {
        confirmBtn.setText(confirmText);
        return this;
    }

    /**
     * Unlike setContent1 and setContent2, this shows both lines even when a given text is empty.
     */
    public SimpleDialog setParams(@NonNull String title, @NonNull String content1, @NonNull String content2) {
        titleShow.setText(title);
        content1Show.setText(content1);
        content2Show.setText(content2);
        content1Show.setVisibility(View.VISIBLE);
        content2Show.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Same as the three-argument form, and it also sets both button labels.
     */
    public SimpleDialog setParams(@NonNull String title, @NonNull String content1, @NonNull String content2, @NonNull String cancelText, @NonNull String confirmText) {
        titleShow.setText(title);
        content1Show.setText(content1);
        content2Show.setText(content2);
        cancelBtn.setText(cancelText);
        confirmBtn.setText(confirmText);
        content1Show.setVisibility(View.VISIBLE);
        content2Show.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog hideTitleBar() {
        titleArea.setVisibility(View.GONE);
        return this;
    }

    /**
     * The close icon's starting visibility comes from the dialog_simple layout; this method and
     * hideCloseButton switch it.
     */
    public SimpleDialog showCloseButton() {
        closeBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog hideCloseButton() {
        closeBtn.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The ids are compared with an if-else chain, which works even where R ids are not
        // compile-time constants, as in library modules.
        int id = v.getId();
        if (onDialogBtnClickListener != null) {
            if (id == R.id.simple_dialog_cancel) {
                onDialogBtnClickListener.onLeftBtnClick();
            } else if (id == R.id.simple_dialog_confirm) {
                onDialogBtnClickListener.onRightBtnClick();
            } else if (id == R.id.simple_dialog_close) {
                onDialogBtnClickListener.onClose();
            }
        }
        // This runs after the callback on every click, so the listener cannot keep the dialog
        // open.
        dismiss();
    }
}
