package com.fenlavex.bossding.quan.ui;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Posts a course: the dynamic's form, sent with add_course; the price is the course's.
 */
public class PostClassActivity extends PostActiveActivity {

    /**
     * The form is the parent's; only the title and the endpoint differ from a dynamic.
     */
    @Override
    protected void onContentAdded() {
        super.onContentAdded();
        setTitle(R.string.post_class);
    }

    @Override
    protected Observable<CodeBean> release(Map<String, Object> map) {
        return RetrofitManager.getInstance().getServer().add_course(map);
    }
}
