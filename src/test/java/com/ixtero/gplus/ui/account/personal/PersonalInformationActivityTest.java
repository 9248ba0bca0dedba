package com.ixtero.gplus.ui.account.personal;

import static com.ixtero.gplus.ui.account.AccountScreens.click;
import static com.ixtero.gplus.ui.account.AccountScreens.dialogWith;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.R;
import com.ixtero.gplus.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal page. No screen of the app opens it, so it is launched as it stands. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
    }

    /** 退出登录 asks first; confirmed, the session ends and the page closes. */
    @Test
    public void logoutAsksAndEndsTheSession() {
        AppDriver.login("zhangsan", "123456");
        PersonalInformationActivity page = AppDriver.launch(PersonalInformationActivity.class);
        click(page.findViewById(R.id.btn_logout));
        click(dialogWith(R.id.btn_dialog_right, 2000).findViewById(R.id.btn_dialog_right));
        assertTrue(AppDriver.waitFor(page::isFinishing, 5000));
        assertFalse(UserSession.isLoggedIn());
    }
}
