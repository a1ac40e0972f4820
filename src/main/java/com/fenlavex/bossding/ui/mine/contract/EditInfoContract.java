package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EditInfoBean;
import com.fenlavex.bossding.beans.FieldListBean;

import java.util.List;

/**
 * Profile editing pair: getFieldList loads field options, and editUserInfo submits the edited
 * values including a list of aptitude images.
 */
public interface EditInfoContract {
    interface View{
        void getSuccess(FieldListBean fieldListBean);
        void getFail(String msg);
        void editSuccess(EditInfoBean editInfoBean);
        void editFail(String msg);
    }
    interface Presenter{
        void getFieldList();
        void editUserInfo(String img,String nickname,int sex,String birthday,String context,String occupation,String workingTime,String beGood,String field,List<String> imgList);
    }
}
