/*
 * Creates a group from name, intro and type, sending the head picture as the body and storing it
 * as avatar.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

import com.example.qcsydzappgdscgdyz.common.BasePresenter;

import java.io.File;

public class PrivateGroupPresenter extends BasePresenter<PrivateGroupView> {
    public void create(String name, String intro, String head, String type) {
        post("create", new File(head), view::createGroupSuccess, "name", name, "intro", intro, "type", type, "file", "avatar");
    }
}
