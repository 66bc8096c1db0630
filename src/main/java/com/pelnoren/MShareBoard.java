/*
 * Bottom popup, built on the flyco BasePopup, that offers sharing to WeChat friends or to WeChat
 * Moments. The constructor keeps the Activity and the anchor view; the popup base then calls
 * onCreatePopupView to inflate the layout and setUiBeforShow to attach click handlers, and
 * showAtBottom sets position and animation before showing. Each click hands off to ShareManager,
 * which does the actual sharing.
 */
package com.pelnoren;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.pelnoren.share.R;

/**
 * Description：分享PopupWindow<br>
 *the  work for share activity
 */
public class MShareBoard extends BasePopup<MShareBoard> {

    private Activity context;//上下文

    private LinearLayout weixin;          //微信
    private LinearLayout weixinpyq;       //朋友圈
    private View    anchorView;

    public MShareBoard(Activity context, View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
    }

    /**
     * weixin and weixinpyq are assigned here and used in setUiBeforShow, so that method must not
     * run before this one.
     */
    @Override
    public View onCreatePopupView() {

        /**加载布局 */
        View popupView = View.inflate(mContext, R.layout.share_board_popupwindow, null);
        weixin = (LinearLayout) popupView.findViewById(R.id.ll_share_to_freind);
        weixinpyq = (LinearLayout) popupView.findViewById(R.id.ll_share_to_freind_quan);

        return popupView;
    }

    @Override
    public void setUiBeforShow() {

        /**添加监听事件 */
        weixin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passing this popup's Activity rebinds the shared ShareManager to it, so the
                // share and its result toasts use this screen.
                ShareManager.getInstance(context).shareWeixin();
            }
        });
        weixinpyq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareManager.getInstance(context).shareWeixinCircle();
            }
        });

    }

    public void showAtBottom () {
            // Anchors to the view given in the constructor; dimming is off, so the screen behind
            // keeps its full brightness.
            anchorView(anchorView)
                    .gravity(Gravity.BOTTOM)
                    .showAnim(new SlideBottomEnter())
                    .dismissAnim(new SlideBottomExit())
                    .offset(0, 0).dimEnabled(false).show();

    }
}
