package com.example.qcsydzappgdscgdyz.activity.group;

import com.example.qcsydzappgdscgdyz.common.BasePresenter;

public class GroupInfoPresenter extends BasePresenter<GroupInfoView> {
    public void updateGroupHead(String id, String path) {
    }

    public void updateBackground(String id, String path) {
    }
}
