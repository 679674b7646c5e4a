package com.example.qcsydzappgdscgdyz.activity.group;

import com.example.qcsydzappgdscgdyz.common.BasePresenter;

public class PrivateGroupPresenter extends BasePresenter<PrivateGroupView> {
    public void create(String name, String intro, String head, String type) {
    }
}
