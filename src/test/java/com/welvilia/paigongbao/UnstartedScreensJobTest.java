/*
 * Starts screens directly by explicit intent, without the navigation that would normally open
 * them, and drives each one through its buttons. The image test follows one flow through picking,
 * grid preview, upload, full-screen preview with deletion, and the large-image viewer. That flow
 * uses the field request: open must record a pending for-result start before answer can pass its
 * result back. The other tests cover the image counter down to zero, the agreement web page and
 * small screens, and the range of the start-date picker.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvilia.paigongbao.activity.LargerVersionActivity;
import com.welvilia.paigongbao.activity.NoticeActivity;
import com.welvilia.paigongbao.activity.PlusImageActivity;
import com.welvilia.paigongbao.activity.WebViewActivity;
import com.welvilia.paigongbao.activity.WenTiActivity;
import com.welvilia.paigongbao.activity.boss.CreateOrderActivity;
import com.welvilia.stubserver.StubServer;
import com.welvilia.wsybase.view.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens that nothing in the code starts, each started by an explicit intent. */
public class UnstartedScreensJobTest extends JobSupport {

    /**
     * The for-result start that open most recently took from the opening activity's queue; answer
     * replies to this intent, so calls must alternate open then answer.
     */
    private ShadowActivity.IntentForResult request;

    /**
     * Uses the application context from UserJobTest.app, so these intents do not depend on any
     * activity being alive.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(UserJobTest.app(), type);
    }

    /** Starts the activity that {@code from} opened for a result. */
    @SuppressWarnings("unchecked")
    private Activity open(Activity from) throws Exception {
        // Takes the next pending for-result start, recreates its target class from the intent's
        // component name, and launches it with that same intent so it sees the original extras.
        request = shadowOf(from).getNextStartedActivityForResult();
        return start((Class<Activity>) Class.forName(request.intent.getComponent().getClassName()), request.intent);
    }

