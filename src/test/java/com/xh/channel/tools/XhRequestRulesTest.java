package com.xh.channel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drametor.gamesdk.common.cache.MemoryCache;
import com.xh.libcommon.tools.ChannelConfig;
import com.xh.libcommon.tools.LoadConfig;
import com.xh.libcommon.tools.encrypt.EncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The rules every xh job rests on: the sign the server checks on each request, and the
 * encrypted response fields (device, uinfo) under the game key. A plain Application keeps
 * the xh/drametor start-up out of it; the config comes from assets/xh_plugin_config.properties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XhRequestRulesTest {

    // XH_GAME_KEY of assets/xh_plugin_config.properties: the key the server shares with the game
    private static final String GAME_KEY = "xhgamekey2024";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MemoryCache.getInstance().setApplication(app);
        LoadConfig.setContext(app);
        ChannelConfig.loadConfig();
    }

    @Test
    public void packedRequestCarriesTheSignTheServerRecomputes() throws Exception {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sdk_version", ChannelConfig.SDK_VERSION);
        param.put("app_version", "com.drametor.ywsdk");
        param.put("left_out", null);
        HashMap<String, Object> packed = HttpsParam.packHttpParams(param);

        // what the form body carries (null values are not sent)
        TreeMap<String, String> form = new TreeMap<>();
        for (Map.Entry<String, Object> e : packed.entrySet()) {
            if (e.getValue() != null) {
                form.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        assertEquals("1", form.get("pid"));
        assertEquals("1001", form.get("gid"));
        assertEquals("android", form.get("os"));
        assertTrue(form.containsKey("tm"));

        String sign = form.remove("sign");
        assertEquals(serverSign(form, GAME_KEY), sign);

        // a field changed on the way, or another key, no longer matches
        TreeMap<String, String> tampered = new TreeMap<>(form);
        tampered.put("gid", "1002");
        assertNotEquals(serverSign(tampered, GAME_KEY), sign);
        assertNotEquals(serverSign(form, "otherkey"), sign);
    }

    @Test
    public void encryptedFieldDecodesWithTheGameKey() {
        // three lengths, so that each amount of stripped Base64 padding is decoded
        for (String pad : new String[]{"", "1", "12"}) {
            String json = "{\"uid\":\"10001\",\"uname\":\"玩家" + pad + "\"}";
            // server side: encode under the shared key
            String field = EncryptUtils.encodeString(json, GAME_KEY);
            assertFalse(field, field.contains("=") || field.contains("+") || field.contains("/"));
            // client side: decode under the configured key
            assertEquals(json, EncryptUtils.decodeString(field, ChannelConfig.getXhGameKey()));
            assertNotEquals(json, EncryptUtils.decodeString(field, "otherkey"));
        }
    }

    /** notes xh.md §4: sorted keys, "key=value&" for each value, then the game key; lowercase hex MD5 */
    private static String serverSign(TreeMap<String, String> form, String key) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append(key);
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
