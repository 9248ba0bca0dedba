/*
 * Lets the user pan and pinch-zoom a photo under a crop frame and then cut out the framed part.
 * init stacks a full-size ImageView under a ClipView. setImageSrc waits for layout, then loadImage
 * turns the Uri into a file path, decodes a reduced bitmap, applies the EXIF rotation, and fits
 * and centres the image through imageMatrix. onTouchEvent rebuilds imageMatrix from the
 * savedMatrix snapshot taken when a finger goes down, within minScale, maxScale and
 * constrainImage. getClippedBitmap copies the framed pixels from the ImageView's drawing cache and
 * stretches them to 200 by 200.
 */
package com.ixtero.gplus.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtero.gplus.R;

import java.io.IOException;

/**
 * 剪裁视图
 */
public class ClipViewLayout extends RelativeLayout {
    private ImageView imageView; // 缩放图片的imageView
    private ClipView clipView; // 剪切图层View
    private Matrix imageMatrix = new Matrix(); // 图片缩放大小的控制类
    /**
     * Copy of imageMatrix taken when a gesture starts. Each move restores it and then applies the
     * whole offset or ratio since the start, so the steps of one gesture do not pile up.
     */
    private Matrix savedMatrix = new Matrix();
    private float horizontalPadding; // 裁剪框的水平内边距

