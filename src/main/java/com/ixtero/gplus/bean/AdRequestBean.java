/*
 * Holds a list of ad entries, each with a hasAd flag, a url and a pic string; data is null until
 * set, so callers check it before reading entries.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 启动页广告
 */
public class AdRequestBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Entries carry no id, so list position is the only way to tell them apart.
     */
    public static class DataBean {
        private boolean hasAd;
        private String url;
        private String pic;

        public boolean isHasAd() {
            return hasAd;
        }

        public void setHasAd(boolean hasAd) {
            this.hasAd = hasAd;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
