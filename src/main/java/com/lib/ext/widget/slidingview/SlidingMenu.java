/*
 * Slides a content view sideways over a left and a right menu laid out beneath it. The signed
 * field offset drives everything: positive shows the left menu, negative the right. applyOffset
 * applies it as the content translation and as the menus' visibility, parallax shift and alpha,
 * and dispatchDraw dims the content and draws edge shadows from it. setState moves offset to a
 * state's target, animated or at once. The two touch methods turn horizontal drags into offset
 * changes, limited by clampOffset, and snap to a state on release. For a sliding title bar,
 * setSlidingActionBarEnabled must come before contentView and onContentViewSet.
 */
package com.lib.ext.widget.slidingview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单：内容（above）盖在左菜单（menu）和右菜单（secondary menu）上，打开菜单时内容向一侧移开，
 * 露出下面的菜单。可用手指横向拖动内容打开或关闭菜单，菜单打开时点内容即关闭。
 */
public class SlidingMenu extends ViewGroup {

    /**
     * setMode：只有左菜单、只有右菜单、左右都有
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    /**
     * setTouchModeAbove：从屏幕边缘拖动、在整个内容上拖动、不能拖动打开菜单
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * The state that was last requested; offset may still be moving toward its target during an
     * animation or a drag.
     */
    private static final int SHOW_CONTENT = 0;
    private static final int SHOW_MENU = 1;
    private static final int SHOW_SECONDARY = 2;

    private View menu;
    private View secondaryMenu;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Menu width is the view width minus this, never below 0.
     */
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private Drawable secondaryShadowDrawable;
    private boolean fadeEnabled;
    private float fadeDegree;
    private float behindScrollScale;
    private float offsetFadeDegree;

    private int state = SHOW_CONTENT;
    /**
     * 内容当前的横向位移：正数露出左菜单，负数露出右菜单
     */
    private float offset;
    /**
     * Cancelled by both setState and startDrag, so only one source moves offset at a time.
     */
    private ValueAnimator animator;

    private final int touchSlop;
    /**
     * Edge strip for TOUCHMODE_MARGIN: 48dp, e.g. 96px at density 2.
     */
    private final int marginWidth;
    private float downX;
    private float downY;
    /**
     * At drag start downX is reset to the current x, so the offset follows the finger from here
     * without jumping by the slop distance.
     */
    private float dragStartOffset;
    private boolean dragging;
    private boolean slidingActionBarEnabled;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * 内容视图，盖在菜单上面
     */
    public void setContent(View view) {
        // Index -1 appends the content as the last child, so it draws above the menus.
        content = replace(content, view, -1);
        applyOffset();
    }

    /**
     * 左侧菜单
     */
    public void setMenu(View view) {
        // Index 0 puts the menu first, under the content.
        menu = replace(menu, view, 0);
        applyOffset();
    }

    /**
     * 右侧菜单
     */
    public void setSecondaryMenu(int layoutResId) {
        secondaryMenu = replace(secondaryMenu, inflate(layoutResId), 0);
        applyOffset();
    }

    /**
     * 以侧滑菜单为父布局展开布局
     */
    public View inflate(int layoutResId) {
        return LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
    }

    /**
     * 界面的 setContentView(view) 为 super.setContentView(contentView(view)) 再 onContentViewSet(界面)：
     * 内容放到侧滑菜单上面；setSlidingActionBarEnabled(true) 时窗口的标题栏也随内容滑动
     */
    public View contentView(View view) {
        if (slidingActionBarEnabled) {
            // The activity keeps its own view here; onContentViewSet later moves the whole window
            // content into this menu.
            return view;
        }
        setContent(view);
        return this;
    }

    public void onContentViewSet(Activity activity) {
        if (slidingActionBarEnabled) {
            // Must run after the activity's setContentView so the decor already holds its child;
            // that child, title bar included, becomes the content and this view takes its place.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View above = decor.getChildAt(0);
            decor.removeView(above);
            setContent(above);
            decor.addView(this);
        }
    }

    /**
     * 窗口的标题栏是否随内容滑动，须在 setContentView 之前设置
     */
    public void setSlidingActionBarEnabled(boolean b) {
        slidingActionBarEnabled = b;
    }

