/*
 * Wraps a fragment of product HTML in a fixed page so it renders at device width without zoom,
 * with images scaled to the content width.
 */
package com.ixtero.gplus.ui.mall.details.presenter;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.details.view.DetailsMarkerView;

public class HtmlDetailPresenter extends BasePresenter<DetailsMarkerView> {

    /**
     * Opens a body with a fixed viewport whose style makes every img inside #content 100% wide;
     * wrapHtml inserts the content into the still-open div.
     */
    private String htmlHead = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"/>\n" +
            "<body>\n" +
            "\t<style >\n" +
            "\t\t#content img{\n" +
            "\t\t\twidth: 100%\n" +
            "\t\t}\n" +
            "\t</style>\n" +
            "\t<div id=\"content\">"
            ;

    /**
     * Closes the div and body opened by htmlHead.
     */
    private String htmlFoot = "\n" +
            "\t</div>\n" +
            "</body>";

    /**
     * 给获取到的HTML加上头部和底部
     */
    public String wrapHtml(String htmlContent) {
        return htmlHead + htmlContent + htmlFoot;
    }
}
