/*
 * Turns each login-screen action into a request object, sends it through the inherited
 * requestManager, and routes the result back to a viewer that the caller supplies. Every method
 * follows one shape: build the request and pass it with an expected data type and a boolean flag.
 * On error it forwards the response code and message to the viewer's onError. On success it casts
 * the data, or takes the message, and calls the viewer's matching success method. The lookups take
 * city, schoolId, yearId and classId in turn, the same values that registAccount and sendSetCity
 * take together.
 */
package com.dd.manyteacherhall.view.login.presenter;

import com.dd.manyteacherhall.net.base.BasePresenter;
import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.BaseResponse;
import com.dd.manyteacherhall.net.base.OnRequestListener;
import com.dd.manyteacherhall.view.login.bean.LoginBean;
import com.dd.manyteacherhall.view.login.bean.OtherLogBean;
import com.dd.manyteacherhall.view.login.bean.StudentsInfoBean;
import com.dd.manyteacherhall.view.login.request.BindPhoneRequest;
import com.dd.manyteacherhall.view.login.request.CodeLoginRequest;
import com.dd.manyteacherhall.view.login.request.ForgetPswRequest;
import com.dd.manyteacherhall.view.login.request.GetClassRequest;
import com.dd.manyteacherhall.view.login.request.GetCodeRequest;
import com.dd.manyteacherhall.view.login.request.GetGradeRequest;
import com.dd.manyteacherhall.view.login.request.GetSchoolRequest;
import com.dd.manyteacherhall.view.login.request.GetTeacherRequest;
import com.dd.manyteacherhall.view.login.request.OtherLoginRequest;
import com.dd.manyteacherhall.view.login.request.PswLoginRequest;
import com.dd.manyteacherhall.view.login.request.RegisteredRequest;
import com.dd.manyteacherhall.view.login.request.SetCityRequest;
import com.dd.manyteacherhall.view.login.viewer.IBindPhoneViewer;
import com.dd.manyteacherhall.view.login.viewer.IForgetViewer;
import com.dd.manyteacherhall.view.login.viewer.IGetCodeViewer;
import com.dd.manyteacherhall.view.login.viewer.ILoginViewer;
import com.dd.manyteacherhall.view.login.viewer.IOtherLoginViewer;
import com.dd.manyteacherhall.view.login.viewer.ISetCityViewer;
import com.dd.manyteacherhall.view.login.viewer.IStudentViewer;

import java.util.List;

