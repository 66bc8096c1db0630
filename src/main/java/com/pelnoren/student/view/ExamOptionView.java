/*
 * A check box for an exam answer option that, once the answer is revealed, locks itself and adds
 * one custom drawable state for the outcome: selected and right, selected and wrong, or right but
 * not selected. A state selector on its drawable can then pick a look for each outcome.
 */
package com.pelnoren.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.gzjt.mdsstudent.R;

public class ExamOptionView extends CheckBox {
	private static final int[] OPTION_SELECT_AND_RIGHT = { R.attr.option_select_and_right };
	private static final int[] OPTION_SELECT_AND_ERROR = { R.attr.option_select_and_error };
	private static final int[] OPTION_RIGHT_BUT_NO_SELECT = { R.attr.option_no_select_but_right };
	/**
	 * Stays -1 until an outcome is set, and no custom state is added while it is -1.
	 */
	private int currentType = -1;

	public ExamOptionView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	/**
	 * 答案正确与否显示
	 * 
	 * @param isRight
	 */
	public void setOptionSelected(boolean isRight) {
		setChecked(true);
		setEnabled(false);
		changDrawableState(isRight ? 1 : 2);  

	}

	public void setRightOptionButNoSelected() {
		setChecked(false);
		setEnabled(false);
		changDrawableState(3);
	}

	private void changDrawableState(int type) {
		this.currentType = type;
		refreshDrawableState();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Requests one extra slot because at most one custom state is merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		switch (currentType) {
		case 1:
			mergeDrawableStates(drawableState, OPTION_SELECT_AND_RIGHT);
			break;
		case 2:
			mergeDrawableStates(drawableState, OPTION_SELECT_AND_ERROR);
			break;
		case 3:
			mergeDrawableStates(drawableState, OPTION_RIGHT_BUT_NO_SELECT);
			break;
		}

		return drawableState;
	}

}
