/*
 * Saves a group's intro with an "update" call carrying no file.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import com.example.qcsydzappgdscgdyz.common.BasePresenter;

public class GroupEditInfoPresenter extends BasePresenter<GroupEditInfoView> {
    public void updateIntro(String id, String intro) {
        post("update", null, view::updateIntroSuccess, "id", id, "intro", intro);
    }
}
