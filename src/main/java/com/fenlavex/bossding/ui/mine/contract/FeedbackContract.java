/*
 * Feedback text is submitted with submitFeedback, and the outcome comes back as a CodeBean or a
 * failure message.
 */
package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.CodeBean;

public interface FeedbackContract {
    interface View{
        void onSuccess(CodeBean codeBean);
        void onFail(String msg);
    }
    interface Presenter{
        void submitFeedback(String content);
    }
}
