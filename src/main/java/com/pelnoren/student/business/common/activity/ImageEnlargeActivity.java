/*
 * Shows one image full screen with no title bar: the Uri passed in the launching Intent goes to a
 * ScaleView, and a tap on that view closes the activity.
 */
package com.pelnoren.student.business.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.lib.base.app.view.BusinessActivity;
import com.lib.ext.widget.scaleimage.ScaleView;

public class ImageEnlargeActivity extends BusinessActivity {
	@InjectView(R.id.sv_need_enlarge) ScaleView sv_need_enlarge;
	/**
	 * 不使用标题栏
	 */
	@Override
	protected boolean useTitleDelegate() {
		return false;
	}

	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);
		setContentView(R.layout.activity_image_enlarge);
		ButterKnife.inject(this);

		// Expects the picture's file Uri under the key "imageId"; when the extra is absent
		// getParcelableExtra gives null.
		Uri uri = getIntent().getParcelableExtra("imageId");
		sv_need_enlarge.setImageURI(uri);
		sv_need_enlarge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any tap on the image ends the screen and returns to the caller.
				finish();
			}
		});
	}
}
