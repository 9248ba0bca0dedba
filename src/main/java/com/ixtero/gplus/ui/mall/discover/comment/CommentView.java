/*
 * Callbacks that a comment list screen offers: it applies added, deleted and replied comments and
 * like changes by list position, and it supplies hint texts and the current page index.
 */
package com.ixtero.gplus.ui.mall.discover.comment;

import com.ixtero.gplus.bean.DiscCommentBean;

public interface CommentView {
    void addComment(DiscCommentBean comment);

    void updateLikeState(boolean liked, int position); //点赞改变

    void deleteComment(DiscCommentBean comment);//删除评论

    void replyComment(DiscCommentBean comment);

    void showEmpty();

    void onCommentSaved();

    void refreshComments();//刷新列表

    String getCommentHint();//获取评论输入的hint

    int getPageIndex();

    void scrollToPosition(int position);//滚动到对应posotion

    String getReplyHint();

}
