/*
 * Robolectric tests for the order process page (ProcessActivity) and the screens it opens: header
 * fields, node cards and the progress bar, the rating dialog including after recreation, closing
 * with a reason, the per-node visibility switch, the call dialog, node web links, refund
 * registration, insurance records and the scan-to-store detail page. Each test signs in, opens a
 * page through the app's own lunchActivity and picks up the started screen with next(). The server
 * keeps every change, so reopening a page shows whether an action stuck. Rows are found through
 * the layout manager, so only rows already laid out can be checked.
 */
package com.cyvenix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.bean.INFO_TYPE;
import com.cyvenix.master.ui.activity.ListInfoActivity;
import com.cyvenix.master.ui.activity.MainActivity;
import com.cyvenix.master.ui.activity.ProcessActivity;
import com.cyvenix.master.ui.activity.SingleListActivity;
import com.cyvenix.master.ui.activity.ToBackMoneyOrderActivity;
import com.cyvenix.master.ui.activity.WebActivity;
import com.cyvenix.master.view.MyProcessHView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 订单流程页（顶部信息、节点、评价、关闭、可见切换、电话）、退款登记、车险记录、扫码入店详情 */
public class ProcessTest extends AppTest {

    private static ProcessActivity order(Activity from, String id, String type) {
        // lunchActivity starts the page from the given screen; next() then picks it up from that
        // screen's started intents.
        ProcessActivity.lunchActivity(from, id, type);
        return next(from, ProcessActivity.class);
    }

    private static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // findViewByPosition returns null for a row that is not laid out.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** 进度条：每个节点名，后跟 + (已完成) 或 - */
    private static String progress(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (MyProcessHView.ProcessItem i : ((MyProcessHView.ProcessAdapter) ((MyProcessHView) a.findViewById(R.id.myprocessview)).getAdapter()).getData()) {
            sb.append(i.getTitle()).append(i.isFinish() ? "+ " : "- ");
        }
        return sb.toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(View v) {
        v.performClick();
        settle();
    }

    /**
     * A finished after-sale order: no close button, no insurance or refund entry, six finished
     * nodes, and a rating dialog with its text and five lit stars.
     */
    @Test
    public void headerNodesProgressAndAppraisal() {
        ProcessActivity p = order(signIn("zhangwei", "leader123"), "as4", "10");
        String s = screen(p);
        assertTrue(s, s.contains("编号|SH202505100004|") && s.contains("姓名|冯静|") && s.contains("服务类型|售后|") && s.contains("状态|完成|"));
        assertFalse("已结束的单不能关闭", shown(p, R.id.tv_right));
        assertFalse(shown(p, R.id.tv_cx) || shown(p, R.id.tv_tkdj));
        // 节点卡片与进度条
        assertEquals(6, count(p, R.id.rv_process_item));
        String nodes = texts(p.findViewById(R.id.rv_process_item));
        assertTrue(nodes, nodes.contains("创建工单|") && nodes.contains("创建人:|冯静|") && nodes.contains("保养作业|已完成|") && nodes.contains("更换机油机滤"));
        assertEquals("创建工单+ 预约到店+ 车辆到店+ 保养作业+ 质检+ 交车+ ", progress(p));
        // 评价：1074 说有评价才显示，点开是 1072 的星数和内容
        assertTrue(shown(p, R.id.tv_pj));
        click(p, R.id.tv_pj);
        assertTrue(dialogText(), dialogText().contains("保养很快，服务热情"));
        assertEquals(5, litStars());

        // 页面重建（如旋转屏幕）后评价弹窗照样恢复
        ActivityController<ProcessActivity> again = Robolectric.buildActivity(ProcessActivity.class, p.getIntent()).setup();
        settle();
        click(again.get(), R.id.tv_pj);
        again.recreate();
        settle();
        assertTrue(dialogText(), dialogText().contains("保养很快，服务热情"));
        assertEquals(5, litStars());
    }

    /**
     * Counts the star views whose image is selected. Only children currently attached to the list
     * are counted.
     */
    private static int litStars() {
        RecyclerView stars = dialog().findViewById(R.id.rv_start_list);
        int lit = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            lit += stars.getChildAt(i).findViewById(R.id.iv_image).isSelected() ? 1 : 0;
        }
        return lit;
    }

