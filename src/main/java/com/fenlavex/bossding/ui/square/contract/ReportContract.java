package com.fenlavex.bossding.ui.square.contract;

import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.ReportBean;

/**
 * Report flow: load the report reasons, then submit one with its target, the reason and a message.
 */
public interface ReportContract{

    interface Presenter {
        void getReport();
        void sendReport(int target,int reportType,String content);
    }

    interface View {

        void getSuccess(ReportBean bean);

        void getFail(String msg);

        void sendSuccess(CodeBean bean);

        void sendFail(String msg);

    }
}
