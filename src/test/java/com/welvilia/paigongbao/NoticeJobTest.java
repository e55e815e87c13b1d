/*
 * Opens the notice list from the boss home's banner and also directly from its activity. It checks
 * the rows after refresh and load more, and follows a row into its detail. A helper logs in each
 * role and opens the usage-documents screen to check which rows show and that each shown row opens
 * a PDF.
 */
package com.welvilia.paigongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvilia.paigongbao.activity.NotifyActivity;
import com.welvilia.paigongbao.activity.UserNoticeActivity;
import com.welvilia.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Notices (list and detail) and the usage documents per role. */
public class NoticeJobTest extends JobSupport {

    /**
     * Reads a TextView under any view, unlike the inherited helper that takes an activity, so list
     * rows and a detail window's decor view can be searched.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesListRefreshLoadMoreAndOpenTheirText() {
        StubServer.addUser("BOSS", "13700000001", "secret123", "公告");
        Activity home = login("13700000001", "secret123");
        UserJobTest.lastStarted(home);
        View banner = home.findViewById(R.id.textBanner);
        // The banner is tapped only once it has a click listener, which it may lack right after
        // the home opens.
        waitFor(banner::hasOnClickListeners);
        banner.performClick();
        Activity notices = next(home);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        SmartRefreshLayout smart = notices.findViewById(R.id.srl_notify);
        // Refresh and load more both run, yet the list must still hold three notices: load more
        // adds none and refresh leaves no duplicates.
        smart.autoRefresh();
        smart.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("平台试运行公告", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("结算说明", text(list.getChildAt(2), R.id.tv_title));

        // The second row's detail must show its title and a body that starts with the expected
        // text.
        list.getChildAt(1).performClick();
        Activity detail = next(notices);
        assertEquals("安全施工提醒", text(detail.getWindow().getDecorView(), R.id.tv_title2));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_count).startsWith("进入工地请佩戴安全帽"));
    }

    @Test
    public void aNoticeTappedWhileTheListRefreshesStillOpens() {
        Activity notices = start(NotifyActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        ((SmartRefreshLayout) notices.findViewById(R.id.srl_notify)).autoRefresh();
        // The tap lands while a refresh is in flight and must still start the detail with the
        // row's title as an extra. Once all answers are in, the list again holds three items.
        list.getChildAt(1).performClick();
        assertEquals("安全施工提醒", next(notices).getIntent().getStringExtra("title"));
        awaitAnswers();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * titles pairs with shown by index: clicking shown[i] must open a PDF screen titled titles[i],
     * and every hidden id must be GONE for this role.
     */
    private void documents(String type, String mobile, int[] shown, int[] hidden, String... titles) {
        StubServer.addUser(type, mobile, "secret123", "须知");
        login(mobile, "secret123");
        Activity notes = start(UserNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserNoticeActivity.class));
        for (int id : hidden) assertEquals(View.GONE, notes.findViewById(id).getVisibility());
        for (int i = 0; i < shown.length; i++) {
            click(notes, shown[i]);
            Activity pdf = next(notes);
            assertEquals(titles[i], text(pdf.getWindow().getDecorView(), R.id.tv_title));
            PDFView view = pdf.findViewById(R.id.pdfView);
            waitFor(() -> view.getPageCount() > 0);
        }
    }

    @Test
    public void usageDocumentsOpenTheRoleRowsPdfs() {
        // A boss sees the st_place rows and not the st_grab rows, and a worker sees the reverse,
        // each role with its own two titles.
        documents("BOSS", "13700000002", new int[] {R.id.st_place_a_order, R.id.st_place_b_order},
                new int[] {R.id.st_grab_a_order, R.id.st_grab_b_order}, "派工宝下单方使用手册", "派工宝下单须知");
        documents("WORKER", "13700000003", new int[] {R.id.st_grab_a_order, R.id.st_grab_b_order},
                new int[] {R.id.st_place_a_order, R.id.st_place_b_order}, "派工宝抢单方使用手册", "派工宝抢单须知");
    }
}
