package com.ixtero.gplus.ui.mall.main.presenter;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.gplus.bean.DiscCommentBean;
import com.ixtero.gplus.bean.DiscoverBean;
import com.ixtero.gplus.bean.DiscoverItemBean;
import com.ixtero.gplus.bean.ResultBean;
import com.ixtero.gplus.base.BasePresenter;
import com.ixtero.gplus.base.BaseView;
import com.ixtero.gplus.base.HttpCallback;
import com.ixtero.gplus.request.SecondaryServerRequest;
import com.ixtero.gplus.ui.mall.discover.comment.CommentView;
import com.ixtero.gplus.ui.mall.discover.comment.DiscoverDetailView;
import com.ixtero.gplus.ui.mall.main.view.DiscoverView;
import com.ixtero.gplus.util.ResponseMessages;
import com.ixtero.net.request.ApiConfig;
import com.ixtero.net.request.RequestParams;
import com.ixtero.common.util.Logger;
import com.ixtero.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One presenter drives three view kinds; every method checks or casts mView to the view type it
 * serves, so calling a method meant for another view type throws ClassCastException.
 */
public class DiscoverPresenter extends BasePresenter<BaseView> {

    private final String cacheKey = "discover_cache";
    private int pageNum = 1;
    private List<DiscoverItemBean> items = new ArrayList<>();

    @Override
    public void attachView(BaseView view) {
        // The base attach must run first so mView is set before any request below reads it.
        super.attachView(view);
        if (view instanceof DiscoverView) {
            view.showLoading();
            loadSelectList();
        }
        // These checks are independent, not else-if, so a view implementing several interfaces
        // triggers every matching load.
        if (view instanceof DiscoverDetailView) {
            loadEvaluationCount();
        }
        if (view instanceof CommentView) {
            view.showLoading();
            loadDiscComments();
            loadEvaluationCount();
        }
    }

