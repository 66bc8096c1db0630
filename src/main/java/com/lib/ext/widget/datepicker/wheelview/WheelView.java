package com.lib.ext.widget.datepicker.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lib.ext.widget.datepicker.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's item views with the current item in the middle between two
 * lines. Dragging or flinging turns it; when it stops it settles on the item nearest the
 * middle. Tapping an item reports the click and turns the wheel to it. Listeners hear each
 * change of the current item, the start and end of each turn, and each click.
 */
public class WheelView extends View {

    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int SETTLE_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    /** How far the current item is moved down from the middle, in pixels. */
    private float offset;
    /** Height of an item row, taken from the current item's view when measured. */
    private int itemHeight;
    private boolean scrolling;
    private int lastScrollerY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    /** Parent for the adapter to inflate item views against; never shown. */
    private final LinearLayout itemsParent;
    private final List<View> itemViews = new ArrayList<View>();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    /** Moves the wheel a frame along the scroller, then settles once it has stopped. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean moved = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            scrollByPixels(y - lastScrollerY);
            lastScrollerY = y;
            if (moved && !scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(currentItem);
            requestLayout();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemsParent = new LinearLayout(context);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                scrollByPixels(dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) -vy, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                runScroller();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = currentItem + Math.round((e.getY() - getHeight() / 2f - offset) / getItemHeight());
                if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                    if (index != currentItem || offset != 0) {
                        startScrolling();
                        scrollTo(index);
                    }
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        itemViews.clear();
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * Number of item rows the wheel is tall.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index (kept within the items) the current item at once.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        offset = 0;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        changeCurrentItem(Math.max(0, Math.min(count - 1, index)));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    /**
     * Turns to the nearest item; ends the turn once it is there.
     */
    private void settle() {
        if (!scrolling) {
            return;
        }
        if (Math.round(offset) != 0) {
            scrollTo(currentItem);
            return;
        }
        offset = 0;
        scrolling = false;
        invalidate();
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Animates the wheel until index sits in the middle.
     */
    private void scrollTo(int index) {
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, Math.round((index - currentItem) * getItemHeight() + offset), SETTLE_DURATION);
        runScroller();
    }

    private void runScroller() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /**
     * Moves the items up by dy pixels, no further than the first or last item.
     */
    private void scrollByPixels(float dy) {
        int count = viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int rowHeight = getItemHeight();
        float position = currentItem * rowHeight - offset + dy;
        position = Math.max(0, Math.min((count - 1) * rowHeight, position));
        int item = Math.round(position / rowHeight);
        offset = item * rowHeight - position;
        changeCurrentItem(item);
        invalidate();
    }

    private void changeCurrentItem(int item) {
        int old = currentItem;
        currentItem = Math.max(0, item);
        if (old != currentItem) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    private int getItemHeight() {
        return itemHeight > 0 ? itemHeight
                : (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * The view of item index (an empty item outside the items), kept in slot for reuse and
     * measured to the wheel's width.
     */
    private View itemView(int slot, int index) {
        if (viewAdapter == null) {
            return null;
        }
        View cached = slot < itemViews.size() ? itemViews.get(slot) : null;
        View view = index >= 0 && index < viewAdapter.getItemsCount()
                ? viewAdapter.getItem(index, cached, itemsParent)
                : viewAdapter.getEmptyItem(cached, itemsParent);
        while (itemViews.size() <= slot) {
            itemViews.add(null);
        }
        itemViews.set(slot, view);
        if (view != null) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            int width = (getWidth() > 0 ? getWidth() : getMeasuredWidth()) - getPaddingLeft() - getPaddingRight();
            view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = itemView(0, currentItem);
        int width = view == null ? 0 : view.getMeasuredWidth();
        itemHeight = view == null ? 0 : view.getMeasuredHeight();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        int rowHeight = getItemHeight();
        float center = getHeight() / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            View view = itemView(i + half, currentItem + i);
            if (view == null) {
                continue;
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), center + i * rowHeight + offset - rowHeight / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, center - rowHeight / 2f, getWidth(), center - rowHeight / 2f, linePaint);
        canvas.drawLine(0, center + rowHeight / 2f, getWidth(), center + rowHeight / 2f, linePaint);
    }
}
