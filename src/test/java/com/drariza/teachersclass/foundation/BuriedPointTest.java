/*
 * Checks the buried-point packet format and its delivery. One test unpacks a CompressUtils packet
 * by hand: it reads a 12-byte tail of three ints and the 4-byte topic just before that tail, then
 * LZ4-decompresses the body. The other test logs in, collects click and background events through
 * BuriedParamsUtils, and waits until the test server from AppTestBase has recorded each uploaded
 * JSON array.
 */
package com.drariza.teachersclass.foundation;

import android.app.Activity;

import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.BuriedParamsUtils;

import net.jpountz.lz4.LZ4Factory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import http.ankang.com.buriedpoint.common.GlobalParams;
import http.ankang.com.buriedpoint.compress.CompressUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The buried-point path: LZ4 packet layout (CompressUtils + ByteUtils) and its upload (HttpHelper). */
public class BuriedPointTest extends AppTestBase {

    @Test
    public void compressPacksDataTopicGroupAndBothLengths() {
        String content = "[{\"un\":\"中文\"}]";
        byte[] utf8 = content.getBytes(StandardCharsets.UTF_8);
        byte[] packet = CompressUtils.getInstance().compress(content, "bskt", 7);
        // The assertions assume the layout [LZ4 body][4-byte topic][group][original
        // length][compressed length]. ByteBuffer reads big-endian by default, so the three ints
        // are taken in that order.
        ByteBuffer tail = ByteBuffer.wrap(packet, packet.length - 12, 12);
        int group = tail.getInt();
        int original = tail.getInt();
        int compressed = tail.getInt();
        assertEquals(7, group);
        // the original length counts UTF-8 bytes, not characters
        assertEquals(utf8.length, original);
        // Worked example: a 20-byte compressed body gives a 36-byte packet, that is 20 + 4 topic
        // bytes + 12 tail bytes.
        assertEquals(packet.length, compressed + 4 + 12);
        assertEquals("bskt", new String(packet, compressed, 4, StandardCharsets.UTF_8));
        // The safe decompressor is given the exact original length, which is why the packet
        // carries both lengths.
        byte[] back = LZ4Factory.fastestInstance().safeDecompressor().decompress(packet, 0, compressed, original);
        assertTrue(Arrays.equals(utf8, back));
        // nothing to compress: no packet
        assertNull(CompressUtils.getInstance().compress("", "bskt", 1));
        assertNull(CompressUtils.getInstance().compress(null, "bskt", 1));
    }

    @Test
    public void collectedEventsReachTheCollector() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login("buried-user");
        BuriedParamsUtils.getInstance().collectData(activity, "home_0001", "btn_0002", "tab_0003", GlobalParams.CLICK);
        // The upload is asynchronous, so the test waits on the collector instead of asserting
        // straight after collectData.
        waitUntil("the click event reaches the collector", () -> server.collected().size() == 1);
        // Each collected body is a JSON array of events, and only its first element is checked.
        JSONObject click = new JSONArray(server.collected().get(0)).getJSONObject(0);
        assertEquals("click", click.getString("e"));
        assertEquals("home_0001", click.getJSONObject("common").getString("p"));
        assertEquals("btn_0002", click.getJSONObject("common").getString("b"));
        assertEquals("tab_0003", click.getJSONObject("attach").getString("ti"));
        assertEquals("wechart", click.getJSONObject("user").getString("l"));
        assertFalse(click.has("page"));

        // a background event carries the page node and no common node
        BuriedParamsUtils.getInstance().collectData(activity, "home_0001", "", "", GlobalParams.BACKGROUND);
        // The wait is for a second entry because the click upload is still the first one in the
        // list.
        waitUntil("the background event reaches the collector", () -> server.collected().size() == 2);
        JSONObject background = new JSONArray(server.collected().get(1)).getJSONObject(0);
        assertEquals("background", background.getString("e"));
        assertTrue(background.has("page"));
        assertFalse(background.has("common"));
        assertFalse(background.has("attach"));
    }
}