    /**
     * 把 old 换成 view，放在子视图的 index 处（菜单放在最下面，内容放在最上面）
     */
    private View replace(View old, View view, int index) {
        if (old != null) {
            removeView(old);
        }
        // A view can only be added to one parent, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * LEFT、RIGHT 或 LEFT_RIGHT
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * TOUCHMODE_MARGIN、TOUCHMODE_FULLSCREEN 或 TOUCHMODE_NONE
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /**
     * 菜单打开时内容仍露出的宽度（像素）
     */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        // Menu measure specs and open targets depend on this; onLayout then snaps offset to the
        // new target.
        requestLayout();
    }

    /**
     * 内容边缘阴影的宽度（像素）
     */
    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    /**
     * 左菜单打开时内容左边缘的阴影，null 为不画
     */
    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        invalidate();
    }

    /**
     * 右菜单打开时内容右边缘的阴影，null 为不画
     */
    public void setSecondaryShadowDrawable(Drawable secondaryShadowDrawable) {
        this.secondaryShadowDrawable = secondaryShadowDrawable;
        invalidate();
    }

    /**
     * 菜单是否随打开程度淡入
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        applyOffset();
    }

    /**
     * 淡入的程度：0 不变淡，1 关闭时完全透明
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        applyOffset();
    }

    /**
     * 菜单随内容移动的比例：0 菜单不动，1 菜单与内容同步移动
     */
    public void setBehindScrollScale(float behindScrollScale) {
        this.behindScrollScale = behindScrollScale;
        applyOffset();
    }

    /**
     * 菜单打开时内容变暗的程度：0 不变暗，1 完全变黑
     */
    public void setOffsetFadeDegree(float offsetFadeDegree) {
        this.offsetFadeDegree = offsetFadeDegree;
        invalidate();
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        // Ignored when there is no left menu or mode is RIGHT.
        if (menu != null && mode != RIGHT) {
            setState(SHOW_MENU, animate);
        }
    }

    public void showSecondaryMenu() {
        showSecondaryMenu(true);
    }

    public void showSecondaryMenu(boolean animate) {
        if (secondaryMenu != null && mode != LEFT) {
            setState(SHOW_SECONDARY, animate);
        }
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        setState(SHOW_CONTENT, animate);
    }

    /**
     * 菜单打开时关闭，否则打开左菜单（只有右菜单时打开右菜单）
     */
    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else if (mode == RIGHT) {
            showSecondaryMenu();
        } else {
            showMenu();
        }
    }

    /**
     * 是否有菜单（左或右）打开
     */
    public boolean isMenuShowing() {
        return state != SHOW_CONTENT;
    }

    public boolean isSecondaryMenuShowing() {
        return state == SHOW_SECONDARY;
    }

    private int menuWidth() {
        // E.g. width 1080 and behindOffset 200 give 880; before layout the width is 0 and so is
        // this.
        return Math.max(0, getWidth() - behindOffset);
    }

    private float targetOffset(int state) {
        return state == SHOW_MENU ? menuWidth() : state == SHOW_SECONDARY ? -menuWidth() : 0;
    }

    private void setState(int newState, boolean animate) {
        // state is set before any animation, so isMenuShowing reports the request at once.
        state = newState;
        if (animator != null) {
            animator.cancel();
        }
        float target = targetOffset(newState);
        // Without a width, or when already at the target, the offset is set directly.
        if (animate && getWidth() > 0 && offset != target) {
            animator = ValueAnimator.ofFloat(offset, target);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            setOffset(target);
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        applyOffset();
    }

    /**
     * 按内容的位移摆放内容和菜单
     */
    private void applyOffset() {
        if (content != null) {
            content.setTranslationX(offset);
        }
        int width = menuWidth();
        // How open a menu is, 0 closed to 1 open; offset 440 with width 880 gives 0.5.
        float fraction = width == 0 ? 0 : Math.min(1, Math.abs(offset) / width);
        // With behindScrollScale 0.5, width 880 and fraction 0.5 the menus sit 220px off their
        // place and settle as the menu opens.
        float closedShift = width * behindScrollScale * (1 - fraction);
        // With fadeDegree 1 at fraction 0.5 the menus are drawn at half alpha.
        float alpha = fadeEnabled ? 1 - fadeDegree * (1 - fraction) : 1;
        if (menu != null) {
            // Only the menu on the revealed side is visible, so the other never shows through.
            menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            menu.setTranslationX(-closedShift);
            menu.setAlpha(alpha);
        }
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            secondaryMenu.setTranslationX(closedShift);
            secondaryMenu.setAlpha(alpha);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Menus are measured to the menu width, content to the full width.
        int menuSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(child == content ? widthSpec : menuSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (menu != null) {
            menu.layout(0, 0, menu.getMeasuredWidth(), height);
        }
        if (secondaryMenu != null) {
            // The right menu is aligned with the right edge.
            secondaryMenu.layout(width - secondaryMenu.getMeasuredWidth(), 0, width, height);
        }
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        // After a resize the offset jumps to the current state's target unless a drag or animation
        // owns it.
        if (!dragging && (animator == null || !animator.isRunning())) {
            setOffset(targetOffset(state));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (content == null || offset == 0) {
            return;
        }
        // The content's translated left and right edges.
        int left = (int) offset;
        int right = left + getWidth();
        // E.g. offsetFadeDegree 0.4 with a menu fully open gives alpha 102; Math.max(1, ...)
        // avoids dividing by zero before layout.
        int fade = (int) (255 * offsetFadeDegree * Math.min(1, Math.abs(offset) / Math.max(1, menuWidth())));
        if (fade > 0) {
            canvas.save();
            // The clip limits the dimming to the content, leaving the menu undimmed.
            canvas.clipRect(left, 0, right, getHeight());
            canvas.drawColor(Color.argb(fade, 0, 0, 0));
            canvas.restore();
        }
        Drawable shadow = offset > 0 ? shadowDrawable : secondaryShadowDrawable;
        if (shadow != null && shadowWidth > 0) {
            if (offset > 0) {
                // The shadow lies just outside the content's edge facing the open menu.
                shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            } else {
                shadow.setBounds(right, 0, right + shadowWidth, getHeight());
            }
            shadow.draw(canvas);
        }
    }

    /**
     * 手指是否落在露出的内容上
     */
    private boolean isOnContent(float x) {
        return x >= offset && x <= offset + getWidth();
    }

    /**
     * 从 x 处开始的拖动能否移动内容
     */
    private boolean canDragFrom(float x) {
        if (isMenuShowing()) {
            return isOnContent(x);
        }
        if (touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        // In margin mode a drag must start within the strip at either edge.
        return touchModeAbove == TOUCHMODE_FULLSCREEN || x <= marginWidth || x >= getWidth() - marginWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // 菜单打开时，内容上的触摸都由这里处理（拖动或点击关闭）
                return isMenuShowing() && isOnContent(downX);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Starts a drag only for movement beyond the slop that is more horizontal than
                // vertical, from an allowed start point.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canDragFrom(downX)) {
                    startDrag(ev.getX());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 接着收到移动事件，才能从没有可点击控件的地方开始拖动
                return canDragFrom(ev.getX());
            case MotionEvent.ACTION_MOVE:
                // Here no vertical check is made, since this view already owns the gesture.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && canDragFrom(downX)) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    setOffset(clampOffset(dragStartOffset + ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Release snaps by half the menu width: with 880, offset 500 opens the left
                    // menu and 300 closes.
                    int half = menuWidth() / 2;
                    if (offset > half) {
                        setState(SHOW_MENU, true);
                    } else if (offset < -half) {
                        setState(SHOW_SECONDARY, true);
                    } else {
                        setState(SHOW_CONTENT, true);
                    }
                } else if (isMenuShowing()) {
                    // A tap on the content without a drag closes an open menu.
                    showContent(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        if (animator != null) {
            animator.cancel();
        }
        dragStartOffset = offset;
        downX = x;
        // Keeps an outer scrolling parent from taking over the gesture mid-drag.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 只能移到已设置且模式允许的菜单一侧
     */
    private float clampOffset(float value) {
        // E.g. in mode LEFT, or with no secondary menu set, the minimum is 0, so the content
        // cannot move left.
        float max = menu != null && mode != RIGHT ? menuWidth() : 0;
        float min = secondaryMenu != null && mode != LEFT ? -menuWidth() : 0;
        return Math.max(min, Math.min(max, value));
    }
}