    /**
     * An order in progress can be closed. After submitting the reason the header reloads as
     * finished, the open node shows closed, and a closing node is added, so the progress bar goes
     * from 6 to 7 entries, all finished.
     */
    @Test
    public void closeOrderWithReason() {
        ProcessActivity p = order(signIn("zhangwei", "leader123"), "as2", "10");
        assertTrue(screen(p).contains("状态|进行中|"));
        assertEquals("创建工单+ 预约到店+ 车辆到店+ 维修作业- 质检- 交车- ", progress(p));
        assertFalse("没有评价", shown(p, R.id.tv_pj));
        assertTrue(shown(p, R.id.tv_right));
        click(p, R.id.tv_right);
        assertTrue(dialogText().contains("关闭订单"));
        ((EditText) dialog().findViewById(R.id.et_input)).setText("客户取消维修");
        // The reason is set in the dialog's input before the confirm tap, and it then shows in the
        // new node.
        tap(dialog().findViewById(R.id.tv_sure));
        // 重新取回的顶部信息：已完成，关闭按钮不再显示；节点里多了关闭记录
        String s = screen(p);
        assertTrue(s, s.contains("状态|完成|"));
        assertFalse(shown(p, R.id.tv_right));
        assertTrue(s, s.contains("维修作业|已关闭|") && s.contains("关闭订单|已完成|") && s.contains("客户取消维修"));
        assertEquals("创建工单+ 预约到店+ 车辆到店+ 维修作业+ 质检+ 交车+ 关闭订单+ ", progress(p));
    }

    /**
     * Node 3 shows the visibility switch and node 0 does not. The toggle is stored on the server,
     * and a user with no part in the order does not see the switch.
     */
    @Test
    public void nodeVisibilityIsKeptAndOnlyForHandlers() {
        MainActivity main = signIn("zhangwei", "leader123");
        ProcessActivity p = order(main, "as2", "10");
        View node = row(p, R.id.rv_process_item, 3); // 维修作业, isDefault 1
        assertTrue(node.findViewById(R.id.ll_is_show).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(p, R.id.rv_process_item, 0).findViewById(R.id.ll_is_show).getVisibility());
        // texts() joins text with '|', so the separators are removed before the label is compared.
        assertEquals("可见", texts(node.findViewById(R.id.tv_check)).replace("|", ""));
        tap(node.findViewById(R.id.tv_check));
        assertEquals("不可见", texts(row(p, R.id.rv_process_item, 3).findViewById(R.id.tv_check)).replace("|", ""));
        // 服务器记住了
        p = order(main, "as2", "10");
        assertEquals("不可见", texts(row(p, R.id.rv_process_item, 3).findViewById(R.id.tv_check)).replace("|", ""));
        // 与此单无关的人 (李娜) 看不到切换
        p = order(signIn("lina", "sale123"), "as2", "10");
        assertEquals(View.GONE, row(p, R.id.rv_process_item, 3).findViewById(R.id.ll_is_show).getVisibility());
    }

    @Test
    public void callDialogAndNodeWebPage() {
        // CALL_PHONE is granted before the call button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ProcessActivity p = order(signIn("zhangwei", "leader123"), "as4", "10");
        click(p, R.id.tv_call_server);
        assertTrue(dialogText(), dialogText().contains("冯静|") && dialogText().contains("13900000006|"));
        tap(row(p, R.id.rv_process_item, 3));
        Intent web = shadowOf(p).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("linkUrl");
        // The node page's link carries the order id and type and ends with the tapped node's id.
        assertTrue(url, url.contains("id=as4&idValue=10") && url.endsWith("instanceNodeId=fn22"));
    }

