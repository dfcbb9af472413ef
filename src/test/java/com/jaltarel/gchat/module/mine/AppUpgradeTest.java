/*
 * Drives the About screen's update check against the test backend under Robolectric. Each test
 * stores an upgrade record with Backend.setUpgrade, builds AboutActivity and taps its update text.
 * chooseTheUpdate then accepts the offer and returns the progress dialog that replaces it. The
 * download runs only when a test builds DownFileService by hand from the intent the app started,
 * and the test then polls the dialog's fields with until. Backend.start runs once for the class,
 * while setUp clears backend records, tap state and stored user data before every test.
 */
package com.jaltarel.gchat.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;
import static testsupport.Screens.lastToast;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.jaltarel.gchat.dialog.UpdateApkDialog;
import com.jaltarel.gchat.dialog.UploadApkProgressDialog;
import com.jaltarel.gchat.download.DownFileService;
import com.jaltarel.gchat.download.utils.DownLoadUtil;
import com.netease.nim.demo.R;

import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.config.UserDataStore;
import backend.Backend;

/**
 * The About screen's upgrade check against the init config: a newer version offers the update,
 * and choosing it shows the progress dialog and starts the download service, which saves the APK.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
    /**
     * Upgrade url for tests that never run the download service, so nothing is ever fetched from
     * it.
     */
    private static final String APK = "https://app.example/download/chat-2.3.0.apk";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Only the records are reset here; the server started in startBackend stays up for the
        // whole class.
        Backend.reset();
        testsupport.Taps.reset();
        UserDataStore.getInstance().clearUserData();
    }

    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsTheApk() throws Exception {
        byte[] apk = new byte[200_000];
        // A fixed seed of 7 gives the same 200 000 bytes on every run, so a failed comparison can
        // be reproduced.
        new Random(7).nextBytes(apk);
        // The url the backend answers with for these bytes is what the upgrade record must point
        // at.
        String download = Backend.addFile("chat-2.3.0.apk", apk);
        // Version 2.3.0 counts as newer; sameVersionOnlySaysThereIsNoUpdate uses 2.2.4 as the
        // app's own version.
        Backend.setUpgrade(1, "2.3.0", "New version", "Faster calls", download);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();

        UploadApkProgressDialog progress = chooseTheUpdate(screen);
        // Robolectric does not run started services but records their intents, so the test reads
        // the one the app started and checks its target and url.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownFileService.class.getName(), service.getComponent().getClassName());
        assertEquals(download, service.getStringExtra(DownFileService.EXTRA_URL));

        // startCommand(0, 1) passes flags 0 and start id 1, as the system would for a first start.
        Robolectric.buildService(DownFileService.class, service).create().startCommand(0, 1);
        until(() -> progress.downloadFinished);
        assertArrayEquals(apk, Files.readAllBytes(DownLoadUtil.instance.apkFile.toPath()));
    }

    @Test
    public void aDownloadThatCannotConnectSaysSoOnTheProgressDialog() throws Exception {
        // A host under the reserved .invalid domain never resolves, so the download fails at
        // connect time.
        Backend.setUpgrade(1, "2.3.0", "New version", "Faster calls", "https://down.invalid/chat-2.3.0.apk");
        UploadApkProgressDialog progress = chooseTheUpdate(Robolectric.buildActivity(AboutActivity.class).setup().get());

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownFileService.class, service).create().startCommand(0, 1);
        until(() -> "下载失败".equals(progress.progress_tv.getText().toString()));
        assertFalse(progress.downloadFinished);
    }

    @Test
    public void progressDialogRecreatedWithItsScreenClosesWithoutACrash() throws Exception {
        Backend.setUpgrade(1, "2.3.0", "New version", "Faster calls", APK);
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        chooseTheUpdate(about.get());

        // recreate destroys and rebuilds the activity, so the fragment manager restores the
        // progress dialog on the new screen.
        about.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The assert passes only if the restored dialog has been removed by then.
        assertTrue(about.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    /** Asks the About screen for an update and takes the offer: answers the progress dialog shown. */
    private static UploadApkProgressDialog chooseTheUpdate(AboutActivity screen) throws InterruptedException {
        // The offer appears only after the upgrade answer arrives, which is why until polls for a
        // fragment.
        screen.tvUpdate.performClick();
        until(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());

        UpdateApkDialog offer = (UpdateApkDialog) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Faster calls", offer.tvContent.getText().toString());
        // tv_option is the button in the offer dialog that takes the update. Idling the looper
        // lets the offer close and the progress dialog be added.
        offer.getDialog().findViewById(R.id.tv_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> now = screen.getSupportFragmentManager().getFragments();
        // Exactly one fragment means the offer is gone and only the progress dialog remains.
        assertEquals(1, now.size());
        assertTrue(now.get(0) instanceof UploadApkProgressDialog);
        return (UploadApkProgressDialog) now.get(0);
    }

    @Test
    public void sameVersionOnlySaysThereIsNoUpdate() throws Exception {
        Backend.setUpgrade(1, "2.2.4", "Same version", "Nothing new", APK);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();

        screen.tvUpdate.performClick();
        // Waiting for either outcome lets a wrongly shown offer fail the next assert instead of
        // timing out.
        until(() -> ShadowToast.shownToastCount() > 0 || !screen.getSupportFragmentManager().getFragments().isEmpty());

        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(screen.getString(R.string.no_update), lastToast());
    }

}
