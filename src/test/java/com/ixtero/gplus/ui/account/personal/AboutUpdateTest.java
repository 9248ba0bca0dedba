/*
 * Tests the settings screen's version row, the two update dialogs and the About screen against the
 * app versions held in StubServer's store. publish sets the published flag on one Android version
 * record, so each test chooses which version the server reports as newest. The test then checks
 * the row's text, its red dot and the dialog. texts flattens a view tree into the texts of all its
 * TextViews, so dialog contents can be searched without knowing their ids. tearDown clears the
 * Robolectric property that one test sets, so it does not carry over to later tests in the same
 * JVM.
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.dialogWith;
import static com.ixtero.gplus.ui.account.AccountScreens.rowNamed;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** About and the update check against the versions the stand-in publishes. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {


    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private static TextView updateResult(RecyclerView rows) {
        // Finds the row by its label, then takes its result view, which shows the version the
        // check found.
        return rowNamed(rows, "检查更新").findViewById(R.id.tv_opptions_result);
    }

    private static void publish(String version, boolean published) {
        // Picks the record whose type is android and whose version_no equals the argument, then
        // sets published on it in the store.
        StubServer.store().findOne("appVersions",
                v -> "android".equals(v.get("type").getAsString()) && version.equals(v.get("version_no").getAsString()))
                .addProperty("published", published);
    }

    private static List<String> texts(View v) {
        // Depth-first in child order; a view that is both a TextView and a ViewGroup contributes
        // its own text before its children's.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The installed version (1.0) is the newest published: the row shows it, the check says so. */
    @Test
    public void sameVersionIsUpToDate() {
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        RecyclerView rows = settings.findViewById(R.id.recycleView);
        // The wait's result is not asserted; the assertion below reads the row again and fails if
        // 1.0 never arrived.
        AppDriver.waitFor(() -> "1.0".equals(updateResult(rows).getText().toString()), 5000);
        View update = rowNamed(rows, "检查更新");
        assertEquals("1.0", ((TextView) update.findViewById(R.id.tv_opptions_result)).getText().toString());
        // There is no red dot when the version found equals the installed one.
        assertEquals(View.GONE, update.findViewById(R.id.iv_circle_red).getVisibility());
        click(update);
        // When there is nothing else to offer, the click answers with a toast rather than a
        // dialog.
        assertTrue(toastShown("已是最新版本", 8000));
    }

    /**
     * A newer version (1.1) is published: the row shows it with a red dot, the check offers the
     * update dialog, and updating downloads the package the stand-in serves.
     */
    @Test
    public void newerVersionOffersUpdateAndDownloads() throws Exception {
        // 1.1 becomes the newest published Android version.
        publish("1.1", true);
        // A device with its storage mounted, whose services bind for real.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Makes services bind for real so the download's progress reaches the dialog; tearDown
        // clears it again.
        System.setProperty("robolectric.bindRealServices", "true");
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        RecyclerView rows = settings.findViewById(R.id.recycleView);
        AppDriver.waitFor(() -> "1.1".equals(updateResult(rows).getText().toString()), 5000);
        assertEquals(View.VISIBLE, rowNamed(rows, "检查更新").findViewById(R.id.iv_circle_red).getVisibility());
        click(rowNamed(rows, "检查更新"));

        // The offer dialog is recognized by its tv_update button.
        Dialog offer = dialogWith(R.id.tv_update, 8000);
        AppDriver.idle();
        List<String> lines = texts(offer.getWindow().getDecorView());
        // The whole list goes into the failure message, to show what the dialog actually held.
        assertTrue(lines.toString(), lines.contains("版本信息:1.1"));
        // The release notes appear as a single text, with the newline kept.
        assertTrue(lines.contains("1. 新增菜谱推荐\n2. 修复已知问题"));
        click(offer.findViewById(R.id.tv_update));
        // The update asks for a permission; granting it here lets the download go ahead.
        AppDriver.allowPermissions(settings);

        // The service start is read from the application's shadow; its extras carry the download
        // URL and the target path and file name.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateServer.class.getName(), bound.getComponent().getClassName());
        // Only the end of the URL is compared, because its host and port depend on where the
        // server runs.
        assertTrue(bound.getStringExtra("url").endsWith("/appversion/download/gplus-1.1.apk"));
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.tv_process) != null), 8000));
        // Searched among all shown dialogs, since the offer dialog was shown before the one with
        // tv_process.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_process) != null).findFirst().get();
        assertEquals("V1.1", ((TextView) progress.findViewById(R.id.tv_version)).getText().toString());
        // The dialog closes once the whole package is saved.
        assertTrue(AppDriver.waitFor(() -> !progress.isShowing(), 15000));
        // The saved file is the path extra plus the fileName extra.
        File apk = new File(bound.getStringExtra("path"), bound.getStringExtra("fileName"));
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // An APK is a zip archive, so its first two bytes are PK.
        assertEquals("PK", new String(bytes, 0, 2, StandardCharsets.ISO_8859_1));
    }

    /** The decision is "differs from the installed version": an older newest version is offered too. */
    @Test
    public void anyOtherVersionIsOffered() {
        // With 1.0 unpublished, 0.9 is the newest published version, which is older than the
        // installed 1.0.
        publish("1.0", false);
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        RecyclerView rows = settings.findViewById(R.id.recycleView);
        // 0.9 differs from 1.0, so the row still shows the red dot and the check still offers it.
        AppDriver.waitFor(() -> "0.9".equals(updateResult(rows).getText().toString()), 5000);
        assertEquals(View.VISIBLE, rowNamed(rows, "检查更新").findViewById(R.id.iv_circle_red).getVisibility());
        click(rowNamed(rows, "检查更新"));
        Dialog offer = dialogWith(R.id.tv_update, 8000);
        AppDriver.idle();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("版本信息:0.9"));
    }

    /** At the app's start the mall screen checks quietly and offers a newer version. */
    @Test
    public void newerVersionOfferedAtStart() {
        AppDriver.launch(MallActivity.class);
        // Gives the first mall's quiet check time to finish; with 1.0 newest, no download dialog
        // may appear.
        AppDriver.waitFor(() -> false, 1000);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btn_down_load) != null));
        publish("1.1", true);
        // A second launch plays the next start, and this time the check sees 1.1.
        AppDriver.launch(MallActivity.class);
        // The start-time offer is a different dialog, recognized by btn_down_load, and it shows
        // the version in tv_version_name.
        Dialog offer = dialogWith(R.id.btn_down_load, 8000);
        AppDriver.idle();
        assertEquals("1.1", ((TextView) offer.findViewById(R.id.tv_version_name)).getText().toString());
        assertTrue(texts(offer.getWindow().getDecorView()).contains("1. 新增菜谱推荐\n2. 修复已知问题"));
    }

    /** About, from settings: the installed version. */
    @Test
    public void aboutShowsVersion() {
        SettingProfileActivity settings = AppDriver.launch(SettingProfileActivity.class);
        RecyclerView rows = settings.findViewById(R.id.recycleView);
        click(rowNamed(rows, "关于我们"));
        AboutActivity about = next(settings, AboutActivity.class);
        // About shows the installed version, 1.0.
        assertTrue(AppDriver.visibleTexts(about).contains("For Android 1.0"));
    }
}
