/*
 * Asks the student to type their login password again before the driving assessment screen opens.
 * On a match it starts that screen in FLAG_HAS_ASSESS mode, passes on the BookingCoachBean it was
 * started with, and closes itself. Otherwise it puts an error on the input field.
 */
package com.pelnoren.student.business.traincar;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.manager.LoginManager;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.CheckUtils;

public class AlreadyAssessActivity extends BusinessActivity {

    @InjectView(R.id.et_assess_psd)
    EditText et_assess_psd;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_already_assess);
        // Must follow setContentView, because the injected views are looked up in the content that
        // was just set.
        ButterKnife.inject(this);
        getTitleDelegate().setTitle(getString(R.string.assess_title));
    }

    @OnClick(R.id.btn_confirm_password)
    public void confirmPassword() {
        // Surrounding spaces are trimmed, so " abc " is compared as "abc".
        String psd = et_assess_psd.getText().toString().trim();

        // Text rejected by CheckUtils.isAvailable gets the empty-password error; accepted text is
        // compared exactly with the password stored by LoginManager.
        if (CheckUtils.isAvailable(psd)) {
            if (psd.equals(LoginManager.getPassword())) {
                // The booking is read from the intent extra "BookingCoachBean", so whoever starts
                // this activity must supply it under that key.
                TrainCarNavigationManager.startDrivingAssessActivity(this, DrivingAssessActivity.FLAG_HAS_ASSESS, getIntent().<BookingCoachBean>getParcelableExtra("BookingCoachBean"));
                this.finish();
            } else {
                et_assess_psd.setError(getString(R.string.assess_pwd_error));
            }
        } else {
            et_assess_psd.setError(getString(R.string.assess_pwd_empty));
        }
    }



}
