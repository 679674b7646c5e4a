/*
 * Shows a group's profile from the GroupInfoBean and member count passed in the launching intent,
 * and lets the user replace the avatar or background image, edit the intro, or open
 * GroupCodeActivity. initData fills infoBean before any listener or initDescription reads it. Both
 * image actions go through showPictureDialog, which takes a picture from the camera or the system
 * gallery, previews it at once with Glide and sends its local path to the presenter. The presenter
 * reports back through updateBackgroundSuccess and updateGroupHeadSuccess.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.bumptech.glide.Glide;
import com.example.qcsydzappgdscgdyz.bean.GroupInfoBean;
import com.example.qcsydzappgdscgdyz.common.BaseMvpActivity;
import com.example.qcsydzappgdscgdyz.common.utils.BackListener;
import com.example.qcsydzappgdscgdyz.databinding.ActivityGroupInfoBinding;
import com.example.qcsydzappgdscgdyz.utils.ActivityUtils;
import com.example.qcsydzappgdscgdyz.utils.DialogUtils;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class GroupInfoActivity extends BaseMvpActivity<ActivityGroupInfoBinding, GroupInfoView, GroupInfoPresenter> implements GroupInfoView {

    /**
     * Filled from the "groupInfo" extra; every click handler and initDescription dereference it,
     * so it must be set before they run.
     */
    private GroupInfoBean infoBean;
    /**
     * Read from the "counts" extra and only displayed; getInt yields 0 when the key is absent.
     */
    private int counts;
    @Override
    protected void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The bean travels as a Serializable, so the key and type must match what the
            // launching screen put in the bundle.
            infoBean = (GroupInfoBean) extras.getSerializable("groupInfo");
            counts = extras.getInt("counts");
        }

        Glide.with(context).load(infoBean.getAvatar()).into(binding.imgGroupHead);
        // The background is loaded only when a reference exists; otherwise the layout's own image
        // stays.
        if (infoBean.getBgref() != null) {
            Glide.with(context).load(infoBean.getBgref()).into(binding.imgGroupInfo);
        }

        binding.tvGroupInfoName.setText(infoBean.getName());
        binding.tvGroupNumber.setText(infoBean.getCommunityNumber());
        // Converted to a String because setText(int) would treat the number as a string resource
        // id.
        binding.tvGroupInfoCount.setText(String.valueOf(counts));

        initDescription();

    }

    @Override
    protected void initListener() {
        binding.imgBack.setOnClickListener(v -> finish());

        binding.llDescribe.setOnClickListener(v -> {
            //编辑社群简介
            Bundle bundle = new Bundle();
            // The editor receives only the intro text and the group id, not the whole bean.
            bundle.putString("describe", infoBean.getIntro());
            bundle.putString("id", infoBean.getId());
            ActivityUtils.startActivityForBundle(context, bundle, GroupEditInfoActivity.class);
            // This screen closes right after starting the editor, so pressing back in the editor
            // does not return here.
            finish();
        });

        binding.imgGroupHead.setOnClickListener(v -> {
            //更换社群头像
            showPictureDialog("head");
        });

        binding.llCode.setOnClickListener(v -> {
            //招募二维码
            Bundle bundle = new Bundle();
            // The whole bean is forwarded under the same "groupInfo" key this screen reads.
            bundle.putSerializable("groupInfo",infoBean);
            ActivityUtils.startActivityForBundle(context,bundle, GroupCodeActivity.class);
        });

        binding.imgPersonUpdate.setOnClickListener(v -> {
            showPictureDialog("bg");

        });
    }

    /**
     * A type of "head" routes the picked image to the avatar; any other value, here "bg", routes
     * it to the background.
     */
    private void showPictureDialog(String type) {
        DialogUtils.showBottomDialog(getSupportFragmentManager(), null, "拍照", "从相册选择", null, new BackListener() {
            @Override
            public void onBackListener(Object result) {
                // "method1" opens the camera and "method2" the system gallery; any other string
                // matches no case and nothing happens.
                switch ((String) result) {
                    case "method1":
                        PictureSelector.create(context)
                                .openCamera(SelectMimeType.ofImage())
                                .setSelectMaxDurationSecond(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first returned item is used; the local preview
                                        // is set without waiting for the presenter's upload
                                        // result.
                                        if (type.equals("head")) {
                                            mPresenter.updateGroupHead(infoBean.getId(), result.get(0).getRealPath());
                                            Glide.with(context).load(result.get(0).getRealPath()).into(binding.imgGroupHead);
                                        } else {
                                            Glide.with(context).load(result.get(0).getRealPath()).into(binding.imgGroupInfo);
                                            mPresenter.updateBackground(infoBean.getId(), result.get(0).getRealPath());
                                        }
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
                                        // Same routing as the camera branch, but fed by the system
                                        // gallery result.
                                        if (type.equals("head")) {
                                            mPresenter.updateGroupHead(infoBean.getId(), result.get(0).getRealPath());
                                            Glide.with(context).load(result.get(0).getRealPath()).into(binding.imgGroupHead);
                                        } else {
                                            Glide.with(context).load(result.get(0).getRealPath()).into(binding.imgGroupInfo);
                                            mPresenter.updateBackground(infoBean.getId(), result.get(0).getRealPath());
                                        }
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
        // One placeholder character is appended for the icon to cover, e.g. intro "Hi" becomes
        // "Hia"; a null intro uses the fallback text, which already ends in that character.
        String s = infoBean.getIntro() == null ? "暂无简介a" : infoBean.getIntro() + "a";

        // 将资源文件图片转换为 Bitmap
        int drawableId = context.getResources().getIdentifier("icon_group_edit", "mipmap", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);

        ImageSpan span = new ImageSpan(context, bitmap);

        // the trailing placeholder character is replaced by the edit icon
        SpannableString spannableString = new SpannableString(s);
        // The span covers only the last character: for "Hia" of length 3 it spans [2, 3), so the
        // icon replaces the "a".
        spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvGroupDescribe.setText(spannableString);
    }

    @Override
    public void updateBackgroundSuccess() {
        // Called after the background update succeeds; only a short toast is shown.
        Toaster.showShort("修改成功");
    }

    @Override
    public void updateGroupHeadSuccess() {

    }
}
