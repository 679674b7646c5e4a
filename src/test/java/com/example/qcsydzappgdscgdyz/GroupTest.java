package com.example.qcsydzappgdscgdyz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.*;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import com.example.qcsydzappgdscgdyz.activity.group.*;
import com.example.qcsydzappgdscgdyz.bean.GroupInfoBean;
import com.example.qcsydzappgdscgdyz.databinding.*;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.utils.DoubleUtils;
import java.io.*;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    static File photo;

    @Before
    public void setUpMedia() throws IOException {
        photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(photo));
        Robolectric.setupContentProvider(Media.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        ComponentName camera = new ComponentName("camera", "Camera");
        IntentFilter filter = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    @Test
    public void formShowsAgreementAndTogglesIt() {
        Activity activity = Robolectric.setupActivity(PrivateGroupActivity.class);
        ActivityPrivateGroupBinding form = getField(activity, "binding");
        Spanned text = (Spanned) form.tvDescription.getText();
        ClickableSpan span = text.getSpans(0, 9, ClickableSpan.class)[0];
        assertEquals("《服务声明》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);
        assertEquals(activity.getColor(R.color.bg_loading_blue), paint.getColor());
        form.llAgree.performClick();
        assertTrue(form.cbGroup.isSelected());
        form.llAgree.performClick();
        assertFalse(form.cbGroup.isSelected());
    }

    @Test
    public void formChecksInOrder() {
        Activity activity = Robolectric.setupActivity(PrivateGroupActivity.class);
        ActivityPrivateGroupBinding form = getField(activity, "binding");
        create(form, "", "", "请输入社群昵称");
        create(form, "读书会", "", "请输入社群描述");
        create(form, "读书会", "每周一本", "请上传头像");
        setField(activity, "head", photo.getPath());
        create(form, "读书会", "每周一本", "请勾选服务声明");
    }

    @Test
    public void formPicksAvatarFromGallery() throws Exception {
        Activity activity = Robolectric.setupActivity(PrivateGroupActivity.class);
        ImageView head = ((ActivityPrivateGroupBinding) getField(activity, "binding")).imgGroupHead;
        pick(activity, head, "从相册选择");
        assertEquals(photo.getPath(), getField(activity, "head"));
        await(head);
    }

    @Test
    public void infoShowsGroup() {
        ActivityGroupInfoBinding info = getField(info(null), "binding");
        assertEquals("读书会", info.tvGroupInfoName.getText().toString());
        assertEquals("100001", info.tvGroupNumber.getText().toString());
        assertEquals("12", info.tvGroupInfoCount.getText().toString());
        assertEquals("暂无简介a", info.tvGroupDescribe.getText().toString());
    }

    @Test
    public void infoPicksAvatarByCameraAndBackgroundFromGallery() throws Exception {
        Activity activity = info(null);
        ActivityGroupInfoBinding info = getField(activity, "binding");
        pick(activity, info.imgGroupHead, "拍照");
        await(info.imgGroupHead);
        pick(activity, info.imgPersonUpdate, "从相册选择");
        await(info.imgGroupInfo);
    }

    @Test
    public void describeOpensEditorInstead() {
        Activity activity = info("旧简介");
        ((ActivityGroupInfoBinding) getField(activity, "binding")).llDescribe.performClick();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupEditInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("id"));
        Activity editor = Robolectric.buildActivity(GroupEditInfoActivity.class, intent).setup().get();
        assertEquals("旧简介", ((ActivityGroupEditInfoBinding) getField(editor, "binding")).etDescribe.getText().toString());
    }

    @Test
    public void codeReadsBackAsCommunityNumber() throws Exception {
        Activity activity = info(null);
        ((ActivityGroupInfoBinding) getField(activity, "binding")).llCode.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupCodeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityGroupCodeBinding code = getField(Robolectric.buildActivity(GroupCodeActivity.class, intent).setup().get(), "binding");
        assertEquals("读书会", code.tvGroupName.getText().toString());
        Bitmap bitmap = ((BitmapDrawable) code.imgCode.getDrawable()).getBitmap();
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        LuminanceSource source = new RGBLuminanceSource(300, 300, pixels);
        assertEquals("100001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    static Activity info(String intro) {
        GroupInfoBean bean = new GroupInfoBean();
        setField(bean, "id", "9");
        setField(bean, "name", "读书会");
        setField(bean, "communityNumber", "100001");
        setField(bean, "intro", intro);
        Intent intent = new Intent().putExtra("groupInfo", bean).putExtra("counts", 12);
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }

    static void create(ActivityPrivateGroupBinding form, String name, String describe, String toast) {
        form.etGroupName.setText(name);
        form.etGroupDescribe.setText(describe);
        form.tvCreate.performClick();
        assertEquals(toast, getTextOfLatestToast());
    }

    // Taps the view, then the dialog's option, and answers the camera or the gallery with the photo.
    static void pick(Activity activity, View view, String option) {
        setStaticField(DoubleUtils.class, "lastClickTime", -10000L);
        view.performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> rows = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, option, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    }

    // Waits for the picture that Glide loads on its own threads.
    static void await(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(view.getDrawable());
    }

    // The media store, whose every picture is the photo.
    public static class Media extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_id"});
            cursor.addRow(new Object[]{1, photo, 1});
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return uri;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
