/*
 * Splash-screen view contract; it adds nothing beyond BaseMvpView.
 */
package com.pelnoren.student.mvp.splash;

import me.evvarix.mvplibrary.mvp.BaseMvpView;

public interface SplashView extends BaseMvpView {
}
