package com.xh.libcommon.api;

import com.drametor.ywsdk.TestHost;
import com.drametor.ywsdk.example.GameActivity;
import com.xh.libcommon.model.RoleInfo;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What the xh job tests share (one job per test class: surefire gives each class a fresh JVM, so the SDK's
 * singletons start fresh): the example game started as the launcher starts it, which calls init.
 */
final class XhJobs {

    private XhJobs() {
    }

    /** Starts the example game with the server stand-in running and returns it once its init has an answer. */
    static GameActivity started() {
        TestHost.server();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TestHost.waitFor("the init answer", () -> !events("onInit").isEmpty());
        return game;
    }

    /** The listener calls the game recorded that start with the prefix, oldest first. */
    static List<String> events(String prefix) {
        return GameActivity.EVENTS.stream().filter(e -> e.startsWith(prefix)).collect(Collectors.toList());
    }

    static RoleInfo role(String level) {
        RoleInfo role = new RoleInfo();
        role.role_id = "r100";
        role.role_name = "剑客";
        role.role_level = level;
        role.server_id = "s1";
        role.server_name = "一区";
        return role;
    }
}
