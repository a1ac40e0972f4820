/*
 * Pairs the launch presenter's banner request with the view callbacks that receive either the
 * banner data or an error message.
 */
package com.fenlavex.bossding.ui.launch.contract;

import com.fenlavex.bossding.beans.BannerBean;

public interface LaunchContract {
    interface Presenter {
        void getBannerImage();
    }
    interface View {
        void onFail(String message);
        void onSuccess(BannerBean bean);
    }
}
