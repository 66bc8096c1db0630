/*
 * Runs one question session in one of four modes chosen by the intent: sequential practice, timed
 * test, reviewing a finished test and favourites. onSubCreated binds the views, reads the intent
 * and opens the database. It then builds the pager of TopicFragment pages over questionsBean's
 * topic list, the bottom quick-jump panel and the mode-specific bottom bar. questionsBean's
 * current index is the shared cursor that the pager, the labels and the favourites button all
 * read, and answers return through onAnswerComplete, which stores the topic and may turn the page.
 * In test mode a 45-minute countdown runs, and the submit dialog or a time-out calls submitExam,
 * which scores, saves, opens the result page and uploads the result.
 */
package com.pelnoren.student.business.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.QuestionsBean;
import com.pelnoren.student.business.common.model.TopicInfoBean;
import com.pelnoren.student.db.DBAdapter;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.custom.view.ViewPager;
import com.lib.ext.widget.BottomView;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 考试页面，顺序练习与模拟测试均为此页面。 <br/>
 * 通过 {@link #PARAMS_OPERATION_TYPE}控制具体操作类型，
 * 0表示顺序练习模式，1表示模拟测试模式,2表示查看测试模式，3表示收藏模式
 */
public class ExamActivity extends BusinessActivity implements ITopicStateChangeListener, View.OnClickListener, Chronometer.OnChronometerTickListener {
    /**
     * 操作类型，值为 {@value}
     */
    public static final String PARAMS_OPERATION_TYPE = "params_operation_type";
    /**
     * 科目类型，值为 {@value}
     */
    public static final String PARAMS_SUBJECT_TYPE = "params_subject_type";
    /**
     * 题目数据，值为 {@value}
     */
    public static final String PARAMS_QUESTIONS = "params_questions";
    /**
     * 标题，值为 {@value}
     */
    public static final String PARAMS_TITLE = "params_title";
    /**
     * 操作类型,顺序练习 0
     */
    public static final int OPERATION_TYPE_PRACTICE = 0;
    /**
     * 操作类型,模拟测试 1
     */
    public static final int OPERATION_TYPE_TEST = 1;
    /**
     * 操作类型,查看测试2
     */
    public static final int OPERATION_TYPE_WATCH_TEST = 2;
    /**
     * 操作类型,收藏3
     */
    public static final int OPERATION_TYPE_FAVORITES = 3;

    /**
     * Keys are passed through ExamNavigationManager.getSPKey together with subjectType, so each
     * subject is saved under its own key.
     */
    public static final String KEY_RANDOM_PRACTICE_QUESTIONS_SAVE = "key_random_practice_questions_save";//手动保存随机练习的题目
    public static final String KEY_SORT_PRACTICE_QUESTIONS_SAVE = "key_sort_practice_questions_save";//手动保存顺序练习的题目
    public static final String KEY_FAVORITES_TOPIC_INFO_LIST = "favorites_subject_info_list";//手动保存收藏的题目
    public static final String KEY_TEST_RESULT_SUBJECT_INFO_LIST = "key_test_result_subject_info_list";//手动保存考试结果数据

    /**
     * 题目type
     */
    private int subjectType;//考试type（注：对我们自己也不好区分科目1还是科目4）
    /**
     * Opened in initData and closed in onDestroy. It stays null if its constructor throws, which
     * onDestroy checks for.
     */
    public DBAdapter dbAdapter;
    private QuestionsBean questionsBean;
    /**
     * Read from the intent and fixed for the life of the page. It picks the bottom bar in
     * setupViewWithOperationType and is checked again by the label, answer, favourite and back-key
     * handlers.
     */
    public int operationType;
    private String title;
    /**
     * Kept in a field so that favoritesTopic can call notifyDataSetChanged after a topic is
     * dropped from the list.
     */
    private FragmentStatePagerAdapter pagerAdapter;
    @InjectView(R.id.topic_viewpager)
    ViewPager topicViewpager;
    @InjectView(R.id.practice_exam_collect_tv)
    TextView practiceExamCollectTv;
    @InjectView(R.id.practice_exam_collect_layout)
    LinearLayout practiceExamCollectLayout;
    @InjectView(R.id.test_topic_index_show)
    TextView testTopicIndexShow;
    @InjectView(R.id.test_topic_count_show)
    TextView testTopicCountShow;
    @InjectView(R.id.test_topic_index_layout)
    LinearLayout testTopicIndexLayout;
    @InjectView(R.id.practice_topic_index_show)
    TextView practiceTopicIndexShow;
    @InjectView(R.id.practice_topic_count_show)
    TextView practiceTopicCountShow;
    @InjectView(R.id.practice_topic_index_layout)
    LinearLayout practiceTopicIndexLayout;
    @InjectView(R.id.test_exam_collect_tv)
    TextView testExamCollectTv;
    @InjectView(R.id.test_exam_collect_layout)
    LinearLayout testExamCollectLayout;
    @InjectView(R.id.show_explain_or_commit_btn)
    TextView showExplainOrCommitBtn;
    @InjectView(R.id.show_explain_or_commit_layout)
    LinearLayout showExplainOrCommitLayout;
    @InjectView(R.id.text_chronometer)
    Chronometer textChronometer;

    /** 倒计时 */
    private final static int AMOUNT_TIME = 2700;//总共考试时间

    /**
     * Countdown state for test mode. The chronometer's own text is ignored; these two fields are
     * worked out on every tick from the time since its base and written as text.
     */
    private int minutes;
    private int seconds;

    /**
     * 收藏的题目列表
     */
    private ArrayList<TopicInfoBean> favoritesTopicList;
    /**
     * Replaced whenever initBottomView runs again. favoritesTopic does this after a removal so
     * that the grid matches the shortened list.
     */
    private BottomView bottomDialog;//底部选择面板
    /**
     * Shows the current question number inside the panel; only updateTopicShow writes it, and only
     * when the page changes.
     */
    private TextView bottomTopicCurIndexShow;

    String startExamTime;//开始考试的时间
    String endExamTime;//考试结束时间
    int totalExameCount;//考试总题量
    String examType;//考试类型
    /**
     * These counters are filled by submitExam and then sent by sendExamInfoRequest. notDoneExamNum
     * is also reused as a scratch count by both dialogs.
     */
    int examScore = 0;//考试分数
    int notDoneExamNum = 0;//未完成的考试的总量
    int haveAnsweredExameCount = 0;//已经回答的考试总量
    int rightAnsweredExameCount = 0;//已经回答对的考试题量

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initView uses them, and initData must
        // load questionsBean before the pager, the bottom panel and the labels read it.
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.inject(this);
        initData();
        initView();
        initBottomView();
        setupView();
        // Moves the pager to the saved current index 300 ms later. Because that index already
        // equals curIndex, updateTopicShow leaves the labels set by setupView as they are.
        switchTopic(questionsBean.getCurIndex());
    }
    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * 事件总线接收异步:收藏题目
     */
    public void onEventMainThread(EventInfo eventInfo) {
        // Only collection events are handled. favoritesTopic toggles, so the lookup below keeps a
        // repeated event from removing a topic that is already saved; the toast appears either
        // way.
        if (eventInfo.type == EventType.collectionEvent) {
            // A topic already in favourites stays there.
            if (findFavoritesTopic((TopicInfoBean) eventInfo.obj) == null) {
                favoritesTopic((TopicInfoBean) eventInfo.obj);
            }
            showToast("已添加到错题收藏");
        }
    }
    private void initData() {
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The start time is stamped when the page is created. submitExam stamps the end time in
        // the same format, and both are uploaded.
        startExamTime=format.format(new Date());
        title = getIntent().getStringExtra(PARAMS_TITLE);
        // Defaults are subject type 1 and practice mode when the intent leaves them out. A
        // subjectType of 1 selects the "10" label, the undoubled score and examType "1"; any other
        // value takes the other branch.
        subjectType = getIntent().getIntExtra(PARAMS_SUBJECT_TYPE, 1);
        operationType = getIntent().getIntExtra(PARAMS_OPERATION_TYPE, OPERATION_TYPE_PRACTICE);
        // Nothing below checks questionsBean for null; its topic list and current index drive the
        // pager, the labels and the scoring.
        questionsBean = (QuestionsBean) getIntent().getSerializableExtra(PARAMS_QUESTIONS);
        // A failed open is reported as a toast with the exception text, and the page carries on.
        try {
            dbAdapter = new DBAdapter(this);
            dbAdapter.open();
        } catch (Exception e) {
            showToast(e.toString());
            }
    }

    private void initView() {
        topicViewpager.setOffscreenPageLimit(1);
        // Every page change, whether by swipe or by switchTopic, goes through updateTopicShow,
        // which moves questionsBean's current index.
        topicViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTopicShow(position);
            }
        });
        // instantiateItem and destroyItem do not call the superclass, so no fragment state is
        // saved or restored. Each page is built fresh from getItem, and adds and removes are
        // batched into one transaction that finishUpdate commits. Because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged rebuilds every page from the current topic list,
        // which favourites mode relies on after removing a topic.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            FragmentTransaction mCurTransaction;

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (mCurTransaction == null) {
                    mCurTransaction = getSupportFragmentManager().beginTransaction();
                }
                Fragment fragment = getItem(position);
                mCurTransaction.add(container.getId(), fragment);
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                // Builds the page from the topic currently stored at position, so an answer
                // written back by onAnswerComplete shows when the page is rebuilt.
                return TopicFragment.newInstance(ExamActivity.this, position, questionsBean.getTopicInfoBeans().get(position));
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Fragment fragment = (Fragment) object;
                if (mCurTransaction == null) {
                    mCurTransaction = getSupportFragmentManager().beginTransaction();
                }
                mCurTransaction.remove(fragment);
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                if (mCurTransaction != null) {
                    // commitAllowingStateLoss lets the batch go through even after the activity's
                    // state has been saved. executePendingTransactions then applies it at once,
                    // within the same pager update.
                    mCurTransaction.commitAllowingStateLoss();
                    mCurTransaction = null;
                    getSupportFragmentManager().executePendingTransactions();
                }
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                // The count follows the live topic list, so it drops after a favourites removal.
                return questionsBean.getTopicCount();
            }
        };
        topicViewpager.setAdapter(pagerAdapter);

        // Every bottom-bar tap goes to onClick, which switches on the view id.
        practiceExamCollectLayout.setOnClickListener(this);
        practiceTopicIndexLayout.setOnClickListener(this);
        testExamCollectLayout.setOnClickListener(this);
        testTopicIndexLayout.setOnClickListener(this);
        showExplainOrCommitLayout.setOnClickListener(this);
    }
    private void initBottomView() {
        // Builds a new panel on each call; a later call replaces the panel held in bottomDialog.
        bottomDialog = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.layout_fast_select_exam);
        bottomDialog.setAnimation(R.style.BottomToTopAnim);
        bottomTopicCurIndexShow = (TextView) bottomDialog.getView().findViewById(R.id.tv_current_selected);
        ImageView iv_exam_close = (ImageView) bottomDialog.getView().findViewById(R.id.iv_exam_close);
        TextView tv_exam_amount = (TextView) bottomDialog.getView().findViewById(R.id.tv_exam_amount);
        GridView gv_fast_select_exam = (GridView) bottomDialog.getView().findViewById(R.id.gv_fast_select_exam);
        // The total is the topic count at build time, which is why favoritesTopic rebuilds the
        // panel after a removal.
        tv_exam_amount.setText(String.valueOf(questionsBean.getTopicCount()));
        UniversalAdapter<TopicInfoBean> bottomAdapter = new UniversalAdapter<TopicInfoBean>(this, questionsBean.getTopicInfoBeans(), R.layout.fast_select_exam_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, final TopicInfoBean item, int position) {
                TextView textShow = viewHolder.getView(R.id.tv_exam_num);
                // Cells are numbered from 1, while positions count from 0.
                textShow.setText(String.valueOf(position + 1));
                // Unanswered cells get a white background, right answers the exam_true colours,
                // and any other answered state the exam_false colours.
                if (item.isUnselected()) {
                    setBottomView(textShow, com.lib.R.color.white, R.color.exam_true_font);
                } else if (item.isAnswerRight()) {
                    setBottomView(textShow, R.color.exam_true, R.color.exam_true_font);
                } else {
                    setBottomView(textShow, R.color.exam_false, R.color.exam_false_font);
                }

            }
        };
        gv_fast_select_exam.setAdapter(bottomAdapter);
        gv_fast_select_exam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Jumps through the same delayed switchTopic path, then closes the panel.
                switchTopic(position);
                bottomDialog.dismissBottomView();
            }
        });
        iv_exam_close.setOnClickListener(this);
    }

    /**
     * 设置底部显示
     * @param textShow
     * @param bgColorId
     * @param textColorId
     */
    public void setBottomView(TextView textShow, int bgColorId, int textColorId) {
        textShow.setBackgroundColor(getResources().getColor(bgColorId));
        textShow.setTextColor(getResources().getColor(textColorId));
    }

    private void setupView() {
        getTitleDelegate().setTitle(title);
        setupViewWithOperationType();
        showFavoritesBtn();
    }

    private void setupViewWithOperationType() {
        // Practice and favourites share one layout. A value outside the four constants matches no
        // case and leaves the bar as inflated.
        switch (operationType) {
            case OPERATION_TYPE_WATCH_TEST:
                setWatchTestResultView();
                break;
            case OPERATION_TYPE_TEST:
                setTestView();
                break;
            case OPERATION_TYPE_PRACTICE:
            case OPERATION_TYPE_FAVORITES:
                setPracticeView();
                break;
        }
    }

    private void setPracticeView() {
        // Style 1 is the practice bar; any other value shows the test bar.
        setBottomStyle(1);
        showExplainOrCommitBtn.setText("本题解释");
        // Index labels are 1-based: a curIndex of 0 shows "1".
        practiceTopicIndexShow.setText(String.valueOf(questionsBean.getCurIndex() + 1));
        practiceTopicCountShow.setText(String.valueOf(questionsBean.getTopicCount()));
        setEnabled(true);
    }

    private void setTestView() {
        setBottomStyle(2);
        showExplainOrCommitBtn.setText("交卷");
        // The left label starts at 0. updateTopicShow later writes the number of wrong answers
        // into it, so it counts errors rather than showing the position.
        testTopicIndexShow.setText(String.valueOf(0));
        // The right label reads "10" for subject type 1 and "5" for any other.
        testTopicCountShow.setText(subjectType == 1 ? "10" : "5");
        //时间：45分钟计，如果低于5分钟，则显示颜色为红色
        minutes = 45;
        seconds = 0;
        // The base is set to now, so onChronometerTick measures elapsed time from this moment. The
        // text is set once by hand so that 45:00 shows before the first tick.
        textChronometer.setBase(SystemClock.elapsedRealtime());
        textChronometer.setText(getRemainTime());
        textChronometer.setOnChronometerTickListener(this);
        textChronometer.start();
        setEnabled(true);
        // In test mode the title bar's back arrow asks for confirmation instead of leaving, the
        // same as the Back key in onKeyDown.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackClickDialog();
            }
        });
    }

    private void setWatchTestResultView() {
        setBottomStyle(1);
        // Review mode uses the practice bar with the explain button disabled.
        practiceTopicIndexShow.setText(String.valueOf(questionsBean.getCurIndex() + 1));
        practiceTopicCountShow.setText(String.valueOf(questionsBean.getTopicCount()));
        setEnabled(false);
    }

    private void setBottomStyle(int style) {
        // Exactly one of the two bars ends up visible.
        if (style == 1) {
            practiceExamCollectLayout.setVisibility(View.VISIBLE);
            practiceTopicIndexLayout.setVisibility(View.VISIBLE);
            practiceTopicIndexShow.setVisibility(View.VISIBLE);
            practiceTopicCountShow.setVisibility(View.VISIBLE);
            testExamCollectLayout.setVisibility(View.GONE);
            testTopicIndexLayout.setVisibility(View.GONE);
        } else {
            practiceExamCollectLayout.setVisibility(View.GONE);
            practiceTopicIndexLayout.setVisibility(View.GONE);
            practiceTopicIndexShow.setVisibility(View.GONE);
            practiceTopicCountShow.setVisibility(View.GONE);
            testExamCollectLayout.setVisibility(View.VISIBLE);
            testTopicIndexLayout.setVisibility(View.VISIBLE);
            testTopicIndexShow.setVisibility(View.VISIBLE);
            testTopicCountShow.setVisibility(View.VISIBLE);
        }
    }

    private void setEnabled(boolean enable) {
        showExplainOrCommitBtn.setEnabled(enable);
    }

    private String getRemainTime() {
        // Pads only the seconds: 4 minutes 7 seconds gives "4:07", and 45 minutes 0 seconds gives
        // "45:00". getExamUsedTime parses this form back from the chronometer text.
        return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;

    }

    private void updateTopicShow(int position) {
        // Skips when the index has not changed, so reselecting the current page leaves the labels
        // alone.
        if (position != questionsBean.getCurIndex()) {

            questionsBean.setCurIndex(position);
            String indexStr = String.valueOf(position + 1);
            if (operationType == OPERATION_TYPE_PRACTICE || operationType == OPERATION_TYPE_FAVORITES || operationType == OPERATION_TYPE_WATCH_TEST) {
                //设置当前索引和总题目数量
                practiceTopicIndexShow.setText(indexStr);
                practiceTopicCountShow.setText(String.valueOf(questionsBean.getTopicCount()));
                // Each page change resets the explain button text, so the show/hide toggle in
                // onClick starts over for each question.
                showExplainOrCommitBtn.setText("本题解释");
            } else {
                //模拟测试统计做错的题量
                int errorExamCount = 0;
                // Recounts the wrong answers over all topics on every page change: with 3 wrong so
                // far, the label shows "3".
                for (int i = 0; i < questionsBean.getTopicInfoBeans().size(); i++) {
                    if (questionsBean.getTopicInfoBeans().get(i).isAnswerError()) {
                        errorExamCount++;
                    }
                }
                testTopicIndexShow.setText(String.valueOf(errorExamCount));
            }
            bottomTopicCurIndexShow.setText(indexStr);
            showFavoritesBtn();//动态设置收藏标志的显示
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exam_close://关闭底部导航
                bottomDialog.dismissBottomView();
                break;
            case R.id.practice_topic_index_layout:
            case R.id.test_topic_index_layout:
                bottomDialog.showBottomView(true);//显示底部选择面板
                break;
            case R.id.practice_exam_collect_layout:
            case R.id.test_exam_collect_layout:
                favoritesTopic(questionsBean.getCurTopic());
                break;
            case R.id.show_explain_or_commit_layout:
                // The button's text is its state. "交卷" opens the submit dialog, and "本题解释" posts a
                // show-explanation event and flips to "收起解释". Any other text posts a hide event
                // and flips back. Text set elsewhere must stay in step with these comparisons.
                String btnName = String.valueOf(showExplainOrCommitBtn.getText());
                if ("交卷".equals(btnName)) {
                    showSubmitDialog();
                } else if ("本题解释".equals(btnName)) {
                    EventBus.getDefault().post(new EventInfo(EventType.Show_Exam_Explain));
                    showExplainOrCommitBtn.setText("收起解释");
                } else {
                    EventBus.getDefault().post(new EventInfo(EventType.Hide_Exam_Explain));
                    showExplainOrCommitBtn.setText("本题解释");
                }
                break;
        }
    }

    private void toNext() {
        // On the last topic this only shows a toast, so a test never submits itself after the
        // final answer.
        if (questionsBean.isEndTopic()) {
            showToast("当前为最后一题");
        } else {
            switchNearby(questionsBean.getCurIndex() + 1);
        }
    }

    private void switchNearby(int position) {
        // Moves to a neighbouring topic pass a duration of 1000 to the pager's setCurrentItem;
        // direct jumps pass 0.
        switchTopic(position, 1000);
    }

    private void switchTopic(final int position) {
        switchTopic(position, 0);
    }

    private void switchTopic(final int position, final int duration) {
        // Every switch runs 300 ms later on the UI handler rather than at once, so a jump made
        // during onSubCreated or from an answer lands after those calls have returned.
        getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                topicViewpager.setCurrentItem(position, duration, true);
            }
        }, 300);
    }

    @Override
    public void onAnswerComplete(int index, TopicInfoBean topicInfoBean) {
        // Called through ITopicStateChangeListener once a topic is answered. The updated topic
        // replaces the stored one, so scoring, the grid colours and rebuilt pages all see it.
        questionsBean.getTopicInfoBeans().set(index, topicInfoBean);
        if (operationType == OPERATION_TYPE_PRACTICE || operationType == OPERATION_TYPE_FAVORITES) {
            // Practice and favourites show "收起解释", so the next tap on the button posts a hide
            // event; the other modes restore "交卷".
            showExplainOrCommitBtn.setText("收起解释");
        } else {
            showExplainOrCommitBtn.setText("交卷");
        }

        EventBus.getDefault().post(new EventInfo(EventType.Topic_Body_Scroll_Bottom));
        //模拟测试模式自动翻页
        if (operationType == OPERATION_TYPE_TEST) {
            toNext();
        } else if (topicInfoBean.isAnswerRight()) {
            toNext();
        }
    }

    /**
     * 显示交卷dialog<br/>
     * 若存在未完成的练习题目，显示“还有[n]道题没做”<br/>
     * 若所有题目完成，显示“你已经做完所有题,确认交卷?”
     */
    private void showSubmitDialog() {
        // notDoneExamNum is shared with submitExam and showBackClickDialog, so it is zeroed before
        // counting.
        notDoneExamNum = 0;
        final  ArrayList<TopicInfoBean> topicInfoBeans=questionsBean.getTopicInfoBeans();
        final int topicCount=topicInfoBeans.size();
        SimpleDialog simpleDialog= SimpleDialog.create(this);
        for(int i=0;i<topicCount;i++) {
            if (topicInfoBeans.get(i).isUnselected()) {
                notDoneExamNum++;
            }
        }
        /*方便在onLeftBtnClick中使用*/
        final int finalNotDoneExamNum = notDoneExamNum;
        if (notDoneExamNum > 0) {
            simpleDialog.setParams("确认交卷","还有"+ notDoneExamNum + "道题没做","","查看未做","确认交卷");
            // Zeroed again after building the message; submitExam recounts it itself.
            notDoneExamNum=0;
        }else {
            simpleDialog.setParams("确认交卷","你已经做完所有题,确认交卷?","","检查看看","确认交卷");
        }
        simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
            @Override
            public void onLeftBtnClick() {
                // With unanswered topics, the left button jumps to the first one; with none, it
                // does nothing here.
                if (finalNotDoneExamNum > 0) {
                    for(int i=0;i<topicCount;i++){
                        if (topicInfoBeans.get(i).isUnselected()) {
                        switchTopic(i);//转到该题
                        break;
                        }
                    }
                }
            }

            @Override
            public void onRightBtnClick() {
                // The chronometer text holds the remaining time written by the last tick, for
                // example "44:30", which getExamUsedTime turns into "00:30" used. It is read
                // before stop().
                String examUsedTime = getExamUsedTime(textChronometer.getText().toString());
                textChronometer.stop();
                submitExam(examUsedTime);
                }
        }).show();
    }

    /**
     * @param examUsedTime 考试使用的时间：mm:ss
     */
    public void submitExam(String examUsedTime) {
        // Hiding the chronometer and disabling the submit area keeps the bar from being used again
        // after submission.
        textChronometer.setVisibility(View.GONE);
        showExplainOrCommitLayout.setEnabled(false);

        DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endExamTime=format.format(new Date());

        ArrayList<TopicInfoBean> topicInfoBeans=questionsBean.getTopicInfoBeans();
        int size=topicInfoBeans.size();
        notDoneExamNum=0;
        // One pass counts right answers, one point each, and unanswered topics. The score and
        // right-answer counters are added to rather than reset, so they rely on starting at 0.
        for (int i=0;i<size;i++){
            if(topicInfoBeans.get(i).isAnswerRight()){
                //回答对的题数
                rightAnsweredExameCount++;
                //根据考试对的题目数目给成绩
                examScore++;
            }
            if(topicInfoBeans.get(i).isUnselected()){
                //未回答的题数
                notDoneExamNum++;
            }
        }
        //总的考试题量
        totalExameCount=topicInfoBeans.size();
        //题目类型
        examType=subjectType==1?"1":"2";
        //已经回答的（未回答的以及未考试的去掉）
        haveAnsweredExameCount=questionsBean.getTopicInfoBeans().size()-notDoneExamNum;
        //保存考试结果数据
        SPUtil.saveObjectToShare(ExamNavigationManager.getSPKey(KEY_TEST_RESULT_SUBJECT_INFO_LIST,subjectType),questionsBean);
        Intent intent = new Intent(this, TestResultHTMLActivity.class);
        intent.putExtra("exam_subject_type", subjectType);
        // Scores for subject types other than 1 are doubled: 40 right answers give 80.
        if (subjectType != 1) {
            examScore=examScore*2;
        }

        intent.putExtra("exam_score", examScore);
        intent.putExtra("exam_used_time", examUsedTime);
        startActivity(intent);
        // finish() is called before the upload starts; the request is built only from fields
        // already filled above.
        finish();

        //上传考试结果服务器
        sendExamInfoRequest();
    }

    /**
     * 发送考试结果到服务器
     * 数据：accessToken schoolId studentId examType examScore startExamTime
     *       endExamTime totalExamCount haveAnswerExamCount rightAnswerExamCount terminal
     */
    private void sendExamInfoRequest() {
        // The request uses the activity that has just called finish(), and no loading dialog is
        // shown.
        SimpleRequest<BaseRespond> request = new SimpleRequest<BaseRespond>(getActivity());
        request.setUrl(UrlUtil.getInterfaceBaseUrl("stusim!add.htm"));
        AjaxParams params = new AjaxParams();
        // Credentials come from StudentAPP's current student, and every count and time is sent as
        // a string.
        params.put("accessToken", StudentAPP.getStudent().accessToken);
        params.put("schoolId", StudentAPP.getStudent().schoolId);
        params.put("studentId", StudentAPP.getStudent().getStudentId());
        params.put("examType", examType);
        params.put("examScore", String.valueOf(examScore));
        params.put("startExamTime", startExamTime);
        params.put("endExamTime", endExamTime);
        params.put("totalExamCount", String.valueOf(totalExameCount));
        params.put("haveAnswerExamCount", String.valueOf(haveAnsweredExameCount));
        params.put("rightAnswerExamCount", String.valueOf(rightAnsweredExameCount));
        params.put("terminal", "Android");
        request.setParams(params);
        request.setLoadingDialog(false);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            @Override
            public void onReceiveSuccess(BaseRespond result) {

            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {

            }
        });
        request.post();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {

        // The time left since the base, so time while the screen was hidden (no ticks) counts
        // too: one second after the start 45:00 becomes 44:59.
        int left = AMOUNT_TIME - (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        // A negative remainder becomes -1 minutes, so the branch below can tell a time-out apart
        // from 0:00; seconds is not used in that case.
        minutes = left < 0 ? -1 : left / 60;
        seconds = left % 60;
        // Submits one tick after 0:00 is shown, with the whole 45:00 used (the chronometer has
        // just written its own elapsed time over the text).
        if (minutes < 0) {
            //计算已经使用的时间
            String examUsedTime = getExamUsedTime("0:00");
            // Passing "0:00" makes the used time the full 2700 seconds, which gives "45:00".
            textChronometer.stop();
            submitExam(examUsedTime);
        } else {
            String remainTime = getRemainTime();
            //剩余时间少于5分钟就显示红色字样
            if (minutes < 5) {
                // Under 5 minutes means 4:59 and below: a remainder of 299 seconds gives 4
                // minutes. The title bar's right text mirrors the countdown in both branches.
                textChronometer.setTextColor(Color.RED);
                getTitleDelegate().setRightText(remainTime);
                textChronometer.setText(remainTime);
            } else {
                textChronometer.setTextColor(getResources().getColor(com.lib.R.color.text_black));
                getTitleDelegate().setRightText(remainTime);
                textChronometer.setText(remainTime);
            }
            getTitleDelegate().setRightOnClick(null);
        }
    }

    /**
     * 得到考试使用的时间
     * @param leftTime   计时器剩下的时间 45:00
     * @return mm:ss
     */
    private String getExamUsedTime(String leftTime) {
        // Expects "m:ss" or "mm:ss"; text without a colon or with non-digits throws. For example,
        // "44:30" gives 2670 seconds remaining, so 30 seconds used and "00:30".
        String[] split=leftTime.split(":");
        int remainTime=Integer.valueOf(split[0])*60+Integer.valueOf(split[1]);
        int usedTime=AMOUNT_TIME-remainTime;
        int usedMinute=usedTime/60;
        int usedSecond=usedTime%60;

        String usedMinuteStr;
        // Unlike getRemainTime, both parts here are padded to two digits.
        if(usedMinute<10){
            usedMinuteStr="0"+String.valueOf(usedMinute);
        }else{
            usedMinuteStr=String.valueOf(usedMinute);
        }
        String usedSecondStr;
        if(usedSecond<10){
            usedSecondStr="0"+String.valueOf(usedSecond);
        }else{
            usedSecondStr=String.valueOf(usedSecond);
        }
        return usedMinuteStr+":"+usedSecondStr;
    }

    /**
     * 切换成收藏按钮
     */
    private void showFavoritesTopicBtn() {
        // Modes 0, 2 and 3 use the practice bar and test mode uses the test bar, as in
        // setupViewWithOperationType, so the label that changes is the visible one; the same split
        // holds in showRemoveFavoritesTopicBtn.
        if (operationType == ExamActivity.OPERATION_TYPE_PRACTICE || operationType == ExamActivity.OPERATION_TYPE_FAVORITES || operationType == ExamActivity.OPERATION_TYPE_WATCH_TEST) {
            practiceExamCollectTv.setText("收藏");
        } else {
            testExamCollectTv.setText("收藏");
        }
    }

    /**
     * 切换成移除按钮
     */
    private void showRemoveFavoritesTopicBtn() {
        if (operationType == ExamActivity.OPERATION_TYPE_PRACTICE || operationType == ExamActivity.OPERATION_TYPE_FAVORITES || operationType == ExamActivity.OPERATION_TYPE_WATCH_TEST) {
            practiceExamCollectTv.setText("移除");
        } else {
            testExamCollectTv.setText("移除");
        }
    }

    /**
     * 根据当前题目状态设置收藏按钮文字
     */
    private void showFavoritesBtn() {
        // With no topics, as after the last favourite is removed, the label is left unchanged
        // because there is no current topic.
        if (!questionsBean.emptyTopic()) {
            TopicInfoBean favoritesTopic = findFavoritesTopic(questionsBean.getCurTopic());
            if (favoritesTopic == null) {
                showFavoritesTopicBtn();
            } else {
                showRemoveFavoritesTopicBtn();
            }
        }
    }
    /**
     * 收藏/取消当前题目
     */
    private void favoritesTopic(TopicInfoBean topicInfoBean) {
        // Toggles by topic id: the given topic is added when no saved topic shares its id;
        // otherwise the saved instance that was found is removed.
        TopicInfoBean favoritesTopic = findFavoritesTopic(topicInfoBean);
        if (favoritesTopic == null) {
            //收藏题目
            getFavoritesTopicList().add(topicInfoBean);
            showToast("已收藏！");
            showRemoveFavoritesTopicBtn();
        } else {
            //取消收藏题目
            getFavoritesTopicList().remove(favoritesTopic);
            showToast("已从收藏夹移除！");

            if (operationType == ExamActivity.OPERATION_TYPE_FAVORITES) {
                // In favourites mode a removed topic also leaves the question list. If CheckUtils
                // reports the current index as no longer available, the index moves back one:
                // removing the last of 5 topics at index 4 leaves index 3.
                questionsBean.getTopicInfoBeans().remove(topicInfoBean);
                if (!CheckUtils.isAvailable(questionsBean.getTopicInfoBeans(), questionsBean.getCurIndex())) {
                    questionsBean.setCurIndex(questionsBean.getCurIndex()-1);
                }
                // Once the list is empty, the index label shows 0 and the bar's buttons are
                // disabled.
                if(questionsBean.emptyTopic()){
                    practiceTopicIndexShow.setText(String.valueOf(0));
                    practiceExamCollectLayout.setEnabled(false);
                    practiceTopicIndexLayout.setEnabled(false);
                    showExplainOrCommitLayout.setEnabled(false);
                    ToastUtil.showShort("收藏列表已经为空了");
                }else{
                    practiceTopicIndexShow.setText(String.valueOf(questionsBean.getCurIndex()+1));
                }
                practiceTopicCountShow.setText(String.valueOf(questionsBean.getTopicCount()));
                // The panel and the pager are rebuilt so the grid and the pages match the
                // shortened list.
                initBottomView();
                showExplainOrCommitBtn.setText("本题解释");
                pagerAdapter.notifyDataSetChanged();
            } else {
                showFavoritesTopicBtn();
            }
        }
        // Runs on both paths, and the whole list is then saved per subject, so each toggle is
        // persisted at once.
        removeNullTopicOfFavorites();
        SPUtil.saveObjectToShare(ExamNavigationManager.getSPKey(KEY_FAVORITES_TOPIC_INFO_LIST, subjectType), getFavoritesTopicList());
    }
    /**
     * 获取收藏的题目列表
     * @return 收藏的题目列表
     */
    private ArrayList<TopicInfoBean> getFavoritesTopicList() {
        // Loaded once. A stored list is taken as it is after null entries are stripped; when
        // nothing is stored an empty list is created, which is written back only by the next save
        // in favoritesTopic.
        if (favoritesTopicList == null) {
            favoritesTopicList = (ArrayList<TopicInfoBean>) SPUtil.getObjectFromShare(ExamNavigationManager.getSPKey(ExamActivity.KEY_FAVORITES_TOPIC_INFO_LIST, subjectType));
            removeNullTopicOfFavorites();
        }
        if (favoritesTopicList == null) {
            favoritesTopicList = new ArrayList<TopicInfoBean>();
        }
        return favoritesTopicList;
    }
    /**
     * 移除错误存储的无效题目
     */
    private void removeNullTopicOfFavorites() {
        if (CheckUtils.isAvailable(favoritesTopicList)) {
            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked. It reads the field directly, so it does nothing before the first load.
            for (int i = favoritesTopicList.size() - 1; i >= 0; i--) {
                if (favoritesTopicList.get(i) == null) {
                    favoritesTopicList.remove(i);
                }
            }
        }
    }

    /**
     * 去收藏的题目列表中，获取题型是否在收藏列表中存在
     * 如果存在返回收藏题目
     * 如果不存在，返回null
     *
     * @param topicInfoBean 题型信息
     * @return
     */
    private TopicInfoBean findFavoritesTopic(TopicInfoBean topicInfoBean) {
        ArrayList<TopicInfoBean> list = getFavoritesTopicList();
        if (topicInfoBean != null && CheckUtils.isAvailable(list)) {
            for (TopicInfoBean infoBean : list) {
                // Matches by topic id rather than by object, and returns the stored instance so
                // favoritesTopic removes the list's own entry.
                if (infoBean.getTopicId() == topicInfoBean.getTopicId()) {
                    return infoBean;
                }
            }
        }
        return null;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The quick-jump panel is closed whenever the page pauses.
        bottomDialog.dismissBottomView();
    }
    @Override
    public void onDestroy() {
        if (dbAdapter != null){
                dbAdapter.close();
            }
        // Progress is saved only when the page title equals "顺序练习"; the check uses the intent's
        // title, not operationType.
        if ("顺序练习".equals(title)) {
            //手动对顺序练习的题目数据进行保存
            SPUtil.saveObjectToShare(ExamNavigationManager.getSPKey(KEY_SORT_PRACTICE_QUESTIONS_SAVE, subjectType), questionsBean);
        }
        super.onDestroy();
    }
    /**
     * 点击手机物理返回键，是否显示返回提示框
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In test mode Back opens the exit dialog and the key is consumed by returning true;
            // in other modes the base class handles it.
            if(operationType==OPERATION_TYPE_TEST){
                //测试模式
                showBackClickDialog();
            }else{
                result=super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    /**
     * 显示对话框 是否退出判断<br />
     * <p/>
     * 点击back 判断 所有题目是否全部回答完成<br />
     * 若存在未完成的练习题目，显示“还有[n]道题没做”<br />
     * 若所有题目完成，显示“你已经做完所有题,确认退出?”<br />
     */
    protected void showBackClickDialog() {
        notDoneExamNum = 0;
        final  ArrayList<TopicInfoBean> topicInfoBeans=questionsBean.getTopicInfoBeans();
        final int topicCount=topicInfoBeans.size();
        final SimpleDialog simpleDialog=SimpleDialog.create(this);
        for (int i=0;i<topicCount;i++){
            if (topicInfoBeans.get(i).isUnselected()){
                notDoneExamNum++;
            }
        }

        // The two messages differ only in whether unanswered topics remain and how many.
        if (notDoneExamNum>0) {
            simpleDialog.setParams("确认退出?","还有"+ notDoneExamNum + "道题没做","","取消","退出");
        }else {
            simpleDialog.setParams("确认退出?","你已经做完所有题,确认退出?","","取消","退出");
        }
        simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
            @Override
            public void onLeftBtnClick() {
                simpleDialog.cancel();
            }
            @Override
            public void onRightBtnClick() {
                    // Leaving this way calls finish() without submitExam, so nothing is scored,
                    // saved or uploaded.
                    finish();
                }
        }).show();
    }
}
