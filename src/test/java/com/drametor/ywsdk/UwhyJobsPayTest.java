package com.drametor.ywsdk;

import static org.junit.Assert.assertEquals;

import com.drametor.gamesdk.module.data_log.DataLogModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The jobs of a game in play: pay (the SDK's order at the server → 九游 pay → order check → payFailed while unpaid,
 * paySuccessful once the server has the order paid; nothing sent before login), and the role and level reports.
 * Values by position as ChannelProject names them: pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName,
 * serverId, serverName, level, extendParams); creatingRole/levelLog(roleId, roleName, serverId, serverName, level, ex).
 */
@RunWith(RobolectricTestRunner.class)
public class UwhyJobsPayTest {

    @Test
    public void payAndRoleReports() {
        UwhyGame game = new UwhyGame().init();
        Uwhy uwhy = game.uwhy;
        uwhy.pay("cp-1", "6", "g-60", "60 gems", "r-1", "Hero", "s-1", "Server 1", 3, "ex-1", game.payCallBack);
        game.login();
        assertEquals(List.of(), game.server.orders());           // before login the code's gate sent nothing

        uwhy.pay("cp-1", "6", "g-60", "60 gems", "r-1", "Hero", "s-1", "Server 1", 3, "ex-1", game.payCallBack);
        game.await("payFailed");
        Map<String, String> order = game.server.orders().get(0);
        assertEquals(List.of("cp-1", "6", "g-60", "60 gems", "r-1", "Hero", "s-1", "Server 1", "3", "ex-1"),
                List.of(order.get("cp_order_id"), order.get("amount"), order.get("goods_id"), order.get("goods_name"),
                        order.get("role_id"), order.get("role_name"), order.get("server_id"), order.get("server_name"),
                        order.get("level"), order.get("extend_params")));
        game.server.markPaid("cp-1");
        uwhy.pay("cp-1", "6", "g-60", "60 gems", "r-1", "Hero", "s-1", "Server 1", 3, "ex-1", game.payCallBack);
        game.await("paySuccessful");

        uwhy.creatingRole("r-1", "Hero", "s-1", "Server 1", 1, "ex-1");
        TestHost.waitFor("the role report", () -> !game.server.logs("role").isEmpty());
        uwhy.levelLog("r-1", "Hero", "s-1", "Server 1", 2, "ex-1");
        DataLogModule.getInstance().reportLevelNow(game.activity, null);   // the batch upload the heartbeat timer runs
        TestHost.waitFor("the level report", () -> !game.server.logs("level").isEmpty());
        assertEquals(List.of("r-1", "Hero", "s-1", "Server 1", "1"), role(game.server.logs("role").get(0)));
        assertEquals(List.of("r-1", "Hero", "s-1", "Server 1", "2"), role(game.server.logs("level").get(0)));
        assertEquals(List.of("login " + game.tokens().get(0), "payFailed", "paySuccessful"),
                game.events.subList(1, game.events.size()));
    }

    private static List<String> role(Map<String, String> report) {
        return List.of(report.get("role_id"), report.get("role_name"), report.get("server_id"), report.get("server_name"),
                report.get("level"));
    }
}
