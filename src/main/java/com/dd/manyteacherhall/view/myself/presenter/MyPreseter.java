/*
 * Connects the personal-centre screens to the network layer. Each public method wraps its
 * arguments in a request object and hands it to the inherited requestManager, along with the class
 * to parse the reply into and an anonymous OnRequestListener that forwards the outcome to the
 * caller's viewer. On success, write actions pass the server message from getMsg(), while reads
 * cast getData() to a bean or to a List of beans. Failures go to the viewer's onError with code
 * and message, except in getMsgList and getMsgDetails, which report only the message. The message
 * calls read the uid from ProxyApplication at call time instead of taking it as a parameter.
 */
package com.dd.manyteacherhall.view.myself.presenter;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.net.base.BasePresenter;
import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.BaseResponse;
import com.dd.manyteacherhall.net.base.OnRequestListener;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.home.bean.WXPay;
import com.dd.manyteacherhall.view.home.viewer.IPayWxViewer;
import com.dd.manyteacherhall.view.home.viewer.IPayZfbViewer;
import com.dd.manyteacherhall.view.login.bean.StudentsInfoBean;
import com.dd.manyteacherhall.view.myself.bean.HelpBean;
import com.dd.manyteacherhall.view.myself.bean.MsgDetailsBean;
import com.dd.manyteacherhall.view.myself.bean.MsgListBean;
import com.dd.manyteacherhall.view.myself.bean.MyIndexBean;
import com.dd.manyteacherhall.view.myself.bean.OrderBean;
import com.dd.manyteacherhall.view.myself.bean.OrderDetailBean;
import com.dd.manyteacherhall.view.myself.bean.SelfInfoBean;
import com.dd.manyteacherhall.view.myself.bean.VersionBean;
import com.dd.manyteacherhall.view.myself.request.CarPayRequest;
import com.dd.manyteacherhall.view.myself.request.CheckCodeReuqest;
import com.dd.manyteacherhall.view.myself.request.ChooseRequest;
import com.dd.manyteacherhall.view.myself.request.DeleteShopCarRequest;
import com.dd.manyteacherhall.view.myself.request.EditInfoRequest;
import com.dd.manyteacherhall.view.myself.request.EditPhoneRequest;
import com.dd.manyteacherhall.view.myself.request.EditPswRequest;
import com.dd.manyteacherhall.view.myself.request.FeedbackRequest;
import com.dd.manyteacherhall.view.myself.request.HelpRequest;
import com.dd.manyteacherhall.view.myself.request.MsgDeleteRequest;
import com.dd.manyteacherhall.view.myself.request.MsgDetailsRequest;
import com.dd.manyteacherhall.view.myself.request.MsgListRequest;
import com.dd.manyteacherhall.view.myself.request.MsgYiDuRequest;
import com.dd.manyteacherhall.view.myself.request.MyCollectionRequest;
import com.dd.manyteacherhall.view.myself.request.MyCourseRequest;
import com.dd.manyteacherhall.view.myself.request.MyFocusRequest;
import com.dd.manyteacherhall.view.myself.request.MyIndexRequest;
import com.dd.manyteacherhall.view.myself.request.OrderDetailRequest;
import com.dd.manyteacherhall.view.myself.request.OrderPayRequest;
import com.dd.manyteacherhall.view.myself.request.OrderRequest;
import com.dd.manyteacherhall.view.myself.request.PayAgreementRequest;
import com.dd.manyteacherhall.view.myself.request.SelfInfoRequest;
import com.dd.manyteacherhall.view.myself.request.SetPswRequest;
import com.dd.manyteacherhall.view.myself.request.ShopCarRequest;
import com.dd.manyteacherhall.view.myself.request.VersionRequest;
import com.dd.manyteacherhall.view.myself.viewer.ICarWxPayViewer;
import com.dd.manyteacherhall.view.myself.viewer.ICarZfbPayViewer;
import com.dd.manyteacherhall.view.myself.viewer.IEditPhoneViewer;
import com.dd.manyteacherhall.view.myself.viewer.IEditPswViewer;
import com.dd.manyteacherhall.view.myself.viewer.IFeedbackViewer;
import com.dd.manyteacherhall.view.myself.viewer.IHelpViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMsgDetailsViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMsgListViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMyCollectionViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMyCourseViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMyFocusViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMyViewer;
import com.dd.manyteacherhall.view.myself.viewer.IOrderDetailViewer;
import com.dd.manyteacherhall.view.myself.viewer.IOrderViewer;
import com.dd.manyteacherhall.view.myself.viewer.IPayAgreementViewer;
import com.dd.manyteacherhall.view.myself.viewer.ISelfInfoViewer;
import com.dd.manyteacherhall.view.myself.viewer.ISetPswViewer;
import com.dd.manyteacherhall.view.myself.viewer.IShopCarViewer;
import com.dd.manyteacherhall.view.myself.viewer.IVersionUpdateViewer;

