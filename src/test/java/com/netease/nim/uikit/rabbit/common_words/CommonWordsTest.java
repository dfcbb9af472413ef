package com.netease.nim.uikit.rabbit.common_words;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.api.ApiService;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.manager.SignUtil;
import backend.Backend;
import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonWordsTest {
    /**
     * Set anew by logIn for each test; the upload test reads this user's stored uploads with it.
     */
    private String userid;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void logIn() throws Exception {
        // Stores are emptied before addUser, so the user made below is the only one.
        Backend.reset();
        // Without this, the first click of a test could be dropped as a double tap of the previous
        // test's last click.
        testsupport.Taps.reset();
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        userid = Backend.addUser("13800000002", "secret");
        // Drives the main looper until the login call answers; any error fails the setup.
        Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
    }

    @Test
    public void phraseIsAddedListedFromTheServerAndDeleted() throws Exception {
        UsefulLanguageActivity screen = Robolectric.buildActivity(UsefulLanguageActivity.class,
                new Intent().putExtra(UsefulLanguageActivity.IS_HELLO, true)).setup().get();
        // Waits until the screen has requested its list (a POST) before typing a phrase.
        until(() -> Backend.calls().contains("POST api.example/user/accost/sayhello_list.php"));

        screen.etContent.setText("Hi, nice to meet you");
        screen.tvAdd.performClick();
        until(() -> screen.adapter.getData().size() == 1);

        assertEquals("text", Backend.lastParams("/user/accost/sayhello_add.php").get("mediatype"));
        assertEquals("Hi, nice to meet you", screen.adapter.getData().get(0).content);
        // Lets the list lay out its rows so getViewByPosition finds a bound view for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = (TextView) screen.adapter.getViewByPosition(0, R.id.tv_content);
        assertEquals("Hi, nice to meet you", row.getText().toString());

        screen.adapter.getViewByPosition(0, R.id.tv_delete).performClick();
        until(() -> screen.adapter.getData().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recordedGreetingIsUploadedAddedAndReturned() throws Exception {
        AddAudioWordActivity screen = Robolectric.buildActivity(AddAudioWordActivity.class,
                new Intent().putExtra(AddAudioWordActivity.ACTION_ADD_AUDIO, "auto_set_say_hello")).setup().get();
        byte[] audio = {0x00, (byte) 0xFF, 0x0D, 0x0A, 0x41, (byte) 0x80};
        screen.audioFile = new File(screen.getCacheDir(), "greeting.aac");
        Files.write(screen.audioFile.toPath(), audio);
        // The saved greeting carries this duration as its content, so the expected content is
        // "2500".
        screen.durationMs = 2500;

        screen.tvSave.performClick();
        until(screen::isFinishing);

        ShadowActivity shadow = shadowOf((Activity) screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        SetSayHelloInfo info = (SetSayHelloInfo) shadow.getResultIntent().getSerializableExtra("extra_result_audio");
        assertEquals("audio", info.mediatype);
        assertEquals("2500", info.content);
        assertEquals(info.url, Backend.lastParams("/user/accost/autosayhello_add").get("url"));
        // filesize is the byte length of the written file, here 6.
        assertEquals(String.valueOf(audio.length), Backend.lastParams("/user/accost/autosayhello_add").get("filesize"));
        Map<String, Object> uploads = (Map<String, Object>) Backend.user(userid).get(".uploads");
        assertArrayEquals(audio, (byte[]) uploads.get(info.url));
    }
}
