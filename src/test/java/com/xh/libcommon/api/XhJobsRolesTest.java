package com.xh.libcommon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.drametor.ywsdk.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * enterGame / createNewRole / roleLevelUp: each is a role log at the xh server with the role's info and the xh token,
 * empty here since no login came; the channel's own role reports (Uwhy) wait for init and login.
 */
@RunWith(RobolectricTestRunner.class)
public class XhJobsRolesTest {

    @Test
    public void roleJobsReachTheXhServer() {
        StandInServer server = TestHost.server();
        GameActivity game = XhJobs.started();

        XhImp.getInstance().enterGame(game, XhJobs.role("1"));
        XhImp.getInstance().createNewRole(game, XhJobs.role("1"));
        XhImp.getInstance().roleLevelUp(game, XhJobs.role("2"));
        TestHost.waitFor("the role logs", () -> server.logs("xh/role").size() == 3);

        List<Map<String, String>> xhRoles = server.logs("xh/role");
        assertEquals("[enterGame, roleCreate, roleUplevel]", xhRoles.stream().map(l -> l.get("action")).sorted().collect(Collectors.toList()).toString());
        for (Map<String, String> log : xhRoles) {
            assertEquals("", log.get("access_token"));
            assertTrue(log.get("role_info"), log.get("role_info").contains("\"role_id\":\"r100\""));
        }
        Map<String, String> levelUp = xhRoles.stream().filter(l -> "roleUplevel".equals(l.get("action"))).findFirst().get();
        assertTrue(levelUp.get("role_info"), levelUp.get("role_info").contains("\"role_level\":\"2\""));
    }
}
