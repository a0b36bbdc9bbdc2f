package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.drametor.ywsdk.stub.StandInServer;
import com.xh.libcommon.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/**
 * XhImp.pay after enterGame: the order at the xh server, then the SDK's order for it (the xh order number as its
 * cp order id) and the 九游 pay, whose check at the server tells the game unpaid, or paid once the server has the
 * order paid before the check.
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsPayTest {

    @Test
    public void payTellsTheGameWhatTheServerSays() {
        StandInServer server = TestHost.server();
        GameActivity game = XhJobs.loggedIn();
        XhImp.getInstance().enterGame(game, XhJobs.role("3"));

        XhImp.getInstance().pay(game, order("cp-1"), XhJobs.role("3"));
        TestHost.waitFor("the pay result", () -> !XhJobs.events("pay ").isEmpty());
        Map<String, String> xhOrder = server.xhOrders().get(0);
        String orderNo = xhOrder.get("my_order_no");
        assertEquals("cp-1/6/月卡/r100/s1", xhOrder.get("game_order_no") + "/" + xhOrder.get("amt") + "/" + xhOrder.get("goods_name")
                + "/" + xhOrder.get("role_id") + "/" + xhOrder.get("server_id"));
        Map<String, String> order = server.orders().get(0);
        assertEquals(orderNo + "/6/月卡/r100/剑客/s1/一区/3", order.get("cp_order_id") + "/" + order.get("amount") + "/" + order.get("goods_name")
                + "/" + order.get("role_id") + "/" + order.get("role_name") + "/" + order.get("server_id") + "/" + order.get("server_name")
                + "/" + order.get("level"));
        assertEquals("[pay onFailed " + orderNo + " 支付失败]", XhJobs.events("pay ").toString());

        XhImp.getInstance().pay(game, order("cp-2"), XhJobs.role("3"));
        // the main looper waits while the xh order is made, so the order is paid before the SDK goes on to check it
        XhJobs.serverHas("the second xh order", Duration.ofSeconds(20), () -> server.xhOrders().size() == 2);
        String paidNo = server.xhOrders().get(1).get("my_order_no");
        server.markPaid(paidNo);
        TestHost.waitFor("the second pay result", () -> XhJobs.events("pay ").size() == 2);
        assertEquals("pay onSuccess " + paidNo, XhJobs.events("pay ").get(1));
    }

    private static OrderInfo order(String cpOrderId) {
        OrderInfo order = new OrderInfo();
        order.cpOrderId = cpOrderId;
        order.price = "6";
        order.goodsName = "月卡";
        order.extraParams = "";
        return order;
    }
}
