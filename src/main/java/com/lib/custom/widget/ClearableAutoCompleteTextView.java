/*
 * An EditText that shows a clear icon, taken from its right compound drawable, while it has text.
 * It also runs an adapter's Filter as the text changes. A touch that goes down on the icon's area
 * and then comes up either calls the delete listener or empties the text, and then drops focus.
 * The inner text watcher keeps the icon in step with the text and forwards each change to the
 * listener. Once the text is long enough it filters the text, except during setText(text, false).
 * setAdapter attaches the adapter, its filter and a data observer to the list given by
 * setListView, so setListView must be called first.
 */
package com.lib.custom.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ClearableAutoCompleteTextView extends EditText implements Filter.FilterListener {
    /**
     * Right compound drawable captured at construction; when it is null, the clear icon and all
     * icon touch handling are skipped.
     */
    private Drawable rightRemoveDrawable;
    private ListView mListView;
    private ListAdapter mAdapter;
    /**
     * Minimum text length for filtering, fixed at 1 in init, so any non-empty text is filtered.
     */
    private int mThreshold;
    private Filter mFilter;
    private MyDataSetObserver mObserver;
    /**
     * True only inside setText(text, false), so the watcher skips filtering for that programmatic
     * change.
     */
    private boolean mBlockCompletion;

    private int mLastKeyCode = KeyEvent.KEYCODE_UNKNOWN;
    private boolean mListViewCanBeUpdated;

    private TextChangeListener mTextChangeListener;
    private View.OnClickListener mDeleteClickListener;

    public ClearableAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        mThreshold = 1;
        // Index 2 of getCompoundDrawables is the right slot (left, top, right, bottom); it must be
        // read before setClearIconVisible(false) empties that slot.
        rightRemoveDrawable = getCompoundDrawables()[2];
        addTextChangedListener(new MyWatcher());
        setClearIconVisible(false);
    }

    private View.OnFocusChangeListener focusChangeListener;

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Kept instead of passed to super; onFocusChanged calls it after updating the icon.
        focusChangeListener = l;
    }

    public void setOnTextChangeClickListener(TextChangeListener l) {
        mTextChangeListener = l;
    }

    public void setOnDeleteClickListener(View.OnClickListener l) {
        mDeleteClickListener = l;
    }

    /**
     * Records whether the last ACTION_DOWN hit the icon area, so ACTION_UP knows whether to clear.
     */
    private boolean tappedX = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightRemoveDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                // The hit test checks x only; for example, width 400, right padding 10 and icon
                // width 48 make any x above 342 count as a tap.
                tappedX = x > getWidth() - getPaddingRight()
                        - rightRemoveDrawable.getIntrinsicWidth();
                if (tappedX) {
                    // Consuming the down keeps it from super, so no cursor placement starts on the
                    // icon.
                    return true;
                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (tappedX) {
                    if (null != mDeleteClickListener) {
                        mDeleteClickListener.onClick(this);
                    } else {
                        // Default when no delete listener is set; the watcher then sees empty text
                        // and calls filter(null).
                        setText("");
                    }
                    // The overridden clearFocus also hides the icon.
                    clearFocus();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        setClearIconVisible(false);
    }

    protected void setClearIconVisible(boolean visible) {
        if (rightRemoveDrawable != null) {
            Drawable x = visible ? rightRemoveDrawable : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // On gaining focus the icon appears only if there is text.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, focused);
        }

        // Refilters the current text on every focus change, whether gained or lost; mLastKeyCode
        // stays KEYCODE_UNKNOWN in this class.
        performFiltering(getText() == null ? "" : getText(), mLastKeyCode);
    }

    protected void performFiltering(CharSequence text, int keyCode) {
        if (mFilter != null) {
            // keyCode is unused; passing this view as listener routes results to onFilterComplete.
            // Does nothing until setAdapter supplies a filter.
            mFilter.filter(text, this);
        }
    }

    private class MyWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            doAfterTextChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            doBeforeTextChanged();

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The icon follows the text length on every edit, whatever the focus state.
            setClearIconVisible(s.length() > 0);
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChanged(s);
            }
        }
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {

        // One observer is created lazily and reused; on an adapter swap it is first unregistered
        // from the old adapter.
        if (mObserver == null) {
            mObserver = new MyDataSetObserver();
        } else if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mFilter = adapter.getFilter();
            adapter.registerDataSetObserver(mObserver);
        } else {
            mFilter = null;
        }
        // mListView is dereferenced here, so setListView must come first; a null adapter clears
        // both the filter and the list.
        mListView.setAdapter(mAdapter);
    }

    void doBeforeTextChanged() {
        if (mBlockCompletion)
            return;
    }

    void doAfterTextChanged() {
        if (mBlockCompletion)
            return;

        // With threshold 1, typing "a" filters "a", while clearing to "" calls filter(null)
        // without a listener, so onFilterComplete is not called.
        if (enoughToFilter()) {
            if (mFilter != null) {
                mListViewCanBeUpdated = true;
                performFiltering(getText(), mLastKeyCode);
            }
        } else {
            if (mFilter != null) {
                mFilter.filter(null);
            }
        }
    }

    public boolean isPerformingCompletion() {
        return mBlockCompletion;
    }

    public void setText(CharSequence text, boolean filter) {
        if (filter) {
            setText(text);
        } else {
            // The flag makes doAfterTextChanged return early for this one setText, then it is
            // reset so later edits filter again.
            mBlockCompletion = true;
            setText(text);
            mBlockCompletion = false;
        }
    }

    private class MyDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            if (mAdapter != null) {
                // Posted to the view's message queue; mAdapter is re-read when the runnable runs
                // because it may have been swapped or cleared meanwhile.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ListAdapter adapter = mAdapter;
                        if (adapter != null) {
                            updateListViewForFilter(adapter.getCount());
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onFilterComplete(int count) {
        updateListViewForFilter(count);
    }

    private boolean enoughToFilter() {
        return getText().length() >= mThreshold;
    }

    private void updateListViewForFilter(int count) {
        // Window hidden, don't update the list
        if (getWindowVisibility() == View.GONE) return;

        boolean enoughToFilter = enoughToFilter();

        if (count > 0 && enoughToFilter && hasFocus() && hasWindowFocus()
                && mListViewCanBeUpdated) {
        }
    }

    public interface TextChangeListener {
        void onTextChanged(CharSequence text);
    }

}
