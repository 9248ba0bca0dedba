/*
 * Shows one device message. It parses the JSON in the "bean" intent extra into an IotMessageBean,
 * loads its picture into an image view of fixed ratio, and shows audio or video icons whose taps
 * open MessagePlayActivity. The date line is cut from the picture URL, and that text and the URL
 * go to the player screen as extras.
 */
package com.ixtero.iot.ui.message;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.res.util.DisplayUtils;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.util.JsonUtil;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;
import com.ixtero.iot.bean.IotMessageBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MessageDetailActivity extends ToolBarActivity {

    private ImageView msgImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_msg_content);
        // initViews must run first, because it finds msgImage, whose layout params are read next.
        initViews();
        Point screenSize = DisplayUtils.getScreenSize(this);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) msgImage.getLayoutParams();
        // Integer arithmetic keeps a 920:1200 width-to-height ratio; a 1080 px wide screen gives
        // 1080 * 1200 / 920 = 1408 px.
        layoutParams.height = screenSize.x * 1200 / 920;
        msgImage.setLayoutParams(layoutParams);
    }
    String mockJson = "{\"content\":[{\"type\":3,\"text\":\"http://pic17.nipic.com/20111023/8104044_230939695000_2.jpg\"},{\"type\":1,\"text\":\"http://www.ytmp3.cn/down/53413.mp3\"},{\"type\":2,\"text\":\"http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4\"}],\"contentType\":0,\"createDate\":1545038108000,\"deviceId\":\"c3e2df0f9222478abf820348139fd80c\",\"id\":128,\"isRead\":0,\"type\":0,\"updateDate\":1545056104000,\"userId\":\"\"}";
    /**
     * Set by the last non-audio, non-video entry in the loop, and read later by getDateText and
     * the click listeners.
     */
    private String imageUrl = null;

    public void initViews() {
        String bean = getIntent().getStringExtra("bean");
        msgImage = findViewById(R.id.iv_msg);
        ImageView videoIcon = findViewById(R.id.iv_video);
        ImageView voiceIcon = findViewById(R.id.iv_voice);
        TextView dateView = findViewById(R.id.tv_date);
        // With no extra, the method returns before parsing, so no icon, image or date is set;
        // msgImage has already been found, so the sizing in initData still works.
        if (TextUtils.isEmpty(bean)) {
            return;
        }
        IotMessageBean iotMessageBean = JsonUtil.fromJson(bean, IotMessageBean.class);
        List<IotMessageBean.UrlsBean> urls = iotMessageBean.getUrls();
        for(final IotMessageBean.UrlsBean urlsBean : urls) {
            String extName = urlsBean.getExtName();
            // Any extension other than mp3 or mp4 falls through to type 3 and is treated as the
            // picture.
            int t = 3;
            if ("mp3".equals(extName)) {
                t = 1;
            } else if ("mp4".equals(extName)) {
                t = 2;
            }
            if (t == 1) {
                voiceIcon.setVisibility(View.VISIBLE);
                voiceIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getDateText runs at click time, so it uses whatever picture URL the
                        // whole loop ended with, even if the picture entry came after this one.
                        openPlayer(urlsBean.getUrl(), imageUrl, 1, getDateText());
                    }
                });
            } else if (t == 2) {
                videoIcon.setVisibility(View.VISIBLE);
                videoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPlayer(urlsBean.getUrl(), imageUrl, 2, getDateText());
                    }
                });
            } else {
                // A later picture entry overwrites this one, so the last picture in the list is
                // the one shown and passed on.
                imageUrl = urlsBean.getUrl();
                ImageLoader.loadImage(this, imageUrl, msgImage);
            }
        }
        // Runs after the loop so the date comes from the final picture URL.
        dateView.setText(getDateText());
    }
    private String getDateText() {
        if (imageUrl == null) {
            return "";
        }
        // the image name ends with a 13-digit millisecond timestamp before ".png"
        int from = imageUrl.indexOf(".png");
        // indexOf gives -1 when ".png" is absent, and any value under 13 means fewer than 13
        // characters precede it; both give "". For "a/1234567890123.png", from is 15 and the slice
        // is 2 to 15.
        if (from < 13) {
            return "";
        }
        String substring = imageUrl.substring(from - 13, from);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Long.parseLong throws if those 13 characters are not all digits; that case gives "".
        try {
            return simpleDateFormat.format(Long.parseLong(substring));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * These extra keys and type codes (1 audio, 2 video) are the ones MessagePlayActivity reads
     * back through getUrl, getType, getDate and getImageUrl.
     */
    private void openPlayer(String url, String imageUrl, int type, String date) {
        Intent intent = new Intent(this, MessagePlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        intent.putExtra("img", imageUrl);
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }
}
