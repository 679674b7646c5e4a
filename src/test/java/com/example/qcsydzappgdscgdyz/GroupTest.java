/*
 * Robolectric tests drive the group screens against the in-memory GroupServer. One fills the
 * create form and checks its prompts and the stored group. The other changes head, background and
 * intro of a group and follows the QR code and edit screens. pick and await simulate the gallery
 * and let background requests and image loads finish.
 */
package com.example.qcsydzappgdscgdyz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.example.qcsydzappgdscgdyz.activity.group.*;
import com.example.qcsydzappgdscgdyz.bean.GroupInfoBean;
import com.example.qcsydzappgdscgdyz.databinding.*;
import com.luck.picture.lib.utils.DoubleUtils;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.GroupServer;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Picked as the gallery image and compared byte for byte with the file the server saved.
     */
    static final File photo = new File("src/main/res/mipmap-xxhdpi/icon_group_edit.png").getAbsoluteFile();

    @BeforeClass
    public static void startServer() throws IOException {
        // Starts the server once per class on port 8080, the port in BasePresenter.baseUrl; its
        // static groups map is shared by both tests.
        GroupServer.main(new String[0]);
    }

    @Test
    public void formChecksInOrderThenCreatesGroup() throws Exception {
        Activity activity = Robolectric.setupActivity(PrivateGroupActivity.class);
        ActivityPrivateGroupBinding form = getField(activity, "binding");
        // Validation prompts come in this order: name, description, head picture, then the service
        // agreement.
        create(form, "", "", "请输入社群昵称");
        create(form, "读书会", "", "请输入社群描述");
        create(form, "读书会", "每周一本", "请上传头像");
        pick(activity, form.imgGroupHead);
        await(() -> form.imgGroupHead.getDrawable() != null);
        create(form, "读书会", "每周一本", "请勾选服务声明");
        form.llAgree.performClick();
        form.tvCreate.performClick();
        await(activity::isFinishing);
        assertEquals("社群创建成功", getTextOfLatestToast());
        // The server numbers created groups from 1, so this holds while this is the only create in
        // the run.
        Map<String, String> group = GroupServer.groups.get("1");
        assertEquals("读书会", group.get("name"));
        assertEquals("每周一本", group.get("intro"));
        assertEquals("1", group.get("type"));
        // The server stores the uploaded body in a temp file and keeps its path under avatar.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(Paths.get(group.get("avatar"))));
    }

    @Test
    public void infoChangesGroupOnServer() throws Exception {
        // Group 8 is not in the map, so the server answers 404 and its body becomes the toast.
        Activity unknown = info("8");
        pick(unknown, ((ActivityGroupInfoBinding) getField(unknown, "binding")).imgPersonUpdate);
        await(() -> "社群不存在".equals(getTextOfLatestToast()));

        // The test keeps this map to watch the server's putAll writes into it.
        Map<String, String> group = new HashMap<>();
        GroupServer.groups.put("9", group);
        Activity activity = info("9");
        ActivityGroupInfoBinding info = getField(activity, "binding");
        assertEquals("读书会", info.tvGroupInfoName.getText().toString());
        assertEquals("100001", info.tvGroupNumber.getText().toString());
        assertEquals("12", info.tvGroupInfoCount.getText().toString());
        // The bean has no intro, so this fixed text is what the screen is expected to show.
        assertEquals("暂无简介a", info.tvGroupDescribe.getText().toString());
        pick(activity, info.imgGroupHead);
        await(() -> group.containsKey("avatar"));
        // Picking from imgPersonUpdate is expected to upload the background, stored under bgref.
        pick(activity, info.imgPersonUpdate);
        await(() -> "修改成功".equals(getTextOfLatestToast()));
        assertTrue(group.containsKey("bgref"));

        info.llCode.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The code screen is built from the intent the info screen started, carrying the groupInfo
        // extra.
        ActivityGroupCodeBinding code = getField(Robolectric.buildActivity(GroupCodeActivity.class, intent).setup().get(), "binding");
        assertNotNull(code.imgCode.getDrawable());

        info.llDescribe.performClick();
        // Opening the editor is expected to finish the info screen as well.
        assertTrue(activity.isFinishing());
        Activity editor = Robolectric.buildActivity(GroupEditInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ActivityGroupEditInfoBinding edit = getField(editor, "binding");
        edit.etDescribe.setText("新简介");
        edit.tvSave.performClick();
        await(editor::isFinishing);
        assertEquals("新简介", group.get("intro"));
    }

    static Activity info(String id) {
        GroupInfoBean bean = new GroupInfoBean();
        setField(bean, "id", id);
        setField(bean, "name", "读书会");
        setField(bean, "communityNumber", "100001");
        Intent intent = new Intent().putExtra("groupInfo", bean).putExtra("counts", 12);
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }

    static void create(ActivityPrivateGroupBinding form, String name, String describe, String toast) {
        form.etGroupName.setText(name);
        form.etGroupDescribe.setText(describe);
        form.tvCreate.performClick();
        assertEquals(toast, getTextOfLatestToast());
    }

    // Taps the view, then 从相册选择, and answers the gallery with the photo's path.
    static void pick(Activity activity, View view) {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        setStaticField(DoubleUtils.class, "lastClickTime", -10000L);
        view.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));
    }

    // Waits for what the server calls and Glide do on their own threads.
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries of 10 ms, about five seconds, idling the main looper so posted callbacks
        // run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
