/*
 * Checks the request layer against StubServer. It covers answers parsed into bean classes, server
 * error codes passed through to the caller, a failure when the server is stopped, the side effects
 * of code 10005, and RxBus type filtering. Each request is given an Answer as its HttpCallback.
 * Answer records either the bean or the failure, and await polls for either one, so a request that
 * hangs shows up as a failed assertTrue rather than a stuck test.
 */
package com.ixtero.gplus.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.bean.HomeNewBean;
import com.ixtero.gplus.bean.LoginResultBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.rx.bus.BusEvent;
import com.ixtero.gplus.rx.bus.RxBus;
import com.ixtero.gplus.ui.account.login.LoginActivity;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.gplus.util.UserSession;
import com.ixtero.net.request.RequestParams;
import com.ixtero.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** What a request answered: the bean, or a failure. */
    static class Answer<T> implements HttpCallback<T> {
        /**
         * Set by the request's callback; the test reads it only after await has returned true.
         */
        T bean;
        boolean failed;

        @Override
        public void onSuccess(T data) {
            bean = data;
        }

        @Override
        public void onFailure() {
            failed = true;
        }

        /**
         * Becomes true as soon as either callback has fired; if neither fires, it returns false
         * after 8000 ms.
         */
        boolean await() {
            return AppDriver.waitFor(() -> bean != null || failed, 8000);
        }
    }

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    @Test
    public void answersAreParsedIntoTheirBeansAndErrorCodesReachTheCaller() {
        Answer<HomeNewBean> home = new Answer<>();
        // Sent with an empty body; the home data goes through SecondaryServerRequest, while login
        // below goes through PrimaryServerRequest.
        SecondaryServerRequest.post("/home/getHomeData", "", HomeNewBean.class, home);
        assertTrue(home.await());
        assertEquals(200, home.bean.getCode());
        assertNotNull(home.bean.getData());

        Answer<LoginResultBean> login = new Answer<>();
        PrimaryServerRequest.post("/app_login", RequestParams.buildLoginUrlEncoded("zhangsan", "wrong"),
                LoginResultBean.class, login);
        assertTrue(login.await());
        // A wrong password still arrives through onSuccess: the code 20004 sits in the bean, and
        // handling it is left to the caller.
        assertEquals(20004, login.bean.getCode());
    }

    @Test
    public void withoutTheServerTheCallerGetsAFailure() {
        // With the server stopped, the connection cannot be made, and onFailure must be called
        // rather than the callback being dropped.
        StubServer.stop();
        Answer<ResultBean> answer = new Answer<>();
        SecondaryServerRequest.post("/home/getHomeData", "", ResultBean.class, answer);
        assertTrue(answer.await());
        assertTrue(answer.failed);
    }

    @Test
    public void code10005ClearsTheSessionAndOpensTheMallWithLoginOnTop() {
        Activity login = AppDriver.login("zhangsan", "123456");
        // Ends the session on the server side only, so the app still holds the token and sends it
        // with the next request.
        StubServer.store().closeSession(UserSession.getSessionToken());
        Answer<ResultBean> answer = new Answer<>();
        SecondaryServerRequest.post("/user/cart/findAllCart", "", ResultBean.class, answer);
        assertTrue(answer.await());
        // The bean still reaches the caller with 10005, and by this point the kept session has
        // already been cleared.
        assertEquals(10005, answer.bean.getCode());
        assertFalse(UserSession.isLoggedIn());
        // The two calls are expected to yield LoginActivity and then MallActivity, matching the
        // names top and below: the mall opens with the login screen over it.
        Intent top = Shadows.shadowOf(login).getNextStartedActivity();
        Intent below = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(MallActivity.class.getName(), below.getComponent().getClassName());
    }

    @Test
    public void rxBusDeliversAnEventToItsTypesSubscribersOnly() {
        List<Boolean> got = new ArrayList<>();
        RxBus.get().toFlowable(BusEvent.LoginEvent.class).subscribe(e -> got.add(e.isLoginOut));
        // A String sent on the same bus must not reach the LoginEvent subscriber.
        RxBus.get().send("not a login event");
        RxBus.get().send(new BusEvent.LoginEvent(true));
        // Checked straight after send without waiting, so delivery is expected to happen on the
        // sending thread.
        assertEquals(1, got.size());
        assertTrue(got.get(0));
    }
}
