/*
 * Holds one stored food item with its placement and timing. refreshInfo fills it from an
 * IotShadowBean material entry, and the setters fill the rest. isExpire combines timeServer,
 * timePush and timeTotal into the number of whole days left.
 */
package com.ixtero.iot.bean;

import android.text.TextUtils;

/**
 * 冰箱食材 Bean
 */

public class IotFridgeFoodBean {
    /**
     * These fields are package-private, so other classes in com.ixtero.iot.bean can write them
     * directly without going through the setters.
     */
    String foodName;
    String imagePath;
    int placeId;
    String foodId;
    int timeTotal;
    long timePush;
    long timeServer;


    /**
     * 刷新数据: 时间与位置只在有值时更新, foodId 总是更新
     */
    public void refreshInfo(IotShadowBean.DataBean.MaterialBean bean) {
        // A null bean changes nothing. Each numeric field is written only when its text is
        // non-null and non-empty, and text such as "abc" makes the parse throw
        // NumberFormatException, which leaves any field written earlier in the same call changed.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getTimeTotal()))
            setTimeTotal(Integer.parseInt(bean.getTimeTotal()));
        if (!TextUtils.isEmpty(bean.getTimePush()))
            setTimePush(Long.parseLong(bean.getTimePush()));
        if (!TextUtils.isEmpty(bean.getPlaceId()))
            setPlaceId(Integer.parseInt(bean.getPlaceId()));
        setFoodId(bean.getFoodId());
    }


    public int getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(int timeTotal) {
        this.timeTotal = timeTotal;
    }

    public long getTimePush() {
        return timePush;
    }

    public void setTimePush(long timePush) {
        this.timePush = timePush;
    }


    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }


    public long getTimeServer() {
        return timeServer;
    }

    public void setTimeServer(long timeServer) {
        this.timeServer = timeServer;
    }

    /**
     * placeId defaults to 0, so a fresh instance counts as cold storage until placeId is set.
     */
    public boolean isColdStorageFood() {
        return placeId == 0;
    }

    public boolean isFreezingFood() {
        return placeId == 1;
    }

    /**
     * 剩余天数
     *
     * @param bean bean
     * @return 剩余天数, 负数表示已过期
     */
    public static int isExpire(IotFridgeFoodBean bean) {

        // For example, timeServer minus timePush = 216000000 ms, which is 2.5 days, gives 2 after
        // division; with timeTotal 3 the result is 1. Division truncates toward zero, so a
        // negative gap shorter than one day also gives 0.
        int i = (int) ((bean.getTimeServer() - bean.getTimePush()) / 86400000L);
        return bean.getTimeTotal() - i;
    }
}
