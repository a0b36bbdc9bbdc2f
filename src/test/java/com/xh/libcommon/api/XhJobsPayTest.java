package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.xh.libcommon.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * XhImp.pay after enterGame, without a login (the channel's init failed): the xh server refuses the order for want of
 * a login token, so no order is made, the channel's pay is not reached and the game hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsPayTest {

    @Test
    public void payWithoutLoginMakesNoOrder() {
        GameActivity game = XhJobs.started();
        XhImp.getInstance().enterGame(game, XhJobs.role("3"));

        OrderInfo order = new OrderInfo();
        order.cpOrderId = "cp-1";
        order.price = "6";
        order.goodsName = "月卡";
        order.extraParams = "";
        XhImp.getInstance().pay(game, order, XhJobs.role("3"));
        TestHost.idle(Duration.ofSeconds(2));
        assertEquals(List.of(), TestHost.server().xhOrders());
        assertEquals(List.of(), XhJobs.events("pay "));
    }
}
