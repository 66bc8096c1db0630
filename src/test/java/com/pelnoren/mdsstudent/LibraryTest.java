/*
 * Calls library widgets, helpers and presenters directly, outside the screens that would start
 * them. Results are checked through drawn bitmaps, view state, threads and the server's request
 * log. draw and count turn a view into pixels for the drawing tests. The network test logs in
 * through Phone first, then compares the seen log before and after its own calls.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gzjt.mdsstudent.R;
import com.lib.base.app.Configure;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.core.ThreadExecutor;
import com.lib.base.utils.JSBridgeWebView;
import com.lib.base.utils.WindowUtil;
import com.lib.base.utils.dct.FDCT;
import com.lib.custom.widget.ClearableAutoCompleteTextView;
import com.pelnoren.lib.dialog.BkPopWindow;
import com.pelnoren.lib.dialog.DownloadProgressDialog;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.student.business.exam.download.DLPresenter;
import com.pelnoren.student.business.traincar.request.BookingListRequest;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.pelnoren.student.mvp.splash.SplashPresenter;
import com.pelnoren.student.view.BookingTableHead;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The library parts and classes that no screen of the app starts, called as a caller would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    @Before
    public void resetServer() throws Exception {
        StubControl.ensureRunning();
        StubControl.ctl("reset");
    }

    /**
     * Lays the view out at exactly w by h and paints it into a new ARGB bitmap, so pixels can be
     * read without attaching the view to a window; measure must come before layout and layout
     * before draw, or the view paints at zero size.
     */
    private static Bitmap draw(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Pixels of about this colour, at any opacity. */
    private static int count(Bitmap b, int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                int p = b.getPixel(x, y);
                // Matches on any non-zero alpha and on the red channel alone, within 11 levels, so
                // anti-aliased text edges count; for a grey like #515151 red stands for all three
                // channels. Example: red 85 against 81 differs by 4, under 12, so it counts.
                n += Color.alpha(p) > 0 && Math.abs(Color.red(p) - Color.red(color)) < 12 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void theClearIconShowsWithTextAndATapOnItClearsTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableAutoCompleteTextView field = new ClearableAutoCompleteTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.drawableRight, "@drawable/icon_share").build());
        field.setLayoutParams(new android.view.ViewGroup.LayoutParams(400, 60));
        // Drawing first gives the field its 400 by 60 size, which the tap position below relies
        // on; with no text the right drawable is absent.
        draw(field, 400, 60);
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("13800138000");
        assertNotNull(field.getCompoundDrawables()[2]);
        long t = SystemClock.uptimeMillis();
        // x=395 in a 400-wide field lands on the right-hand icon, and a down followed by an up
        // makes the tap that clears.
        field.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 395, 30, 0));
        field.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 395, 30, 0));
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }

    @Test
    public void theBridgeHandlersToggleTheTitlesShareButtonAndAnswerThePage() throws Exception {
        // The cast requires the screen opened from the settings entry to be a DelegateActivity,
        // whose title bar holds the share button the bridge toggles.
        DelegateActivity screen = (DelegateActivity) Phone.loginAs("13800138000", "123456").click(R.id.rl_setting).run(300).front();
        BridgeWebView web = new BridgeWebView(screen);
        JSBridgeWebView.initJSBridgeWebView(screen, web);
        // PageSide plays the web page: fetchQueue returns what Java queued for it, here the
        // registration call for functionInJS.
        BridgeWebView.PageSide page = web.new PageSide();
        assertTrue(page.fetchQueue().contains("\"handlerName\":\"functionInJS\""));
        View share = screen.findViewById(R.id.title_bar_right_layout);
        page.send("submitFromWeb", "showShare", "cb_1");
        // Visibility is read only after the main looper has run what the handler queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, share.getVisibility());
        page.send("submitFromWeb", "hideShare", "cb_2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, share.getVisibility());
        // The reply to callback id cb_2 reaches the page as a loaded URL, so the last loaded URL
        // carries both the id and the reply text.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"cb_2\",\"data response from Java\""));
    }

    @Test
    public void thePopupsShowTheProgressFollowsAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BkPopWindow bk = new BkPopWindow(activity);
        bk.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        assertTrue(bk.isShowing());
        bk.getContentView().performClick();
        assertFalse(bk.isShowing());

        DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.show();
        dialog.setProgress(40);
        Bitmap bar = draw(dialog.findViewById(R.id.soft_update_progress), 500, 30);
        // At 40% of a 500-pixel bar the filled part ends near x=200, so x=100 lies in the filled
        // colour and x=450 in the track colour.
        assertEquals(Color.rgb(66, 145, 241), bar.getPixel(100, 15));
        assertEquals(Color.rgb(204, 204, 204), bar.getPixel(450, 15));
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theThreadExecutorRunsTasksOnItsPoolAndUrgentOnesInOrder() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        // Two pool tasks and two urgent ones bring the latch to zero; the five-second wait bounds
        // a hung executor.
        CountDownLatch done = new CountDownLatch(4);
        for (int i = 0; i < 2; i++) {
            ThreadExecutor.execute(() -> {
                ran.add("pool:" + Thread.currentThread().getName());
                done.countDown();
            });
            final int n = i;
            ThreadExecutor.run(() -> {
                ran.add("urgent" + n);
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Only urgent tasks are ordered against each other: urgent0 was handed over first and must
        // run first, while pool tasks may land anywhere.
        assertTrue(ran.toString(), ran.indexOf("urgent0") < ran.indexOf("urgent1"));
        for (String r : ran) {
            // A pool task that ran on the test thread would mean execute ran it in place instead
            // of on the pool.
            assertTrue(r, !r.startsWith("pool:") || !r.equals("pool:" + Thread.currentThread().getName()));
        }
    }

    @Test
    public void theForwardDctMatchesTheFormula() {
        double[][] block = new double[8][8];
        // A fixed seed gives the same block on every run; values span -128 to 127, like
        // level-shifted 8-bit samples.
        Random random = new Random(7);
        for (double[] row : block) {
            for (int j = 0; j < 8; j++) {
                row[j] = random.nextInt(256) - 128;
            }
        }
        double[][] out = FDCT.fDctTransform(block);
        for (int u = 0; u < 8; u++) {
            for (int v = 0; v < 8; v++) {
                double sum = 0;
                for (int x = 0; x < 8; x++) {
                    for (int y = 0; y < 8; y++) {
                        sum += block[x][y] * Math.cos((2 * x + 1) * u * Math.PI / 16) * Math.cos((2 * y + 1) * v * Math.PI / 16);
                    }
                }
                // Scales by 1/4 and by 1/√2 for each zero index, the 8x8 DCT-II normalisation;
                // e.g. out[0][0] is 0.25 · 0.5 · sum, an eighth of the block total.
                double expected = 0.25 * (u == 0 ? Math.sqrt(0.5) : 1) * (v == 0 ? Math.sqrt(0.5) : 1) * sum;
                assertEquals(expected, out[u][v], 1e-4);
            }
        }
    }

    @Test
    public void windowUtilTakesTheTitleAndStatusBarAway() {
        // Only created, not resumed, since window features have to be requested before content is
        // shown.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        WindowUtil.fullScreen(activity);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void theBookingTableHeadDrawsItsDiagonalAndTwoLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BookingTableHead head = new BookingTableHead(activity);
        // AT_MOST 1000 leaves the size to the view, which must choose 200 by 138 itself.
        head.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(200, head.getMeasuredWidth());
        assertEquals(138, head.getMeasuredHeight());
        Bitmap b = draw(head, 200, 138);
        int line = activity.getResources().getColor(R.color.divider_bg_color);
        // The centre (100,69) lies on the corner-to-corner diagonal, so it must be mostly opaque
        // and near the divider colour.
        int onDiagonal = b.getPixel(100, 69);
        assertTrue(Integer.toHexString(onDiagonal), Color.alpha(onDiagonal) > 128 && Math.abs(Color.red(onDiagonal) - Color.red(line)) < 8);
        int text = Color.parseColor("#515151");
        // The labels sit in opposite triangles, lower-left and upper-right; more than ten
        // text-coloured pixels in each shows both were drawn.
        assertTrue(count(b, text, 0, 69, 100, 138) > 10);
        assertTrue(count(b, text, 100, 0, 200, 69) > 10);
    }

    @Test
    public void theUnstartedPresentersAndRequestsWorkWhenCalled() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // Logging in makes requests of its own, so the log is captured here and only the
        // difference is checked at the end.
        String seenBefore = StubControl.ctl("seen");
        // Only the server's count of appConfig requests is checked for this call, not what the
        // presenter does with the answer.
        new SplashPresenter(null).requestAppConfig();
        final List<BookingListRespond> answers = new CopyOnWriteArrayList<>();
        BookingListRequest bookings = new BookingListRequest((com.lib.base.app.view.BaseActivity) phone.front());
        bookings.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingListRespond>() {
            @Override
            public void onReceiveSuccess(BookingListRespond respond) {
                answers.add(respond);
            }
        });
        bookings.post();

        final CountDownLatch unzipped = new CountDownLatch(1);
        DLPresenter dl = new DLPresenter(() -> unzipped.countDown());
        File dir = new File(Configure.APP_EXT_PATH + "exam_picture_and_vedio/");
        // Removing any zip left by an earlier run forces a fresh download.
        new File(dir, "resource.zip").delete();
        dl.loadResourceAndUnzip(System.getProperty("exam.resource.url"));
        // Polls in 100 ms steps for up to 6 s until the zip exists; the extra 500 ms gives the
        // download time to finish writing.
        for (int i = 0; i < 60 && !new File(dir, "resource.zip").exists(); i++) {
            phone.run(100);
        }
        phone.run(500);
        // Unzipping is started separately from the download; the listener given to the constructor
        // counts the latch down when it ends.
        dl.unZipFile2Local();
        for (int i = 0; i < 40 && unzipped.getCount() > 0; i++) {
            phone.run(100);
        }
        assertEquals(0, unzipped.getCount());
        assertTrue(new File(dir, "exam_picture/1001.png").length() > 0);
        // A zip an earlier run left half done is fetched in full; an unzip that fails ends too.
        File zip = new File(dir, "resource.zip");
        long whole = zip.length();
        try (RandomAccessFile half = new RandomAccessFile(zip, "rw")) {
            // Cutting the file to half its length leaves an interrupted download, which the next
            // load must bring back to full size.
            half.setLength(whole / 2);
        }
        final CountDownLatch ended = new CountDownLatch(1);
        DLPresenter resumed = new DLPresenter(() -> ended.countDown());
        resumed.loadResourceAndUnzip(System.getProperty("exam.resource.url"));
        for (int i = 0; i < 60 && zip.length() < whole; i++) {
            phone.run(100);
        }
        assertEquals(whole, zip.length());
        // With the zip gone the unzip cannot succeed, and the listener must still be called, or
        // the wait below would run out.
        zip.delete();
        resumed.unZipFile2Local();
        for (int i = 0; i < 40 && ended.getCount() > 0; i++) {
            phone.run(100);
        }
        assertEquals(0, ended.getCount());

        String seen = StubControl.ctl("seen");
        // split yields one piece more per occurrence, so a difference of one means exactly one new
        // request of each kind, and the booking listener must have been called once.
        assertEquals(seenBefore.split("appConfig.jsp").length + 1, seen.split("appConfig.jsp").length);
        assertEquals(seenBefore.split("bookingList.htm").length + 1, seen.split("bookingList.htm").length);
        assertEquals(1, answers.size());
    }
}
