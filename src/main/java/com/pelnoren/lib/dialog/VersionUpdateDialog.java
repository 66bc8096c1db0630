/*
 * Shows an update prompt whose header, version, date, notes, size tip, icon and two buttons are
 * filled in through chained setters after create() builds the dialog. The constructor is private,
 * so create is the only way to get an instance; it applies the custom theme and calls initView,
 * which binds every view field, so setters may be called any time after create. setVersionNotes
 * turns one delimited string into one inflated row per note. Either button notifies the optional
 * OnDialogBtnClickListener and then dismisses the dialog.
 */
package com.pelnoren.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoren.lib.R;
import com.lib.base.utils.CheckUtils;

/**
 * @Description: 版本升级对话框
 */
public class VersionUpdateDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept for inflating the note rows that newVersionNoteView adds later, not only for the
     * initial layout.
     */
    private Context context;
    private TextView tv_app_type;
    private TextView tv_version_info;
    private TextView tv_publish_date;
    private LinearLayout ll_version_notes;
    private TextView tv_version_tips;
    private TextView dialog_cancel;
    private TextView dialog_confirm;
    /**
     * Null until setOnClickListener runs; onClick checks for null and still dismisses the dialog
     * without it.
     */
    private OnDialogBtnClickListener onDialogBtnClickListener;
    private TextView tv_hint_message;
    private LinearLayout ll_version_tips;
    private TextView dialog_title;
    private ImageView ivPic;

    public static VersionUpdateDialog create(Context context) {
        return new VersionUpdateDialog(context);
    }

    private VersionUpdateDialog(Context context) {
        super(context, R.style.Custom_Dialog_Theme);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflated with a null parent, so the layout root is attached only by setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.version_update_dialog, null);
        tv_app_type = (TextView) view.findViewById(R.id.tv_app_type);
        tv_version_info = (TextView) view.findViewById(R.id.tv_version_info);
        tv_publish_date = (TextView) view.findViewById(R.id.tv_publish_date);
        ll_version_notes = (LinearLayout) view.findViewById(R.id.ll_version_notes);
        tv_version_tips = (TextView) view.findViewById(R.id.tv_version_tips);
        dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        tv_hint_message = (TextView) view.findViewById(R.id.tv_hint_message);
        ll_version_tips = (LinearLayout) view.findViewById(R.id.ll_version_tips);
        ivPic =  (ImageView) view.findViewById(R.id.iv_pic);
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        dialog_cancel.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);

        setContentView(view);
        // Only outside touches are blocked; the back key can still cancel the dialog, and then
        // neither listener method is called.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument picks this version, which writes
     * into the layout's own title view rather than the window title. Unlike most setters here it
     * returns nothing, so it cannot be chained.
     */
    public void setTitle(String title){
        dialog_title.setText(title);
    }

    public void setSuggest(String suggest){
        tv_hint_message.setText(suggest);
    }

    public VersionUpdateDialog setImageIcon(@DrawableRes int image){
        ivPic.setImageResource(image);
        return this;
    }

    /**
     * 新增最新版本特征描述
     * @param versionNote
     */
    private void newVersionNoteView(String versionNote){
        // Pieces rejected by CheckUtils.isAvailable get no row.
        if(CheckUtils.isAvailable(versionNote)){
            View view = LayoutInflater.from(context).inflate(R.layout.version_note_item,null);
            TextView tv_version_note = (TextView) view.findViewById(R.id.tv_version_note);
            tv_version_note.setText(versionNote);
            // Rows are appended in call order and nothing in this class removes them, so each
            // setVersionNotes call adds to the rows already present.
            ll_version_notes.addView(view);
        }
    }

    public VersionUpdateDialog setOnClickListener(@NonNull OnDialogBtnClickListener onClickListener){
        this.onDialogBtnClickListener = onClickListener;
        return this;
    }

    public VersionUpdateDialog setCancelText(@NonNull String cancelText){
        dialog_cancel.setText(cancelText);
        return this;
    }

    public VersionUpdateDialog setConfirmText(@NonNull String confirmText){
        dialog_confirm.setText(confirmText);
        return this;
    }

    public VersionUpdateDialog setAppTypeText(@NonNull String appTypeText){
        tv_app_type.setText(appTypeText);
        return this;
    }

    public VersionUpdateDialog setVersionName(@NonNull String versionName){
        tv_version_info.setText(versionName);
        return this;
    }

    public VersionUpdateDialog setPublishDate(@NonNull String publishDate){
        tv_publish_date.setText(publishDate);
        return this;
    }

    public VersionUpdateDialog setVersionNotes(@NonNull String versionNotes){
        // Splits on the full-width semicolon; String.split drops trailing empty pieces, so "A；B；"
        // gives two notes, while "A；；B" gives three pieces whose empty middle one is left for
        // newVersionNoteView to filter.
        String[] versionNoteArray = versionNotes.split("；");
        if(CheckUtils.isAvailable(versionNoteArray)){
            for (String versionNote : versionNoteArray) {
                newVersionNoteView(versionNote);
            }
        }

        return this;
    }

    public VersionUpdateDialog setPackageSize(@NonNull String packageSize, boolean isForceUpdate){
        // The flag changes only the tip text; the cancel button stays shown and still dismisses
        // the dialog.
        if(isForceUpdate){
            tv_version_tips.setText("该版本有重要内容更新，您必须更新后才能继续使用，软件安装包大小:"+packageSize);
        }else{
            tv_version_tips.setText("软件安装包大小:"+packageSize);
        }

        return this;
    }

    public void hideUpdateTips(){
            // GONE also frees the layout space, unlike INVISIBLE.
            ll_version_tips.setVisibility(View.GONE);
    }

    public void showUpdateTips(){
            ll_version_tips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (onDialogBtnClickListener != null) {
            if (id == R.id.dialog_cancel) {
                onDialogBtnClickListener.onLeftBtnClick();
            } else if (id == R.id.dialog_confirm) {
                onDialogBtnClickListener.onRightBtnClick();
            }
        }
        dismiss();
    }

    public interface OnDialogBtnClickListener {
        public void onLeftBtnClick();// 取消
        public void onRightBtnClick();// 确定
    }

    /**
     * Empty adapter so callers can override just one of the two button callbacks.
     */
    public static class DialogBtnClickListener implements OnDialogBtnClickListener {
        @Override
        public void onLeftBtnClick() {
        }

        @Override
        public void onRightBtnClick() {
        }
    }
}
