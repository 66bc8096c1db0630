/*
 * Settings screen with three rows: one opens ModifyPasswordActivity, one opens AboutAppActivity,
 * and one asks to log out. Clicks arrive through the injected onClick, which dispatches by view
 * id. The logout row shows a confirmation dialog whose right button posts a Student_Logout_App
 * event on the default EventBus.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.business.ModifyPasswordActivity;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.lib.base.app.view.DelegateActivity;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

public class SettingActivity extends DelegateActivity {

    @InjectView(R.id.rl_reset_pwd)
    RelativeLayout rlResetPwd;
    @InjectView(R.id.rl_about_app)
    RelativeLayout rlAboutApp;
    @InjectView(R.id.rl_logout)
    RelativeLayout rlLogout;
    private SimpleDialog menuAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected boolean useEventDelegate() {
        return false;
    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.menu_left_setting_title));
    }

    /**
     * The injector routes all three rows here. An id that is not listed falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.rl_reset_pwd, R.id.rl_about_app, R.id.rl_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_reset_pwd:
                resetPwd();
                break;
            case R.id.rl_about_app:
                Intent intent = AboutAppActivity.newIntent(this, AboutAppActivity.class, "1");
                startActivity(intent);
                break;
            case R.id.rl_logout:
                showAlertDialog();
                break;
        }

    }

    private void resetPwd(){
        Intent intent = new Intent(getActivity(),ModifyPasswordActivity.class );
        // setFlags(0) leaves the intent with no launch flags, so the password screen opens with
        // default launch behaviour.
        intent.setFlags(0);
        startActivity(intent);
    }

    private void showAlertDialog() {
        // The dialog and its title are built once. The content text and the confirm listener are
        // set again on every show.
        if (menuAlertDialog == null) {
            menuAlertDialog = SimpleDialog.create(getActivity());
            menuAlertDialog.setTitle(getString(com.pelnoren.lib.R.string.setting_logout_hint));
        }

        menuAlertDialog.setContent1(getString(com.pelnoren.lib.R.string.setting_logout_confirm));
        menuAlertDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
            @Override
            public void onRightBtnClick() {
                // Logging out is left to whatever subscribes to this event; nothing else happens
                // here on confirm.
                EventBus.getDefault().post(new EventInfo(EventType.Student_Logout_App));
            }
        });
        menuAlertDialog.show();
    }
}
