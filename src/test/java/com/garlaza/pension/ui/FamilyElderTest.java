/*
 * Drives the family and elder roles through their screens against the test server: payment and
 * spending lists with paging and an empty state, ordering services, an elder's call reaching the
 * worker, and location upload after a permission grant or a tip after a denial. The location test
 * crosses roles, uploading as the elder and then reading as the family.
 */
package com.garlaza.pension.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlaza.pension.App;
import com.garlaza.pension.ScreenTest;
import com.garlaza.pension.R;
import com.garlaza.pension.ui.children.PayListActivity;
import com.garlaza.pension.ui.children.PorjectOrderActivity;
import com.garlaza.pension.ui.manager.MapActivity;
import com.garlaza.pension.ui.worker.CallActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The family's and the elder's screens. */
public class FamilyElderTest extends ScreenTest {
    /**
     * The three location permissions, used both to grant them in the shadow application and as the
     * permissions array of the simulated result.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    @Test
    public void paymentsAndSpendingsListTheirRowsAndPages() throws Exception {
        ManagerActivity home = login(FAMILY, PASSWORD);
        PayListActivity payments = open(home, "缴费情况", PayListActivity.class);
        // Four payment rows: row 2 is a payment and row 1 a refund, each read through a fresh row
        // view built by the adapter.
        View row = row(rows(payments, 4), 2);
        assertEquals("2024-05-01", text(row, R.id.costTime));
        assertEquals("5月月费", text(row, R.id.costRemark));
        assertEquals("缴费", text(row, R.id.costState));
        assertEquals("￥3000", text(row, R.id.cost));
        assertEquals("退款", text(row(rows(payments, 4), 1), R.id.costState));

        PayListActivity spendings = open(home, "消费情况", PayListActivity.class);
        row = row(rows(spendings, 5), 2);
        assertEquals("床位费", text(row, R.id.costType));
        assertEquals("消费", text(row, R.id.costState));
        assertEquals("按月", text(row, R.id.costCategory));
        assertEquals("￥1200", text(row, R.id.cost));
        // After the five spending rows, loading more yields only the all-loaded toast, so there is
        // no second page.
        loadMore(spendings);
        assertEquals("已全部加载", waitForToast());

        // App.bean is shared app state, so this changes the family used by later requests in this
        // test without logging in again.
        App.bean.familyId = "3"; // a family whose elder has no costs
        PayListActivity none = open(home, "缴费情况", PayListActivity.class);
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无缴费明细", text(none.getWindow().getDecorView(), R.id.tv_empty));
    }

    @Test
    public void picksAddUpAndOrdersShowInSpendings() throws Exception {
        ManagerActivity home = login(FAMILY, PASSWORD);
        PorjectOrderActivity order = open(home, "服务订购", PorjectOrderActivity.class);
        LinearLayout projects = order.findViewById(R.id.ll_xiangmu);
        waitFor(() -> projects.getChildCount() == 3);
        tap(order, "确定");
        assertEquals("请选择项目", waitForToast());
        // Project 0 is toggled on and then off again, leaving projects 1 and 2 picked; the total
        // of 70 and the icons (off, on, on) both reflect that.
        for (int i : new int[]{0, 1, 0, 2}) {
            projects.getChildAt(i).findViewById(R.id.rl_check).performClick();
        }
        assertEquals("合计：￥70", text(order.getWindow().getDecorView(), R.id.tv_total));
        int[] icons = {R.drawable.ic_selectoff, R.drawable.ic_selected, R.drawable.ic_selected};
        for (int i = 0; i < 3; i++) {
            ImageView check = projects.getChildAt(i).findViewById(R.id.iv_check);
            assertEquals(icons[i], shadowOf(check.getDrawable()).getCreatedFromResId());
        }
        tap(order, "确定");
        assertEquals("订购成功", dialogText());
        tapDialog("确定");
        assertTrue(order.isFinishing());
        // Seven spending rows, two more than the five seen before ordering, with the new charge
        // first.
        ListView spendings = rows(open(home, "消费情况", PayListActivity.class), 7);
        assertEquals("选择费用", text(row(spendings, 0), R.id.costType));
    }

    @Test
    public void anElderCallsTheirWorker() throws Exception {
        // The elder taps the call item on the home grid; the worker's call list then holds four
        // rows, one more than its three in the worker test, with the new unhandled call first.
        tapMenu(login(ELDER, PASSWORD), "呼叫护工");
        assertEquals("呼叫成功", waitForToast());
        ListView calls = rows(open(login(WORKER, PASSWORD), "呼叫管理", CallActivity.class), 4);
        assertEquals("王秀兰", text(row(calls, 0), R.id.elderName));
        assertEquals("未处理", text(row(calls, 0), R.id.tv_type));
    }

    @Test
    public void grantedLocationIsUploadedAndShownToTheFamily() throws Exception {
        ManagerActivity home = login(ELDER, PASSWORD);
        // Home asks for permissions with request code 1; the grant is set in the shadow app and
        // then fed back with results of 0, which is PERMISSION_GRANTED.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home.getApplication()).grantPermissions(LOCATION);
        home.onRequestPermissionsResult(1, LOCATION, new int[]{0, 0, 0});
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The wait ends when the app logs a response code of 200 for the uploaded fix.
        waitFor(() -> ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.equals("==code==200")));
        // After a new intent exactly one location listener must still be registered, so
        // re-entering home adds no second one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, new Intent());
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

        // The family's map centres on the uploaded coordinates, compared to within 1e-9.
        MapActivity map = open(login(FAMILY, PASSWORD), "老人定位", MapActivity.class);
        LatLng centre = ((MapView) map.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        assertEquals(31.2304, centre.latitude, 1e-9);
        assertEquals(121.4737, centre.longitude, 1e-9);
    }

    @Test
    public void deniedLocationShowsTheTips() throws Exception {
        ManagerActivity home = login(ELDER, PASSWORD);
        int denied = PackageManager.PERMISSION_DENIED;
        // No grant is made and all three results are denied, so home answers with an alert whose
        // message mentions permission.
        home.onRequestPermissionsResult(1, LOCATION, new int[]{denied, denied, denied});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("权限"));
    }
}
