/*
 * Hosts the main content with a left and a right sliding menu, each filled by a fragment. onCreate
 * sets the layout and injects views, then initSlidingMenu sizes the menu from the screen width. It
 * then adds LeftFragment and RightFragment in a single transaction. Back closes an open menu first
 * and otherwise hands off to AppUtil.doHomeHandle instead of the default back behaviour.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.pelnoren.student.business.common.fragment.LeftFragment;
import com.pelnoren.student.business.common.fragment.RightFragment;
import com.pelnoren.student.mvp.BaseDrivePresenter;
import com.king.photo.R;
import com.lib.base.utils.AppUtil;
import com.lib.ext.widget.slidingview.SlidingMenu;

public class ReviewMainActivity extends SlidingFragmentActivity<BaseDrivePresenter> {

    /**
     * Obtained from the base class in initSlidingMenu and read again by onBackPressed.
     */
    private SlidingMenu mSlidingMenu;
    /**
     * Holds the right menu's fragment instance created in initSlidingMenu.
     */
    private RightFragment rightFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        initSlidingMenu();
    }

    @Override
    protected BaseDrivePresenter createPresenter() {
        return new BaseDrivePresenter<>();
    }


    /**
     * 初始化侧滑菜单
     */
    private void initSlidingMenu() {
        // Sizes are fractions of the screen width. On a 1080-pixel screen the shadow is 1080/50 =
        // 21 pixels after integer division, and the behind offset is 1080/6 = 180.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        mSlidingMenu = getSlidingMenu();
        // Without a sliding menu the method returns before any fragment is added.
        if (mSlidingMenu == null) {
            return;
        }
        mSlidingMenu.setMode(2);
        mSlidingMenu.setShadowWidth(mScreenWidth / 50);
        mSlidingMenu.setBehindOffset(mScreenWidth / 6);
        mSlidingMenu.setFadeDegree(0.35f);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowDrawable(null);
        mSlidingMenu.setSecondaryShadowDrawable(null);
        mSlidingMenu.setFadeEnabled(true);
        mSlidingMenu.setBehindScrollScale(0.333f);
        mSlidingMenu.setOffsetFadeDegree(0.4f);
        // Both menu containers are set up before the single commit, so each replace has its target
        // layout. commitAllowingStateLoss commits even if the activity state has already been
        // saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        setBehindContentView(com.gzjt.mdsstudent.R.layout.main_left_layout);
        fragmentTransaction.replace(com.gzjt.mdsstudent.R.id.main_left_fragment, new LeftFragment());

        mSlidingMenu.setSecondaryMenu(com.gzjt.mdsstudent.R.layout.main_right_layout);
        fragmentTransaction.replace(com.gzjt.mdsstudent.R.id.main_right_fragment, rightFrag = new RightFragment());
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        // An open menu is closed with animation, and back stops there.
        if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent(true);
        } else {
            AppUtil.doHomeHandle(this);
        }
    }
}
