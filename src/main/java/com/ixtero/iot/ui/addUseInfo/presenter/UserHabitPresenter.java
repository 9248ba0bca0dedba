/*
 * Loads the habit options a user can pick from and shows them in the attached view, and sends the
 * user's filled-in profile back to the server. Attaching a view starts a GET of
 * "/user/getuserhabit"; a non-200 code or a failed request shows the built-in habitJson set
 * instead, so the view gets option data in every callback path. submitUserInfo collects every form
 * field through buildUserParams and posts it to "/user/update", setting the session's commit flag
 * on success. The static loadUserInfo takes its own Activity, fetches the profile and opens
 * IotUserHabitActivity, with or without prefilled data depending on the response code.
 */
package com.ixtero.iot.ui.addUseInfo.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.common.util.ToastUtil;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.PrimaryServerRequest;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotBaseBean;
import com.ixtero.iot.bean.IotHabitBean;
import com.ixtero.iot.bean.IotUserInfoBean;
import com.ixtero.iot.ui.addUseInfo.IotUserHabitActivity;
import com.ixtero.iot.ui.addUseInfo.view.HabitView;
import com.ixtero.util.CodecUtils;

import java.util.HashMap;

public class UserHabitPresenter extends BasePresenter<HabitView> {

    /**
     * Fallback option set with the same shape as the server's habit data object, keyed by the
     * categories eatHabits, disease, old, dietTaboo and child. Each entry carries an id, a
     * two-digit type code per category, a display value and two image fields; the old and child
     * entries have empty images and value "0".
     */
    private String habitJson = "{\"eatHabits\":[{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":2,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"01\",\"value\":\"甜品\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":11,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"01\",\"value\":\"蔬果\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":12,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"01\",\"value\":\"海鲜\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":13,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"01\",\"value\":\"肉类\"}],\"disease\":[{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":18,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"03\",\"value\":\"高血压\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":19,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"03\",\"value\":\"低血糖\"}],\"old\":[{\"grayImg\":\"\",\"id\":20,\"isNo\":\"false\",\"noGrayImg\":\"\",\"orderIndex\":\"1\",\"type\":\"04\",\"value\":\"0\"}],\"dietTaboo\":[{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":3,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"忌辛辣\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":4,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"偏好辛辣\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":5,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"偏好清淡\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":6,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"偏好素食\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":7,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"记甜品\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":8,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"偏好水果\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":9,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"一日三餐\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":14,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"猪肉\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":15,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"猪肉\"},{\"grayImg\":\"https://images.example/demo/sample.jpg\",\"id\":16,\"isNo\":\"false\",\"noGrayImg\":\"https://images.example/demo/sample.jpg\",\"orderIndex\":\"1\",\"type\":\"02\",\"value\":\"猪肉\"}],\"child\":[{\"grayImg\":\"\",\"id\":22,\"isNo\":\"false\",\"noGrayImg\":\"\",\"orderIndex\":\"1\",\"type\":\"05\",\"value\":\"0\"}]}";

    @Override
    public void attachView(HabitView view) {
        super.attachView(view);
        // The habit request starts on every attach, after super.attachView has run, and its
        // callbacks read the view field.
        loadUserHabit();
    }

    /**
     * 保存用户信息到服务器
     */
    public void submitUserInfo() {
        String params = buildUserParams();
        // The view is cast to Activity here and in loadUserHabit, so a HabitView that is not an
        // Activity fails with ClassCastException before any request is sent.
        PrimaryServerRequest.post((Activity) view, "/user/update", params, IotBaseBean.class, new HttpCallback<IotBaseBean>() {
            @Override
            public void onSuccess(IotBaseBean bean) {
                // Only code 200 counts as saved; any other code shows the server's message and
                // reports false to the view.
                if (bean.getCode() == 200) {
                    // The flag is set before the view is told, so code reacting to
                    // onSubmitDone(true) already sees it; DeviceListFragment.showError reads this
                    // flag to choose between binding a device and the habit form.
                    UserSession.setIotCommit(true);
                    view.onSubmitDone(true);
                    view.showMessage("提交成功");
                } else {
                    view.showMessage(bean.getMsg());
                    view.onSubmitDone(false);
                }
            }

            @Override
            public void onFailure() {
                view.onSubmitDone(false);
                view.showMessage("提交失败");
            }
        });
    }

    public void loadUserHabit() {
        // A GET with an empty parameter string; the server identifies the user without any body.
        PrimaryServerRequest.get((Activity) view, "/user/getuserhabit", "", IotHabitBean.class, new HttpCallback<IotHabitBean>() {
            @Override
            public void onSuccess(IotHabitBean bean) {
                if (bean.getCode() == 200) {
                    IotHabitBean.DataBean data = bean.getData();
                    view.showHabitData(data);
                } else {
                    // A non-200 response is handled the same way as a network failure: the view
                    // gets the parsed fallback set rather than nothing.
                    view.showHabitData(JsonUtil.fromJson(habitJson, IotHabitBean.DataBean.class));
                }
            }

            @Override
            public void onFailure() {
                IotHabitBean.DataBean bean = JsonUtil.fromJson(habitJson, IotHabitBean.DataBean.class);
                view.showHabitData(bean);
            }
        });
    }

    /**
     * Static so any Activity can start the habit screen without creating a presenter or attaching
     * a view.
     */
    public static void loadUserInfo(Activity activity) {
        PrimaryServerRequest.post(activity, "/user/getuser", "", IotUserInfoBean.class, new HttpCallback<IotUserInfoBean>() {
            @Override
            public void onSuccess(IotUserInfoBean bean) {
                if (bean.getCode() == 200) {
                    Intent intent = new Intent(activity, IotUserHabitActivity.class);
                    // Code 200 passes the whole response, serialized to JSON, as the "data" extra
                    // for the habit screen to prefill from.
                    intent.putExtra("data", JsonUtil.toJson(bean));
                    activity.startActivity(intent);
                } else if (bean.getCode() == 202) {
                    Intent intent = new Intent(activity, IotUserHabitActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity, bean.getMsg());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.show(activity, R.string.net_error);
            }
        });
    }

    /**
     * The map keys, including "adress", are the field names the server receives, so renaming one
     * changes the request. Each value is read from the view at call time, so submitUserInfo sends
     * whatever the form holds at that moment.
     */
    private String buildUserParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", view.getName());
        map.put("birthday", view.getBirthday());
        map.put("mobilePhone", view.getTel());
        map.put("eatHabits", view.getEatHabits());
        map.put("disease", view.getDisease());
        map.put("sex", view.getGender());
        map.put("weight", view.getWeight());
        map.put("adress", view.getAddress());
        map.put("height", view.getHeight());
        map.put("dietTaboo", view.getDietTaboo());
        map.put("old", view.getOldCount());
        map.put("child", view.getChildCount());
        return CodecUtils.joinParams(map);
    }
}
