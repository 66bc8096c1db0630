/*
 * A full-screen share popup lists two targets in a grid, each built from the icon and title at the
 * same index. The constructor inflates the layout and fills a SimpleAdapter from getData. It then
 * uses the screen size and the first item's icon width to pad the target row and to size and place
 * the cancel button below the grid. Callers attach item click handling through getGridView. The
 * cancel button dismisses the popup.
 */
package com.pelnoren.lib.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelnoren.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享弹出框
 */

public class SharePopupWindow extends PopupWindow {
    private View view;
    private GridView mGridView;
    private Activity mActivity;
    /**
     * These are the rows handed to the adapter. getData appends to this list, so after
     * construction it holds one map per icon.
     */
    private ArrayList<Map<String, Object>> content = new ArrayList<>();
    /**
     * pics and titles are read by the same index, so both arrays must have the same length.
     */
    private int[] pics = {R.drawable.ic_pengyou, R.drawable.ic_pengyouquan};
    private int[] titles = {R.string.share_to_freind, R.string.share_to_freind_quan};

    public SharePopupWindow(Activity context) {
        super(context);
        mActivity = context;
        view = View.inflate(context, R.layout.share_popupwindow, null);
        Rect rect = getScreenRect(context);
        setContentView(view);
        Log.e("tag", " 高度 " + rect.height());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // This background is replaced by a transparent ColorDrawable before update(), so it only
        // applies during setup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.dialog_animation);
        mGridView = (GridView) view.findViewById(R.id.gv_share);
        // The keys "pic" and "title" must match those written by getData. Each key is bound to the
        // view id at the same array position.
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, getData(), R.layout.share_item,
                new String[]{"pic", "title"}, new int[]{R.id.iv_icon, R.id.tv_title});
        // The cast requires the grid's parent in share_popupwindow to be a RelativeLayout; any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGridView.getLayoutParams();
        // These margins are raw pixels, not dip, so their visible size depends on screen density.
        layoutParams.leftMargin = 180;
        layoutParams.rightMargin = 180;

        mGridView.setLayoutParams(layoutParams);
        mGridView.setAdapter(simpleAdapter);
        // A detached item view is built only to read its icon's layout width. That width is the
        // value declared in share_item, not a measured size.
        View firstView = simpleAdapter.getView(0, null, null);
        ImageView iv_icon = (ImageView) firstView.findViewById(R.id.iv_icon);
        dynamicLayout(rect, view, iv_icon);
        ColorDrawable dwe = new ColorDrawable(0x00000000);
        SharePopupWindow.this.setBackgroundDrawable(dwe);
        // update() applies the background and size changes made above to the popup.
        update();
        Log.e("tag", "gridView " + mGridView.getMeasuredHeight());
    }

    public GridView getGridView() {
        return mGridView;
    }

    private ArrayList<Map<String, Object>> getData() {
        for (int i = 0; i < pics.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("pic", pics[i]);
            map.put("title", mActivity.getResources().getString(titles[i]));
            content.add(map);
        }
        return content;
    }

    @SuppressLint("InlinedApi")
    private void dynamicLayout(Rect rect, View view, ImageView icon) {
        // A sixth of the screen width is the center of the first third, so subtracting half the
        // icon width, plus 2 px, lines the row up with the icon. Example: a width of 1080 and an
        // icon of 120 give 180 - 60 - 2 = 118.
        int marginLeft = rect.width() / 6 - icon.getLayoutParams().width / 2 - 2;
        LinearLayout ll_shareTo = (LinearLayout) view.findViewById(R.id.ll_shareto);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ll_shareTo.setPadding(marginLeft, 0, 0, 0);
        // The cancel button is 45 dip tall, sits 28 dip below the grid and uses the same left and
        // right margin as the padded row.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                convertDipToPx(mActivity, 45));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.gv_share);
        layoutParams.setMargins(marginLeft, convertDipToPx(mActivity, 28), marginLeft, 0);
        tv_cancel.setLayoutParams(layoutParams);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePopupWindow.this != null && SharePopupWindow.this.isShowing())
                    SharePopupWindow.this.dismiss();
            }
        });
    }

    public static int convertDipToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: at density 2.75, 45 dip gives 123.75 + 0.5 =
        // 124.25, which truncates to 124. A negative dip subtracts 0.5 instead, so truncation
        // toward zero still rounds correctly.
        return (int) (dip * scale + (dip >= 0 ? .5f : -.5f));
    }

    /**
     * 初始化整个显示的Rect尺寸
     */
    public static Rect getScreenRect(Context context) {
        // Reads the default display size in pixels. The Rect starts at the origin, so its width()
        // and height() equal the display size.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        return new Rect(0, 0, w, h);
    }

}
