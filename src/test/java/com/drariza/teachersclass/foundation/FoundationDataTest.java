/*
 * Exercises the app's local greenDAO store and its network layer. Two tests drive LikedDaoHelper
 * and PlayRecordHelper, which read and write through MyApplication's DaoSession. They check that
 * likes are keyed by user plus product, that play records are keyed by user plus parent series,
 * and that updates overwrite that one row. The other two tests call ApiServiceImpl's Retrofit
 * service. They expect RxFactory.compose2 to deliver results on the main thread and to route an
 * HTTP error answer to onError. They also expect each request to carry the signed-in user's
 * Authorization, X-UserId and User-Agent headers.
 */
package com.drariza.teachersclass.foundation;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.apiservice.APIService;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxRequestEntity;
import com.drariza.teachersclass.modular.play.dao.PlayRecordHelper;
import com.drariza.teachersclass.modular.play.entity.PlayRecord;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.testing.AppTestBase;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local store (LikedDaoHelper on MyApplication's greenDAO session) and the Rx/Retrofit path. */
public class FoundationDataTest extends AppTestBase {

    @Test
    public void likedFlagsRoundTripThroughTheAppDatabase() {
        LikedDaoHelper likes = LikedDaoHelper.getInstance();
        assertFalse(likes.isLiked("u1", 101));
        likes.update("u1", 101, true);           // no row yet: inserted
        likes.updateRead("u1", 101, true);       // same row: the like stays
        assertTrue(likes.isLiked("u1", 101));
        assertTrue(likes.isRead("u1", 101));
        // A single row from getAll confirms that update and updateRead share one row instead of
        // each inserting their own.
        assertEquals(1, likes.getAll("u1", 101).size());
        // rows are per user and product
        assertFalse(likes.isLiked("u2", 101));
        assertFalse(likes.hasItem("u1", 102));
        // Unliking changes the flag on the existing row rather than deleting it, so the count
        // below still finds exactly one row.
        likes.update("u1", 101, false);
        assertFalse(likes.isLiked("u1", 101));
        // the rows live in the app's session, not in the helper
        assertEquals(1, MyApplication.getApp().getDaoSession().getLikeEntityDao().count());
        likes.delete("u1", 101);
        assertFalse(likes.hasItem("u1", 101));
    }

    @Test
    public void playRecordKeepsTheLastSubCoursePerSeries() {
        PlayRecordHelper records = PlayRecordHelper.getInstance();
        PlayRecord first = new PlayRecord();
        first.setUserId("u1");
        first.setParentId(101);
        first.setProductId(111);
        first.setContentType("Audio");
        first.setTitle("Reading 1: Sounds");
        // Nothing is stored for u1 yet, so addItem inserts the row that later lookups find under
        // parent 101.
        records.addItem(first);
        // looked up by the series (parent), not by the sub-course
        assertTrue(records.hasItem("u1", 101));
        assertFalse(records.hasItem("u1", 111));
        assertFalse(records.hasItem("u2", 101));

        // the next tap in the same series overwrites the row
        PlayRecord again = records.getItem("u1", 101);
        again.setProductId(112);
        again.setContentType("Video");
        again.setTitle("Reading 2: Words");
        again.setSort("2");
        records.updataItem(again);
        // Without the clear, greenDAO's identity scope could hand back the same in-memory object,
        // and the checks below would pass even if nothing had been written.
        MyApplication.getApp().getDaoSession().clear();   // read back from the table, not the cache
        PlayRecord stored = records.getItem("u1", 101);
        assertEquals(1, records.getAll("u1", 101).size());
        assertEquals(112, stored.getProductId());
        assertEquals("Video", stored.getContentType());
        assertEquals("Reading 2: Words", stored.getTitle());
        assertEquals("2", stored.getSort());
        // Kind was never set on either write, so it stays null.
        assertNull(stored.getKind());
        // A parent with no row yields null rather than an exception.
        assertNull(records.getItem("u1", 102));
    }

    @Test
    public void callsCarryTheUsersTokenAndAnswerOnTheMainThread() throws Exception {
        LoginUserInfo user = login("rx-user");
        APIService api = ApiServiceImpl.getApiService(URLs.HTTP_URL);
        Map<String, Object> collect = new HashMap<>();
        collect.put("operateType", "Collection");
        collect.put("status", "Normal");
        collect.put("productId", 101);
        // The product is marked as collected first, with a blocking call, so the later query has a
        // known state to find.
        api.operation(collect).toBlocking().first();

        // the server knows the user only by the Authorization header the interceptor adds
        final List<Object> answers = new ArrayList<>();
        // The callback compares its own thread with this one, which is the main thread under the
        // test runner.
        final Thread main = Thread.currentThread();
        List<Map<String, Object>> query = Collections.singletonList(Collections.<String, Object>singletonMap("productId", 101));
        RxFactory.compose2(api.getCollection(query)).subscribe(new SimpleSubscriber<List<Collection>>() {
            @Override
            public void call(List<Collection> list) {
                // When the answer arrives off the main thread, a marker string is recorded instead
                // of the state, so the assert below fails with a readable value instead of an
                // exception inside the callback.
                answers.add(Thread.currentThread() == main ? list.get(0).getState() : "off the main thread");
            }
        });
        waitUntil("the collection state", () -> !answers.isEmpty());
        assertEquals("Collection", answers.get(0));
        // signed out, the same query no longer finds the user
        SharedPreferenceUtils.getInstance().clearUserInfo();
        // With the user info cleared the request no longer identifies the user, so the server
        // answers UnCollection for the same product.
        assertEquals("UnCollection", api.getCollection(query).toBlocking().first().get(0).getState());

        // the headers themselves, as a server receives them
        SharedPreferenceUtils.getInstance().setUserInfo(user);
        final Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system choose a free loopback port, which is read back through
        // getAddress to build the base URL.
        HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        echo.createContext("/", ex -> {
            seen.put("Authorization", ex.getRequestHeaders().getFirst("Authorization"));
            seen.put("User-Agent", ex.getRequestHeaders().getFirst("User-Agent"));
            seen.put("X-UserId", ex.getRequestHeaders().getFirst("X-UserId"));
            // An empty JSON array is enough for getCollection to parse, so the blocking call below
            // returns normally.
            byte[] out = "[]".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        echo.start();
        try {
            ApiServiceImpl.getApiService("http://localhost:" + echo.getAddress().getPort() + "/")
                    .getCollection(query).toBlocking().first();
        } finally {
            // Stopping the server in finally releases the port even when the call throws.
            echo.stop(0);
        }
        // The header value is the word User, a space, and the token of the user restored just
        // above.
        assertEquals("User " + user.getUserToken(), seen.get("Authorization"));
        assertEquals(user.getUserId(), seen.get("X-UserId"));
        assertEquals("sampleapp/Android/1.0.1", seen.get("User-Agent"));
    }

    @Test
    public void anErrorAnswerGoesToOnError() {
        final List<Throwable> errors = new ArrayList<>();
        final List<Object> answers = new ArrayList<>();
        WxRequestEntity blank = new WxRequestEntity();
        // The test expects the server to reject a blank code with HTTP 400.
        blank.setCode("");
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).WxLogin("register", blank))
                .subscribe(new SimpleSubscriber<LoginUserInfo>() {
                    @Override
                    public void call(LoginUserInfo info) {
                        answers.add(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super keeps SimpleSubscriber's own error handling before the
                        // error is recorded.
                        super.onError(e);
                        errors.add(e);
                    }
                });
        waitUntil("the error", () -> !errors.isEmpty());
        // On an error answer only onError runs, and call never gets a value.
        assertTrue(answers.isEmpty());
        assertTrue(errors.get(0) instanceof HttpException);
        assertEquals(400, ((HttpException) errors.get(0)).code());
        assertNotNull(((HttpException) errors.get(0)).response().errorBody());
    }
}
