/*
 * Stand-in for the QQ open SDK's com.tencent.connect.share.QQShare (the SDK is not served by any
 * registry): the bundle keys and share types the app puts into a QQ share. The keys and the
 * default type are the ones GroupShareDialog writes literally.
 */
package com.tencent.connect.share;

public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /**
     * The QQ SDK gives the image type the value 5 and uses 2 for audio; here it is 2.
     */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 2;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
