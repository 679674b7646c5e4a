package com.example.qcsydzappgdscgdyz.activity.group;

public interface GroupInfoView {
    void createGroupBgSuccess();

    void updateGroupHeadSuccess();
}
