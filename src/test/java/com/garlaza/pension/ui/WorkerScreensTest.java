/*
 * Drives the care worker's call handling and order placing against the test server. The order flow
 * crosses three screens: the add screen checks its picks, the elder picker's result is handed to
 * it with receiveResult, and its own result is then handed to the order list, which reloads.
 */
package com.garlaza.pension.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlaza.pension.ScreenTest;
import com.garlaza.pension.R;
import com.garlaza.pension.ui.worker.CallActivity;
import com.garlaza.pension.ui.worker.OldManSelectActivity;
import com.garlaza.pension.ui.worker.PlaceOrderActivity;
import com.garlaza.pension.ui.worker.PlaceOrderAddActivity;

import org.junit.Test;

/** The care worker's calls and orders. */
public class WorkerScreensTest extends ScreenTest {

    @Test
    public void anUnhandledCallIsMarkedHandledWithTheTime() throws Exception {
        ManagerActivity home = login(WORKER, PASSWORD);
        CallActivity screen = open(home, "呼叫管理", CallActivity.class);
        ListView list = rows(screen, 3);
        // Row 2's handle button is disabled; row 0 starts unhandled and, once handled, shows the
        // handled status and a handle time.
        assertFalse(row(list, 2).findViewById(R.id.btn_type).isEnabled());
        assertEquals("未处理", text(row(list, 0), R.id.tv_type));
        row(list, 0).findViewById(R.id.btn_type).performClick();
        assertEquals("处理成功", waitForToast());
        assertEquals("已处理", text(row(list, 0), R.id.tv_type));
        assertFalse(text(row(list, 0), R.id.handleTime).isEmpty());
        rows(pullAfterFailedOpen(home, "呼叫管理", CallActivity.class), 3);
    }

    @Test
    public void addedProjectsShowUnderThePickedElder() throws Exception {
        PlaceOrderActivity orders = open(login(WORKER, PASSWORD), "代客下单", PlaceOrderActivity.class);
        ListView list = rows(orders, 6);
        View first = row(list, 0);
        assertEquals("王秀兰", text(first, R.id.elderName));
        // The first order row lists two items totalling 50.
        assertEquals(2, ((LinearLayout) first.findViewById(R.id.ll_sellList1)).getChildCount());
        assertEquals("50", text(first, R.id.costTotal));

        tap(orders, "添加");
        PlaceOrderAddActivity add = next(orders, PlaceOrderAddActivity.class);
        LinearLayout projects = add.findViewById(R.id.ll_xiangmu);
        waitFor(() -> projects.getChildCount() == 3);
        // Confirming checks projects before the elder: with none picked it asks for a project, and
        // with project 0 picked it asks for an elder.
        tap(add, "确定");
        assertEquals("请选择项目", waitForToast());
        projects.getChildAt(0).findViewById(R.id.rl_check).performClick();
        tap(add, "确定");
        assertEquals("请选择老人", waitForToast());

        tap(add, "选择老人");
        OldManSelectActivity select = next(add, OldManSelectActivity.class);
        ListView elders = rows(select, 6);
        // Clicking row 0 finishes the picker with a result, which receiveResult then hands to the
        // add screen.
        elders.performItemClick(row(elders, 0), 0, 0);
        assertTrue(select.isFinishing());
        shadowOf(add).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("王秀兰", text(add.getWindow().getDecorView(), R.id.tv_oldname));
        tap(add, "确定");
        assertEquals("添加完成", dialogText());
        tapDialog("确定");
        assertTrue(add.isFinishing());

        // Only the add screen's result code is passed back; the list keeps six rows while its
        // first row grows from two items and 50 to three items and 80, so the new project joins
        // that elder's order.
        shadowOf(orders).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitFor(() -> list.getAdapter().getCount() == 6 && "80".equals(text(row(list, 0), R.id.costTotal)));
        assertEquals(3, ((LinearLayout) row(list, 0).findViewById(R.id.ll_sellList1)).getChildCount());
    }
}
