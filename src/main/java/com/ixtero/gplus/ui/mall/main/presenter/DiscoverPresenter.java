/*
 * Serves the discover feed, the discover detail page and the comment list from one presenter typed
 * on BaseView. Each method checks or casts the attached view to choose the endpoint and the view
 * callbacks. attachView starts the first loads for whichever view types match. Paging comes from
 * the view's getPageIndex: page 1 replaces the list and later pages append. The count and praise
 * endpoints are read as raw JSON strings and parsed by hand. Every callback uses the current view
 * field, so a view must be attached when each response arrives.
 */
package com.ixtero.gplus.ui.mall.main.presenter;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.DiscCommentBean;
import com.ixtero.gplus.bean.DiscoverBean;
import com.ixtero.gplus.bean.DiscoverItemBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.gplus.mvp.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.discover.comment.CommentView;
import com.ixtero.gplus.ui.mall.discover.comment.DiscoverDetailView;
import com.ixtero.gplus.ui.mall.main.view.DiscoverView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.net.request.RequestParams;
import com.ixtero.res.util.Logger;
import com.ixtero.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverPresenter extends BasePresenter<BaseView> {

    private final String cacheKey = "discover_cache";
    private int pageNum = 1;
    private List<DiscoverItemBean> items = new ArrayList<>();

    /**
     * These are separate ifs, not else-if, so a view that implements more than one of these types
     * runs every matching branch. A detail view fetches only the count and never shows loading. A
     * comment view shows loading, then fetches both the comments and the count.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        if (view instanceof DiscoverView) {
            view.showLoading();
            loadSelectList();
        }
        if (view instanceof DiscoverDetailView) {
            loadEvaluationCount();
        }
        if (view instanceof CommentView) {
            view.showLoading();
            loadDiscComments();
            loadEvaluationCount();
        }
    }

    /**
     * Does nothing unless the view is a CommentView. The reply hint goes out as the selection key,
     * and the page index is sent as a string, such as "2".
     */
    public void loadDiscComments() {
        if (view instanceof CommentView) {
            SecondaryServerRequest.post(ApiConfig.evaluationListPath, RequestParams.buildSelectionPage(((CommentView) view).getReplyHint(), "" + ((CommentView) view).getPageIndex()), DiscCommentBean.class, new HttpCallback<DiscCommentBean>() {
                @Override
                public void onSuccess(DiscCommentBean body) {
                    view.hideLoading();
                    // This branch runs before the response code is checked, so it happens on both
                    // success and error responses.
                    if (((CommentView) view).getPageIndex() == 1) {
                        ((CommentView) view).refreshComments();
                    } else {
                        ((CommentView) view).showEmpty();
                    }
                    // With code 200, page 1 goes to addComment and any later page goes to
                    // replyComment. Any other code only shows a toast with the message mapped from
                    // the code.
                    if (body.getCode() == 200) {
                        if (((CommentView) view).getPageIndex() == 1) {
                            ((CommentView) view).addComment(body);
                        } else {
                            ((CommentView) view).replyComment(body);
                        }
                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    // onFailure runs the same page-dependent list call as success, then reports
                    // the network error.
                    if (((CommentView) view).getPageIndex() == 1) {
                        ((CommentView) view).refreshComments();
                    } else {
                        ((CommentView) view).showEmpty();
                    }
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Casts to DiscoverView without a check, so call it only while a DiscoverView is attached, as
     * attachView does. Page 1 goes to showData, which replaces the list, and later pages go to
     * appendData.
     */
    public void loadSelectList() {
        SecondaryServerRequest.post("/sele/getSelectList", RequestParams.buildDescList(((DiscoverView) view).getPageIndex()), DiscoverBean.class, new HttpCallback<DiscoverBean>() {
            @Override
            public void onSuccess(DiscoverBean body) {
                view.hideLoading();
                if (body.getCode() == 200) {
                    if (((DiscoverView) view).getPageIndex() == 1) {
                        ((DiscoverView) view).showData(body.getData().getRecords());
                    } else {
                        ((DiscoverView) view).appendData(body.getData().getRecords());
                    }
                } else {
                    ((DiscoverView) view).showError();
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                }
            }

            @Override
            public void onFailure() {
                showNetError();
                ((DiscoverView) view).showError();
                view.hideLoading();
            }
        });
    }

    /**
     * Loading is shown before branching. The attached view must be a DiscoverDetailView or a
     * CommentView, because the else branch casts to CommentView without checking.
     */
    public void saveEvaluation() {
        view.showLoading();
        if (view instanceof DiscoverDetailView) {
            // The detail branch posts the share URL, the typed content and the user id. On success
            // it reloads the detail data so the new evaluation appears.
            SecondaryServerRequest.post("/sele/saveEvaluation", RequestParams.buildSelectionUpdate(((DiscoverDetailView) view).getShareUrl(), ((DiscoverDetailView) view).getContent(), getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean body) {
                    view.hideLoading();
                    if (body.getCode() == 200) {
                        ((DiscoverDetailView) view).loadData();
                        showSubmitSuccess();
                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                }
            });
        } else {
            // The comment branch posts the comment hint and the reply hint to the same save
            // endpoint. On success it notifies the view through onCommentSaved.
            SecondaryServerRequest.post("/sele/saveEvaluation", RequestParams.buildSelectionUpdate(((CommentView) view).getCommentHint(), ((CommentView) view).getReplyHint(), getUserId()), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean body) {
                    view.hideLoading();
                    if (body.getCode() == 200) {
                        ((CommentView) view).onCommentSaved();
                        showSubmitSuccess();
                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Detail views and comment views use different keys for the same count endpoint. If the JSON
     * is malformed or a key is missing, a JSONException is swallowed and the view stays unchanged.
     * A failed request is also ignored without a message.
     */
    public void loadEvaluationCount() {
        if (view instanceof CommentView) {
            SecondaryServerRequest.post("/sele/queryEvaluationListCount", RequestParams.buildSelectionOnly(((CommentView) view).getReplyHint()), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        int data = jsonObject.getInt("data");
                        String message = jsonObject.getString("message");
                        // For example, {"code":"200","data":12,"message":"ok"} calls
                        // scrollToPosition(12). Any other code leaves the list where it is.
                        if (Integer.parseInt(code) == 200) {
                            ((CommentView) view).scrollToPosition(data);
                        }
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (view instanceof DiscoverDetailView) {
            // The detail page sends its content as the selection key and passes the count to
            // updateCount.
            SecondaryServerRequest.post("/sele/queryEvaluationListCount", RequestParams.buildSelectionOnly(((DiscoverDetailView) view).getContent()), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        int data = jsonObject.getInt("data");
                        String message = jsonObject.getString("message");
                        if (Integer.parseInt(code) == 200) {
                            ((DiscoverDetailView) view).updateCount(data);
                        }
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }


    /**
     * Only acts for a CommentView. The caller's praise value goes unchanged to updateLikeState,
     * together with the server's boolean data.
     */
    public void savePraise(String id, final int praise) {
        if (view instanceof CommentView) {
            SecondaryServerRequest.post("/sele/saveSelectionPraise", RequestParams.buildEvaluate(id, getUserId()), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    view.hideLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        boolean data = jsonObject.getBoolean("data");
                        String message = jsonObject.getString("message");
                        if (Integer.parseInt(code) == 200) {
                            ((CommentView) view).updateLikeState(data, praise);
                        }
                    } catch (Exception e) {
                        Logger.error("saveSelectionPraise Exception", e.toString());
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }


    /**
     * Always asks for page "1", whatever the view's current page index is, and passes the result
     * to deleteComment. A non-200 code is ignored without a toast.
     */
    public void loadFirstPageComments() {
        if (view instanceof CommentView) {
            SecondaryServerRequest.post(ApiConfig.evaluationListPath, RequestParams.buildSelectionPage(((CommentView) view).getReplyHint(), "1"), DiscCommentBean.class, new HttpCallback<DiscCommentBean>() {
                @Override
                public void onSuccess(DiscCommentBean body) {
                    view.hideLoading();
                    if (body.getCode() == 200) {
                        ((CommentView) view).deleteComment(body);
                    }
                }

                @Override
                public void onFailure() {
                    showNetError();
                    view.hideLoading();
                }
            });
        }
    }

}
