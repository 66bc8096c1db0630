/*
 * Subject-4 practice menu: initData adds four entries, and onItemClick maps types 1 to 4 to
 * ordered practice, random practice, simulated test and favorites, doing nothing for other types.
 */
package com.pelnoren.student.business.exam;

import android.view.View;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.model.bean.SimpleViewItemEntity;

public class MoNiKao4Activity extends MoNiKaoBaseActivity {

    @Override
    protected int getSubjectType() {
        // Subject 4 selects the "_4" storage keys and the 1241-topic merge check in
        // startSortPractice.
        return 4;
    }

    @Override
    protected void initData() {
        getTitleDelegate().setTitle("文明考练习");
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_order_selector,"顺序练习"));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_random_selector,"随机练习"));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_moni_selector,"模拟考"));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_favorites_selector,"错题收藏"));
    }

    @Override
    protected void onItemClick(View view,int type) {
        switch (type) {
            case 1:
                ExamNavigationManager.startSortPractice(this, getSubjectType());
                break;
            case 2:
                ExamNavigationManager.startRandomPractice(this, getSubjectType());
                break;
            case 3:
                // For subject 4, startAnalogTest draws 50 random questions, the count this dialog
                // text states.
                ExamNavigationManager.startAnalogTest(this, "共50题， 每题2分\n（最多可错5题）","满分100分，90分合格\n\t\t限时45分钟",getSubjectType());
                break;
            case 4:
                ExamNavigationManager.startFavorites(this, getSubjectType());
                break;
        }
    }
}
