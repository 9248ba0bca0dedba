/*
 * Holds the content of a pushed message as a list of UrlsBean entries, each pairing an extName
 * with a url string. It does not extend IotBaseBean and has no logic, so urls is null until set.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 推送消息内容
 */
public class IotMessageBean {
    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlsBean> urls) {
        this.urls = urls;
    }

    public static class UrlsBean {
        private String extName;
        private String url;

        public String getExtName() {
            return extName;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
