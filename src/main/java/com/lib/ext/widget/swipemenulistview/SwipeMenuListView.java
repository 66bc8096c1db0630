/*
 * Turns each list row into a frame that slides left to reveal a strip of buttons, and tracks one
 * swipe gesture at a time in the list itself. setAdapter wraps the caller's adapter in
 * MenuAdapter, whose getView puts every content view into a MenuRow, builds that row's menu once
 * through the SwipeMenuCreator and resets the row to closed on each bind. dispatchTouchEvent sees
 * each event before the ListView does: on down it picks the touched row and its starting offset,
 * on move it takes over horizontal drags past the touch slop, and on up or cancel it animates the
 * row fully open or shut. touchRow, openRow and the gesture flags are shared between these events
 * and MenuRow's click handlers and bind.
 */
package com.lib.ext.widget.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * ListView whose rows slide left under the finger to show a menu that the SwipeMenuCreator
 * builds for each row. Letting go past half the menu leaves it open; tapping an item calls the
 * OnMenuItemClickListener, and a touch anywhere else closes the open menu. Rows of a
 * BaseSwipListAdapter swipe only where getSwipEnableByPosition allows.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Called when a menu item is tapped.
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position the row's position in the adapter
         * @param menu     the row's menu
         * @param index    the item's index in the menu
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Read only in MenuRow's constructor, so a creator set later affects only rows created
     * afterwards; recycled rows keep the menu they were built with.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Minimum horizontal travel in pixels before a drag counts as a swipe, scaled to the screen by
     * ViewConfiguration.
     */
    private final int touchSlop;

    /**
     * Row under the current gesture's down point, or null when the touch misses every row or lands
     * on a child that is not a MenuRow.
     */
    private MenuRow touchRow;
    private MenuRow openRow;
    private float downX;
    private float downY;
    /**
     * touchRow's offset at the down event, so a drag continues from where the row already sits: a
     * row open at 180 px dragged 50 px right gives 180 - 50 = 130.
     */
    private float startOffset;
    /**
     * Set once this gesture is taken as a swipe; from then on moves go to the row, not the list.
     */
    private boolean swiping;
    /**
     * Set when the down only closed openRow; the rest of that gesture is consumed and never
     * reaches the list or the rows.
     */
    private boolean closingGesture;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped, so the list can still be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                closingGesture = false;
                touchRow = rowAt(downX, downY);
                // A down outside the open row's visible menu is consumed: the row animates shut
                // and the ListView never sees the gesture, so no click or scroll starts from it. A
                // down inside the open menu falls through so the item's click listener can fire.
                if (openRow != null && !(openRow == touchRow && openRow.inMenu(downX))) {
                    // A touch outside the open menu only closes it.
                    openRow.smoothTo(0);
                    openRow = null;
                    closingGesture = true;
                    return true;
                }
                startOffset = touchRow != null ? touchRow.offset : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (closingGesture) {
                    return true;
                }
                float dx = ev.getX() - downX;
                // A swipe starts at most once per gesture, only on a row that allows it and has a
                // non-empty menu, and only when horizontal travel beats both the slop and vertical
                // travel: with slop 16, dx -20 and dy 5 starts it, while dx -20 and dy 30 is left
                // to list scrolling.
                if (!swiping && touchRow != null && touchRow.canSwipe()
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Keeps ancestors from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A copy of the event turned into ACTION_CANCEL goes through the normal
                    // ListView path, so any press, click or long press it began tracking at the
                    // down is dropped; the copy is recycled because obtain returns a pooled event.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A leftward drag makes dx negative, so the offset grows; setOffset clamps it
                    // to the menu's width.
                    touchRow.setOffset(startOffset - dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closingGesture) {
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // Settles by half the menu: with a 240 px menu, an offset of 130 opens fully
                    // to 240, while 110 closes to 0. A cancel settles the same way as an up.
                    boolean open = touchRow.offset > touchRow.menuWidth() / 2f;
                    touchRow.smoothTo(open ? touchRow.menuWidth() : 0);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private MenuRow rowAt(float x, float y) {
        // Converts the adapter position from pointToPosition into a child index by subtracting the
        // first visible position.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /**
     * Row view: the adapter's row filling the width, with the menu just past its right edge.
     * Swiping by offset moves both left by offset.
     */
    private class MenuRow extends FrameLayout {

        /**
         * Filled once by the creator in the constructor and kept when the row is recycled with new
         * content.
         */
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        View contentView;
        int position;
        boolean swipeEnabled;
        /**
         * Pixels the row is slid left, kept within [0, menuWidth()] by setOffset; 0 is closed and
         * menuWidth() is fully open.
         */
        float offset;
        /**
         * Current settle animation; it is cancelled before a new one starts or the row is rebound,
         * so two animations never write offset at once.
         */
        private ValueAnimator animator;

        MenuRow(View contentView) {
            super(SwipeMenuListView.this.getContext());
            setContentView(contentView);
            // Without a creator the menu stays empty, menuWidth() is 0 and canSwipe() is false.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(getContext());
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                View itemView = items.get(i).createView();
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, or when it returns false, the row closes and is
                        // cleared from openRow if it is the open one.
                        if (onMenuItemClickListener == null
                                || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            smoothTo(0);
                            if (openRow == MenuRow.this) {
                                openRow = null;
                            }
                        }
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(items.get(i).getWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The strip is anchored to the row's right end and, since the row is a FrameLayout,
            // overlaps the content rather than sitting beside it.
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END));
            // Moves the strip right by its full width, just past the row's right edge, so the row
            // starts closed.
            setOffset(0);
        }

        /**
         * Content always goes in at index 0, beneath the menu in drawing order; it fills the width
         * and keeps its own layout height, or WRAP_CONTENT when it has no layout params.
         */
        void setContentView(View view) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        boolean canSwipe() {
            return swipeEnabled && menuWidth() > 0;
        }

        boolean inMenu(float x) {
            // getRight() is the row's right edge in the list's coordinates, and the visible strip
            // begins offset pixels left of it: with right 1080 and offset 240, x of 840 or more is
            // in the menu.
            return x >= getRight() - offset;
        }

        /**
         * Content and menu move together: with a 240 px menu and offset 100, content shifts -100
         * and the menu +140, so the menu's left edge stays on the content's right edge.
         */
        void setOffset(float value) {
            offset = Math.max(0, Math.min(menuWidth(), value));
            contentView.setTranslationX(-offset);
            menuView.setTranslationX(menuWidth() - offset);
        }

        void smoothTo(float target) {
            if (animator != null) {
                animator.cancel();
            }
            // Each 200 ms frame goes through setOffset, so the same clamping applies while
            // animating.
            animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        /**
         * Shows the row of position closed, as a recycled row must.
         */
        void bind(int position, boolean swipeEnabled) {
            this.position = position;
            this.swipeEnabled = swipeEnabled;
            // Cancelled before resetting, so a leftover animation frame cannot slide a recycled
            // row back open.
            if (animator != null) {
                animator.cancel();
            }
            setOffset(0);
            if (openRow == this) {
                openRow = null;
            }
        }
    }

    /**
     * Wraps the caller's adapter, putting each of its rows into a MenuRow.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A MenuRow is reused only when convertView is one, and its inner content view is
            // handed to the wrapped adapter as that adapter's convertView.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row != null ? row.contentView : null, parent);
            if (row == null) {
                row = new MenuRow(content);
            } else if (content != row.contentView) {
                row.setContentView(content);
            }
            // Swiping is on unless the adapter is a BaseSwipListAdapter that refuses it for this
            // position.
            boolean enabled = !(adapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
            row.bind(position, enabled);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so the ListView recycles MenuRows only among rows
            // of the same type and the inner content view matches what the wrapped adapter
            // expects.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register straight on the wrapped adapter, so its change notifications
            // reach the list directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