    public void loadDiscComments() {
        if (mView instanceof CommentView) {
            // Page index is sent as a string, for example page 2 becomes "2".
            SecondaryServerRequest.post(ApiConfig.evaluationListPath, RequestParams.buildSelectionPage(((CommentView) mView).getReplyHint(), "" + ((CommentView) mView).getPageIndex()), DiscCommentBean.class, new HttpCallback<DiscCommentBean>() {
                @Override
                public void onSuccess(DiscCommentBean body) {
                    mView.hideLoading();
                    // This branch runs before the result code is checked, so the list is reset or
                    // marked empty even when the server reports an error.
                    if (((CommentView) mView).getPageIndex() == 1) {
                        ((CommentView) mView).refreshComments();
                    } else {
                        ((CommentView) mView).showEmpty();
                    }
                    if (body.getCode() == 200) {
                        // Page 1 hands the body to addComment and later pages to replyComment.
                        if (((CommentView) mView).getPageIndex() == 1) {
                            ((CommentView) mView).addComment(body);
                        } else {
                            ((CommentView) mView).replyComment(body);
                        }
                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish repeats the same refresh or empty step, so after a success the view
                    // receives it twice.
                    if (((CommentView) mView).getPageIndex() == 1) {
                        ((CommentView) mView).refreshComments();
                    } else {
                        ((CommentView) mView).showEmpty();
                    }
                    onComplete();
                    mView.hideLoading();
                }
            });
        }
    }

    public void loadSelectList() {
        // The view is cast without a type check, so this must only be called while a DiscoverView
        // is attached.
        SecondaryServerRequest.post("/sele/getSelectList", RequestParams.buildDescList(((DiscoverView) mView).getPageIndex()), DiscoverBean.class, new HttpCallback<DiscoverBean>() {
            @Override
            public void onSuccess(DiscoverBean body) {
                mView.hideLoading();
                if (body.getCode() == 200) {
                    // Page 1 replaces the list and later pages append to it.
                    if (((DiscoverView) mView).getPageIndex() == 1) {
                        ((DiscoverView) mView).showData(body.getData().getRecords());
                    } else {
                        ((DiscoverView) mView).appendData(body.getData().getRecords());
                    }
                } else {
                    ((DiscoverView) mView).showError();
                    ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                }
            }

            @Override
            public void onFinish() {
                // showError runs on every finish, including after a successful load.
                onComplete();
                ((DiscoverView) mView).showError();
                mView.hideLoading();
            }
        });
    }

    public void saveEvaluation() {
        mView.showLoading();
        // Any view that is not a DiscoverDetailView is cast to CommentView in the else branch.
        if (mView instanceof DiscoverDetailView) {
            SecondaryServerRequest.post("/sele/saveEvaluation", RequestParams.buildSelectionUpdate(((DiscoverDetailView) mView).getShareUrl(), ((DiscoverDetailView) mView).getContent(), getToken()), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean body) {
                    mView.hideLoading();
                    if (body.getCode() == 200) {
                        ((DiscoverDetailView) mView).loadData();
                        onSubmitSuccess();
                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                    }
                }

                @Override
                public void onFinish() {
                    onComplete();
                    mView.hideLoading();
                }
            });
        } else {
            // For comment views the selection value comes from getCommentHint and the content from
            // getReplyHint.
            SecondaryServerRequest.post("/sele/saveEvaluation", RequestParams.buildSelectionUpdate(((CommentView) mView).getCommentHint(), ((CommentView) mView).getReplyHint(), getToken()), ResultBean.class, new HttpCallback<ResultBean>() {
                @Override
                public void onSuccess(ResultBean body) {
                    mView.hideLoading();
                    if (body.getCode() == 200) {
                        ((CommentView) mView).onCommentSaved();
                        onSubmitSuccess();
                    } else {
                        ToastUtil.show(GPlusApp.getContext(), ResponseMessages.getErrorMessage(body.getCode(), body.getMessage()));
                    }
                }

                @Override
                public void onFinish() {
                    onComplete();
                    mView.hideLoading();
                }
            });
        }
    }

    public void loadEvaluationCount() {
        if (mView instanceof CommentView) {
            // The body is read as a raw string and parsed by hand; a missing or mistyped field
            // ends in the empty catch, so the view is left unchanged.
            SecondaryServerRequest.post("/sele/queryEvaluationListCount", RequestParams.buildSelectionOnly(((CommentView) mView).getReplyHint()), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        int data = jsonObject.getInt("data");
                        String message = jsonObject.getString("message");
                        // The code field arrives as a string and is parsed to an int; a
                        // non-numeric code throws NumberFormatException, which this catch does not
                        // handle.
                        if (Integer.parseInt(code) == 200) {
                            ((CommentView) mView).scrollToPosition(data);
                        }
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else if (mView instanceof DiscoverDetailView) {
            // The detail view sends getContent as the selection key, while the comment view sends
            // getReplyHint.
            SecondaryServerRequest.post("/sele/queryEvaluationListCount", RequestParams.buildSelectionOnly(((DiscoverDetailView) mView).getContent()), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        int data = jsonObject.getInt("data");
                        String message = jsonObject.getString("message");
                        if (Integer.parseInt(code) == 200) {
                            ((DiscoverDetailView) mView).updateCount(data);
                        }
                    } catch (JSONException e) {

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * praise is passed through unchanged so the view can pair it with the server's boolean result.
     */
    public void savePraise(String id, final int praise) {
        if (mView instanceof CommentView) {
            SecondaryServerRequest.post("/sele/saveSelectionPraise", RequestParams.buildEvaluate(id, getToken()), String.class, new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    mView.hideLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        boolean data = jsonObject.getBoolean("data");
                        String message = jsonObject.getString("message");
                        if (Integer.parseInt(code) == 200) {
                            ((CommentView) mView).updateLikeState(data, praise);
                        }
                    } catch (Exception e) {
                        Logger.error("saveSelectionPraise Exception", e.toString());
                    }
                }

                @Override
                public void onFinish() {
                    onComplete();
                    mView.hideLoading();
                }
            });
        }
    }


    public void loadFirstPageComments() {
        if (mView instanceof CommentView) {
            // Always reloads page "1" whatever the view's current page, and hands the result to
            // deleteComment.
            SecondaryServerRequest.post(ApiConfig.evaluationListPath, RequestParams.buildSelectionPage(((CommentView) mView).getReplyHint(), "1"), DiscCommentBean.class, new HttpCallback<DiscCommentBean>() {
                @Override
                public void onSuccess(DiscCommentBean body) {
                    mView.hideLoading();
                    if (body.getCode() == 200) {
                        ((CommentView) mView).deleteComment(body);
                    }
                }

                @Override
                public void onFinish() {
                    onComplete();
                    mView.hideLoading();
                }
            });
        }
    }

}
