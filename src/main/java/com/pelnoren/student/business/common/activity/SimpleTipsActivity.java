/*
 * Shows a static tips layout under the fixed title "练车签到" and does nothing else; useTitleDelegate
 * simply defers to the base class.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;

import com.gzjt.mdsstudent.R;
import com.lib.base.app.view.BusinessActivity;

public class SimpleTipsActivity extends BusinessActivity{

  @Override
  protected boolean useTitleDelegate() {
    return super.useTitleDelegate();
  }

  @Override
  protected void onSubCreated(Bundle savedInstanceState) {
    super.onSubCreated(savedInstanceState);
    setContentView(R.layout.activity_simple_tips);
    getTitleDelegate().setTitle("练车签到");

  }

}