    private void answer(Activity from, Activity opened) {
        // Hands the opened activity's result code and result intent back to from, as if the opened
        // screen had finished.
        shadowOf(from).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void imageScreensPickPreviewDeleteUploadAndShow() throws Exception {
        // A logged-in boss is needed for the upload, which presumably posts with the stored token;
        // the grid picker itself works without it.
        StubServer.addUser("BOSS", "13500000001", "secret123", "图片");
        login("13500000001", "secret123");
        TWOactivity two = start(TWOactivity.class, intent(TWOactivity.class));
        RecyclerView grid = two.findViewById(R.id.recyclerView);
        // The first grid cell opens a chooser dialog, and its first row starts the image picker
        // for a result.
        grid.getChildAt(0).performClick();
        ListView albums = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        List<String> six = new ArrayList<>();
        // Six files of widths 1 to 6, so no two have the same bytes; ImageGridActivity returns
        // them as the next pick.
        for (int i = 1; i <= 6; i++) six.add(UserJobTest.image("pick" + i + ".png", i));
        ImageGridActivity.setNextPicked(six);
        answer(two, open(two));
        // After six picks the grid holds five adapter items.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);

        // Tapping the second cell opens the preview for a result. Clicking the second child of its
        // root, then Back, returns a result to two. After that selectedImages holds four entries
        // and the grid still holds five items.
        grid.getChildAt(1).performClick();
        Activity preview = open(two);
        ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        preview.onBackPressed();
        answer(two, preview);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(4, ((List<?>) UserJobTest.field(two, "selectedImages")).size());

        click(two, R.id.bt);
        List<String> urls = (List<String>) UserJobTest.field(two, "uploadedUrls");
        // The upload runs off the main thread, so the test waits until all four selected images
        // have URLs.
        waitFor(() -> urls.size() == 4);

        ArrayList<String> images = new ArrayList<>(urls.subList(0, 3));
        // Previews the first three uploaded URLs. Moving to page index 1 shows "2/3", and deleting
        // it leaves index 1 pointing at the former third image, shown as "2/2".
        PlusImageActivity plus = start(PlusImageActivity.class, intent(PlusImageActivity.class).putExtra("img_list", images));
        ((ViewPager) plus.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/3", ((TextView) plus.findViewById(R.id.position_tv)).getText().toString());
        click(plus, R.id.delete_iv);
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2/2".equals(((TextView) plus.findViewById(R.id.position_tv)).getText().toString()));
        click(plus, R.id.back_iv);
        // Back finishes with result code 11 and the list that remains after the deletion: entries
        // 0 and 2 of the uploaded URLs.
        assertEquals(11, shadowOf(plus).getResultCode());
        assertEquals(Arrays.asList(urls.get(0), urls.get(2)), shadowOf(plus).getResultIntent().getStringArrayListExtra("img_list"));

        // Reads the fourth uploaded URL directly, to show that StubServer serves non-empty bytes
        // for it before the viewer loads it.
        try (InputStream in = new URL(urls.get(3)).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        LargerVersionActivity large = start(LargerVersionActivity.class, intent(LargerVersionActivity.class).putExtra("imageUrl", urls.get(3)));
        // loaded treats a bitmap whose description mentions mipmap as the placeholder, so this
        // waits for the real image.
        waitFor(() -> UserJobTest.loaded(large, R.id.iv_image));
        click(large, R.id.iv_image);
        assertTrue(large.isFinishing());
    }

    @Test
    public void deletingTheLastImagesCountsDownToNoneAndThenOffersNoDelete() throws Exception {
        // Starts on the second of two images. Each confirmed delete lowers the counter: "1/1",
        // then "0/0".
        ArrayList<String> images = new ArrayList<>(Arrays.asList(UserJobTest.image("a.png", 1), UserJobTest.image("b.png", 2)));
        PlusImageActivity plus = start(PlusImageActivity.class, intent(PlusImageActivity.class).putExtra("img_list", images).putExtra("position", 1));
        for (String count : new String[] {"1/1", "0/0"}) {
            click(plus, R.id.delete_iv);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // count is the loop variable of an enhanced for, so the lambda can capture it as
            // effectively final.
            waitFor(() -> count.equals(text(plus, R.id.position_tv)));
        }
        // With no images left, delete shows no new confirmation; the latest dialog is still the
        // last confirm, which is no longer showing.
        click(plus, R.id.delete_iv);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void plainScreensShowAndAnswerTheirButtons() {
        // Type 1 selects the service-agreement page: the title and the URL last loaded into the
        // WebView are checked together.
        WebViewActivity web = start(WebViewActivity.class, intent(WebViewActivity.class).putExtra("type", 1));
        assertEquals("服务协议", title(web));
        assertEquals("https://www.workdispatch.example/", shadowOf((WebView) web.findViewById(R.id.wb_view)).getLastLoadedUrl());

        HJActivity hj = start(HJActivity.class, intent(HJActivity.class));
        assertEquals("环境切换", title(hj));
        // These clicks only check that the buttons can be pressed on screens started without
        // extras; nothing is asserted about what they start.
        click(hj, R.id.bt2);
        WenTiActivity wenTi = start(WenTiActivity.class, intent(WenTiActivity.class));
        assertEquals("正在开工", title(wenTi));
        click(wenTi, R.id.st_go_pay);
        NoticeActivity notice = start(NoticeActivity.class, intent(NoticeActivity.class));
        click(notice, R.id.iv_back);
        assertTrue(notice.isFinishing());

        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        RatingBar stars = main.findViewById(R.id.rb_star);
        // The rating starts at five stars, and tapping the third star child lowers it to three
        // before the yes button reports it.
        assertEquals(5f, stars.getStarNumber(), 0);
        stars.getChildAt(2).performClick();
        click(main, R.id.bt_yes);
        assertEquals("感谢您的3星评价", lastToast());
        assertTrue(main.isFinishing());
        MainActivity declined = start(MainActivity.class, intent(MainActivity.class));
        click(declined, R.id.bt_no);
        assertTrue(declined.isFinishing());
        // Pressing no shows no toast of its own, so the last toast is still the one from the yes
        // button.
        assertEquals("感谢您的3星评价", lastToast());
    }

    @Test
    public void startDateIsPickedFromTomorrowToAWeekAhead() {
        // The order screen's start-date row opens a DatePickerDialog whose bounds are checked in
        // whole days.
        Activity order = start(CreateOrderActivity.class, intent(CreateOrderActivity.class));
        click(order, R.id.st_start_date);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // 86400000 ms is one day. Comparing formatted yyyy-MM-dd strings ignores the time of day
        // that min and max dates carry: minimum is tomorrow, maximum seven days from now.
        assertEquals(day.format(now + 86400000L), day.format(picker.getMinDate()));
        assertEquals(day.format(now + 7 * 86400000L), day.format(picker.getMaxDate()));
    }
}
