/*
 * Plays the audio or video file of a message, using the url, type, img and date extras sent by
 * MessageDetailActivity. Type 1 plays audio under a cover image, and type 2 renders video onto a
 * SurfaceView once its surface exists. preparePlayer sets the source and listeners and then calls
 * prepareAsync. onPrepared starts playback and a 500 ms timer that copies the player position into
 * the progress bar and text on the UI thread. On completion the play button reappears, and a tap
 * on the cover or the surface starts playback again. Video is scaled into its container whenever
 * the video size or the configuration changes, and onDestroy releases the player.
 */
package com.ixtero.iot.ui.message;

import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtero.res.util.DisplayUtils;
import com.ixtero.res.util.Logger;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.iot.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MessagePlayActivity extends ToolBarActivity implements
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    /**
     * Created in initData before either branch, and released in onDestroy without being set to
     * null.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Both dimensions are captured in surfaceCreated in portrait terms. In landscape the view's
     * height is stored as the width, and adjustVideoSize swaps them back.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    private TextView progressText;
    private TextView timeText;
    private Timer progressTimer;
    private TimerTask progressTask;
    private ProgressBar progressBar;
    private TextView dateText;
    private ImageView typeIcon;
    private ImageView coverImage;
    private ImageView playButton;
    private FrameLayout videoContainer;
    /**
     * Length in milliseconds from getDuration; it is also the progress bar maximum, so progress
     * values are positions in milliseconds.
     */
    private int duration;
    /**
     * Set once setDataSource succeeds, so a surface created again (for example after returning to
     * the screen) only reattaches the display and does not set the source a second time.
     */
    private boolean dataSourceSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_play;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        toolBar.setTitleRes(R.string.iot_msg_content);
        initViews();
        Point screenSize = DisplayUtils.getScreenSize(this);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        // Same 920:1200 width-to-height sizing as the detail screen's picture.
        layoutParams.height = screenSize.x * 1200 / 920;
        coverImage.setLayoutParams(layoutParams);
        String imgUrl = getImageUrl();
        int type = getType();
        coverImage.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        dateText.setText(getDate());
        // A type other than 1 or 2 (the default is 0) creates the player but never prepares it.
        mediaPlayer = new MediaPlayer();
        // Audio needs no surface, so it is prepared at once and the SurfaceView is hidden.
        if (type == 1) {
            typeIcon.setImageResource(R.drawable.common_btn_audio_g);
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.loadImage(this, imgUrl, coverImage);
            } else {
                // With no picture URL, a color resource fills the cover instead.
                coverImage.setImageResource(R.color.bg_msg);
            }
            surfaceView.setVisibility(View.GONE);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            preparePlayer(getUrl());
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The completion listener makes the play button visible. A tap while it shows
                    // and nothing plays hides it, restarts the timer and calls start, which
                    // replays the finished media.
                    if (playButton.getVisibility() == View.VISIBLE && !mediaPlayer.isPlaying()) {
                        playButton.setVisibility(View.GONE);
                        startProgressTimer();
                        mediaPlayer.start();
                    }
                }
            });
        } else if (type == 2) {
            typeIcon.setImageResource(R.drawable.common_btn_video_g);
            coverImage.setVisibility(View.GONE);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            surfaceHolder = surfaceView.getHolder();// 取得holder
            surfaceHolder.addCallback(this); // holder加入回调接口
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playButton.getVisibility() == View.VISIBLE && !mediaPlayer.isPlaying()) {
                        playButton.setVisibility(View.GONE);
                        startProgressTimer();
                        mediaPlayer.start();
                    }
                }
            });
        }
    }

    /**
     * Every screen method reads these fields, so this must run before any other setup in initData.
     */
    public void initViews() {
        surfaceView = findViewById(R.id.sv_video);
        coverImage = findViewById(R.id.iv_msg);
        playButton = findViewById(R.id.iv_start);
        surfaceView = findViewById(R.id.sv_video);
        progressBar = findViewById(R.id.progress);
        typeIcon = findViewById(R.id.iv_icon);
        videoContainer = findViewById(R.id.fl_video);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_time);
        progressText = findViewById(R.id.tv_progress);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // In landscape, width and height are stored swapped so that the fields keep their portrait
        // meaning.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            surfaceWidth = surfaceView.getWidth();
            surfaceHeight = surfaceView.getHeight();
        } else {
            surfaceWidth = surfaceView.getHeight();
            surfaceHeight = surfaceView.getWidth();
        }
        String url = getUrl();
        // Called on every surface creation so that a new surface is attached even when the source
        // was already set.
        mediaPlayer.setDisplay(surfaceHolder);
        if (!dataSourceSet) {
            preparePlayer(url);
        }
    }

    /**
     * Both listeners are registered before prepareAsync so that neither callback is missed. An
     * IOException from setDataSource is only printed; dataSourceSet stays false and nothing plays.
     */
    private void preparePlayer(String url) {
        try {
            mediaPlayer.setDataSource(url);
            dataSourceSet = true;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts by itself once prepared, so the play button is hidden until
                    // completion.
                    playButton.setVisibility(View.GONE);
                    duration = mp.getDuration();
                    timeText.setText(formatTime(duration));
                    progressText.setText("00:00");
                    progressBar.setMax(duration);
                    startProgressTimer();
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playButton.setVisibility(View.VISIBLE);
                    stopProgressTimer();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns milliseconds into mm:ss. UTC keeps the local zone offset out, so 75000 gives "01:15".
     * Hours are not shown, so 3661000 also gives "01:01".
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    private void startProgressTimer() {
        // Cancelling any earlier timer first keeps only one ticking, whichever tap or callback
        // calls this.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the view updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        progressBar.setProgress(currentPosition);
                        progressText.setText(formatTime(currentPosition));
                        Logger.debug("Play", ""+currentPosition);
                    }
                });
            }
        };
        // The first update comes after 500 ms, then every 500 ms until stopProgressTimer cancels
        // it.
        progressTimer.schedule(progressTask, 500, 500);
    }

    private void stopProgressTimer() {
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // The display is reset to zero on every stop, so after completion the bar and text read
        // 00:00 rather than the end position.
        progressBar.setProgress(0);
        progressText.setText("00:00");
    }

    /**
     * Fits the video inside the stored surface while keeping its aspect ratio, by dividing both
     * sides by the larger of the two ratios. This can scale the video up as well as down. For a
     * 640x360 video on a 1280x1440 portrait surface, the ratios are 0.5 and 0.25, so max is 0.5
     * and the container becomes 1280x720.
     */
    public void adjustVideoSize() {

        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float max;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            float widthRatio = (float) videoWidth / surfaceWidth;
            float heightRatio = (float) videoHeight / surfaceHeight;
            max = Math.max(widthRatio, heightRatio);
        } else {// 横屏
            float widthRatio = (float) videoWidth / surfaceHeight;
            float heightRatio = (float) videoHeight / surfaceWidth;
            max = Math.max(widthRatio, heightRatio);
        }
        videoWidth = (int) Math.ceil(videoWidth / max);
        videoHeight = (int) Math.ceil(videoHeight / max);

        // The cast requires videoContainer's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
        lp.width = videoWidth;
        lp.height = videoHeight;
        videoContainer.setLayoutParams(lp);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called only while playing; reset and release then free the player in every case.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // Stops the progress updates and clears the bar after the player is released.
        stopProgressTimer();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The width and height arguments are ignored; adjustVideoSize reads the size from the
        // player itself.
        adjustVideoSize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-fits the video for the new orientation, using the surface dimensions stored when the
        // surface was created.
        adjustVideoSize();
    }

    private String getUrl() {
        return getIntent().getStringExtra("url");
    }

    private String getImageUrl() {
        return getIntent().getStringExtra("img");
    }

    private int getType() {
        // A missing extra gives 0, which matches neither branch in initData.
        return getIntent().getIntExtra("type", 0);
    }

    private String getDate() {
        return getIntent().getStringExtra("date");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
