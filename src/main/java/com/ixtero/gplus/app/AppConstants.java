/*
 * Shared public static fields: string keys, two share links and two relative folder paths.
 */
package com.ixtero.gplus.app;

import java.io.File;

public class AppConstants {
    // 分享下载地址
    public static String shareInstallUrl = "https://shop.example/static/share/install";

    // 分享安装地址
    public static String installUrl = "https://shop.example/static/install";

    public static String parcelableBeanKey = "PARCALABLE_BEAN";

    public static String evaluateTypeKey = "EVALUATE_TYPE";

    public static String aftersaleTypeKey = "AFTERSALE_TYPE";

    public static String activityTypeKey = "ACTIVITY_TYPE";

    public static String couponTypeKey = "COUPON_TYPE";

    public static String titleKey = "title";

    /**
     * Ends in a separator, e.g. GPlus/Pic/ on Android, so a file name can be appended directly;
     * the path is relative and has no storage root.
     */
    public static final String picDir = "GPlus" + File.separator + "Pic" + File.separator;

    public static final String shareDir = "GPlus" + File.separator + "Share" + File.separator;

}