    /**
     * Two refund pages are opened before either one submits. Only the first submission is
     * accepted; the second gets the server's refusal and stays open.
     */
    @Test
    public void refundOnceThenRefused() {
        MainActivity main = signIn("zhangwei", "leader123");
        ProcessActivity p = order(main, "o1", "11");
        assertTrue(shown(p, R.id.tv_tkdj));
        // 连点两下开了两个退款页：第一个成功返回，第二个被服务器拒绝，提示其信息，页面留着
        click(p, R.id.tv_tkdj);
        click(p, R.id.tv_tkdj);
        ToBackMoneyOrderActivity first = next(p, ToBackMoneyOrderActivity.class);
        ToBackMoneyOrderActivity second = next(p, ToBackMoneyOrderActivity.class);
        type(first, R.id.et_input, "客户放弃购车");
        click(first, R.id.tv_sure);
        assertTrue("退款成功后返回", first.isFinishing());
        type(second, R.id.et_input, "重复");
        click(second, R.id.tv_sure);
        assertEquals("该订单已退款，不能重复退款", toast());
        assertFalse(second.isFinishing());
        // 订单显示已退款：结束、不再有退款按钮，节点记下了原因
        p = order(main, "o1", "11");
        String s = screen(p);
        assertTrue(s, s.contains("状态|完成|") && s.contains("退款登记|已完成|") && s.contains("客户放弃购车"));
        assertFalse(shown(p, R.id.tv_tkdj));
    }

    /**
     * The insurance list for an order shows two records. A delete needs the confirm button, after
     * which the list reloads with one record; the add button opens a web page for this insurance
     * id.
     */
    @Test
    public void insuranceRecordsDeleteAfterConfirmAndAdd() {
        ProcessActivity p = order(signIn("zhangwei", "leader123"), "ins1", "2");
        assertTrue(shown(p, R.id.tv_cx));
        click(p, R.id.tv_cx);
        SingleListActivity list = next(p, SingleListActivity.class);
        String s = screen(list);
        assertTrue(s, s.contains("车险|添加|") && s.contains("交强险|") && s.contains("950元|") && s.contains("商业险|") && s.contains("3280元|"));
        // 取消不删
        tap(row(list, R.id.recyclerView, 0).findViewById(R.id.iv_delete));
        assertTrue(dialogText(), dialogText().contains("确认删除此条保险吗？"));
        // The left button cancels the delete, so both records stay.
        tap(dialog().findViewById(R.id.tv_left));
        assertEquals(2, count(list, R.id.recyclerView));
        // 确认后删除并重新取回
        tap(row(list, R.id.recyclerView, 0).findViewById(R.id.iv_delete));
        tap(dialog().findViewById(R.id.tv_right));
        assertEquals(1, count(list, R.id.recyclerView));
        s = screen(list);
        assertTrue(s, s.contains("商业险|") && !s.contains("交强险|"));
        // 添加：打开添加车险的网页
        click(list, R.id.tv_right);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertTrue(web.getStringExtra("linkUrl"), web.getStringExtra("linkUrl").contains("addSafe?insuranceId=ins1"));
    }

    /**
     * The handler of a scan-to-store record can complete it once. After that the button disappears
     * both on the current page and on a reopened one, and a record handled by someone else never
     * shows it.
     */
    @Test
    public void scanToStoreHandlerCompletes() {
        MainActivity main = signIn("zhangwei", "leader123");
        ListInfoActivity.lunchActivity(main, "sv2", INFO_TYPE.SCAN_STORE, 1);
        ListInfoActivity info = next(main, ListInfoActivity.class);
        String s = screen(info);
        assertTrue(s, s.contains("扫码进店|") && s.contains("姓名|吴芳|") && s.contains("咨询类型|预约试驾|")
                && s.contains("服务顾问|张伟|") && s.contains("接待专员|刘洋|") && s.contains("受理完成|"));
        click(info, R.id.ff_bottom_bt);
        // After the submit the page reloads without the completion button, and a fresh launch
        // confirms the server kept the state.
        assertEquals("提交成功", toast());
        assertFalse("已受理，不再显示受理完成", screen(info).contains("受理完成"));
        ListInfoActivity.lunchActivity(main, "sv2", INFO_TYPE.SCAN_STORE, 1);
        assertFalse(screen(next(main, ListInfoActivity.class)).contains("受理完成"));
        // 受理人不是本人 (sv3 归王强)：没有受理按钮
        ListInfoActivity.lunchActivity(main, "sv3", INFO_TYPE.SCAN_STORE, 1);
        s = screen(next(main, ListInfoActivity.class));
        assertTrue(s, s.contains("服务顾问|王强|") && !s.contains("受理完成"));
    }
}
