package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * enterGame / createNewRole / roleLevelUp: each is a role log at the xh server (with the xh token of the login);
 * the SDK's own create-role report goes out at once, its level reports wait in the local store for the batch upload
 * the login's timer makes (1 s after login, then every 60 s: this test may wait a minute).
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsRolesTest {

    @Test
    public void roleJobsReachTheServer() {
        StandInServer server = TestHost.server();
        GameActivity game = XhJobs.loggedIn();
        String xhToken = XhJobs.events("onLoginSuccess").get(0).replaceFirst(".* token=", "");

        XhImp.getInstance().enterGame(game, XhJobs.role("1"));
        XhImp.getInstance().createNewRole(game, XhJobs.role("1"));
        XhImp.getInstance().roleLevelUp(game, XhJobs.role("2"));
        TestHost.waitFor("the role logs", () -> server.logs("xh/role").size() == 3 && server.logs("role").size() == 1);

        List<Map<String, String>> xhRoles = server.logs("xh/role");
        assertEquals("[enterGame, roleCreate, roleUplevel]", xhRoles.stream().map(l -> l.get("action")).collect(Collectors.toList()).toString());
        for (Map<String, String> log : xhRoles) {
            assertEquals(xhToken, log.get("access_token"));
            assertTrue(log.get("role_info"), log.get("role_info").contains("\"role_id\":\"r100\""));
        }
        assertTrue(xhRoles.get(2).get("role_info").contains("\"role_level\":\"2\""));

        Map<String, String> created = server.logs("role").get(0);
        assertEquals("r100/剑客/s1/一区/1", created.get("role_id") + "/" + created.get("role_name") + "/" + created.get("server_id")
                + "/" + created.get("server_name") + "/" + created.get("level"));

        XhJobs.serverHas("the level report", Duration.ofSeconds(75), () -> !server.logs("level").isEmpty());
        Map<String, String> level = server.logs("level").get(0);
        assertEquals("r100/2", level.get("role_id") + "/" + level.get("level"));
        assertEquals(created.get("access_token"), level.get("access_token"));
    }
}
