/*
 * Viewer with separate success and failure callbacks: a list of MsgListBean items, or a failure
 * message.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.view.myself.bean.MsgListBean;

import java.util.List;

public interface IMsgListViewer {

    void onSuccessMsgList(List<MsgListBean> list);
    void onFailMsgList(String message);
}
