/*
 * Pins MD5Util.md5's signing rule with one worked map: sorted key=value pairs joined with &, empty
 * values dropped, and MD5Util.key appended last.
 */
package com.drametor.gamesdk.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class MD5UtilTest {

    @Test
    public void signsSortedNonEmptyValuesThenTheKey() {
        MD5Util.key = "secret";
        // A TreeMap keeps its keys in alphabetical order, which the joined string follows.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("role_id", "r9");
        params.put("amount", "6.00");
        params.put("extend_params", "");
        params.put("goods_id", "g1");
        // md5("amount=6.00&goods_id=g1&role_id=r9&secret"): the empty extend_params is left out
        assertEquals("6b9766b1d5e31a95d4e32cbe24016bc3", MD5Util.md5(params));
    }
}