import java.util.List;

/**
 * Every method here uses requestManager, which comes from BasePresenter rather than being declared
 * in this class; the only field this class adds is the shared instance.
 */
public class MyPreseter extends BasePresenter {

    /**
     * Public and non-final, so code outside the class can read or overwrite it directly;
     * getInstance builds a new presenter only while this is null.
     */
    public static MyPreseter mInstance;

    /**
     * Lazily creates the presenter on the first call and returns that same object afterwards, so
     * two screens that both call getInstance share one presenter and its inherited requestManager.
     */
    public static MyPreseter getInstance() {
        if (mInstance == null) {
            mInstance = new MyPreseter();
        }
        return mInstance;
    }

    /**
     * All parameters are Strings, so the order uid, phone, code must match the EditPhoneRequest
     * constructor; a swapped argument still compiles. The viewer is final because the anonymous
     * listener captures it.
     */
    public void sendEditPhone(String uid, String phone, String code,final IEditPhoneViewer viewer
    ) {
        // The success path uses only response.getMsg(), so the String parse class and the false
        // flag matter only to the request manager; no reply data reaches the viewer.
        requestManager.sendRequest(new EditPhoneRequest(uid, phone, code), String.class, false
                , new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        // Code and message come straight from the response object without
                        // translation or filtering, so the viewer decides what to show for each
                        // error code.
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.editPhoneSuccess(response.getMsg());
                    }
                });
    }

    /**
     * Old password, new password and the repeated entry are forwarded as given; nothing here
     * compares newPsw with again, so any such check is left to EditPswRequest or the server.
     */
    public void sendEditPsw(String uid, String oldPsw, String newPsw, String again,
                            final IEditPswViewer viewer) {
        requestManager.sendRequest(new EditPswRequest(uid, oldPsw, newPsw, again), String.class, false
                , new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // As in sendEditPhone, success hands the viewer the server message rather
                        // than any parsed data.
                        viewer.editPswSuccess(response.getMsg());
                    }
                });
    }


    // 获取个人中心
    public void getMyIndex(String uid, final IMyViewer viewer) {
        // Single-object read: a false flag and the MyIndexBean parse class, matching the cast in
        // the success handler below.
        requestManager.sendRequest(new MyIndexRequest(uid), MyIndexBean.class, false
                , new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // The cast must agree with the class passed to sendRequest; if data holds
                        // another type, ClassCastException is thrown inside this callback rather
                        // than at the call site.
                        viewer.getMyInfoSuccess((MyIndexBean) response.getData());
                    }
                });
    }



    // 获取我的关注
    public void getMyFocus(String uid, String page, String pageSize, final IMyFocusViewer viewer) {
        // Paged list read; page and pageSize are forwarded as strings without validation, so for
        // example "1" and "10" reach MyFocusRequest exactly as given. The third argument is true
        // in exactly those calls in this class whose success handler casts getData() to a List.
        requestManager.sendRequest(new MyFocusRequest(uid, page, pageSize), TeacherBean.class,
                true, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Unchecked generic cast: only the List itself is checked at runtime, so
                        // an element of another type would fail later, when the viewer reads it,
                        // not here.
                        viewer.getMyFocusSuccess((List<TeacherBean>) response.getData());
                    }
                });
    }


    // 获取我的收藏
    public void getMyCollection(String uid, String page, String pageSize, final IMyCollectionViewer viewer) {
        // Same paging pattern as getMyFocus, but the reply is parsed as OtherCourseBean.
        requestManager.sendRequest(new MyCollectionRequest(uid, page, pageSize), OtherCourseBean.class,
                true, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.getMyCollectionSuccess((List<OtherCourseBean>) response.getData());
                    }
                });
    }



    // 获取我的课程
    public void getMyCourse(String uid, String page, String pageSize, final IMyCourseViewer viewer) {
        // The collection, course and shop-car lists all use OtherCourseBean, so a change to that
        // bean affects all three.
        requestManager.sendRequest(new MyCourseRequest(uid, page, pageSize), OtherCourseBean.class,
                true, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.getMyCourseSuccess((List<OtherCourseBean>) response.getData());
                    }
                });
    }


    // 获取购物车
    public void getShopCar(String uid, final IShopCarViewer viewer) {
        // No page arguments are sent, unlike the other course-list reads; only uid goes into
        // ShopCarRequest.
        requestManager.sendRequest(new ShopCarRequest(uid), OtherCourseBean.class,
                true, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.getShopCarSuccess((List<OtherCourseBean>) response.getData());
                    }
                });
    }

    // 删除购物车
    public void deleteShopCar(String uid, String courseIds, final IShopCarViewer viewer) {
        // courseIds is one string, so how several ids are joined is decided by the caller and
        // DeleteShopCarRequest, not here.
        requestManager.sendRequest(new DeleteShopCarRequest(uid,courseIds), String.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Reports to the same IShopCarViewer used by getShopCar, so one screen
                        // receives both the list and the result of a deletion.
                        viewer.deleteShopCarSuccess(response.getMsg());
                    }
                });
    }


    // 获取个人信息
    public void getSelfInfo(String uid, final ISelfInfoViewer viewer) {
        // The result goes to getSelfInfoSuccess on the same ISelfInfoViewer that getChoose and
        // editSelfInfo report to.
        requestManager.sendRequest(new SelfInfoRequest(uid), SelfInfoBean.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.getSelfInfoSuccess((SelfInfoBean) response.getData());
                    }
                });
    }


    // 选择信息
    public void getChoose(String id, String type, final ISelfInfoViewer viewer) {
        // Unlike most calls here, no uid is sent; only id and type go into ChooseRequest, and the
        // reply is parsed as a list of StudentsInfoBean.
        requestManager.sendRequest(new ChooseRequest(id,type), StudentsInfoBean.class,
                true, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Delivered through getChooseSuccess, separate from getSelfInfoSuccess, so
                        // a viewer handling both can tell the two replies apart.
                        viewer.getChooseSuccess((List<StudentsInfoBean>) response.getData());
                    }
                });
    }


    // 修改个人信息
    public void editSelfInfo(String uid, String avatar, String nickName,
                         String sex,String city,String schoolId,
                         String gradeId,String classId,String chinese,
                         String math,String english,
                             final ISelfInfoViewer viewer) {
        // Eleven string fields are passed by position in the order the method receives them; since
        // all are Strings, swapping two, such as chinese and math, still compiles and sends the
        // wrong values.
        requestManager.sendRequest(new EditInfoRequest(uid, avatar, nickName,sex,city,schoolId
                ,gradeId,classId,chinese,math,english),
                String.class, false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Only the server message is passed on; no updated profile data comes back
                        // through this callback.
                        viewer.editSelfInfoSuccess(response.getMsg());
                    }
                });
    }


    // 获取订单列表
    public void getOrderList(String uid, String orderType, String page, String pageSize,
                             final IOrderViewer viewer) {
        // orderType is forwarded unchanged alongside the paging values, and its allowed values are
        // not checked here.
        requestManager.sendRequest(new OrderRequest(uid, orderType, page, pageSize),
                OrderBean.class, true, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.getOrderSuccess((List<OrderBean>) response.getData());
                    }
                });
    }


    // 获取订单详情
    public void getOrderDetail(String uid, String orderId, final IOrderDetailViewer viewer) {
        // Reads a single order by id: a false flag and an OrderDetailBean cast, like the other
        // single-object reads.
        requestManager.sendRequest(new OrderDetailRequest(uid, orderId),
                OrderDetailBean.class, false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.getOrderDetailSuccess((OrderDetailBean) response.getData());
                    }
                });
    }


    // 意见反馈
    public void sendFeedback(String uid, String content, final IFeedbackViewer viewer) {
        // content is sent as given, so an empty feedback string is not rejected here.
        requestManager.sendRequest(new FeedbackRequest(uid, content), String.class, false
                , new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // setMsgYiDu and setMsgDelete also call sendFeedbackSuccess but pass
                        // getData() instead of getMsg(), so this one viewer callback can receive
                        // text from either source.
                        viewer.sendFeedbackSuccess(response.getMsg());
                    }
                });
    }

    /**
     * 消息列表接口
     *
     * @param page
     * @param psize
     * @param iMsgListViewer
     */
    public void getMsgList(String page, String psize, final IMsgListViewer iMsgListViewer) {
        // uid is read from ProxyApplication when the request is built, so the list is fetched for
        // whichever user is current at that moment.
        requestManager.sendRequest(new MsgListRequest(ProxyApplication.getInstance().getUid(), page, psize), MsgListBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                // Failure drops the error code; only the message reaches onFailMsgList.
                iMsgListViewer.onFailMsgList(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // A true flag with a List cast, the same pairing as the other list reads.
                iMsgListViewer.onSuccessMsgList((List<MsgListBean>) response.getData());
            }
        });
    }

    /**
     * 消息详情接口
     *
     * @param msgjson_id
     * @param viewer
     */
    public void getMsgDetails(String msgjson_id, final IMsgDetailsViewer viewer) {

        // Also takes uid from ProxyApplication; msgjson_id is the only value supplied by the
        // caller.
        requestManager.sendRequest(new MsgDetailsRequest(ProxyApplication.getInstance().getUid(), msgjson_id), MsgDetailsBean.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                // As in getMsgList, failure reports only the message and not the code.
                viewer.onFailMsgDetails(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Single-object read, so the flag is false and data is cast to MsgDetailsBean.
                viewer.onSuccessMsgDetails((MsgDetailsBean) response.getData());
            }
        });
    }

    /**
     * 标记消息已读
     *
     * @param msgId            消息id
     * @param iFeedbackViewer
     */
    public void setMsgYiDu(String msgId, final IFeedbackViewer iFeedbackViewer) {
        // Marks one message for the current ProxyApplication uid; the outcome reuses
        // IFeedbackViewer rather than a message-specific viewer.
        requestManager.sendRequest(new MsgYiDuRequest(ProxyApplication.getInstance().getUid(), msgId), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                iFeedbackViewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Casts getData() to String, so a non-string value throws ClassCastException here,
                // while null passes through to the viewer as null.
                iFeedbackViewer.sendFeedbackSuccess((String) response.getData());
            }
        });
    }

    /**
     * 删除消息
     *
     * @param msgjson_id
     * @param iFeedbackViewer
     */
    public void setMsgDelete(String msgjson_id, final IFeedbackViewer iFeedbackViewer) {
        // Same shape as setMsgYiDu: the current uid plus an id, a String parse class, and the
        // feedback viewer.
        requestManager.sendRequest(new MsgDeleteRequest(ProxyApplication.getInstance().getUid(), msgjson_id), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                iFeedbackViewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The result text comes from getData(), as in setMsgYiDu, not from the message
                // used by sendFeedback.
                iFeedbackViewer.sendFeedbackSuccess((String) response.getData());
            }
        });
    }


    // 获取帮助列表
    public void getHelp(final IHelpViewer viewer) {
        // HelpRequest takes no arguments, so no uid is sent and the request is the same for every
        // user.
        requestManager.sendRequest(new HelpRequest(),HelpBean.class,true,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(),response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // A true flag with a List cast; the elements are not checked until the
                        // viewer reads them.
                        viewer.getHelpSuccess((List<HelpBean>) response.getData());
                    }
                });
    }

    // 验证验证码
    public void checkCode(String uid, String phone, String code,final IEditPhoneViewer viewer) {
        // Argument order is uid, phone, code, as in sendEditPhone; all are Strings, so a mix-up
        // compiles.
        requestManager.sendRequest(new CheckCodeReuqest(uid, phone, code), String.class, false
                , new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        // Errors share onError with sendEditPhone, so the viewer cannot tell from
                        // the callback alone which of the two calls failed.
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Success uses checkCodeSuccess, distinct from editPhoneSuccess, so one
                        // IEditPhoneViewer can follow both calls separately.
                        viewer.checkCodeSuccess(response.getMsg());
                    }
                });
    }


    // 获取购物车微信支付
    public void sendCarWxPay(String uid, String courseIds, String payType,
                             final ICarWxPayViewer viewer) {
        // Shares CarPayRequest with sendCarZfbPay, and only the parse class differs: WXPay here,
        // String there. payType is passed through unchanged, so the caller chooses the method
        // whose parse class suits the payType it sends.
        requestManager.sendRequest(new CarPayRequest(uid, courseIds, payType), WXPay.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // The parsed WXPay object is handed to the viewer as it is; nothing here
                        // reads its fields.
                        viewer.carPayWxSuccess((WXPay) response.getData());
                    }
                });
    }


    // 获取购物车支付宝支付
    public void sendCarZfbPay(String uid, String courseIds, String payType,
                             final ICarZfbPayViewer viewer) {
        // String parse class, so the success handler passes the raw data string to carPaySuccess.
        requestManager.sendRequest(new CarPayRequest(uid, courseIds, payType), String.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // Casting null data yields null, which carPaySuccess then receives.
                        viewer.carPaySuccess((String) response.getData());
                    }
                });
    }

    // 设置密码
    public void sendSetPsw(String uid, String newPsw,final ISetPswViewer viewer) {
        // Sends only uid and the new password, with no old password or repeat as in sendEditPsw.
        requestManager.sendRequest(new SetPswRequest(uid, newPsw), String.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.setPswSuccess(response.getMsg());
                    }
                });
    }


    // 订单微信支付
    public void orderWXPay(String uid, String orderId, String payType,
                             final IPayWxViewer viewer) {
        // This uses the same OrderPayRequest as orderZFBPay, with payType passed through
        // unchanged. Here the response is parsed as WXPay.
        requestManager.sendRequest(new OrderPayRequest(uid, orderId, payType), WXPay.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        // Error reporting matches the other calls: the code and message go to
                        // onError.
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // The parsed WXPay object reaches payWxSuccess unchanged.
                        viewer.payWxSuccess((WXPay) response.getData());
                    }
                });
    }


    // 订单支付宝支付
    public void orderZFBPay(String uid, String orderId, String payType,
                              final IPayZfbViewer viewer) {
        // String parse class, so the order-payment reply reaches payZfbSuccess as a string cast
        // from getData().
        requestManager.sendRequest(new OrderPayRequest(uid, orderId, payType), String.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.payZfbSuccess((String) response.getData());
                    }
                });
    }

    // 获取支付协议
    public void getPayAgreement(final IPayAgreementViewer viewer) {
                // No arguments are sent; the agreement arrives as the data string, not as the
                // response message.
                requestManager.sendRequest(new PayAgreementRequest(), String.class,
                false, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // A non-string data value would throw ClassCastException in this callback.
                        viewer.getPayAgreementSuccess((String) response.getData());
                    }
                });
    }


    // 版本更新
    public void getVersionInfo(final IVersionUpdateViewer viewer) {
        // VersionRequest carries no uid or installed version, so the request is the same for every
        // user.
        requestManager.sendRequest(new VersionRequest(), VersionBean.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        // The VersionBean is passed to the viewer as returned; nothing here
                        // compares it with the running app.
                        viewer.getVersionSuccess((VersionBean) response.getData());
                    }
                });
    }

}
