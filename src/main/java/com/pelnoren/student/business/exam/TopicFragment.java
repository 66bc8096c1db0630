/*
 * Shows one exam question and records the student's answer on its TopicInfoBean. On view creation
 * the question's index and bean are read from the arguments. The question row is then loaded from
 * the host activity's database, which fills the title, options, answer text and explanation and
 * starts downloading a picture or video. Any saved answer is drawn last. Option clicks update the
 * bean's checked flags; single-choice and true/false questions are graded on the first tap,
 * multi-select ones on the confirm button. Grading marks the bean, redraws the options, posts a
 * collection event for wrong answers and reports the result to the host. Downloads report back
 * through the UI handler, and bus events show or hide the explanation for the question currently
 * shown.
 */
package com.pelnoren.student.business.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.http.DownloadListener;
import com.pelnoren.lib.http.DownloadUtil;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.student.business.common.activity.ImageEnlargeActivity;
import com.pelnoren.student.business.common.model.TopicInfoBean;
import com.pelnoren.student.db.DBAdapter;
import com.pelnoren.student.view.ExamOptionView;
import com.lib.base.app.Configure;
import com.lib.base.app.view.BusinessFragment;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.FileUtils;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

/**
 * 一道题目的fragment
 *
 */
public class TopicFragment extends BusinessFragment {

    @InjectView(R.id.topic_body)
    ScrollView topicBody;
    //标题
    @InjectView(R.id.topic_title_show)
    TextView topicTitleShow;
    //图片
    @InjectView(R.id.topic_image)
    ImageView topicImage;
    //视频
    @InjectView(R.id.topic_video)
    VideoView topicVideo;
    @InjectView(R.id.multi_selected_confirm_btn)
    TextView multiSelectedConfirmBtn;
    @InjectView(R.id.ll_reloading)
    LinearLayout reloading;
    //选项A
    @InjectView(R.id.exam_option_layout_A)
    LinearLayout examOptionLayoutA;
    //选项B
    @InjectView(R.id.exam_option_layout_B)
    LinearLayout examOptionLayoutB;
    //选项C
    @InjectView(R.id.exam_option_layout_C)
    LinearLayout examOptionLayoutC;
    //选项D
    @InjectView(R.id.exam_option_layout_D)
    LinearLayout examOptionLayoutD;
    //选项组
    @InjectView(R.id.topic_checkbox_group)
    LinearLayout topicCheckGroup;
    @InjectView(R.id.checkbox_divider_c)
    View checkboxDividerC;
    @InjectView(R.id.checkbox_divider_d)
    View checkboxDividerD;
    //答题结果
    @InjectView(R.id.topic_answer_result_content1)
    TextView topicAnswerResultContent1;
    @InjectView(R.id.topic_answer_result_content2)
    TextView topicAnswerResultContent2;
    @InjectView(R.id.topic_answer_layout)
    LinearLayout topicAnswerLayout;
    @InjectView(R.id.topic_answer_result_icon)
    ImageView topicAnswerResultIcon;
    //题目解释
    @InjectView(R.id.topic_introductions_layout)
    RelativeLayout topicIntroductionsLayout;
    @InjectView(R.id.topic_introductions)
    TextView topicIntroductions;

    /**
     * 题目在题库里的索引
     */
    private int curIndexOfQuestions;

    /**
     * 题目对象
     */
    private TopicInfoBean topicInfoBean;

    /**
     * 单选、判断、多选的索引对应的layout
     */
    private int[] optionLayoutIds;

    /**
     * 正确选项
     */
    private String rightAnswer;

    /**
     * 题目类型:1:判断题 2:单选 3:多选题
     */
    private int optionType;

    /**
     * Supplies dbAdapter, operationType and the shown question number; set in onAttach, so it is
     * null before the fragment is attached.
     */
    private ExamActivity examActivity;
    private ITopicStateChangeListener onTopicStateChangeListener;

    /**
     * 图片地址
     */
    private String picUrl;
    /**
     * The file of the picture once loaded, which the enlarged view opens.
     */
    private Uri picUri;

