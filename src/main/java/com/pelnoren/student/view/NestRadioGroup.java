package com.pelnoren.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * LinearLayout that works as a RadioGroup for RadioButtons at any depth below it, so a button
 * can sit in a child layout (e.g. a frame with a red point). Checking one button unchecks the
 * one checked before, and the OnCheckedChangeListener hears the new checked id.
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * Told when the checked button changes.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!protectFromCheckedChange && isChecked) {
                setCheckedStateForView(checkedId, false);
                setCheckedId(button.getId());
            }
        }
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                attach(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Checks the button with this id and unchecks the one checked before; tells the listener
     * unless it was checked already.
     */
    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        setCheckedStateForView(checkedId, false);
        setCheckedStateForView(id, true);
        setCheckedId(id);
    }

    /**
     * Takes in the RadioButtons of a newly added child, which the inflater has already filled.
     */
    private void attach(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                // An id the group can find the button by (generateViewId needs API 17).
                view.setId(view.hashCode());
            }
            RadioButton button = (RadioButton) view;
            if (button.isChecked() && button.getId() != checkedId) {
                setCheckedStateForView(checkedId, false);
                setCheckedId(button.getId());
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int id, boolean checked) {
        View view = id == View.NO_ID ? null : findViewById(id);
        if (view instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }
}
