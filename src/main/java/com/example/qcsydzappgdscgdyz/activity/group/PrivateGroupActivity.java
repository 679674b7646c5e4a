/*
 * Collects a new group's name, description, avatar and agreement to the service statement, then
 * asks the presenter to create the group. The avatar is picked from the camera or system gallery
 * and kept as a local file path in head. The create button validates all inputs in a fixed order
 * and stops at the first missing one. When the presenter reports success through
 * createGroupSuccess, the screen shows a toast and closes.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.qcsydzappgdscgdyz.R;
import com.example.qcsydzappgdscgdyz.common.BaseMvpActivity;
import com.example.qcsydzappgdscgdyz.common.utils.BackListener;
import com.example.qcsydzappgdscgdyz.databinding.ActivityPrivateGroupBinding;
import com.example.qcsydzappgdscgdyz.utils.DialogUtils;
import com.example.qcsydzappgdscgdyz.utils.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PrivateGroupActivity extends BaseMvpActivity<ActivityPrivateGroupBinding, PrivateGroupView, PrivateGroupPresenter> implements PrivateGroupView {

    private String name;
    private String describe;
    /**
     * Stays null until an image is picked; holds the local file path, which is passed straight to
     * create.
     */
    private String head;
    @Override
    protected void initData(Bundle bundle) {

        initDescription();
    }

    @Override
    protected void initListener() {
        binding.layoutPrivateGroup.imgCommonBack.setOnClickListener(v -> finish());

        binding.llAgree.setOnClickListener(v -> {
            // The selected state of cbGroup serves as the agreement flag, and tapping anywhere on
            // the row toggles it.
            binding.cbGroup.setSelected(!binding.cbGroup.isSelected());
        });

        binding.tvCreate.setOnClickListener(v -> {
            name = binding.etGroupName.getText().toString();
            describe = binding.etGroupDescribe.getText().toString();

            // Checks run as name, description, avatar, agreement; the first failing one shows its
            // toast and returns, so create is reached only when all four pass.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(context, "请输入社群昵称");
                return;
            }
            if (TextUtils.isEmpty(describe)) {
                ToastUtils.showToast(context, "请输入社群描述");
                return;
            }
            // TextUtils.isEmpty is true for null, so an avatar that was never picked also blocks
            // creation.
            if (TextUtils.isEmpty(head)) {
                ToastUtils.showToast(context, "请上传头像");
                return;
            }
            if (!binding.cbGroup.isSelected()) {
                ToastUtils.showToast(context, "请勾选服务声明");
                return;
            }
            // The fourth argument "1" is passed to the presenter as a fixed value.
            mPresenter.create(name,describe,head,"1");
        });

        binding.imgGroupHead.setOnClickListener(v -> {
            //上传头像
            showPictureDialog();
        });
    }

    private void showPictureDialog() {
        DialogUtils.showBottomDialog(getSupportFragmentManager(), null, "拍照", "从相册选择", null, new BackListener() {
            @Override
            public void onBackListener(Object result) {
                // "method1" opens the camera and "method2" the system gallery; other strings do
                // nothing.
                switch ((String) result) {
                    case "method1":
                        PictureSelector.create(context)
                                .openCamera(SelectMimeType.ofImage())
                                .setSelectMaxDurationSecond(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first returned item is used, and it replaces
                                        // any earlier pick.
                                        head = result.get(0).getRealPath();
                                        Glide.with(context).load(head).into(binding.imgGroupHead);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;

                    case "method2":
                        PictureSelector.create(context)
                                .openSystemGallery(SelectMimeType.ofImage())
                                .setSelectMaxDurationSecond(1)
                                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Same handling as the camera result, fed by the system
                                        // gallery.
                                        head = result.get(0).getRealPath();
                                        Glide.with(context).load(head).into(binding.imgGroupHead);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;

                }

            }

            @Override
            public void onBackListener() {

            }
        });
    }

    private void initDescription() {
        String s = "我已阅读并同意《服务声明》。根据主管部门要求，未成年人禁止担任粉丝群群主/管理员，一经核实将按照相关规则进行处理。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        // highlight 《服务声明》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour comes from resources and the default underline is removed.
                ds.setColor(ContextCompat.getColor(context,R.color.bg_loading_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        },7,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvDescription.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight means pressing the link draws no background.
        binding.tvDescription.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void createGroupSuccess() {
       ToastUtils.showToast(context,"社群创建成功");
       // The screen closes right after the success toast.
       finish();
    }
}
