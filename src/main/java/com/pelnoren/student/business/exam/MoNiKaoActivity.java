/*
 * Subject-1 practice menu with five entries. onItemClick maps types 1 to 5 to ordered practice,
 * random practice, simulated test, the category grid and favorites, and ignores other types.
 * Unlike the subject-4 menu, it also opens the category grid, ClassExamActivity.
 */
package com.pelnoren.student.business.exam;

import android.content.Intent;
import android.view.View;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.model.bean.SimpleViewItemEntity;

/**
 * @Discription 模拟考视图
 */
public class MoNiKaoActivity extends MoNiKaoBaseActivity {

    @Override
    protected void initData() {
        getTitleDelegate().setTitle(getString(R.string.exam_subject1_practice_title));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_order_selector,getString(R.string.exam_subject1_practice_order)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_random_selector,getString(R.string.exam_subject1_practice_random)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_moni_selector,getString(R.string.exam_subject1_practice_simulate)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_class_selector,getString(R.string.exam_subject1_practice_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.exam_favorites_selector,getString(R.string.exam_subject1_practice_favorites)));
    }

    /**
     * 具体子类实现进入考试事件
     */
    @Override
    protected void onItemClick(View view,int type) {
        switch (type) {
            case 1:
                ExamNavigationManager.startSortPractice(this,getSubjectType());
                break;
            case 2:
                ExamNavigationManager.startRandomPractice(this,getSubjectType());
                break;
            case 3:
                // For subject 1 the simulated test draws 100 random questions.
                ExamNavigationManager.startAnalogTest(this, getString(R.string.exam_subject1_pratice_simulation_content1),
                        getString(R.string.exam_subject1_pratice_simulation_content2),getSubjectType());
                break;
            case 4:
                Intent intent = new Intent().setClass(this,ClassExamActivity.class);
                // ClassExamActivity reads the subject back from this same params_subject_type
                // extra before starting category practice.
                intent.putExtra("params_subject_type",getSubjectType());
                startActivity(intent);
                break;
            case 5:
                ExamNavigationManager.startFavorites(this, getSubjectType());
                break;
        }
    }

    @Override
    protected int getSubjectType() {
        // Subject 1 selects the "_1" storage keys, the 100-question test and the 1330-topic reload
        // check in startSortPractice.
        return 1;
    }
}
