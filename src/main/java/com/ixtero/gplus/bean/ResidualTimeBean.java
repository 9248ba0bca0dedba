/*
 * Carries one food item's timing and placement data: a total time, a push timestamp, name, image
 * path, place id, x/y position and food id. All of these are filled by the single constructor and
 * can be changed through setters, and nothing here computes anything from them.
 */
package com.ixtero.gplus.bean;

public class ResidualTimeBean {
    /**
     * Fields are package-private, so classes in this package can change them without going through
     * the setters.
     */
    int timeTotal;
    long timePush;
    String foodName;
    String imagePath;
    int placeId;
    int posx;
    int posy;
    String foodId;
    /**
     * Positions are stored as posx and posy but exposed as getX/setX and getY/setY; there is no
     * no-argument constructor, so every instance needs all eight values up front.
     */
    public ResidualTimeBean(int timeTotal, long timePush,String foodname,String imagePath,int placeId,int posx,int posy,String foodid) {
        this.timeTotal = timeTotal;
        this.timePush = timePush;
        this.foodName = foodname;
        this.imagePath = imagePath;
        this.placeId = placeId;
        this.posx = posx;
        this.posy = posy;
        foodId = foodid;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public int getX() {
        return posx;
    }

    public void setX(int posx) {
        this.posx = posx;
    }

    public int getY() {
        return posy;
    }

    public void setY(int y) {
        this.posy = y;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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
}