    /**
     * Set to 1 on ACTION_DOWN and 2 on ACTION_POINTER_DOWN, and cleared to 0 on ACTION_POINTER_UP.
     * The finger left on screen then does nothing until a new ACTION_DOWN.
     */
    private int touchMode = 0; // 控制触碰的模式 1-单点，2-双点
    private PointF startPoint = new PointF();
    /**
     * Pivot for pinch zoom: the point halfway between the first two pointers, recorded when the
     * second finger lands.
     */
    private PointF midPoint = new PointF();
    private float oldDistance = 1f; // 两点之间的距离
    private final float[] matrixValues = new float[9]; // 保留原始图片坐标信息，用于放大缩小使用
    /**
     * Top of the crop rect, copied from clipView during each move. constrainImage uses it as the
     * margin at both the top and the bottom.
     */
    private float clipTop; // 裁切框上边距的值

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 读取属性并添加图片层和剪切层
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
        // 获取左右内边距，默认50dp
        horizontalPadding = array.getDimensionPixelSize(R.styleable.ClipViewLayout_mHorizontalPadding,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                .getDisplayMetrics()));
        // 获取边框的宽度
        int mBorderWidth = array.getDimensionPixelSize(R.styleable.ClipViewLayout_clipBorderWidth,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                .getDisplayMetrics()));
        // 回收资源
        array.recycle();

        // The ImageView is added before the ClipView, so the frame is drawn over the image. Both
        // fill this layout.
        clipView = new ClipView(context);
        clipView.setClipBorderWidth(mBorderWidth);
        clipView.setmHorizontalPadding(horizontalPadding);

        imageView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);
        addView(clipView, layoutParams);
    }

    public void setClipType(int clipType) {
        // The int is compared with the enum ordinal. Any value other than CIRCLE's ordinal selects
        // RECTANGLE.
        if (clipType == ClipView.ClipType.CIRCLE.ordinal()) {
            clipView.setClipType(ClipView.ClipType.CIRCLE);
        } else {
            clipView.setClipType(ClipView.ClipType.RECTANGLE);
        }
    }

    public void setImageSrc(final Uri uri) {
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        // loadImage needs the ImageView's measured width and height, which are zero before layout.
        // The listener removes itself after the first pass, so the image is loaded once.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                loadImage(uri);
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        };
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 加载图片并按imageView与裁剪框的大小缩放、居中
     */
    public void loadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = getPathFromUri(getContext(), uri);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Limits the decode to about 720x1280 through sample sizing. decodeSampledBitmap returns
        // null for files it cannot decode.
        Bitmap viewBitmap = decodeSampledBitmap(path, 720, 1280);
        if (viewBitmap == null) {
            return;// 图片格式不正确,不能让程序闪退
        }
        int rotation = getExifRotation(path);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        // Bakes the EXIF rotation into the pixels. imageMatrix then only ever holds scale and
        // translation, which getScale depends on.
        viewBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.getWidth(),
            viewBitmap.getHeight(), matrix, true);

        float scale;
        // 缩放图片动作
        if (viewBitmap.getWidth() >= viewBitmap.getHeight()) {
            scale = (float) (imageView.getWidth()) / (float) viewBitmap.getWidth();
            minScale = clipView.getClipRect().height() / (float) viewBitmap.getHeight();
            if (scale < minScale) {
                scale = minScale;
            }
        } else {
            // Portrait: the image fits the view height, and the scaled width must still cover the
            // crop width.
            scale = (float) (imageView.getHeight()) / (float) viewBitmap.getHeight();
            minScale = clipView.getClipRect().width() / (float) viewBitmap.getWidth();
            if (scale < minScale) {
                scale = minScale;
            }
        }
        imageMatrix.postScale(scale, scale);

        int centerX = imageView.getWidth() / 2;
        int centerY = imageView.getHeight() / 2;

        // Half of the scaled size. Subtracting it from the view centre places the image's centre
        // at the view's centre.
        int translateX = (int) ((float) viewBitmap.getWidth() * scale / 2f);
        int translateY = (int) ((float) viewBitmap.getHeight() * scale / 2f);

        imageMatrix.postTranslate(centerX - translateX, centerY - translateY);

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(imageMatrix);
        imageView.setImageBitmap(viewBitmap);
    }

    /**
     * Gives the clockwise degrees for EXIF orientations 90, 180 and 270. A missing tag, an
     * unreadable file or any other orientation (mirrored ones included) gives 0.
     */
    public static int getExifRotation(String imgPath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                }
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 手指压下屏幕
            case MotionEvent.ACTION_DOWN:
                // Stores the matrix and the touch point that the single-finger pan offsets are
                // measured from.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            // 手指触点移动
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) { // 单点移动
                    // Restores the snapshot, then moves by the total offset since ACTION_DOWN and
                    // pulls the image back inside the frame.
                    imageMatrix.set(savedMatrix);
                    float tranX = event.getX() - startPoint.x;
                    float tranY = event.getY() - startPoint.y;
                    clipTop = clipView.getClipRect().top;
                    imageMatrix.postTranslate(tranX, tranY);
                    constrainImage();
                } else if (touchMode == 2) { // 双点移动
                    float newDistance = getFingerSpacing(event);
                    // Spacing of 10 px or less is ignored, which also keeps the ratio clear of a
                    // tiny divisor.
                    if (newDistance > 10f) {
                        // Ratio of the current spacing to the spacing at ACTION_POINTER_DOWN. For
                        // example, 300 px now over 200 px then gives 1.5.
                        float tScale = newDistance / oldDistance; // 缩放比例

                        // 如果tScale < 1, 那么说明用户按的是zoomOut
                        if (tScale < 1)
                        // 两指之间的距离变小，我们就做缩小操作
                        {
                            // Zooming out only starts while above minScale. If tScale overshoots,
                            // the loop then enlarges by 1% per step about the same pivot until the
                            // scale is back at minScale or just above it.
                            if (getScale() > minScale) {
                                imageMatrix.set(savedMatrix);
                                clipTop = clipView.getClipRect().top;
                                imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                                // 不能缩小到比最小缩放比例还要小
                                while (getScale() < minScale) {
                                    imageMatrix.postScale(1.01f, 1.01f, midPoint.x, midPoint.y);
                                }
                            }
                            constrainImage();
                        } else
                        // 两指之间的距离变大，我们就做放大操作
                        {
                            // Zoom-in is checked against maxScale (4) using the scale before this
                            // step is applied.
                            if (getScale() <= maxScale) {
                                imageMatrix.set(savedMatrix);
                                clipTop = clipView.getClipRect().top;
                                imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                            }
                        }
                    }
                }
                imageView.setImageMatrix(imageMatrix);
                break;
            // 当触点离开屏幕，但是屏幕上还有触点(手指)
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            // 当屏幕上已经有触点(手指)，再有一个触点压下屏幕
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spacing from this down event is the base for tScale. Pinch mode is entered
                // only when the fingers are more than 10 px apart.
                oldDistance = getFingerSpacing(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(imageMatrix);
                    midPoint(midPoint, event);
                    touchMode = 2;
                }
                break;
        }

        return true;
    }

    /**
     * 返回当前的缩放率
     */
    public final float getScale() {
        imageMatrix.getValues(matrixValues);
        // Valid as the uniform zoom because imageMatrix only receives uniform postScale and
        // postTranslate.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * 根据当前图片的Matrix获得图片的范围
     *
     * @param matrix
     * @return
     */
    private RectF getImageRect(Matrix matrix) {
        // Maps the drawable's intrinsic bounds through the matrix to get the image's on-screen
        // rectangle. With no drawable it returns an empty rect at 0,0.
        RectF rect = new RectF();
        Drawable d = imageView.getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * 边界检测
     */
    private void constrainImage() {
        RectF imgRect = getImageRect(imageMatrix);
        final int deviceWidth = imageView.getWidth();
        final int deviceHeight = imageView.getHeight();
        float deltaX = 0, deltaY = 0;
        final float maskPadding = horizontalPadding;
        // Horizontal correction applies only when the image is at least as wide as the frame. If
        // the left edge is inside the frame it is pulled back to the padding, and a gap on the
        // right pulls the right edge out. Example: view 1080, padding 150, left at 200 gives
        // deltaX -50.
        if (imgRect.width() >= (deviceWidth - maskPadding * 2)) {
            if (imgRect.left > maskPadding) {
                deltaX = -imgRect.left + maskPadding;
            }

            if (imgRect.right < deviceWidth - maskPadding) {
                deltaX = deviceWidth - maskPadding - imgRect.right;
            }
        }
        // The same vertical correction, with clipTop as the margin at both top and bottom.
        if (imgRect.height() >= (deviceHeight - clipTop * 2)) {
            if (imgRect.top > clipTop) {
                deltaY = -imgRect.top + clipTop;
            }

            if (imgRect.bottom < deviceHeight - clipTop) {
                deltaY = deviceHeight - clipTop - imgRect.bottom;
            }
        }

        imageMatrix.postTranslate(deltaX, deltaY);
    }

    private float maxScale = 4;
    private float minScale;

    /**
     * 触碰两点间距离
     */
    private float getFingerSpacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, so a gap of 30 by 40 px gives 50. The event
        // must hold at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 取手势中心点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 返回截取到的Bitmap
     *
     * @return
     */
    public Bitmap getClippedBitmap() {
        // 得到图片的Bitmap，可以将bitmap显示到界面，也可保存到指定目录
        imageView.setDrawingCacheEnabled(true);
        // The drawing cache holds the ImageView as shown on screen, so the crop rect from clipView
        // indexes it directly, with no mapping through imageMatrix.
        imageView.buildDrawingCache();
        // 获取到当前初始图片的bitmap时已经是原始图片进行缩放处理之后的bitmap
        // 所以获取到的剪切框和bitmap的高宽是对应成像素的,不需要再进行转换
        Rect hollowRect = clipView.getClipRect();

        Bitmap bitmap = null;
        Bitmap initBitmap = null;
        try {
            initBitmap = Bitmap.createBitmap(imageView.getDrawingCache(), hollowRect.left,
                hollowRect.top, hollowRect.width(), hollowRect.height());
            // The crop is stretched to a fixed 200x200, which changes the aspect of a frame that
            // is not square. Any exception leaves bitmap null, so null is returned.
            bitmap = scaleBitmap(initBitmap,200,200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(initBitmap != null) {
            initBitmap.recycle();
        }
        // The cache is released and disabled whether or not the crop succeeded.
        imageView.destroyDrawingCache();
        imageView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 根据路径 ， 得到一个采样的位图
     *
     * @param absolutePath
     *            绝对路径
     * @return 根据要显示的大小返回 一个适合的采样位图
     */
    public static Bitmap decodeSampledBitmap(String absolutePath, int maxWidth, int maxHeight) {
        // 只能得到配置信息 ，不需要得到像素
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置返回 配置信息
        options.inJustDecodeBounds = true;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 得到一个配置好的bitmap - > getConfig,得到其中的宽高
        BitmapFactory.decodeFile(absolutePath,options);
        // 进行相对的缩放
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        // 这一次才得到的是真正的 bitmap，其中包含像素
        options.inJustDecodeBounds = false;
        // 根据 path 得到一个真实的bitmap
        return BitmapFactory.decodeFile(absolutePath, options);
    }

    /**
     * 获取到一个合适的缩放率 根据需要加载的宽高 与 常规的配置的宽高的比值决定
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Filled by the bounds-only decode in decodeSampledBitmap, so that decode must run first.
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;

        int inSampleSize = 1;
        int scaleHeight = 1, scaleWidth = 1;
        // 如果得到的 常规的高宽度大于 限制的宽高 - > 说明需要进行缩放
        if (outHeight > maxHeight || outWidth > maxWidth) {
            // 根据高度比和宽度比获取一个较小的比值
            scaleHeight = Math.round((float) outHeight / (float) maxHeight);
            // Each ratio is rounded and the smaller one is kept, so the result errs on the side of
            // more pixels. Example: 6000x8000 against 720x1280 gives round(8.33)=8 and
            // round(6.25)=6, so 6. Then 3 up to below 6.5 gives 4, under 8 gives 8, and 1 or 2 is
            // returned as is.
            scaleWidth = Math.round((float) outWidth / (float) maxWidth);
            inSampleSize = scaleHeight < scaleWidth ? scaleHeight : scaleWidth;
            if (inSampleSize >= 3) {
                if(inSampleSize < 6.5) {
                    return 4;
                }
                if(inSampleSize < 8) {
                    return 8;
                }
            }
            return inSampleSize;
        }else{
            // When the image already fits within both limits, it is decoded at full size with
            // sample size 1.
            return inSampleSize;
        }
    }

    public static Bitmap scaleBitmap(Bitmap initBitmap, int width, int height){
        int bitmapWidth = initBitmap.getWidth(); //原始图片宽度
        int bitmapHeight = initBitmap.getHeight();//原始图片高度
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the bitmap to exactly width by height. Filtering is
        // off.
        matrix.postScale(width / (float)bitmapWidth, height / (float)bitmapHeight);
        return Bitmap.createBitmap(initBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
    }

    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String path = null;
        String scheme = uri.getScheme();

        // A Uri with no scheme or a file scheme is taken to be a plain file path.
        if (scheme == null) {
            path = uri.getPath();
        }
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris the MediaStore DATA column of the first row is read. No row, no
            // column or a null cursor leaves the path null. Other schemes also give null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
