/*
 * Callbacks RequestManager invokes on the main thread with the finished request and its parsed
 * response.
 */
package com.dd.manyteacherhall.net.base;

public interface OnRequestListener {
    void onRequestError(BaseRequest request,BaseResponse response);
    void onRequestSuccessful(BaseRequest request, BaseResponse response);
}
