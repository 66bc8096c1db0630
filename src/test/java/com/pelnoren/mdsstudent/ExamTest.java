/*
 * End-to-end Robolectric tests of the student app's theory-exam screens, each driven through a
 * Phone helper that logs in, clicks views and runs the looper, against a stub server steered by
 * StubControl.ctl commands. Before every test the stub is reset and downloaded media folders are
 * deleted. The menu helper then clears saved practice runs, so each scenario starts from a home
 * tile. Helpers read the question list from the exam screen's intent extra and the answer key from
 * the app's SQLite file to answer rightly or wrongly. State shared across steps lives in SPUtil
 * preferences, files on disk and the stub's "seen" and "examResults" reports.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.gzjt.mdsstudent.R;
import com.lib.base.app.Configure;
import com.lib.base.utils.FileUtils;
import com.lib.base.utils.SPUtil;
import com.lib.custom.view.ViewPager;
import com.pelnoren.student.business.common.activity.ImageEnlargeActivity;
import com.pelnoren.student.business.common.model.QuestionsBean;
import com.pelnoren.student.business.common.model.TopicInfoBean;
import com.pelnoren.student.business.exam.ClassExamActivity;
import com.pelnoren.student.business.exam.ExamActivity;
import com.pelnoren.student.business.exam.LookUpActivity;
import com.pelnoren.student.business.exam.MoNiKao4Activity;
import com.pelnoren.student.business.exam.MoNiKaoActivity;
import com.pelnoren.student.business.exam.MoNiKaoBaseActivity;
import com.pelnoren.student.business.exam.TestResultHTMLActivity;
import com.pelnoren.student.service.ExamOfflineResourceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The theory exam: menus, practice, categories, favourites, mock exam, question media, offline package. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * View ids of the four option rows, indexed 0 to 3 for A to D; answer() maps answer digit i+1
     * to OPTIONS[i], and optionColor() reads the letter badge inside one of these rows.
     */
    private static final int[] OPTIONS = {R.id.exam_option_layout_A, R.id.exam_option_layout_B, R.id.exam_option_layout_C, R.id.exam_option_layout_D};

    /**
     * Runs before every test: the stub must be up before it can take the "reset" command, and the
     * media deletes below keep a picture fetched in one test from hiding a request in the next.
     */
    @Before
    public void resetServer() throws Exception {
        StubControl.ensureRunning();
        StubControl.ctl("reset");
        // Files outlive a test here: start without downloaded media.
        FileUtils.deleteFileWithPath(Configure.APP_EXT_PATH + "exam_picture/");
        FileUtils.deleteFileWithPath(Configure.APP_EXT_PATH + "exam_video/");
        // PATH is where the offline package's resource.zip is checked for in the offline test, so
        // clearing it makes that test download from scratch.
        FileUtils.deleteFileWithPath(MoNiKaoBaseActivity.PATH);
    }

    @Test
    public void theHomeTilesFollowTheFlagsAndTheGridWaitsForTheDatabase() throws Exception {
        // The school has closed the civilised-driving exam: its tile is gone.
        StubControl.ctl("set", "key", "viewInfo", "value", "{isOpenbanner:'1',isOpenExamOne:'1',isOpenCivilization:'0'}");
        // Login happens after the flags are set so the home screen reads the closed civilised tile
        // on its first load.
        Phone phone = Phone.loginAs("13800138000", "123456");
        assertEquals(View.GONE, phone.view(R.id.ll_main_civilized).getVisibility());
        phone.click(R.id.ll_main_subject1).run(300);
        assertEquals(MoNiKaoActivity.class, phone.front().getClass());
        shows(phone, "科目一练习 离线下载", "顺序练习 随机练习 模拟考 分类练习 错题收藏");

        // With the copy flagged as still running, tapping ordered practice only toasts and opens
        // nothing.
        SPUtil.saveboolean("db_init_complete", false);
        tap(phone, R.id.grid_view, 0);
        assertEquals("题库正在初始化，请稍候", ShadowToast.getTextOfLatestToast());
        // A failed copy (its version never saved) offers to copy again.
        SPUtil.saveboolean("db_init_complete", true);
        SPUtil.saveboolean("db_init_success", false);
        SPUtil.saveInt("db_version", 0);
        tap(phone, R.id.grid_view, 0);
        shows(phone, "题库初始化失败");
        // Choosing to initialise again runs the copy, which must leave db_init_success true before
        // the grid can open an exam.
        phone.clickText("重新初始化");
        assertTrue(SPUtil.getBoolean("db_init_success"));
        tap(phone, R.id.grid_view, 0).run(500);
        assertEquals(ExamActivity.class, phone.front().getClass());
    }

    @Test
    public void orderedPracticeJudgesMarksCollectsAndResumesWhereItWasLeft() throws Exception {
        Phone phone = menu(R.id.ll_main_civilized);
        assertEquals(MoNiKao4Activity.class, phone.front().getClass());
        shows(phone, "文明考练习 离线下载", "顺序练习 随机练习 模拟考 错题收藏");
        tap(phone, R.id.grid_view, 0).run(800);
        // The civilised bank holds topics 135 to 208, 74 in all, in database order for ordered
        // practice.
        assertEquals(range(135, 208), ids(phone));
        // 135 is a multiple choice (A, C, D): judged on confirm, then the next question.
        answer(phone, true);
        assertEquals("2", text(phone, R.id.practice_topic_index_show));
        // 136 (A, D) answered A only: marked, explained, collected, and the question stays.
        page(phone).findViewById(R.id.exam_option_layout_A).performClick();
        phone.run(100);
        page(phone).findViewById(R.id.multi_selected_confirm_btn).performClick();
        // 1500 ms lets the judgement, the toast and the automatic collection finish before the
        // page is inspected.
        phone.run(1500);
        assertEquals("已添加到错题收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(phone, R.id.practice_topic_index_show));
        View page = page(phone);
        assertEquals("不好意思，您答错了！答案是:", ((TextView) page.findViewById(R.id.topic_answer_result_content1)).getText().toString());
        assertEquals("AD", ((TextView) page.findViewById(R.id.topic_answer_result_content2)).getText().toString());
        // Once judged, the options lock; D stands for every option here.
        assertFalse(page.findViewById(R.id.exam_option_layout_D).isEnabled());
        // A was picked and is in the answer (exam_true), B was neither (plain), D was in the
        // answer but not picked (missed).
        assertEquals(color(R.color.exam_true), optionColor(page, 0));
        assertEquals(color(R.color.exam_option_plain), optionColor(page, 1));
        assertEquals(color(R.color.exam_option_missed), optionColor(page, 3));
        // A wrong answer opens the explanation at once, so the button offers to hide it; the two
        // clicks below toggle it shut and open again.
        assertEquals("收起解释", text(phone, R.id.show_explain_or_commit_btn));
        phone.click(R.id.show_explain_or_commit_layout);
        assertEquals(View.GONE, page.findViewById(R.id.topic_introductions_layout).getVisibility());
        phone.click(R.id.show_explain_or_commit_layout);
        assertEquals(View.VISIBLE, page.findViewById(R.id.topic_introductions_layout).getVisibility());
        // The quick-jump grid: 1 right, 2 wrong, 3 blank.
        phone.click(R.id.practice_topic_index_layout);
        assertEquals(color(R.color.exam_true), gridColor(phone, 0));
        assertEquals(color(R.color.exam_false), gridColor(phone, 1));
        assertEquals(color(com.lib.R.color.white), gridColor(phone, 2));
        // Grid position 5 is the sixth question, as the index label counts from 1.
        tap(phone, R.id.gv_fast_select_exam, 5).run(800);
        assertEquals("6", text(phone, R.id.practice_topic_index_show));

        // Finishing the screen saves the run; reopening ordered practice offers to resume at the
        // saved question.
        tap(back(phone), R.id.grid_view, 0);
        shows(phone, "上次练习到第6题,是否继续?");
        phone.clickText("是").run(800);
        assertEquals("6", text(phone, R.id.practice_topic_index_show));
        // The resumed run keeps the earlier marks: question 1 right, question 2 wrong.
        assertTrue(saved(phone).get(0).isAnswerRight() && saved(phone).get(1).isAnswerError());
        // An index past the end stops at the last question.
        QuestionsBean questions = new QuestionsBean(new ArrayList<>(saved(phone)));
        // With 74 questions, index 100 is clamped to the last one, whose topic id is 208.
        questions.setCurIndex(100);
        assertEquals(208, questions.getCurDBIndex());
    }

    @Test
    public void randomAndCategoryPracticeTakeTheirQuestions() throws Exception {
        Phone phone = menu(R.id.ll_main_subject1);
        // Grid position 1 is random practice over the 134 subject-one topics.
        tap(phone, R.id.grid_view, 1).run(800);
        assertEquals("随机练习", title(phone));
        List<Integer> ids = ids(phone);
        assertEquals(134, ids.size());
        // The order must differ from 1 to 134, yet sorting gives exactly that range, so the list
        // is a shuffle with no topic lost or repeated.
        assertFalse(ids.equals(range(1, 134)));
        java.util.Collections.sort(ids);
        assertEquals(range(1, 134), ids);

        // Grid position 3 opens the category list; its third category is the speed questions,
        // topics 22 to 31.
        tap(back(phone), R.id.grid_view, 3).run(300);
        assertEquals(ClassExamActivity.class, phone.front().getClass());
        tap(phone, R.id.gv_class_exam, 2).run(800);
        assertEquals("速度题", title(phone));
        assertEquals(range(22, 31), ids(phone));
    }

    @Test
    public void favouritesListTheWrongAnswersAndEmptyWhenTheLastGoes() throws Exception {
        Phone phone = menu(R.id.ll_main_subject1);
        // Position 4 is the favourites tile; with nothing collected it only toasts.
        tap(phone, R.id.grid_view, 4);
        assertEquals("暂无错题收藏", ShadowToast.getTextOfLatestToast());

        tap(phone, R.id.grid_view, 0).run(800);
        // Answering question 1 rightly moves on to question 2, which is collected by hand and then
        // answered wrongly.
        answer(phone, true);
        // Collected by hand first, then answered wrongly: it stays collected.
        phone.click(R.id.practice_exam_collect_layout);
        answer(phone, false);
        assertEquals("移除", text(phone, R.id.practice_exam_collect_tv));
        tap(back(phone), R.id.grid_view, 4).run(800);
        assertEquals("错题收藏", title(phone));
        // Only topic 2 was collected, and its button offers removal, showing the automatic
        // collection did not toggle the manual one off.
        assertEquals(range(2, 2), ids(phone));
        assertEquals("移除", text(phone, R.id.practice_exam_collect_tv));
        // Removing the last favourite empties the list: the toast, a count of 0 and a disabled
        // commit button.
        phone.click(R.id.practice_exam_collect_layout).run(500);
        assertEquals("收藏列表已经为空了", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(phone, R.id.practice_topic_count_show));
        assertFalse(phone.view(R.id.show_explain_or_commit_layout).isEnabled());

        // Subject 1's rule: a saved ordered run under 1330 topics starts over, and is dropped.
        tap(back(phone), R.id.grid_view, 0);
        shows(phone, "上次练习到第2题,是否继续?");
        phone.clickText("是").run(800);
        // Although resuming was accepted, the run restarts at question 1 with every answer
        // cleared.
        assertEquals("1", text(phone, R.id.practice_topic_index_show));
        assertTrue(saved(phone).get(0).isUnselected());
    }

    @Test
    public void aMockExamIsScoredUploadedShownAndReviewed() throws Exception {
        Phone phone = menu(R.id.ll_main_subject1);
        tap(phone, R.id.grid_view, 2);
        // The confirm dialog describes the subject-one mock exam of 100 one-point questions before
        // it starts.
        shows(phone, "共100题， 每题1分");
        phone.clickText("开始").run(1200);
        assertEquals("模拟考试", title(phone));
        assertEquals(100, ids(phone).size());
        showClock(phone);
        // After the clock is made visible and 1.1 s pass, it has left 45:00 and reads 44:5x.
        assertTrue(text(phone, R.id.title_bar_right_text).startsWith("44:5"));

        // Question 1 is answered wrongly and question 2 rightly, giving the 1-point score checked
        // below.
        answer(phone, false);
        assertEquals("1", text(phone, R.id.test_topic_index_show));
        answer(phone, true);
        phone.click(R.id.test_topic_index_layout);
        // Jumping to question 10 and then committing reports 98 unanswered, that is 100 minus the
        // 2 answered.
        tap(phone, R.id.gv_fast_select_exam, 9).run(800);
        phone.click(R.id.show_explain_or_commit_layout);
        shows(phone, "还有98道题没做");
        phone.clickText("查看未做").run(800);
        // "Show unanswered" lands on pager item 2, the third question and the first one left
        // blank.
        assertEquals(2, phone.<ViewPager>view(R.id.topic_viewpager).getCurrentItem());

        // Commit and confirm submit the exam; the stub's upload log must then hold 100 questions,
        // 2 answered, 1 right, scoring 1.
        phone.click(R.id.show_explain_or_commit_layout).click(R.id.simple_dialog_confirm).run(1500);
        assertEquals(TestResultHTMLActivity.class, phone.front().getClass());
        String url = shadowOf((android.webkit.WebView) phone.view(R.id.test_result_webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://www.server.example/mobile/front!examShare.htm?") && url.contains("subjectType=1")
                && url.contains("score=1") && url.contains("studentId=1001") && url.contains("intru_type=3"));
        String results = StubControl.ctl("examResults");
        assertTrue(results, results.contains("\"examScore\":\"1\"") && results.contains("\"totalExamCount\":\"100\"")
                && results.contains("\"haveAnswerExamCount\":\"2\"") && results.contains("\"rightAnswerExamCount\":\"1\""));

        // From the result page the review lists the questions; position 1 opens question 2, which
        // is marked right.
        phone.click(R.id.btn_look_result).run(300);
        assertEquals(LookUpActivity.class, phone.front().getClass());
        tap(phone, R.id.gv_lookup_exam, 1).run(800);
        assertEquals("查看结果", title(phone));
        assertEquals("2", text(phone, R.id.practice_topic_index_show));
        assertTrue(saved(phone).get(1).isAnswerRight());
    }

    @Test
    public void theCountdownTurnsRedThenSubmitsAndOfflineTheScoreIsShownNatively() throws Exception {
        Phone phone = menu(R.id.ll_main_civilized);
        tap(phone, R.id.grid_view, 2).clickText("开始").run(800);
        // The civilised mock exam has 50 questions.
        assertEquals(50, ids(phone).size());
        showClock(phone);
        answer(phone, true);
        // The clock counts down from 45:00; under 5 minutes it turns red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39));
        for (int i = 0; i < 180 && !text(phone, R.id.title_bar_right_text).equals("4:59"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("4:59", text(phone, R.id.text_chronometer));
        assertEquals(Color.RED, phone.<TextView>view(R.id.text_chronometer).getCurrentTextColor());

        // Without a network the time-out submits on its own; used time reads the full 45:00, and
        // the result page shows the score natively.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        phone.run(800);
        assertEquals(TestResultHTMLActivity.class, phone.front().getClass());
        assertEquals("45:00", phone.front().getIntent().getStringExtra("exam_used_time"));
        shows(phone, "2分 科目四");
        // The upload still reaches the stub, tagged with exam type 2.
        assertTrue(StubControl.ctl("examResults").contains("\"examType\":\"2\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a phone
    public void questionPicturesAndVideosComeFromTheServerOnceAndReloadWhenItWasDown() throws Exception {
        Phone phone = menu(R.id.ll_main_subject1);
        tap(phone, R.id.grid_view, 0).run(800);
        // Position 31 holds a question with a picture, which is fetched from the stub and decoded
        // into the image view.
        jump(phone, 31);
        ImageView image = page(phone).findViewById(R.id.topic_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        image.performClick();
        phone.run(300);
        assertEquals(ImageEnlargeActivity.class, phone.front().getClass());
        assertNotNull(((ImageView) phone.view(R.id.sv_need_enlarge)).getDrawable());
        // Leaving and coming back to question 31 must reuse the downloaded file, so the stub sees
        // its path once.
        jump(back(phone), 0);
        jump(phone, 31);
        assertEquals(1, count(StubControl.ctl("seen"), "/exam_picture/1001.png"));

        // With the stub's exam media down, question 34's picture fails and a reload view appears;
        // bringing media back and tapping reload shows the picture.
        StubControl.ctl("examMedia", "down", "1");
        jump(phone, 34);
        View reload = page(phone).findViewById(R.id.ll_reloading);
        assertEquals(View.VISIBLE, reload.getVisibility());
        StubControl.ctl("examMedia", "down", "0");
        reload.performClick();
        phone.run(1000);
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(View.VISIBLE, page(phone).findViewById(R.id.topic_image).getVisibility());
        // A picture on disk that does not decode: tapping its empty view opens nothing.
        java.nio.file.Files.write(new File(Configure.APP_EXT_PATH + "exam_picture/1003.png").toPath(), "no picture".getBytes());
        // Question 45's picture is the unreadable file written above, so the image stays empty and
        // a tap keeps the exam screen in front.
        jump(phone, 45);
        page(phone).findViewById(R.id.topic_image).performClick();
        phone.run(300);
        assertEquals(ExamActivity.class, phone.front().getClass());

        // Two backs leave the exam and the subject-one menu, reaching home for the civilised tile.
        back(back(phone)).click(R.id.ll_main_civilized).run(300);
        tap(phone, R.id.grid_view, 0).run(800);
        jump(phone, 51);
        VideoView video = page(phone).findViewById(R.id.topic_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // Question 51 plays a video fetched from /static/mp4 and stored under exam_video, and it
        // has been started.
        assertTrue(shadowOf(video).getVideoURIString(), shadowOf(video).getVideoURIString().endsWith("exam_video/4001.mp4"));
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertTrue(StubControl.ctl("seen").contains("/static/mp4/4001.mp4"));
    }

    @Test
    public void theOfflinePackageAsksOnMobileDataDownloadsUnzipsAndServesThePictures() throws Exception {
        // A service that downloaded nothing ends quietly.
        Robolectric.buildService(ExamOfflineResourceService.class).create().destroy();
        Phone phone = menu(R.id.ll_main_subject1);
        // The phone is on mobile data.
        ReflectionHelpers.setField(connectivity().getActiveNetworkInfo(), "mTypeName", "MOBILE");
        phone.run(500).click(R.id.title_bar_right_layout);
        shows(phone, "当前为移动网络，下载将消耗流量", "离线包大小：1.6K");
        phone.click(R.id.simple_dialog_confirm).run(1500);
        assertEquals("已离线", text(phone, R.id.title_bar_right_text));
        assertEquals("考题离线包已下载完成", ShadowToast.getTextOfLatestToast());
        // After download and unzip, progress reads 100%, the pictures and videos sit in the
        // offline folder, and the zip has been deleted.
        assertEquals("100%", SPUtil.getString("downloadProgress"));
        assertTrue(new File(MoNiKaoBaseActivity.EXAM_RESOURCE_OFFLINE_PATH + "1006.png").exists());
        assertTrue(new File(MoNiKaoBaseActivity.EXAM_RESOURCE_OFFLINE_PATH + "4001.mp4").exists());
        assertFalse(new File(MoNiKaoBaseActivity.PATH + "resource.zip").exists());
        // A second tap on the already offline package only toasts.
        phone.click(R.id.title_bar_right_layout);
        assertEquals("考题资源已离线，无需重复下载", ShadowToast.getTextOfLatestToast());

        tap(phone, R.id.grid_view, 0).run(800);
        jump(phone, 31);
        assertNotNull(((ImageView) page(phone).findViewById(R.id.topic_image)).getDrawable());
        // With the package on disk, question 31's picture is loaded without a single request for
        // it reaching the stub.
        assertEquals(0, count(StubControl.ctl("seen"), "1001.png"));
    }

    /**
     * Logs in, clears the saved runs a previous test may have left, opens the given home tile and
     * checks that an exam menu came up.
     */
    private static Phone menu(int tile) throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // Closing the previous test's exam screen saved its run in this test's storage: drop it.
        for (String key : new String[]{"key_sort_practice_questions_save", "key_random_practice_questions_save", "favorites_subject_info_list"}) {
            // Each key is removed under both subject suffixes, so the subject-one and civilised
            // menus both start with no saved run.
            SPUtil.remove(RuntimeEnvironment.getApplication(), key + "_1");
            SPUtil.remove(RuntimeEnvironment.getApplication(), key + "_4");
        }
        phone.click(tile).run(300);
        assertTrue(phone.front() instanceof MoNiKaoBaseActivity);
        return phone;
    }

    /**
     * The exam clock ticks only while shown; Robolectric never reports the window visible, so this
     * does what a phone's window manager does.
     */
    private static void showClock(Phone phone) throws Exception {
        phone.front().findViewById(R.id.text_chronometer).dispatchWindowVisibilityChanged(View.VISIBLE);
        // 1100 ms lets the chronometer tick at least once after becoming visible.
        phone.run(1100);
    }

    /** Taps the item at position of the grid with this id. */
    private static Phone tap(Phone phone, int id, int position) throws Exception {
        AdapterView<?> grid = phone.view(id);
        // A fresh item view is built through the adapter to stand for the tapped cell; returning
        // the Phone after run(300) lets callers chain a longer run.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getItemIdAtPosition(position));
        return phone.run(300);
    }

    /** Jumps to the question at position through the quick-jump grid. */
    private static void jump(Phone phone, int position) throws Exception {
        // The quick-jump grid is only there after its index bar is clicked.
        phone.click(R.id.practice_topic_index_layout);
        tap(phone, R.id.gv_fast_select_exam, position).run(1200);
    }

    /** The question on screen. */
    private static View page(Phone phone) {
        // Several question fragments can be attached at once, so the one whose "index" argument
        // equals the pager's current item, and which has a view, is the page on screen.
        int current = phone.<ViewPager>view(R.id.topic_viewpager).getCurrentItem();
        for (Fragment f : ((FragmentActivity) phone.front()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index") == current && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no question " + current);
    }

    /** Answers the question on screen rightly or wrongly, as its row in the database says. */
    private static void answer(Phone phone, boolean right) throws Exception {
        View page = page(phone);
        // The topic id comes from the saved list at the pager's position; EXAM_TYPE and ANSWER are
        // then read straight from the app's database.
        int id = saved(phone).get(phone.<ViewPager>view(R.id.topic_viewpager).getCurrentItem()).getTopicId();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Configure.DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        int type = (int) DatabaseUtils.longForQuery(db, "SELECT EXAM_TYPE FROM exam WHERE Id = ?", new String[]{"" + id});
        String answer = DatabaseUtils.stringForQuery(db, "SELECT ANSWER FROM exam WHERE Id = ?", new String[]{"" + id});
        db.close();
        for (int i = 0; i < 4; i++) {
            boolean inAnswer = answer.contains(String.valueOf(i + 1));
            // Right: every option whose digit is in ANSWER, stopping after the first unless the
            // type is 3. Wrong: the first option not in ANSWER, only A or B for type 1. For
            // example, ANSWER "14" with type 3 clicks A and D rightly, or only B wrongly.
            if (right ? inAnswer : !inAnswer && i < (type == 1 ? 2 : 4)) {
                page.findViewById(OPTIONS[i]).performClick();
                phone.run(100);
                if (!right || type != 3) {
                    break;
                }
            }
        }
        // Type 3 needs the confirm button for a wrong answer as well; other types are judged on
        // the click.
        if (type == 3) {
            page.findViewById(R.id.multi_selected_confirm_btn).performClick();
        }
        // 1500 ms covers judgement and any move to the next question.
        phone.run(1500);
    }

    private static List<Integer> ids(Phone phone) {
        List<Integer> ids = new ArrayList<>();
        for (TopicInfoBean t : saved(phone)) {
            ids.add(t.getTopicId());
        }
        return ids;
    }

    /** The questions as the exam screen holds them now. */
    private static List<TopicInfoBean> saved(Phone phone) {
        // The test relies on the exam screen keeping this intent extra current, since every id
        // list and answer state is read from it.
        return ((QuestionsBean) phone.front().getIntent().getSerializableExtra(ExamActivity.PARAMS_QUESTIONS)).getTopicInfoBeans();
    }

    /**
     * Both ends are included, so range(2, 2) is the single id 2.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> ids = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            ids.add(i);
        }
        return ids;
    }

    private static void shows(Phone phone, String... parts) {
        for (String part : parts) {
            // The failure message is the full text on screen.
            assertTrue(phone.texts(), phone.texts().contains(part));
        }
    }

    private static Phone back(Phone phone) throws Exception {
        // Finishing the front activity stands in for Back; 200 ms lets the screen below resume.
        phone.front().finish();
        return phone.run(200);
    }

    private static String title(Phone phone) {
        return text(phone, R.id.title_bar_title_show);
    }

    private static String text(Phone phone, int id) {
        return ((TextView) phone.front().findViewById(id)).getText().toString();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static int gridColor(Phone phone, int position) {
        GridView grid = phone.view(R.id.gv_fast_select_exam);
        TextView num = grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_exam_num);
        // Each grid cell's number has a plain colour background, so its ColorDrawable yields the
        // mark colour.
        return ((ColorDrawable) num.getBackground()).getColor();
    }

    /** The colour of the option's letter as its answered state shows it. */
    private static int optionColor(View page, int option) {
        View letter = ((ViewGroup) page.findViewById(OPTIONS[option])).getChildAt(0);
        // The letter's background changes with its state; getCurrent() picks the drawable now
        // shown, a GradientDrawable whose colour is the mark.
        return ((GradientDrawable) letter.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private static int count(String text, String part) {
        // Splitting on the quoted literal with limit -1 keeps trailing empty pieces, so "a/x/x"
        // split on "/x" gives three pieces and a count of 2; without -1 it would give 0.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
