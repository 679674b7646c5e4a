/*
 * Edits a group's description: the text from the "describe" extra is shown for editing, and saving
 * sends it with the "id" extra through the presenter.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import android.os.Bundle;

import com.example.qcsydzappgdscgdyz.common.BaseMvpActivity;
import com.example.qcsydzappgdscgdyz.databinding.ActivityGroupEditInfoBinding;
import com.example.qcsydzappgdscgdyz.utils.ToastUtils;

public class GroupEditInfoActivity extends BaseMvpActivity<ActivityGroupEditInfoBinding, GroupEditInfoView, GroupEditInfoPresenter> implements GroupEditInfoView {

    @Override
    protected void initData(Bundle bundle) {
        binding.etDescribe.setText(getIntent().getStringExtra("describe"));
    }

    @Override
    protected void initListener() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.tvSave.setOnClickListener(v -> mPresenter.updateIntro(getIntent().getStringExtra("id"), binding.etDescribe.getText().toString()));
    }

    @Override
    public void updateIntroSuccess() {
        // BasePresenter posts this callback to the main looper, so the toast and finish run on the
        // UI thread.
        ToastUtils.showToast(context, "修改成功");
        finish();
    }
}
