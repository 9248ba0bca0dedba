/*
 * Robolectric test that a fridge message found in the device status opens MessageDetailActivity
 * and that its voice plays in a player screen. The fridge page is made to call queryDeviceStatus,
 * and the answer is cut out of the last script run on that page. The first message string in the
 * answer goes back into toPage together with 5. The message's own JSON gives the expected date and
 * the voice URL. The test registers that URL with Robolectric's ShadowMediaPlayer so that the
 * player has a length to show.
 */
package com.ixtero.iot.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtero.gplus.AppDriver;
import com.ixtero.gplus.ui.mall.main.MallActivity;
import com.ixtero.iot.IotSteps;
import com.ixtero.iot.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetServer();
        IotSteps.startApp();
    }

    /** The answer the page's last call got (the text handed to cordova.callbackFromNative). */
    private static String answer(Activity page) {
        String script = IotSteps.pageLastScript(page);
        // Cuts out the text between ",true," (6 characters, hence + 6) and the last ",false);",
        // which is the quoted answer string, and Gson unquotes it. For example,
        // ...,true,"{\"a\":1}",false); gives {"a":1}. If either marker is missing, substring
        // throws.
        String quoted = script.substring(script.indexOf(",true,") + 6, script.lastIndexOf(",false);"));
        return JsonParser.parseString(quoted).getAsString();
    }

    @Test
    public void showsAFridgeMessageAndPlaysItsVoice() {
        AppDriver.login("zhangsan", "123456");
        MallActivity mall = IotSteps.smartTab("厨房冰箱");
        Activity page = IotSteps.openDevice(mall, "厨房冰箱");
        // the page reads the fridge's messages from its shadow and opens the first one
        IotSteps.pageCalls(page, "queryDeviceStatus", "[]");
        // Waits until the last script carries a message, so answer() does not parse some earlier
        // script.
        assertTrue(AppDriver.waitFor(() -> IotSteps.pageLastScript(page).contains("message"), 10000));
        // Each message is a JSON string inside data.message, so it is read as a string here and
        // parsed again further down.
        String message = JsonParser.parseString(answer(page)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("message").get(0).getAsString();
        // Building the arguments as a JsonArray escapes the message's quotes, giving [5,"{...}"].
        JsonArray args = new JsonArray();
        args.add(5);
        args.add(message);
        IotSteps.pageCalls(page, "toPage", args.toString());
        Activity detail = IotSteps.next(page);
        assertTrue(detail instanceof MessageDetailActivity);

        JsonObject bean = JsonParser.parseString(message).getAsJsonObject();
        // time goes straight into Date, so it is taken as epoch milliseconds and formatted with
        // the default locale and time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bean.get("time").getAsLong()));
        assertEquals(date, ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_voice).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_video).getVisibility());

        // The second entry of urls is taken as the voice; get(1) throws if the message has fewer
        // than two URLs.
        String voice = bean.getAsJsonArray("urls").get(1).getAsJsonObject().get("url").getAsString();
        // the phone's player knows the voice as one second of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info must be registered before this click so the player finds it; the 0 is a
        // prepare delay of none.
        detail.findViewById(R.id.iv_voice).performClick();
        Intent play = AppDriver.nextStarted(detail, 5000);
        // 0 is the default, so a missing type extra fails this check as well.
        assertEquals(1, play.getIntExtra("type", 0));
        Activity player = AppDriver.open(play);
        assertTrue(AppDriver.waitFor(() -> "00:01".equals(((TextView) player.findViewById(R.id.tv_time)).getText().toString()), 5000));
        assertEquals(date, ((TextView) player.findViewById(R.id.tv_date)).getText().toString());
    }
}
