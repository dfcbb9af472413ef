package com.jaltarel.gchat.module.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.module.MainActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.manager.SignUtil;
import backend.Backend;
import backend.BlogsEndpoints;
import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dynamic tab: its blog lists, praise, flowers and delete, the blog detail with its comments,
 * blog news, publishing, and the dynamic grid's full-screen detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogsTest {
    private String me;
    private String other;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        ApiService.clearSession();
        BlogsEndpoints.addBlogTab("new", "New");
        BlogsEndpoints.addBlogTab("follow", "Follow");
        other = Backend.addUser("13800000021", "secret");
        Backend.setUserField(other, "nickname", "Bea");
        Backend.setUserField(other, "gender", 2);
        me = login("13800000020", "Ann");
    }

    private static String login(String phone, String nickname) throws Exception {
        String userid = Backend.addUser(phone, "secret");
        Backend.setUserField(userid, "nickname", nickname);
        Backend.setUserField(userid, "gender", 1);
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, true);
        Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(userid));
        return userid;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The main screen with its dynamic tab chosen; answers the tab's first list (the first blogtab). */
    private BlogListFragment dynamicTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        BlogFragment tab = (BlogFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertNotNull(tab);
        assertEquals(2, tab.tabLayout.getTabCount());
        BlogListFragment list = (BlogListFragment) tab.pagerAdapter.getItem(0);
        until(() -> list.adapter != null && !list.refreshLayout.isRefreshing() && list.offset > 0);
        return list;
    }

    @Test
    public void dynamicTabListsTheStoredBlogsOfItsFirstTab() throws Exception {
        Backend.addBlog(other, "hello from Bea", "");
        BlogListFragment list = dynamicTab();
        assertEquals("new", list.type);
        assertEquals(1, list.adapter.getData().size());
        DynamicModel row = list.adapter.getData().get(0);
        assertEquals("hello from Bea", row.realmGet$description());
        assertEquals("Bea", row.realmGet$nickname());
    }
}
