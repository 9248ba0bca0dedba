/*
 * Base for presenters that hold a view reference, which attachView sets and detachView clears to
 * null, plus empty lifecycle hooks for subclasses to override. Its feedback helpers wrap their
 * view and toast calls in try/catch, so a detached view does not crash them. It turns login
 * responses into UserSession state and an RxBus login event, and uploads images through
 * SecondaryServerRequest. uploadFiles keeps its progress in two instance fields and re-enters
 * itself once per file, so a second batch started on the same presenter before the first finishes
 * would share that index and path string.
 */
package com.ixtero.gplus.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtero.gplus.R;
import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.LoginResultBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.util.ResourceUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.FileUtil;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Presenter基类
 * 1、通用的方法
 * 2、View绑定
 * 3、生命周期管理
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null before attachView and after detachView. handleLoginResult and uploadFirstImage cast it
     * to Activity, so for those calls the view must be an Activity.
     */
    public V view;

    /**
     * Server paths from the current batch, joined with "@".
     */
    private String uploadedPaths;       //已上传文件的路径
    /**
     * -1 means no batch is in progress; otherwise it is the index of the next file to send.
     */
    private int uploadIndex = -1;       //当前上传文件的下标

    /**
     * Re-reads the member id on every call, so the field initializer only supplies a starting
     * value. When the id reads as "0", the session is read once more and that value is returned
     * without being stored.
     */
    public String getUserId() {
        userId = UserSession.getMemberId() + "";
        if (userId.equals("0")) { //为0时重新读取一次
            return UserSession.getMemberId() + "";
        }
        return userId;
    }

    private String userId = UserSession.getMemberId() + "";

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * 显示网络错误信息
     */
    public void showNetError() {
        try {
            view.hideLoading();
            view.showMessage(ResourceUtil.getString(R.string.net_error));
        } catch (Exception e) {
        }
    }

    /**
     * 显示提交成功信息
     */
    public void showSubmitSuccess() {
        try {
            view.hideLoading();
            view.showMessage(ResourceUtil.getString(R.string.submit_success));
        } catch (Exception e) {
        }
    }

    /**
     * 显示提示信息
     */
    public void showToast(int messageId) {
        try {
            ToastUtil.show(GPlusApp.getContext(), ResourceUtil.getString(messageId));
        } catch (Exception e) {

        }
    }

    public void showToast(String messageId) {
        try {
            ToastUtil.show(GPlusApp.getContext(), messageId);
        } catch (Exception e) {
        }
    }

    /**
     * Only code 200 counts as success. It then stores a non-empty token, broadcasts
     * LoginEvent(false), saves the user and any non-empty password, shows the success text and
     * finishes the view. Any other code shows the server message, and an exception, including a
     * non-Activity view, falls back to the network-error message.
     */
    protected void handleLoginResult(LoginResultBean loginResultBean) {
        try {
            view.hideLoading();
            // A null result only hides the loading indicator.
            if (loginResultBean == null) {
                return;
            }
            if (loginResultBean.getCode() == 200) {
                if (loginResultBean.getData() != null && !TextUtils.isEmpty(loginResultBean.getData().getToken())) {
                    UserSession.setSessionToken(loginResultBean.getData().getToken());
                }
                //发送登录事件
                RxBus.get().send(new BusEvent.LoginEvent(false));
                //保存用户信息
                if (loginResultBean.getData() != null && loginResultBean.getData().getUser() != null) {
                    UserSession.saveUser(loginResultBean.getData().getUser());

                    if (!TextUtils.isEmpty(loginResultBean.getData().getUser().getPassword())) {
                        UserSession.setUserPwd(loginResultBean.getData().getUser().getPassword());
                    }
                }

                view.showMessage(ResourceUtil.getString(R.string.login_success));
                ((Activity) view).finish();
            } else {
                view.showMessage(loginResultBean.getMessage());
            }
        } catch (Exception e) {
            //处理异常
            showNetError();
            Logger.error("exception", e.toString());
        }
    }

    public void fetchUserInfo() {
        if (UserSession.isLoggedIn()) {
            // Posts an empty body to sharePointsPath; both callbacks ignore the outcome.
            SecondaryServerRequest.post(ApiConfig.sharePointsPath, "", ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean data) {
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * 批量上传图片
     *
     * @param paths    图片地址
     * @param callback 全部上传完成后的回调
     */
    public void uploadFiles(List<String> paths, ImageUploadCallback callback) {
        // -1 marks a fresh batch: reset the state and show loading once. Recursive calls skip this
        // because uploadIndex is already 0 or more.
        if (uploadIndex == -1) { //如果是第一次上传
            uploadIndex = 0;
            uploadedPaths = "";
            view.showLoading();
        }

        // All files are done: reset to -1 so the next call starts a new batch, and hand over the
        // joined paths. With an empty list this runs at once and passes an empty string.
        if (uploadIndex >= paths.size()) { //已经上传完，清空数据
            uploadIndex = -1;
            callback.onUploaded(uploadedPaths);

            view.hideLoading();
            return;
        }

        String path = FileUtil.getRealPath(paths.get(uploadIndex));
        // A file whose real path cannot be resolved is skipped without any message, so the result
        // can hold fewer paths than the input list.
        if (TextUtils.isEmpty(path)) { //上传图片地址错误
            uploadIndex++;
            uploadFiles(paths, callback);
        } else {
            SecondaryServerRequest.post("/user/file/upload", RequestParams.buildImageUpload(path), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String dataObject = jsonObject.getString("data");
                        if (code == 200) { //上传成功
                            // Example with two files: the first success moves the index from 0 to
                            // 1 and sets the paths to p1. The second moves it to 2 and gives
                            // p1@p2. The next call sees 2 >= 2 and delivers "p1@p2".
                            if (uploadIndex < paths.size()) { //继续上传下一张图片
                                uploadIndex++;
                                JSONObject jsonData = new JSONObject(dataObject);
                                String pathOne = jsonData.getString("path");
                                if (TextUtils.isEmpty(uploadedPaths)) {
                                    uploadedPaths = pathOne;
                                } else {
                                    uploadedPaths = uploadedPaths + "@" + pathOne;
                                }
                                //开始上传下一个图片
                                uploadFiles(paths, callback);

                            }
                        } else { //上传失败
                            // A non-200 code abandons the batch: the state resets, the paths
                            // gathered so far are dropped, and the callback is never called.
                            uploadIndex = -1;
                            view.hideLoading();
                            showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uploadIndex = -1;
                        showNetError();
                    }
                }

                @Override
                public void onFailure() {
                    // A request failure also abandons the batch without calling the callback.
                    uploadIndex = -1;
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * 上传第一张图片
     *
     * @param paths    图片地址
     * @param callback 上传成功后的回调
     */
    public void uploadFirstImage(List<String> paths, ImageUploadCallback callback) {
        // Needs a non-empty list, because only the first entry is read and uploaded.
        String realPath = FileUtil.getRealPath(paths.get(0)); //去第一张图片进行上传
        if (TextUtils.isEmpty(realPath)) { //上传图片地址错误
            ToastUtil.show(GPlusApp.getContext(), R.string.pics_path_error);
        } else {
            // Passes the view as an Activity to the request, so the view must be an Activity here.
            SecondaryServerRequest.post((Activity) view, "/user/file/upload", RequestParams.buildImageUpload(realPath), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String dataObject = jsonObject.getString("data");
                        if (code == 200) { //上传成功,回调上层
                            // Unlike uploadFiles, the callback gets the raw "data" string of the
                            // response, not an extracted path.
                            callback.onUploaded(dataObject);
                        } else { //上传失败
                            showToast(message);
                        }
                    } catch (JSONException e) {
                        // A malformed response is only printed, so the user sees no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Receives the "@"-joined paths from uploadFiles or the raw data string from uploadFirstImage.
     */
    public interface ImageUploadCallback {
        void onUploaded(String path);
    }
}
