package com.fenlavex.bossding.ui.mine.contract;

import com.fenlavex.bossding.beans.EditInfoBean;
import com.fenlavex.bossding.beans.FieldListBean;

import java.util.List;

/**
 * Room info editing pair: getFieldList loads field options, and editRoomInfo submits the edited
 * values including a list of room images.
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
        void editRoomInfo(String room_name,String room_notice,int category_id,String room_phone,String room_qq,String room_wechat,String area,String address,String room_cover,List<String> room_images);
    }
}
