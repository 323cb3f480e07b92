/*
 * Shared setup and helpers for the screen tests. Before each test it starts the local shop backend
 * on the port of NetConstant.BASE_URL, makes RxJava's io scheduler run work on the calling thread,
 * and registers RouteRecorder with ARouter so that navigations it cannot resolve are collected in
 * routed. The parameterized runner runs every test of a subclass once with screen set to
 * ProductDetailActivity and once with WebActivity, unless the subclass declares its own runner.
 * launch, click and idle drive the activities, and each click drains the main looper so that the
 * next assertion sees the screen's reaction.
 */
package com.android.common.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import backend.ShopBackend;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.android.common.BaseApplication;
import com.android.common.constant.NetConstant;
import com.android.common.utils.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/**
 * Starts the stand-in backend, runs requests in place and records what ARouter is handed; a test of both screens
 * runs once on each.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public abstract class ShopTestBase {

    /**
     * The name pattern puts the screen class into each test's name, so the two runs can be told
     * apart.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[]{ProductDetailActivity.class}, new Object[]{WebActivity.class});
    }

    @Parameter
    public Class<? extends AppCompatActivity> screen;

    /**
     * Static and shared by all tests, and cleared in setUpShop; entries are kept in the order the
     * navigations happened.
     */
    static final List<Postcard> routed = new ArrayList<>();

    public static class RouteRecorder implements DegradeService {
        @Override
        public void onLost(Context context, Postcard postcard) {
            // Receives each navigation ARouter could not route, with the Postcard carrying the
            // path and extras that the tests check.
            routed.add(postcard);
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUpShop() throws Exception {
        // The backend starts only once per JVM, so its cart carries over between tests; tests
        // compare against its size rather than a fixed number.
        ShopBackend.start(URI.create(NetConstant.BASE_URL).getPort(), "stubs/shop.json");
        // With trampoline, requests subscribed on io run inside the click or launch that made
        // them, so a following idle is enough to see their results.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // ARouter's Warehouse maps are filled through reflection: the provider index under
        // DegradeService's class name and the route table under "/test/degrade", so a lookup of
        // the degrade service yields RouteRecorder.
        RouteMeta recorder = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class, "/test/degrade", "test", -1, 0);
        for (String map : new String[]{"providersIndex", "routes"}) {
            Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(map);
            field.setAccessible(true);
            ((Map<String, RouteMeta>) field.get(null)).put(map.equals("routes") ? "/test/degrade" : DegradeService.class.getName(), recorder);
        }
        routed.clear();
    }

    @After
    public void tearDownShop() {
        // Removes the scheduler hook so it does not carry into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * commit rather than apply stores the token before the call returns, so a screen launched
     * right after already sees the login.
     */
    static void login() {
        BaseApplication.getContext().getSharedPreferences(UserUtils.PREFS, 0).edit().putString(UserUtils.TOKEN, "t").commit();
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible; null title
     * or productId are still put into the Intent as null extras.
     */
    static <T extends Activity> T launch(Class<T> screen, String page, String title, String productId) {
        Intent intent = new Intent().putExtra("tagUrl", NetConstant.PRODUCT_DETAIL_URL + page)
                .putExtra("tagTitle", title).putExtra("productId", productId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /**
     * Drains the main looper after the click so that posted work and replies run in place are
     * applied before any assertion.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
