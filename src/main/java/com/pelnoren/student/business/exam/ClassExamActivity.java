/*
 * Shows the category-practice grid. initData fills itemEntityList with thirteen icon-and-label
 * categories plus three blank entries, and setupView binds that list to the grid through a
 * UniversalAdapter. A tap on a non-blank entry passes three values to
 * ExamNavigationManager.startClassPractice: the subject type from the launching intent, the
 * entry's index and its label. The adapter and the click listener share the same list, so a grid
 * position indexes it directly.
 */
package com.pelnoren.student.business.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.model.bean.SimpleViewItemEntity;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessActivity;

import java.util.ArrayList;

/**
 * @Discription 分类考试
 */
public class ClassExamActivity extends BusinessActivity {
    public static final int OPTION_ITEM = 3;
    /**
     * Filled only by initData and never cleared here, so a second initData call would append a
     * second copy of every entry.
     */
    private ArrayList<SimpleViewItemEntity> itemEntityList = new ArrayList<>();

    @Override

    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_class_exam);
        ButterKnife.inject(this);

        // initData must run before setupView, because the adapter and the click listener both read
        // itemEntityList.
        initData();
        setupView();
    }

    private void initData() {
        // reset is called before any entry is created; each entry's index field later becomes the
        // item argument of startClassPractice, which selects questions by subject and item.
        SimpleViewItemEntity.reset();
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_distance_class, getString(R.string.exam_distance_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_fine_class, getString(R.string.exam_fine_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_speed_class, getString(R.string.exam_speed_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_line_class, getString(R.string.exam_line_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_flag_class, getString(R.string.exam_flag_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_gesture_class, getString(R.string.exam_gesture_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_signal_light_class, getString(R.string.exam_signal_light_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_score_class, getString(R.string.exam_score_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_drunk_class, getString(R.string.exam_drunk_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_light_class, getString(R.string.exam_light_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_meter_class, getString(R.string.exam_meter_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_device_class, getString(R.string.exam_device_class)));
        itemEntityList.add(SimpleViewItemEntity.newInstance(R.drawable.icon_road_class, getString(R.string.exam_road_class)));
        // Three padding entries with iconId -1 and empty text; the click listener skips any entry
        // whose iconId is -1, so tapping them opens nothing.
        itemEntityList.add(SimpleViewItemEntity.newInstance(-1, ""));
        itemEntityList.add(SimpleViewItemEntity.newInstance(-1, ""));
        itemEntityList.add(SimpleViewItemEntity.newInstance(-1, ""));
    }

    private void setupView() {
        getTitleDelegate().setTitle(getString(R.string.exam_classify_practice));

        GridView gv_class_exam = (GridView)findViewById(R.id.gv_class_exam);
        gv_class_exam.setAdapter(new UniversalAdapter<SimpleViewItemEntity>(this,itemEntityList,R.layout.class_exam_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, SimpleViewItemEntity item, int position) {
                viewHolder.setImageResource(R.id.iv_class_pic,item.iconId);
                viewHolder.setText(R.id.tv_class_name,item.text);
            }
        });

        gv_class_exam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from this same list, so the clicked position maps straight
                // to its entry.
                SimpleViewItemEntity itemEntity = itemEntityList.get(position);
                if(itemEntity.iconId != -1) {
                    // Needs the launching intent to carry extras; getInt returns 0 when
                    // params_subject_type is absent, and MoNiKaoActivity's option 4 sets it to 1.
                    ExamNavigationManager.startClassPractice(ClassExamActivity.this,getIntent().getExtras().getInt("params_subject_type"),
                            itemEntity.index,itemEntity.text);
                }
            }
        });
    }
}
