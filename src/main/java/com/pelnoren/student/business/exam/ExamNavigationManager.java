/*
 * Starts the exam screen in its practice, test, result-review and favorites modes. Each entry
 * point first obtains a QuestionsBean. It is either restored from SPUtil storage under a getSPKey
 * key (base name, underscore, subject type) or built by getQuestionsBean from a DBAdapter cursor
 * of topic ids. The bean then goes to startExamActivity, which shows a toast when it is null and
 * otherwise launches ExamActivity with title, subject type, operation type and questions as
 * extras. Ordered and random practice first offer to resume saved progress, and the simulated test
 * waits for confirmation.
 */
package com.pelnoren.student.business.exam;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.student.business.common.model.QuestionsBean;
import com.pelnoren.student.business.common.model.TopicInfoBean;
import com.pelnoren.student.db.DBAdapter;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @Discription 监考页面跳转的统一管理类，以为这访问数据库操作并不是一个UI操作，如果有需要，最好在异步线程中执行
 */
public class ExamNavigationManager {
    /**
     * Saved progress under key_sort_practice_questions_save_<subject> triggers the resume dialog;
     * without it a fresh ordered list comes straight from the database.
     */
    public static void startSortPractice(Context context, int subjectType) {
        final String title = context.getString(R.string.exam_subject1_practice_order);
        final QuestionsBean questionsBean = (QuestionsBean) SPUtil.getObjectFromShare(getSPKey("key_sort_practice_questions_save", subjectType));
        if(questionsBean != null) {
            showContinueLastQuestionsDialog(context,questionsBean.getCurIndex(),new SimpleDialog.SimpleClickListener() {
                @Override
                public void onLeftBtnClick() {
                    // "否" declines resuming: a new ordered list is read, while the saved record is
                    // left in storage.
                    startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, getQuestionsBean(context, false, subjectType, -1, -1));
                }

                @Override
                public void onRightBtnClick() {
                    // Resuming takes one of four paths. A saved bean with no topics opens as is.
                    // Subject 1 with fewer than 1330 saved topics reloads from the database and
                    // drops the cache. Subject 4 with fewer than 1241 merges database topics with
                    // the saved ones. Anything else opens the saved bean unchanged.
                    if(questionsBean.getTopicInfoBeans() == null || questionsBean.getTopicInfoBeans().isEmpty()) {
                        startExamActivity(context,title,subjectType,ExamActivity.OPERATION_TYPE_PRACTICE,questionsBean);
                    } else if(subjectType == 1 && questionsBean.getTopicInfoBeans().size() < 1330) {
                        //如果题库更新，则原来的保存缓存记录可能会出错，所以直接从数据库中读取，去掉原来的保存记录
                        startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, getQuestionsBean(context, false, subjectType, -1, -1));
                        // Removed after the fresh list is launched, so the next ordered practice
                        // finds no cache and skips the dialog.
                        SPUtil.remove(context, getSPKey("key_sort_practice_questions_save", subjectType));
                    } else if(subjectType == 4 && questionsBean.getTopicInfoBeans().size() < 1241) {
                        //如果有更新 ，则将数据库中新增的元素加到当前元素列表中
                        QuestionsBean real = getQuestionsBean(context, false, subjectType, -1, -1);

                        real.setCurIndex(questionsBean.getCurIndex());
                        // Each database topic is swapped for the cached bean with the same topic
                        // id, keeping its saved state; e.g. database ids 1,2,3 and cached 1,3 give
                        // cached 1, fresh 2, cached 3, and cached ids missing from the database
                        // are dropped.
                        for(int i=0;i<real.getTopicInfoBeans().size();++i) {
                            TopicInfoBean bean = real.getTopicInfoBeans().get(i);
                            for (int j = 0;j<questionsBean.getTopicInfoBeans().size();++j) {
                                TopicInfoBean cacheBean = questionsBean.getTopicInfoBeans().get(j);
                                if(bean.getTopicId() == cacheBean.getTopicId()) {
                                    real.getTopicInfoBeans().set(i,cacheBean);
                                    break;
                                }
                            }
                        }

                        //清除之前的缓存记录
                        SPUtil.remove(context,getSPKey("key_sort_practice_questions_save",subjectType));
                        // The merged list replaces the old cache, so the next resume starts from
                        // it.
                        SPUtil.saveObjectToShare(getSPKey("key_sort_practice_questions_save",subjectType), real);
                        startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, real);
                    } else {
                        startExamActivity(context,title,subjectType,ExamActivity.OPERATION_TYPE_PRACTICE,questionsBean);
                    }
                }
            });
        } else {
            startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, getQuestionsBean(context, false, subjectType, -1, -1));
        }
    }

    /**
     * Same resume dialog as ordered practice but with its own
     * key_random_practice_questions_save_<subject> record, and resuming always opens the saved
     * bean unchanged.
     */
    public static void startRandomPractice(Context context, int subjectType) {
        final String title = context.getString(R.string.exam_subject1_practice_random);

        final QuestionsBean questionsBean = (QuestionsBean) SPUtil.getObjectFromShare(getSPKey("key_random_practice_questions_save", subjectType));
        if(questionsBean != null) {
            showContinueLastQuestionsDialog(context,questionsBean.getCurIndex(),new SimpleDialog.SimpleClickListener() {
                @Override
                public void onLeftBtnClick() {
                    startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, getQuestionsBean(context, true, subjectType, -1, -1));
                }

                @Override
                public void onRightBtnClick() {
                    startExamActivity(context,title,subjectType,ExamActivity.OPERATION_TYPE_PRACTICE,questionsBean);
                }
            });
        } else {
            startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, getQuestionsBean(context, true, subjectType, -1, -1));
        }
    }

    public static void startClassPractice(Context context, int subjectType, int item, String title) {
        QuestionsBean questionsBean = getQuestionsBean(context,false, subjectType, item, -1);
        startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_PRACTICE, questionsBean);
    }

    /**
     * Only the right button ("开始") starts the test; the left one ("取消") just closes the dialog.
     */
    public static void startAnalogTest(final Context context, String content1, String content2, final int subjectType) {
        showStartAnalogTestDialog(context,content1,content2,new SimpleDialog.SimpleClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                // Subject 1 draws 100 random questions and every other subject 50, e.g. subject 4
                // gets 50.
                int count = subjectType == 1 ? 100 : 50;
                startExamActivity(context,context.getString(R.string.exam_alalog_exam),
                        subjectType,ExamActivity.OPERATION_TYPE_TEST,ExamNavigationManager.getQuestionsBean(context, true, subjectType, -1, count));
            }
        });
    }

    public static void watchTestResult(Context context,int subjectType,int position) {
        QuestionsBean questionsBean = (QuestionsBean) SPUtil.getObjectFromShare(getSPKey("key_test_result_subject_info_list",subjectType));

        // Setting curIndex to the tapped grid position opens the review at that question, e.g.
        // position 0 shows the first.
        questionsBean.setCurIndex(position);
        startExamActivity(context,context.getString(R.string.exam_lookup_result),subjectType,ExamActivity.OPERATION_TYPE_WATCH_TEST,questionsBean);
    }

    public static void startFavorites(Context context,int subjectType) {
        ArrayList<TopicInfoBean> topicInfoBeans = (ArrayList<TopicInfoBean>) SPUtil.getObjectFromShare(getSPKey("favorites_subject_info_list",subjectType));
        // An unavailable favorites list shows the no-favorites toast instead of opening the exam
        // screen.
        if(!CheckUtils.isAvailable(topicInfoBeans)) {
            ToastUtil.showShort(context.getString(R.string.exam_no_favorites));
        } else {
            final String title = context.getString(R.string.exam_subject1_practice_favorites);
            startExamActivity(context, title, subjectType, ExamActivity.OPERATION_TYPE_FAVORITES, new QuestionsBean(topicInfoBeans));
        }
    }

    public static String getSPKey(String key,int subjectType) {
        // e.g. ("favorites_subject_info_list", 4) gives "favorites_subject_info_list_4", so each
        // subject keeps separate records.
        return String.format("%s_%s",key,subjectType);
    }

    private static void showContinueLastQuestionsDialog(Context context,int topicIndex,@NonNull SimpleDialog.OnDialogBtnClickListener callback) {
        // topicIndex is zero-based, so curIndex 9 reads as question 10; the left button "否" starts
        // over and the right "是" resumes.
        SimpleDialog.create(context).setParams("温馨提示","上次练习到第" + (topicIndex + 1) + "题,是否继续?","","否","是")
                .showCloseButton().setOnClickListener(callback).show();
    }

    private static void showStartAnalogTestDialog(Context context,String content1,String content2,@NonNull SimpleDialog.OnDialogBtnClickListener callback) {
        SimpleDialog.create(context).setParams(context.getResources().getString(com.pelnoren.lib.R.string.suggest_hint),content1,
                content2,"取消","开始").setOnClickListener(callback).show();
    }

    /**
     * item -1 queries the whole subject, otherwise one item of it; count is passed through to the
     * query. Returns null for an empty cursor, which startExamActivity turns into a toast.
     */
    private static QuestionsBean getQuestionsBean(Context context,boolean isRandom,int subjectType,int item,int count) {
        ArrayList<TopicInfoBean> topicInfoBeans = null;
        DBAdapter dbAdapter = new DBAdapter(context);
        dbAdapter.open();

        Cursor cursor = null;
        if(item == -1) {
            cursor = dbAdapter.getSubjectData(isRandom,subjectType,count);
        } else {
            cursor = dbAdapter.getDataFromSubjectAndItem(isRandom,subjectType, item,count);
        }


        if(cursor.getCount() > 0) {
            topicInfoBeans = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only the id column is read, so each TopicInfoBean starts with just its topic id.
                topicInfoBeans.add(new TopicInfoBean(cursor.getInt(DBAdapter.ID_INDEX)));
            }
        }

        cursor.close();
        dbAdapter.close();
        return topicInfoBeans == null ? null : new QuestionsBean(topicInfoBeans);
    }

    private static void startExamActivity(Context context,String title,int subjectType, int operationType, QuestionsBean questionsBean) {
        if(questionsBean == null) {
            ToastUtil.showShort(context.getString(R.string.exam_content_error));
        } else {
            Intent intent = new Intent(context, ExamActivity.class);
            intent.putExtra("params_title", title);
            intent.putExtra("params_subject_type",subjectType);
            intent.putExtra("params_operation_type",operationType);
            intent.putExtra("params_questions", questionsBean);
            context.startActivity(intent);
        }
    }
}
