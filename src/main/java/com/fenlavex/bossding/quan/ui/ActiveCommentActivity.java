/*
 * Reuses the whole comment screen of ClassCommentActivity and overrides only its three request
 * hooks. Each hook returns the dynamic endpoint for listing, deleting or adding comments. The
 * screen calls these hooks and subscribes to what they return, so each one only builds the request
 * and sends nothing by itself.
 */
package com.fenlavex.bossding.quan.ui;

import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.bean.CommentList;
import com.fenlavex.bossding.quan.bean.CommentNum;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The comments of a dynamic (extras active_id, actor_id, comment_number): the course comment screen on the dynamic's
 * endpoints.
 */
public class ActiveCommentActivity extends ClassCommentActivity {

    @Override
    protected Observable<BaseResponse<CommentList>> commentList(Map<String, Object> map) {
        return RetrofitManager.getInstance().getServer().getCommentList(map);
    }

    @Override
    protected Observable<BaseResponse<CommentNum>> delComment(Map<String, String> map) {
        return RetrofitManager.getInstance().getServer().delComment(map);
    }

    @Override
    protected Observable<BaseResponse<CommentNum>> addComment(Map<String, Object> map) {
        return RetrofitManager.getInstance().getServer().addComment(map);
    }
}
