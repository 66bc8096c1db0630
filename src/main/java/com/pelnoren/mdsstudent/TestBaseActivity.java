/*
 * Empty abstract activity base that binds MvpBaseActivity to presenter type P.
 */
package com.pelnoren.mdsstudent;

import com.pelnoren.student.mvp.MvpBaseActivity;

import me.evvarix.mvplibrary.mvp.BasePresenter;

public abstract class TestBaseActivity<P extends BasePresenter> extends MvpBaseActivity<P> {

}
