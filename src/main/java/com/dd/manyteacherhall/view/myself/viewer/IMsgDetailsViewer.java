/*
 * Viewer with its own success and failure callbacks: the details arrive as one MsgDetailsBean, or
 * a failure arrives as a message.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.view.myself.bean.MsgDetailsBean;

public interface IMsgDetailsViewer {

    void onSuccessMsgDetails(MsgDetailsBean bean);

    void onFailMsgDetails(String message);
}
