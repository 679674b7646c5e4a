/*
 * Uploads a picture as the request body; the "file" value tells the server which group value,
 * avatar or bgref, receives it.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import com.example.qcsydzappgdscgdyz.common.BasePresenter;

import java.io.File;

public class GroupInfoPresenter extends BasePresenter<GroupInfoView> {
    public void updateGroupHead(String id, String path) {
        post("update", new File(path), view::updateGroupHeadSuccess, "id", id, "file", "avatar");
    }

    public void updateBackground(String id, String path) {
        post("update", new File(path), view::updateBackgroundSuccess, "id", id, "file", "bgref");
    }
}