    /**
     * Sent as msg.what by the download callbacks so onUIHandleMessage knows whether the file is a
     * picture or a video.
     */
    private final static int DOWNLOAD_PIC_COMPLETE = 0;
    private final static int DOWNLOAD_VIDEO_COMPLETE = 1;

    /**
     * Compared with the exam type column read from the database.
     */
    private static final int OPTION_TYPE_TRUE_OR_FALSE = 1;
    private static final int OPTION_TYPE_SINGLE_SELECT = 2;
    private static final int OPTION_TYPE_MULTI_SELECT = 3;

    /**
     * The bundle keys "index" and "topicInfoBean" must match the ones read in onSubViewCreated.
     * The bean is passed as Serializable, so it must implement Serializable.
     */
    public static TopicFragment newInstance(Context context, int index, TopicInfoBean topicInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("topicInfoBean", topicInfoBean);
        return (TopicFragment) Fragment.instantiate(context, TopicFragment.class.getName(), bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be both an ExamActivity and an ITopicStateChangeListener; any other
        // activity makes these casts throw ClassCastException.
        this.examActivity = (ExamActivity) activity;
        this.onTopicStateChangeListener = (ITopicStateChangeListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and all @InjectView fields are bound before the
        // view is returned.
        View view = inflater.inflate(R.layout.fragment_topic, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);
        // The order matters. setupViewFromDB sets optionType, rightAnswer and optionLayoutIds, and
        // setupViewFromAnswer relies on all three to draw a saved answer.
        curIndexOfQuestions = getArguments().getInt("index");
        topicInfoBean = (TopicInfoBean) getArguments().getSerializable("topicInfoBean");
        initView();
        setupViewFromDB();
        setupViewFromAnswer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * The host's number text is one-based while curIndexOfQuestions is zero-based, so the fragment
     * at index 4 reacts only when the text reads "5". Other question pages stay alive but ignore
     * the event.
     */
    public void onEvent(EventInfo eventInfo) {
        int needShowIndex = Integer.parseInt(String.valueOf(examActivity.practiceTopicIndexShow.getText()));
        if (eventInfo.type == EventType.Show_Exam_Explain) {
            if (needShowIndex == curIndexOfQuestions + 1) {
                showTopicAnswerAndIntroductions();
            }
        } else if (eventInfo.type == EventType.Hide_Exam_Explain) {
            if (needShowIndex == curIndexOfQuestions + 1) {
                hideTopicAnswerAndIntroductions();
            }
        }
    }

    private void initView() {
        // In watch mode the confirm button is disabled. The option rows themselves are only
        // disabled once the question has an answer.
        setEnable(examActivity.operationType != ExamActivity.OPERATION_TYPE_WATCH_TEST);
    }

    private void setEnable(boolean enable) {
        multiSelectedConfirmBtn.setEnabled(enable);
    }

    private void setupViewFromDB() {
        // Columns are read straight from the returned cursor, which is closed before any view
        // work. optionType and rightAnswer must be set here before showSubjectOptionContent,
        // getRightAnswer and isRadio run below.
        Cursor cursor = examActivity.dbAdapter.getTopic(topicInfoBean.getTopicId());
        String title = cursor.getString(DBAdapter.TITLE_INDEX);
        picUrl = cursor.getString(DBAdapter.MAIN_PIC_INDEX);
        String optionA = cursor.getString(DBAdapter.OPTION_A_INDEX);
        String optionB = cursor.getString(DBAdapter.OPTION_B_INDEX);
        String optionC = cursor.getString(DBAdapter.OPTION_C_INDEX);
        String optionD = cursor.getString(DBAdapter.OPTION_D_INDEX);
        String intro = cursor.getString(DBAdapter.ANALYZE_INDEX);
        optionType = cursor.getInt(DBAdapter.EXAM_TYPE_INDEX);
        rightAnswer = cursor.getString(DBAdapter.ANSWER_INDEX);
        cursor.close();
        if (optionType == OPTION_TYPE_MULTI_SELECT) {
            topicTitleShow.setText((curIndexOfQuestions + 1) + "." + title + "(多选)");
        } else {
            topicTitleShow.setText((curIndexOfQuestions + 1) + "." + title);
        }
        // With no picture path, the title gets a background colour and the reload row is hidden.
        // With a path, the reload row appears only when no network is connected; setResLayout
        // still attempts the download either way.
        if (!CheckUtils.isAvailable(picUrl)) {
            topicTitleShow.setBackgroundColor(getResources().getColor(com.lib.R.color.exam_title_bg));
            reloading.setVisibility(View.GONE);
        } else {
            if (isNetworkAvailable()) {
                reloading.setVisibility(View.GONE);
            } else {
                reloading.setVisibility(View.VISIBLE);
            }
        }
        setResLayout(picUrl);
        showSubjectOptionContent(optionA, optionB, optionC, optionD);
        topicAnswerResultContent2.setText(getRightAnswer());
        topicIntroductions.setText(intro);
        // Only multi-select questions need the confirm button, because the other types grade
        // themselves in onOptionClick.
        if (isRadio()) {
            multiSelectedConfirmBtn.setVisibility(View.GONE);
        } else {
            multiSelectedConfirmBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.exam_option_layout_A, R.id.exam_option_layout_B, R.id.exam_option_layout_C, R.id.exam_option_layout_D})
    public void onOptionClick(View view) {
        int currentOptionId = view.getId();
        int currentOption = 0;
        //设置选项选中状态
        boolean isCheck = false;
        for (int i = 0; i < optionLayoutIds.length; i++) {
            if (currentOptionId == optionLayoutIds[i]) {
                currentOption = i;
                isCheck = true;
            } else {
                if (isRadio()) {
                    topicInfoBean.setChecked(i, false);
                    LinearLayout noCheckedOptionLayout = (LinearLayout) topicCheckGroup.findViewById(optionLayoutIds[i]);
                    ExamOptionView noCheckedExamOptionView = (ExamOptionView) noCheckedOptionLayout.getChildAt(0);
                    noCheckedExamOptionView.setChecked(false);
                }
            }
        }
        // Multi-select clicks toggle. If the bean already has the option checked, isCheck is reset
        // to false and the row goes back to white; otherwise the row is checked and highlighted.
        // The bean is written after this, in the line below.
        if(!isRadio()){
            LinearLayout multipleOptionLayout = (LinearLayout) topicCheckGroup.findViewById(currentOptionId);
            ExamOptionView multipleExamOptionView = (ExamOptionView) multipleOptionLayout.getChildAt(0);
            if(topicInfoBean.isChecked(currentOption)){
                isCheck = false;
                multipleExamOptionView.setChecked(false);
                multipleExamOptionView.setEnabled(true);
                multipleOptionLayout.setBackgroundColor(getResources().getColor(com.lib.R.color.white));
            }else{
                multipleExamOptionView.setChecked(true);
                multipleExamOptionView.setEnabled(true);
                multipleOptionLayout.setBackgroundColor(getResources().getColor(com.lib.R.color.exam_option_selected_bg));
            }
        }
        topicInfoBean.setChecked(currentOption, isCheck);
        // Single-choice and true/false questions grade on the first tap, without the confirm
        // button.
        if(isRadio()){
            onAnswerComplete(view);
        }
    }

    /**
     * 从答题详情显示
     */
    private void setupViewFromAnswer() {
        showAnswerResult();
    }

    /**
     * 显示答题结果
     */
    private void showAnswerResult() {
        showOptionStatus();
        if (isShowAnswer()) {
            showTopicAnswerAndIntroductions();
        } else {
            hideTopicAnswerAndIntroductions();
        }
    }

    /**
     * 显示选项的状态
     */
    private void showOptionStatus() {
        // A question with no selection keeps its options clickable and unmarked.
        if (topicInfoBean.isUnselected()) {
            return;
        }
        boolean isRadio = isRadio();
        for (int i = 0; i < optionLayoutIds.length; i++) {
            LinearLayout examOptionLayout = (LinearLayout) topicCheckGroup.findViewById(optionLayoutIds[i]);
            ExamOptionView examOptionView = (ExamOptionView) examOptionLayout.getChildAt(0);
            //以下代码是让选项不可单击
            examOptionLayout.setEnabled(false);
            examOptionView.setEnabled(false);
            if (topicInfoBean.isChecked(i)) {
                examOptionLayout.setBackgroundColor(getResources().getColor(com.lib.R.color.exam_option_selected_bg));
            }
            // 如果是正确选项，则勾选上
            if (rightAnswer.contains(String.valueOf(i + 1))) {
                if (isRadio || topicInfoBean.isChecked(i)) {
                    examOptionView.setOptionSelected(true);
                } else {
                    examOptionView.setRightOptionButNoSelected();
                }
            } else {
                if (topicInfoBean.isChecked(i)) {
                    examOptionView.setOptionSelected(false);
                }
            }
        }
    }

    /**
     * 显示答案和解释
     */
    private void showTopicAnswerAndIntroductions() {
        // The answer text itself was set in setupViewFromDB; only the verdict line and icon depend
        // on the bean's result.
        topicAnswerLayout.setVisibility(View.VISIBLE);
        topicIntroductionsLayout.setVisibility(View.VISIBLE);
        topicAnswerResultContent1.setText(topicInfoBean.isAnswerRight() ? "恭喜您，答对了！答案是:" : "不好意思，您答错了！答案是:");
        topicAnswerResultIcon.setImageResource(topicInfoBean.isAnswerRight() ? R.drawable.icon_smile1 : R.drawable.icon_cry);
    }

    /**
     * 隐藏答案和解释
     */
    private void hideTopicAnswerAndIntroductions() {
        topicAnswerLayout.setVisibility(View.GONE);
        topicIntroductionsLayout.setVisibility(View.GONE);
    }

    private boolean isShowAnswer() {
        // The answer and explanation are drawn only after a selection, and never in test mode.
        return !topicInfoBean.isUnselected() && examActivity.operationType != ExamActivity.OPERATION_TYPE_TEST;
    }

    private void setResLayout(String resUrlPath) {
        // An invalid path hides both the picture and the video views and starts no download.
        if (!ObjValid.isValid(resUrlPath)) {
            topicImage.setVisibility(View.GONE);
            topicVideo.setVisibility(View.GONE);
            return;
        }
        String fileType = FileUtils.getFileFormat(resUrlPath);
        String savePath;
        String url;
        final int downloadCompleteWhat;
        // Only png and jpg count as pictures; every other extension takes the video path.
        // downloadCompleteWhat is final so the download callback can pass it on as msg.what.
        if ("png".equals(fileType) || "jpg".equals(fileType)) {
            savePath = Configure.APP_EXT_PATH + "exam_picture/";
            url = "http://www.exam-resources.example/static/resource/exam_picture/" + resUrlPath;
            downloadCompleteWhat = DOWNLOAD_PIC_COMPLETE;
        } else {
            savePath = Configure.APP_EXT_PATH + "exam_video/";
            Log.i("test", "----> " + resUrlPath + "  ");
            String fileName = "";
            // This one name has no dot before its extension. "pelnoren_1700mp4" gives
            // "pelnoren_1700", which becomes "pelnoren_1700.mp4".
            if (resUrlPath.equals("pelnoren_1700mp4")) {
                // For that name this yields "pelnoren_1700" before ".mp4" is appended.
                fileName = resUrlPath.substring(0, resUrlPath.indexOf("mp4"));
            } else {
                // Everything from the first dot onward is dropped, so "a.b.avi" becomes "a.mp4".
                // A name with no dot is kept whole, so "a" becomes "a.mp4".
                try {
                    fileName = resUrlPath.contains(".") ? resUrlPath.substring(0, resUrlPath.indexOf(".")) : resUrlPath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fileName += ".mp4";
            url = "http://www.exam-resources.example/static/mp4/" + fileName;
            downloadCompleteWhat = DOWNLOAD_VIDEO_COMPLETE;
        }
        // Both outcomes go through the UI handler with the same what code. A failed download sends
        // a null object, which onUIHandleMessage treats as the trigger to show the reload button.
        DownloadUtil.getFile(savePath, url, new DownloadListener() {
            @Override
            public void finish(Object object) {
                sendHandler(getUIHandler(), downloadCompleteWhat, object);
            }

            @Override
            public void error(String msg) {
                sendHandler(getUIHandler(), downloadCompleteWhat, null);
            }
        });
    }

    @Override
    public void onUIHandleMessage(Message msg) {
        // Skips results that arrive when the views are not bound, such as after the injector's
        // reset has cleared them.
        if (topicImage == null || topicVideo == null) {
            return;
        }
        if (msg.obj == null) {
            //图片加载失败,重新加载
            reloading.setVisibility(View.VISIBLE);
            // Retrying always reloads picUrl, which is also the path used for videos, since
            // setResLayout is only ever given picUrl.
            reloading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResLayout(picUrl);
                }
            });
        } else {
            reloading.setVisibility(View.GONE);
            // A successful download's object is taken to be the saved file's path as a String.
            Uri uri = Uri.parse((String) msg.obj);
            switch (msg.what) {
                case DOWNLOAD_PIC_COMPLETE:
                    try {
                        // If decoding runs out of memory the error is swallowed, so the image view
                        // keeps no drawable. onImageClick then returns early even though picUri is
                        // set just after.
                        topicImage.setImageURI(uri);
                    } catch (OutOfMemoryError e) {
                    }
                    picUri = uri;
                    topicImage.setVisibility(View.VISIBLE);
                    topicVideo.setVisibility(View.GONE);
                    break;
                case DOWNLOAD_VIDEO_COMPLETE:
                    topicVideo.setVideoURI(uri);
                    topicVideo.start();
                    // Restarting on completion makes the video loop for as long as the view lives.
                    topicVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            topicVideo.start();
                        }
                    });
                    topicVideo.setVisibility(View.VISIBLE);
                    topicImage.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 选择题选项的显示
     */
    private void showSubjectOptionContent(String... optionContents) {
        ExamOptionView examOptionAIcon = (ExamOptionView) examOptionLayoutA.findViewById(R.id.option_icon);
        examOptionAIcon.setText("A");
        TextView examOptionAContent = (TextView) examOptionLayoutA.findViewById(R.id.option_content);
        ExamOptionView examOptionBIcon = (ExamOptionView) examOptionLayoutB.findViewById(R.id.option_icon);
        examOptionBIcon.setText("B");
        TextView examOptionBContent = (TextView) examOptionLayoutB.findViewById(R.id.option_content);
        ExamOptionView examOptionCIcon = (ExamOptionView) examOptionLayoutC.findViewById(R.id.option_icon);
        examOptionCIcon.setText("C");
        TextView examOptionCContent = (TextView) examOptionLayoutC.findViewById(R.id.option_content);
        ExamOptionView examOptionDIcon = (ExamOptionView) examOptionLayoutD.findViewById(R.id.option_icon);
        examOptionDIcon.setText("D");
        TextView examOptionDContent = (TextView) examOptionLayoutD.findViewById(R.id.option_content);

        //如果是判断题
        if (optionType == OPTION_TYPE_TRUE_OR_FALSE) {
            examOptionAContent.setText("正确");
            examOptionBContent.setText("错误");
            // True/false questions remove rows C and D and their dividers from the group, so the
            // loops that look rows up in topicCheckGroup only ever see A and B.
            topicCheckGroup.removeView(examOptionLayoutC);
            topicCheckGroup.removeView(checkboxDividerC);
            topicCheckGroup.removeView(examOptionLayoutD);
            topicCheckGroup.removeView(checkboxDividerD);
            optionLayoutIds = new int[]{R.id.exam_option_layout_A, R.id.exam_option_layout_B};
        } else {
            examOptionAContent.setText(optionContents[0]);
            examOptionBContent.setText(optionContents[1]);
            examOptionCContent.setText(optionContents[2]);
            examOptionDContent.setText(optionContents[3]);
            optionLayoutIds = new int[]{R.id.exam_option_layout_A, R.id.exam_option_layout_B, R.id.exam_option_layout_C, R.id.exam_option_layout_D};
        }
    }

    /**
     * 获取正确答案的显示文本
     */
    private String getRightAnswer() {
        // Maps the stored digits to display text. True/false gives "正确" only for "1"; single
        // choice maps "1"–"3" to A–C and any other value to D. Multi-select output is always in
        // A–D order, so "31" shows as "AC". An unknown optionType gives "".
        String result = "";
        if (optionType == OPTION_TYPE_TRUE_OR_FALSE) {
            result = "1".equals(rightAnswer) ? "正确" : "错误";
        } else if (optionType == OPTION_TYPE_SINGLE_SELECT) {
            result = "1".equals(rightAnswer) ? "A" : "2".equals(rightAnswer) ? "B" : "3".equals(rightAnswer) ? "C" : "D";
        } else if (optionType == OPTION_TYPE_MULTI_SELECT) {
            StringBuilder answer = new StringBuilder();
            if (rightAnswer.contains("1")) {
                answer.append("A");
            }
            if (rightAnswer.contains("2")) {
                answer.append("B");
            }
            if (rightAnswer.contains("3")) {
                answer.append("C");
            }
            if (rightAnswer.contains("4")) {
                answer.append("D");
            }
            result = answer.toString();
        }
        return result;
    }

    @OnClick(R.id.topic_image)
    public void onImageClick(View v) {
        Drawable drawable = topicImage.getDrawable();
        // Only a picture that has loaded can be enlarged. Its file, not its bitmap, is passed in
        // the intent as the "imageId" extra, since a large bitmap does not fit in an intent.
        if (drawable == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ImageEnlargeActivity.class);
        intent.putExtra("imageId", picUri);
        startActivity(intent);
    }

    /**
     * True/false counts as single choice, both for grading and for how clicks behave.
     */
    private boolean isRadio() {
        return optionType == OPTION_TYPE_TRUE_OR_FALSE || optionType == OPTION_TYPE_SINGLE_SELECT;
    }

    /**
     * 判断答案是否正确
     */
    private boolean isRight() {
        // For single choice the answer is right when any checked index i has rightAnswer equal to
        // i+1; for example B checked with answer "2" is right. For multi-select, checked positions
        // are joined in ascending order, so A and C give "13". That string must equal rightAnswer
        // exactly, so the stored answer needs ascending digits with no separators.
        boolean result = true;
        int[] checkOption = topicInfoBean.getCheckOption();
        int length = checkOption.length;
        if (isRadio()) {
            for (int i = 0; i < length; i++) {
                boolean isCheck = false;
                if (topicInfoBean.getCheckOption()[i] == 1) {
                    isCheck = true;
                }
                if (isCheck && rightAnswer.equals(String.valueOf(i + 1))) {
                    return result;
                }
            }
            return false;
        } else {
            StringBuilder selectedBuf = new StringBuilder();
            for (int i = 0; i < length; i++) {
                boolean isCheck = false;
                if (topicInfoBean.getCheckOption()[i] == 1) {
                    isCheck = true;
                }
                if (isCheck) {
                    selectedBuf.append(String.valueOf(i + 1));
                }
            }
            result = rightAnswer.equals(selectedBuf.toString());
        }
        return result;
    }

    /**
     * 答题完成事件
     */
    @OnClick(R.id.multi_selected_confirm_btn)
    public void onAnswerComplete(View v) {
        // A wrong answer is posted on the EventBus with the bean attached, so subscribers can
        // collect it. The options are redrawn before the host is told, so the page already shows
        // its result when the callback runs.
        if (isRight()) {
            topicInfoBean.setAnswerRight(true);
        } else {
            topicInfoBean.setAnswerError(true);
            EventInfo eventInfo = new EventInfo(EventType.collectionEvent);
            eventInfo.obj = topicInfoBean;
            EventBus.getDefault().post(eventInfo);
        }
        showAnswerResult();
        onTopicStateChangeListener.onAnswerComplete(curIndexOfQuestions, topicInfoBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean isNetworkAvailable() {
        // Returns true if any network reports CONNECTED. A missing ConnectivityManager or an empty
        // network list counts as offline. It needs an attached activity, since getActivity()
        // supplies the context.
        Context context = getActivity().getApplicationContext();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
