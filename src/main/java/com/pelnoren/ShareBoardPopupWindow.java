/*
 * Plain Android PopupWindow that shows the share layout full width at its content height, with
 * buttons for WeChat friends, WeChat Moments and cancel. All setup happens in the constructor;
 * ShareManager.openShareBoard creates one and shows it at the bottom of the screen. Share clicks
 * go through ShareManager for the Activity passed in.
 */
package com.pelnoren;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelnoren.share.R;

/**
 * Description：分享PopupWindow<br>
 */
public class ShareBoardPopupWindow extends PopupWindow {

    private View view;
    private Context context;

    private void init() {

    }

    @SuppressWarnings("deprecation")
    public ShareBoardPopupWindow(final Activity context) {
        this.context = context;
        // 加载布局
        view = LayoutInflater.from(context).inflate(R.layout.share_board_popupwindow, null);
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches do not close the window; the cancel button below calls dismiss.
        this.setOutsideTouchable(false);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        init();
        /**
         * 加载弹出框的布局，设置好相应的点击事件
         */
        LinearLayout weixin = (LinearLayout) view.findViewById(R.id.ll_share_to_freind);
        LinearLayout weixinpyq = (LinearLayout) view.findViewById(R.id.ll_share_to_freind_quan);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        weixin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getInstance with this Activity rebinds the shared manager to it before sharing;
                // the page to send must already have been built by createUMWeb.
                ShareManager.getInstance(context).shareWeixin();
            }
        });

        weixinpyq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareManager.getInstance(context).shareWeixinCircle();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

    }



}
