/*
 * Tests the profile screens: the me tab's avatar opening the profile, renaming through an input
 * dialog, the separate nickname screen, and the avatar flow of album pick, crop and upload.
 * Activities started by the screen under test are not run by Robolectric. The tests therefore take
 * each started intent with shadowOf and either launch it themselves or feed a result back with
 * receiveResult. Every change is checked against the server's stored user, UserSession, or the
 * screen that shows it.
 */
package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.lastDialog;
import static com.ixtero.gplus.ui.account.AccountScreens.next;
import static com.ixtero.gplus.ui.account.AccountScreens.row;
import static com.ixtero.gplus.ui.account.AccountScreens.serverUser;
import static com.ixtero.gplus.ui.account.AccountScreens.text;
import static com.ixtero.gplus.ui.account.AccountScreens.toastShown;
import static com.ixtero.gplus.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.ui.account.AccountScreens;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.ui.piccrop.CropImageActivity;
import com.ixtero.gplus.ui.piccrop.ImageSelectorActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.res.util.StorageUtil;
import com.ixtero.stubserver.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Seeing and editing the profile: nickname, name, avatar picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        AccountScreens.resetServerInOwnSandbox();
    }

    /** Opened from the me tab's avatar: the profile shows the user; the name row renames on the server. */
    @Test
    public void editNameFromMeTab() {
        AppDriver.login("zhangsan", "123456");
        // The controller is kept so that a test can later drive pause and resume; setup runs the
        // activity through to resumed.
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class).setup();
        AppDriver.idle();
        click(mall.get().findViewById(R.id.nv_me));
        click(mall.get().findViewById(R.id.iv_user_pic));
        SettingProfileActivity profile = next(mall.get(), SettingProfileActivity.class);
        RecyclerView rows = profile.findViewById(R.id.recycleView);
        // Row 0 is the header with name and phone, and row 1 is the "昵称" option.
        assertEquals("张三", ((TextView) row(rows, 0).findViewById(R.id.tv_nickname)).getText().toString());
        // The phone shows its first three and last four digits, with the middle four masked.
        assertEquals("138****0001", ((TextView) row(rows, 0).findViewById(R.id.tv_phone_num)).getText().toString());
        assertEquals("昵称", ((TextView) row(rows, 1).findViewById(R.id.tv_opptions_name)).getText().toString());

        click(row(rows, 1));
        Dialog input = lastDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("  ");
        // A name of only spaces is refused without closing the dialog. The stored trueName stays
        // unchanged, and the same dialog takes the next name.
        click(input.findViewById(R.id.btn_confirm));
        assertEquals("张三", Store.str(serverUser("zhangsan"), "trueName"));
        ((EditText) input.findViewById(R.id.et_input)).setText("张小三");
        click(input.findViewById(R.id.btn_confirm));
        assertTrue(AppDriver.waitFor(() -> !input.isShowing(), 8000));
        // This row writes trueName, whereas ChangeNameActivity below writes nickName.
        assertEquals("张小三", Store.str(serverUser("zhangsan"), "trueName"));
        assertEquals("张小三", UserSession.getUserName());
        assertEquals("张小三", ((TextView) row(rows, 0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** The nickname screen saves the nickname on the server; the me tab shows it. */
    @Test
    public void changeNickname() {
        AppDriver.login("wangwu", "888888");
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class).setup();
        AppDriver.idle();
        click(mall.get().findViewById(R.id.nv_me));
        // The nickname screen gets the current nickname through the "username" extra and prefills
        // its box with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class);
        intent.putExtra("username", UserSession.getNickName());
        ChangeNameActivity change = AppDriver.launch(ChangeNameActivity.class, intent);
        assertEquals("小王", text(change, R.id.rename));
        type(change, R.id.rename, "");
        click(change.findViewById(R.id.ll_bar_right));
        assertTrue(toastShown("请输入新的昵称", 1000));
        type(change, R.id.rename, "王五五");
        click(change.findViewById(R.id.ll_bar_right));
        assertTrue(toastShown("修改昵称成功", 8000));
        // On success the screen both shows a toast and closes.
        assertTrue(change.isFinishing());
        assertEquals("王五五", Store.str(serverUser("wangwu"), "nickName"));
        // Pausing and resuming the me tab is what makes it show the stored change.
        mall.pause().resume();
        AppDriver.idle();
        assertEquals("王五五", text(mall.get(), R.id.tv_user_name));
    }

    /**
     * The avatar: the album's pick is cropped to 200×200, uploaded, and becomes the user's
     * avatar on the server.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedCroppedUploaded() throws Exception {
        AppDriver.login("zhangsan", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingProfileActivity.class);
        // With activityTypeKey set to 1, the list opens with the avatar row at position 0.
        open.putExtra(AppConstants.activityTypeKey, 1);
        SettingProfileActivity profile = AppDriver.launch(SettingProfileActivity.class, open);
        RecyclerView rows = profile.findViewById(R.id.recycleView);
        assertEquals("更换头像", ((TextView) row(rows, 0).findViewById(R.id.tv_describe)).getText().toString());
        click(row(rows, 0));
        click(lastDialog().findViewById(R.id.tv_album));
        // getNextStartedActivity takes the picker intent, which receiveResult needs in order to
        // match the answer to the profile's request.
        Intent picker = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // The album answers with a picture of 600×400.
        File photo = new File(StorageUtil.getStoragePath() + "DCIM/photo1.jpg");
        photo.getParentFile().mkdirs();
        // A 600×400 image is wider than tall, so the square 200×200 output below shows that the
        // crop really reshaped it.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // Filling with a solid color gives the JPEG real pixel data to write and later decode.
        new Canvas(bitmap).drawColor(Color.rgb(200, 60, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The album's answer lists the picked paths under "select_result"; the profile reacts by
        // starting CropImageActivity.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

        // The crop screen is launched by hand from the intent the profile built.
        CropImageActivity crop = AppDriver.launch(CropImageActivity.class, cropIntent);
        click(crop.findViewById(R.id.ll_bar_right));
        // The crop screen answers with result code 20, and the same code is fed back to the
        // profile below.
        assertEquals(20, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the width and height of the cropped file, without loading
        // its pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getStringExtra("file"), size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);

        // Handing the crop result to the profile starts the upload.
        shadowOf(profile).receiveResult(cropIntent, 20, cropped);
        // Waits up to 10 s for the stored avatar to become an "/upload/" path.
        assertTrue(AppDriver.waitFor(() -> Store.str(serverUser("zhangsan"), "avatar").startsWith("/upload/"), 10000));
        String avatar = Store.str(serverUser("zhangsan"), "avatar");
        // The session keeps a longer path that ends with the server's path.
        assertTrue(UserSession.getPicPath().endsWith(avatar));
        // The path also matches a record in the server's "uploads" collection.
        assertNotNull(com.ixtero.stubserver.StubServer.store().findOne("uploads", u -> avatar.equals(Store.str(u, "path"))));
    }
}