public class LoginPresenter extends BasePresenter {
    /**
     * The one shared instance, created lazily by getInstance; it stays null until the first call.
     */
    private static LoginPresenter mInstance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static LoginPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new LoginPresenter();
        }
        return mInstance;
    }

    /**
     * Sends phone and password with the device imei; on success the data is cast to LoginBean and
     * passed to pswLoginSuccess. The viewer is captured by the listener and must be non-null when
     * the response arrives.
     */
    public void pswLogin(String imei, String phone, String pwd, final ILoginViewer viewer) {
        // false goes with the single-object casts used by the non-list methods; only the four list
        // lookups pass true.
        requestManager.sendRequest(new PswLoginRequest(imei, phone, pwd), LoginBean.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        // Errors reach the viewer only as a code and a message; the request object
                        // is not passed on.
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        viewer.pswLoginSuccess((LoginBean) response.getData());
                    }
                });

    }

    /**
     * Same flow as pswLogin but with a code instead of a password, sharing ILoginViewer. A viewer
     * tells the two apart only by which success method fires, while errors from both arrive
     * through the same onError.
     */
    public void codeLogin(String imei, String phone, String code, final ILoginViewer viewer) {
        requestManager.sendRequest(new CodeLoginRequest(imei, phone, code), LoginBean.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        viewer.codeLoginSuccess((LoginBean) response.getData());
                    }
                });

    }

    /**
     * Asks for a code for the phone number; the reply data is expected to be a String and is
     * handed to getCodeSuccess unchanged.
     */
    public void getCode(String phone, final IGetCodeViewer viewer) {
        requestManager.sendRequest(new GetCodeRequest(phone), String.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        viewer.getCodeSuccess((String) response.getData());
                    }
                });

    }

    /**
     * Asks for the schools of a city and expects a list, so it passes true and casts to
     * List<StudentsInfoBean>. The generic cast is unchecked, so wrong element types surface only
     * when the viewer reads the elements.
     */
    public void getSchoolInfo(String city, final IStudentViewer viewer) {
        requestManager.sendRequest(new GetSchoolRequest(city), StudentsInfoBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getSchoolSuccess((List<StudentsInfoBean>) response.getData());
            }
        });
    }

    /**
     * Lists grades for a school id. The results go to getGradeSuccess on the same IStudentViewer
     * type used by the other lookups, so one viewer can receive all four levels.
     */
    public void getGradeInfo(String schoolId, final IStudentViewer viewer) {
        requestManager.sendRequest(new GetGradeRequest(schoolId), StudentsInfoBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getGradeSuccess((List<StudentsInfoBean>) response.getData());
            }
        });
    }

    /**
     * Takes a year id, which GetClassRequest sends as year_id, and delivers the classes to
     * getClassSuccess.
     */
    public void getClassInfo(String yearId, final IStudentViewer viewer) {
        requestManager.sendRequest(new GetClassRequest(yearId), StudentsInfoBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getClassSuccess((List<StudentsInfoBean>) response.getData());
            }
        });
    }

    /**
     * Last lookup: teachers for a class id, delivered to getTeacherSuccess.
     */
    public void getTeacherInfo(String classId, final IStudentViewer viewer) {
        requestManager.sendRequest(new GetTeacherRequest(classId), StudentsInfoBean.class, true, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getTeacherSuccess((List<StudentsInfoBean>) response.getData());
            }
        });
    }

    /**
     * Sends the account id, the password twice, and the city, school, year, class and teacher
     * choices in one request. All arguments are Strings passed by position, so swapping two
     * compiles but sends wrong values.
     */
    public void registAccount(String imei, String id, String pwd, String repwd, String city, String schoolId, String yearId,
                              String classId, String teacherId, final IStudentViewer viewer) {
        requestManager.sendRequest(new RegisteredRequest(imei, id, pwd, repwd, city, schoolId, yearId, classId, teacherId), String.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        // Success reports the response message, not its data, even though
                        // String.class was given as the data type.
                        viewer.registeredSuccess(response.getMsg());
                    }
                });

    }

    /**
     * Resets a password from the phone, the code and the new password entered twice. Like
     * registAccount, success passes on the message text.
     */
    public void forgetPsw(String phone, String code, String pwd, String repwd, final IForgetViewer viewer) {
        requestManager.sendRequest(new ForgetPswRequest(phone, code, pwd, repwd), String.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        viewer.forgetPswSuccess(response.getMsg());
                    }
                });

    }

    /**
     * type is forwarded to OtherLoginRequest, where "1" picks one endpoint and any other value the
     * other, so it must be non-null. Success casts the data to OtherLogBean.
     */
    public void otherLogin(String imei, String openid, String type, final IOtherLoginViewer viewer) {
        requestManager.sendRequest(new OtherLoginRequest(imei, openid, type), OtherLogBean.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        viewer.otherLoginSuccess((OtherLogBean) response.getData());
                    }
                });

    }

    /**
     * Sends openid, nickname, head image, phone and code, and type picks the endpoint as in
     * BindPhoneRequest. A successful bind yields a LoginBean, the same type the password and code
     * logins return.
     */
    public void bindPhone(String openid, String nickname, String headImg, String phone, String code, String type, final IBindPhoneViewer viewer) {
        requestManager.sendRequest(new BindPhoneRequest(openid, nickname, headImg, phone, code, type), LoginBean.class, false,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {

                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                        viewer.bindPhoneSuccess((LoginBean) response.getData());
                    }
                });

    }

    /**
     * Takes the same selection fields as registAccount minus the two passwords; success passes the
     * response message to setCitySuccess.
     */
    public void sendSetCity(String imei, String id, String city, String schoolId, String yearId, String classId, String teacherId, final ISetCityViewer iSetCityViewer) {
        requestManager.sendRequest(new SetCityRequest(imei, id, city, schoolId, yearId, classId, teacherId), String.class, false, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                iSetCityViewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                iSetCityViewer.setCitySuccess(response.getMsg());
            }
        });
    }
}
