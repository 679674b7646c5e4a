/*
 * Shows the QR code of the group in the "groupInfo" extra by encoding its community number with
 * ZXing and copying the matrix into a bitmap; it makes no server calls, so a plain BasePresenter
 * serves.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import android.graphics.*;
import android.os.Bundle;

import com.example.qcsydzappgdscgdyz.bean.GroupInfoBean;
import com.example.qcsydzappgdscgdyz.common.*;
import com.example.qcsydzappgdscgdyz.databinding.ActivityGroupCodeBinding;
import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class GroupCodeActivity extends BaseMvpActivity<ActivityGroupCodeBinding, Object, BasePresenter> {

    @Override
    protected void initData(Bundle bundle) {
        GroupInfoBean infoBean = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(infoBean.getCommunityNumber(), BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
            // Each index i walks the 300×300 grid row by row, with x = i % 300 and y = i / 300, so
            // i = 301 paints pixel (1, 1).
            for (int i = 0; i < 300 * 300; i++) {
                bitmap.setPixel(i % 300, i / 300, matrix.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE);
            }
            binding.imgCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected void initListener() {
        binding.imgBack.setOnClickListener(v -> finish());
    }
}
