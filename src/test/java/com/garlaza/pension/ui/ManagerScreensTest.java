/*
 * Drives the manager's and care worker's list screens against the test server: elder situations,
 * care records, staff, assessments and alarms. Tests grow paged lists with loadMore, act on rows
 * through views that the adapter builds afresh, and reopen screens to show that changes were
 * stored by the server. Most tests end by opening a screen while the server is down and pulling
 * once it is back, which must load the first page again.
 */
package com.garlaza.pension.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlaza.pension.ScreenTest;
import com.garlaza.pension.R;
import com.garlaza.pension.ui.manager.AssessmetActivity;
import com.garlaza.pension.ui.manager.ElectronicActivity;
import com.garlaza.pension.ui.manager.ExecutionActivity;
import com.garlaza.pension.ui.manager.MapActivity;
import com.garlaza.pension.ui.manager.OldManSituationActivity;
import com.garlaza.pension.ui.manager.StaffActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

/** The manager's and the care worker's lists. */
public class ManagerScreensTest extends ScreenTest {

    @Test
    public void elderSituationPagesByFiveAndDialsATappedPhone() throws Exception {
        ManagerActivity home = login(MANAGER, PASSWORD);
        OldManSituationActivity screen = open(home, "老人情况", OldManSituationActivity.class);
        // Pages of five: 5 rows, then 7 after one load, then the all-loaded toast, so the manager
        // sees seven elders.
        ListView list = rows(screen, 5);
        loadMore(screen);
        rows(screen, 7);
        loadMore(screen);
        assertEquals("已全部加载", waitForToast());

        // A fresh row view still routes clicks through the adapter; tapping the phone starts a
        // dial intent for tel: plus the shown number, drawn in the no_color colour.
        TextView phone = row(list, 0).findViewById(R.id.elderPhone);
        phone.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone.getText(), dial.getDataString());
        assertEquals(ContextCompat.getColor(screen, R.color.no_color), phone.getCurrentTextColor());
        // Row 2 has no phone, shows the none text, and a tap on it starts nothing.
        TextView empty = row(list, 2).findViewById(R.id.elderPhone);
        assertEquals("无", empty.getText().toString());
        empty.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The empty view shows while the server is down; after the pull the first page of five
        // returns.
        rows(pullAfterFailedOpen(home, "老人情况", OldManSituationActivity.class), 5);
    }

    @Test
    public void aWorkerSeesOnlyTheirElders() throws Exception {
        OldManSituationActivity screen = open(login(WORKER, PASSWORD), "老人情况", OldManSituationActivity.class);
        rows(screen, 5);
        loadMore(screen);
        // The worker's list reaches six rows, one short of the manager's seven, and every row
        // names the same staff member.
        ListView list = rows(screen, 6);
        for (int i = 0; i < 6; i++) {
            assertEquals("周敏", text(row(list, i), R.id.staffName));
        }
    }

    @Test
    public void careRecordsShowDateHeadersAndAWorkerFinishesOne() throws Exception {
        ExecutionActivity all = open(login(MANAGER, PASSWORD), "老人照护", ExecutionActivity.class);
        ListView list = rows(all, 5);
        loadMore(all);
        rows(all, 9);
        // Among the first seven of nine rows, only rows 0 and 5 show the date header.
        int[] headers = {View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < headers.length; i++) {
            assertEquals(headers[i], row(list, i).findViewById(R.id.tv_createTime).getVisibility());
        }
        assertEquals("2024-05-20", text(row(list, 5), R.id.tv_createTime));
        // In the manager's list the finish button stays hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_finish).getVisibility());

        ManagerActivity home = login(WORKER, PASSWORD);
        ExecutionActivity mine = open(home, "老人照护", ExecutionActivity.class);
        list = rows(mine, 5);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_finish).getVisibility());
        View unfinished = row(list, 1);
        assertEquals("未完成", text(unfinished, R.id.workType));
        // Finishing asks for confirmation in the app's dialog; after confirming, the wait reads a
        // row freshly built from the screen's list until row 1 reads finished.
        unfinished.findViewById(R.id.btn_finish).performClick();
        assertEquals("确定完成吗？", dialogText());
        tapDialog("确定");
        waitFor(() -> "已完成".equals(text(row(mine.findViewById(R.id.swipe_target), 1), R.id.workType)));
        assertFalse(text(row(list, 1), R.id.finishtime).isEmpty());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_finish).getVisibility());

        // Reopening shows row 1 still finished, so the change was stored on the server.
        ExecutionActivity again = open(home, "老人照护", ExecutionActivity.class);
        assertEquals("已完成", text(row(rows(again, 5), 1), R.id.workType));
        rows(pullAfterFailedOpen(home, "老人照护", ExecutionActivity.class), 5);

        ExecutionActivity family = open(login(FAMILY, PASSWORD), "老人照护", ExecutionActivity.class);
        // The family sees three records, all for the same elder.
        list = rows(family, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("王秀兰", text(row(list, i), R.id.elderName));
        }
    }

    @Test
    public void staffShowLeaveOnlyForStaffNormalOne() throws Exception {
        ManagerActivity home = login(MANAGER, PASSWORD);
        ListView list = rows(open(home, "护工情况", StaffActivity.class), 2);
        // Two staff rows: the first shows normal, the second on leave.
        assertEquals("正常", text(row(list, 0), R.id.staffNormal));
        assertEquals("请假", text(row(list, 1), R.id.staffNormal));
        rows(pullAfterFailedOpen(home, "护工情况", StaffActivity.class), 2);
    }

    @Test
    public void assessmentsShowTheFourLevels() throws Exception {
        ListView list = rows(open(login(WORKER, PASSWORD), "评估管理", AssessmetActivity.class), 3);
        View row = row(list, 2);
        assertEquals("王秀兰", text(row, R.id.elderName));
        assertEquals("轻度失能", text(row, R.id.assessmentType));
        // Row 2's assessment text equals the label of its first choice; the four choice labels are
        // read across rows 2 and 1.
        assertEquals("轻度失能", text(row, R.id.radioB1));
        assertEquals("中度失能", text(row, R.id.radioB2));
        assertEquals("能力完好", text(row, R.id.radioB3));
        assertEquals("重度失能", text(row(list, 1), R.id.radioB4));
    }

    @Test
    public void alarmsOfTypesThreeAndFourAreHandledAndMapShowsTheLastPosition() throws Exception {
        ManagerActivity home = login(MANAGER, PASSWORD);
        ElectronicActivity screen = open(home, "老人报警", ElectronicActivity.class);
        ListView list = rows(screen, 5);
        String[] types = {"请假未按时回归", "批准外出", "正常", "申请外出", "未经许可外出"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], text(row(list, i), R.id.tv_type));
            // Only rows 0 and 4 have an enabled handle button.
            assertEquals(i == 0 || i == 4, row(list, i).findViewById(R.id.btn_type).isEnabled());
        }
        // Handling row 0 shows a success toast, relabels the button as handled and disables it; a
        // reopened screen keeps it disabled.
        row(list, 0).findViewById(R.id.btn_type).performClick();
        assertEquals("处理成功", waitForToast());
        assertEquals("已处理", text(row(list, 0), R.id.btn_type));
        assertFalse(row(list, 0).findViewById(R.id.btn_type).isEnabled());
        ElectronicActivity again = open(home, "老人报警", ElectronicActivity.class);
        list = rows(again, 5);
        assertFalse(row(list, 0).findViewById(R.id.btn_type).isEnabled());

        // Row 2 has no position and only shows the empty-location toast; row 3 opens the map after
        // an answer arrives, hence the wait on peekNextStartedActivity before next takes the
        // intent.
        row(list, 2).findViewById(R.id.btn_map).performClick();
        assertEquals("定位数据为空", waitForToast());
        row(list, 3).findViewById(R.id.btn_map).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        MapActivity map = next(again, MapActivity.class);
        LatLng centre = ((MapView) map.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        assertEquals(39.915, centre.latitude, 1e-9);
        assertEquals(116.404, centre.longitude, 1e-9);
        rows(pullAfterFailedOpen(home, "老人报警", ElectronicActivity.class), 5);
    }
}
