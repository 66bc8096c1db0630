/*
 * Shows the logged-in student's profile (photo, name, phone, ID card number, address, coach name
 * and coach phone). All of it is read from StudentAPP.getStudent() once, when the screen is
 * created.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.Student;
import com.lib.base.app.view.BusinessActivity;

public class PersonInfoActivity extends BusinessActivity {

    /**
     * Bound fields are package-private rather than private because the generated
     * PersonInfoActivity$$ViewInjector assigns them directly.
     */
    @InjectView(R.id.tv_loginName)
    TextView tv_loginName;

    @InjectView(R.id.tv_phone)
    TextView tvPhone;

    @InjectView(R.id.tv_idCard)
    TextView tvIdCard;

    @InjectView(R.id.tv_address)
    TextView tvAddress;

    @InjectView(R.id.tv_coach_name)
    TextView tvCoachName;

    @InjectView(R.id.tv_coach_phone)
    TextView tvCoachPhone;

    @InjectView(R.id.ci_head_pic)
    ImageView circleImageView;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // inject must run after setContentView and before initView, or the fields are still null
        // when initView writes to them.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.personal_info_title));

        Student student = StudentAPP.getStudent();

        // With no logged-in student, every view keeps its layout default and no image is loaded.
        if (student != null){

            // The photo is loaded from the student's main picture through ImageLoaderUtils.
            ImageLoaderUtils.displayImage(circleImageView,student.getMainPic());
            tv_loginName.setText(student.getName());
            tvPhone.setText(student.getPhoneNum());
            tvIdCard.setText(student.getCardNo());
            tvAddress.setText(student.getAddress());
            tvCoachName.setText(student.getCoach());
            tvCoachPhone.setText(student.getCoachPhoneNum());

        }
    }


}
