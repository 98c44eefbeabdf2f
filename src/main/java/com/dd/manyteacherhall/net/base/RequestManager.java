/*
 * Sends BaseRequest objects through one shared OkHttpClient and routes each parsed reply back to
 * the caller's listener on the main thread. sendRequest records the request, builds a GET or POST
 * with a token header, and enqueues it. The OkHttp callback wraps a failure or the parsed JSON in
 * a BaseResponse and hands it to a main-looper Handler, which picks success, forced-logout or
 * error handling by the response code. cancel uses the tracked list to abort every in-flight call
 * bound to a listener.
 */
package com.dd.manyteacherhall.net.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.base.AppManager;
import com.dd.manyteacherhall.config.AppConfig;
import com.dd.manyteacherhall.config.UrlConfig;
import com.dd.manyteacherhall.utils.DialogRemind;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.login.bean.MainTabEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RequestManager {
    private static final String TAG = "RequestManager";
    /**
     * Lazily created on the first getInstance call.
     */
    private static RequestManager mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * In-flight requests, kept so cancel can find them by listener; each is removed once its
     * response has been dispatched.
     */
    private List<BaseRequest> mRequests;

    public static RequestManager getInstance() {
        if (null == mInstance) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    // 构造方法私有化
    private RequestManager() {
        mOkHttpClient = new OkHttpClient();
        mRequests = new ArrayList<>();
    }

    public void sendRequest(final BaseRequest baseRequest, final Class clazz, final boolean isList, final OnRequestListener listener) {


        // The listener is stored on the request rather than captured, so cancel can null it before
        // the reply arrives.
        mRequests.add(baseRequest);
        baseRequest.setListener(listener);

        Request.Builder builder;
        builder = new Request.Builder();
        String url = baseRequest.getUrl();

        //添加token
        builder.addHeader("token", SPUtils.getString(AppConfig.USER_TOKEN, ""));
        // GET requests carry their fields in the URL built by getGetTypeUrl, which replaces the
        // plain getUrl value.
        if (baseRequest.isGetType()) {
            builder.get();
            url = baseRequest.getGetTypeUrl();
        } else {
            // A POST-style request with no declared fields falls back to GET; getRequestBody runs
            // its reflection again for the post call, rebuilding fieldString.
            if (baseRequest.getRequestBody() == null)
                builder.get();
            else
                builder.post(baseRequest.getRequestBody());
        }





        final String finalUrl;
        // Relative paths are joined to BASE_URL; absolute ones starting with http are used
        // unchanged.
        if (!url.startsWith("http"))
            finalUrl = UrlConfig.BASE_URL + url;
        else
            finalUrl = url;
        builder.url(finalUrl);

        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        // Stored before enqueueing so cancel can reach the Call at once.
        baseRequest.setCall(call);
        LogUtil.d(TAG, "sendRequestaaaa: " + baseRequest.toString());
        call.enqueue(new Callback() {
            // OkHttp runs the callbacks off the main thread; this Handler, bound to the main
            // Looper, moves dispatch onto the UI thread, where the listeners and the dialog can
            // touch views.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The listener is null after cancel, so a late reply is dropped here.
                    if (baseRequest.getListener() == null) {
                        return;
                    }

                    BaseResponse baseResponse = (BaseResponse) msg.obj;

                    //业务代码
                    int code = baseResponse.getCode();
                    // Code 200 goes to onRequestSuccessful, code 1 starts the forced-logout flow
                    // below, and every other code, including the -1 built in onFailure, goes to
                    // onRequestError.
                    if (code == 200) {
                        baseRequest.getListener().onRequestSuccessful(baseRequest, baseResponse);
                    } else if (code == 1) {
                        baseRequest.getListener().onRequestError(baseRequest,baseResponse);
                        // After the listener hears the error, the stored user id and the push tag
                        // are cleared before the prompt is shown.
                        SPUtils.remove(AppConfig.USER_ID);
                        //设置别名和标签
                        ProxyApplication.getInstance().setJpushTag("");//清空推送标签

                        Activity activity;
                        activity = AppManager.getAppManager().getActivity(MainActivity.class);
                        // MainActivity hosts the dialog when it is on top; otherwise whichever
                        // activity is current hosts it.
                        if(!AppManager.getAppManager().isActivityTop(MainActivity.class,activity))
                            activity=AppManager.getAppManager().currentActivity();


                        if (DialogRemind.dialog != null) {//已经弹出下线提示，就不需要再弹
                            // Removed here because the early return skips the removal at the end.
                            mRequests.remove(baseRequest);
                            return;
                        }
                        final Activity finalActivity = activity;
                        DialogRemind.Builder builder = new DialogRemind.Builder(finalActivity);
                        builder.setMessage("您的账号在别的手机登陆，请重新登陆");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        EventBus.getDefault().post(new MainTabEvent());

                                        finalActivity.startActivity(new Intent(finalActivity, LoginActivity.class));
                                        AppManager.getAppManager().finishActivity();
                                    }
                                });
                        DialogRemind remind = builder.create();
                        // Not cancelable, so the only way out is the button that opens
                        // LoginActivity.
                        remind.setCancelable(false);
                        remind.show();

                    } else {
                        baseRequest.getListener().onRequestError(baseRequest, baseResponse);
                    }
                    mRequests.remove(baseRequest);
                }
            };

            @Override
            public void onFailure(Call call, IOException e) {
                BaseResponse response=new BaseResponse();//构建的本地网络错误
                // Code -1 lands in the generic error branch of handleMessage.
                response.setCode(-1);
                response.setMsg(e.getMessage());

                Message message = new Message();
                message.what = 0;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body; BaseResponse.fromJson then parses it into clazz,
                // as a list when isList is true.
                String json = response.body().string();
                LogUtil.d(TAG, "onResponseaaaa: " + finalUrl + "   response.body  " + json);

                BaseResponse baseResponse = BaseResponse.fromJson(json, clazz, isList);

                Message message = new Message();
                message.what = 0;
                message.obj = baseResponse;
                handler.sendMessage(message);

            }
        });


    }

    public void cancel(OnRequestListener listener) {
        // Matches by identity are collected first and removed afterwards, so the index loop is not
        // disturbed by removals; nulling the listener also stops a reply already queued on the
        // handler.
        List temps = new ArrayList();
        for (int i = 0; i < mRequests.size(); i++) {
            if (mRequests.get(i).getListener() == listener) {
                mRequests.get(i).getCall().cancel();
                mRequests.get(i).setListener(null);
                temps.add(mRequests.get(i));
            }
        }
        for (int i = 0; i < temps.size(); i++) {
            mRequests.remove(temps.get(i));
        }

    }
}
