/*
 * Declares the Retrofit endpoints the app calls. Each method turns one HTTP request into an RxJava
 * Observable, and Gson parses the reply into the declared bean. Paths are relative, so
 * RetrofitManager resolves them against the base URL of whichever Retrofit built the proxy. The
 * same interface serves both the app server and the WeChat address, so on each proxy only the
 * matching methods are meaningful. POST methods send form-encoded fields from a map, and GET
 * methods send query parameters. Some paths, such as rechargePay, are declared more than once with
 * different result types, so one response can be read as a charge order, a WeChat payment or an
 * Alipay payment.
 */
package com.fenlavex.bossding.net;

import com.fenlavex.bossding.beans.AliPayBean;
import com.fenlavex.bossding.beans.AuthInfo;
import com.fenlavex.bossding.beans.BannerBean;
import com.fenlavex.bossding.beans.ChargeBean;
import com.fenlavex.bossding.beans.ChargeSubmitBean;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.CommentListBean;
import com.fenlavex.bossding.beans.CustomerCenterBean;
import com.fenlavex.bossding.beans.DailyCheckBean;
import com.fenlavex.bossding.beans.EditInfoBean;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.FieldListBean;
import com.fenlavex.bossding.beans.GiftListBean;
import com.fenlavex.bossding.beans.GiveGiftBean;
import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.beans.InviteCodeBean;
import com.fenlavex.bossding.beans.LoginBean;
import com.fenlavex.bossding.beans.MessageBean;
import com.fenlavex.bossding.beans.MicrophoneStatusBean;
import com.fenlavex.bossding.beans.MyIncomeBean;
import com.fenlavex.bossding.beans.ProblemsBean;
import com.fenlavex.bossding.beans.ProtocolBean;
import com.fenlavex.bossding.beans.RankingBean;
import com.fenlavex.bossding.beans.RegisterBean;
import com.fenlavex.bossding.beans.ReportBean;
import com.fenlavex.bossding.beans.RoomInfoBean;
import com.fenlavex.bossding.beans.RoomListBean;
import com.fenlavex.bossding.beans.RoomRankBean;
import com.fenlavex.bossding.beans.SearchHistoryBean;
import com.fenlavex.bossding.beans.SearchRoomBean;
import com.fenlavex.bossding.beans.SetCommentBean;
import com.fenlavex.bossding.beans.SignBean;
import com.fenlavex.bossding.beans.StoreLogListBean;
import com.fenlavex.bossding.beans.UnreadMessageBean;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserCardBean;
import com.fenlavex.bossding.beans.UserFriendBean;
import com.fenlavex.bossding.beans.UserInfoBean;
import com.fenlavex.bossding.beans.WeChatPayBean;
import com.fenlavex.bossding.beans.WeChatToken;
import com.fenlavex.bossding.beans.WeChatUserInfo;
import com.fenlavex.bossding.quan.bean.ActiveBean;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.bean.BannerStatus;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.bean.CommentList;
import com.fenlavex.bossding.quan.bean.CommentNum;
import com.fenlavex.bossding.quan.bean.TenSignBean;
import com.fenlavex.bossding.quan.bean.VersionInfo;
import com.fenlavex.bossding.quan.bean.ZanBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description :    通信接口
 */
public interface ApiServer {

    /**
     * The map's Integer values become query parameters through Retrofit's string conversion. A
     * null key or value makes Retrofit throw when the request is built, rather than skipping that
     * entry. The reply is wrapped in the generic BaseResponse envelope, unlike the endpoints that
     * return a bean directly. As with every method here, nothing is sent until the Observable is
     * subscribed. Because the plain RxJava2CallAdapterFactory is used, the call runs on the
     * subscribing thread, so callers choose the thread through their subscription scheduler.
     */
    @GET("check_app_version")
    Observable<BaseResponse<VersionInfo>> checkVersion(@QueryMap Map<String, Integer> params);

    //登录
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> Login(@FieldMap Map<String, String> params);

    //注册
    @FormUrlEncoded
    @POST("registered")
    Observable<RegisterBean> Register(@FieldMap Map<String, String> params);

    //轮播图获取
    @FormUrlEncoded
    @POST("carousel")
    Observable<BannerBean> getBannerImage(@FieldMap Map<String, String> params);

    //验证码
    @FormUrlEncoded
    @POST("verification")
    Observable<CodeBean> getVerificationCode(@FieldMap Map<String, String> params);

    //忘记密码，重置密码
    @FormUrlEncoded
    @POST("forget_pwd")
    Observable<CodeBean> forgetPassword(@FieldMap Map<String, Object> params);

    /* 家园各模块相关接口， */

    //获取房间信息
    @FormUrlEncoded
    @POST("getRoomInfo")
    Observable<RoomInfoBean> getRoomInfo(@FieldMap Map<String, Object> params);

    //随机房间列表获取
    @FormUrlEncoded
    @POST("getRoomList")
    Observable<RoomListBean> getRoomList(@FieldMap Map<String, Object> params);

    //编辑房间
    @FormUrlEncoded
    @POST("edit_room")
    Observable<EnterRoomBean> editRoomInfo(@FieldMap Map<String, Object> params);

    //进入房间
    @FormUrlEncoded
    @POST("enter_room")
    Observable<EnterRoomBean> enterRoom(@FieldMap Map<String, Object> params);

    //麦控制
    @FormUrlEncoded
    @POST("microphone_status")
    Observable<MicrophoneStatusBean> queryRoomStatus(@FieldMap Map<String, Object> params);

    //上麦
    @FormUrlEncoded
    @POST("up_microphone")
    Observable<UpMicrophoneBean> upMicrophone(@FieldMap Map<String, Object> params);

    //第一麦上麦
    @FormUrlEncoded
    @POST("go_microphone")
    Observable<UpMicrophoneBean> goMicrophone(@FieldMap Map<String, Object> params);

    //退出房间
    @FormUrlEncoded
    @POST("quit_room")
    Observable<CodeBean> quitRoom(@FieldMap Map<String, Object> params);

    //问题反馈列表展示
    @FormUrlEncoded
    @POST("official")
    Observable<CustomerCenterBean> getProblemList(@FieldMap Map<String, Object> params);

    //消息 得到系统公告信息（第一条）
    @FormUrlEncoded
    @POST("official_message")
    Observable<MessageBean> getMessage(@FieldMap Map<String, Object> params);

    //消息 得到未读消息，是否有新消息
    @FormUrlEncoded
    @POST("mini_official")
    Observable<UnreadMessageBean> getUnreadMessage(@FieldMap Map<String, Object> params);

    //用户登录，第三方登陆
    @FormUrlEncoded
    @POST("OtherLogin")
    Observable<LoginBean> otherLogin(@FieldMap Map<String, Object> params);

    //获取微信用户信息
    @GET("userinfo")
    Observable<WeChatUserInfo> getWXUserInfo(@QueryMap Map<String, Object> params);

    //获取微信授权access_token
    @GET("oauth2/access_token")
    Observable<WeChatToken> getAccessToken(@QueryMap Map<String, Object> params);

    //一键登录
    @GET("oneClicklogin")
    Observable<LoginBean> oneClickLogin(@QueryMap Map<String, Object> params);

    //意见反馈提交内容
    @FormUrlEncoded
    @POST("feedback")
    Observable<CodeBean> feedback(@FieldMap Map<String, Object> params);

    //获取审核的用户信息
    @FormUrlEncoded
    @POST("getAnchorAuthInfo")
    Observable<AuthInfo> getAnchorAuthInfo(@FieldMap Map<String, Object> params);

    //申请主播
    @FormUrlEncoded
    @POST("AnchorAuth")
    Observable<CodeBean> hostCertification(@FieldMap Map<String, Object> params);

    // 获取用户信息
    @FormUrlEncoded
    @POST("get_user_info")
    Observable<UserInfoBean> getUserInfo(@FieldMap Map<String, Object> params);

    //修改用户信息
    @FormUrlEncoded
    @POST("edit_user_info")
    Observable<EditInfoBean> editUserInfo(@FieldMap Map<String, Object> params);

    //修改密码
    @FormUrlEncoded
    @POST("update_pwd")
    Observable<CodeBean> updatePassword(@FieldMap Map<String, Object> params);

    //退出登录
    @FormUrlEncoded
    @POST("user/delete_user")
    Observable<CodeBean> logout(@FieldMap Map<String, Object> params);

    //获取我的好友
    @FormUrlEncoded
    @POST("userFriend")
    Observable<UserFriendBean> getUserFriend(@FieldMap Map<String, Object> params);

    //获取我的主页信息
    @FormUrlEncoded
    @POST("user_home_page")
    Observable<HomepageBean> getUserHomepage(@FieldMap Map<String, Object> params);

    //取消关注 follow_id
    @FormUrlEncoded
    @POST("cancel_follow")
    Observable<CodeBean> cancel_follow(@FieldMap Map<String, Object> params);

    //关注用户 follow_id
    @FormUrlEncoded
    @POST("follow")
    Observable<CodeBean> follow(@FieldMap Map<String, Object> params);

    //获取个人主播主页
    @GET("getUserDynamicList")
    Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> getUserDynamicList(@QueryMap Map<String, Object> params);

    //获取个人主播主页
    @GET("getAnchorDynamic")
    Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> getAnchorDynamic(@QueryMap Map<String, Object> params);

    //获取麦币账户余额
    @FormUrlEncoded
    @POST("userProfit")
    Observable<MyIncomeBean> getUserProfit(@FieldMap Map<String, Object> params);

    //提现申请
    @FormUrlEncoded
    @POST("report")
    Observable<ReportBean> report(@FieldMap Map<String, Object> params);

    //获取藏宝阁列表
    @FormUrlEncoded
    @POST("getStoreLog")
    Observable<StoreLogListBean> getStoreLog(@FieldMap Map<String, Object> params);

    //提现账户录入接口
    @FormUrlEncoded
    @POST("send_report")
    Observable<CodeBean> send_report(@FieldMap Map<String, Object> params);

    //充值套餐list
    @FormUrlEncoded
    @POST("androidGoodsList")
    Observable<ChargeBean> getChargeList(@FieldMap Map<String, Object> params);

    //提交充值的信息，生成订单号
    @FormUrlEncoded
    @POST("rechargePay")
    Observable<ChargeSubmitBean> submitCharge(@FieldMap Map<String, Object> params);

    //设置评论
    @FormUrlEncoded
    @POST("setComment")
    Observable<SetCommentBean> setComment(@FieldMap Map<String, Object> params);

    //获取评论列表
    @FormUrlEncoded
    @POST("getAllComment")
    Observable<CommentListBean> getAllComment(@FieldMap Map<String, Object> params);

    //常见问题展示
    @FormUrlEncoded
    @POST("one_page")
    Observable<ProtocolBean> getProtocol(@FieldMap Map<String, Object> params);

    //房间 获取榜单称号和特效列表
    @FormUrlEncoded
    @POST("getFieldList")
    Observable<FieldListBean> getFieldList(@FieldMap Map<String, Object> params);

    //礼物弹框礼物列表展示
    @FormUrlEncoded
    @POST("gift_list")
    Observable<GiftListBean> getGiftList(@FieldMap Map<String, Object> params);

    //赠送礼物
    @FormUrlEncoded
    @POST("gift_queue_six")
    Observable<GiveGiftBean> giveGift(@FieldMap Map<String, Object> params);

    //查询房间列表
    @FormUrlEncoded
    @POST("search_all")
    Observable<SearchRoomBean> getSearchResult(@FieldMap Map<String, Object> params);

    //历史记录列表
    @FormUrlEncoded
    @POST("searhList")
    Observable<SearchHistoryBean> getSearchHistory(@FieldMap Map<String, Object> params);

    //查询用户信息卡片
    @FormUrlEncoded
    @POST("getUserInfoCard")
    Observable<UserCardBean> getUserCardInfo(@FieldMap Map<String, Object> params);

    //排行榜单列表
    @FormUrlEncoded
    @POST("ranking")
    Observable<RankingBean> getRanking(@FieldMap Map<String, Object> params);

    //房间排行榜单列表
    @FormUrlEncoded
    @POST("room_ranking")
    Observable<RoomRankBean> getRoomRank(@FieldMap Map<String, Object> params);

    //家园个人问题列表
    @FormUrlEncoded
    @POST("problems")
    Observable<ProblemsBean> getProblem(@Field("id") int id, @Field("token") String token);

    //编辑房间info收藏
    @FormUrlEncoded
    @POST("room_mykeep")
    Observable<CodeBean> room_mykeep(@FieldMap Map<String, Object> params);

    //删除房间收藏
    @FormUrlEncoded
    @POST("remove_mykeep")
    Observable<CodeBean> remove_mykeep(@FieldMap Map<String, Object> params);

    //添加评论
    @FormUrlEncoded
    @POST("add_comment")
    Observable<BaseResponse<CommentNum>> addComment(@FieldMap Map<String, Object> params);

    //点赞
    @FormUrlEncoded
    @POST("zan")
    Observable<BaseResponse<ZanBean>> addZan(@FieldMap Map<String, Object> params);

    //获取评论列表
    @FormUrlEncoded
    @POST("get_comment_list")
    Observable<BaseResponse<CommentList>> getCommentList(@FieldMap Map<String, Object> params);

    //删除评论
    @GET("del_comment")
    Observable<BaseResponse<CommentNum>> delComment(@QueryMap Map<String, String> params);

    //签到信息
    @FormUrlEncoded
    @POST("sign")
    Observable<SignBean> onSign(@FieldMap Map<String, Object> params);

    //签到界面接口
    @FormUrlEncoded
    @POST("show_sign")
    Observable<DailyCheckBean> getCheckList(@FieldMap Map<String, Object> params);

    //获取腾讯签名
    @GET("get_tx_token")
    Observable<TenSignBean> getTenSign();

    //微信支付
    @FormUrlEncoded
    @POST("rechargePay")
    Observable<WeChatPayBean> wechatPay(@FieldMap Map<String, Object> params);

    //支付宝支付
    @FormUrlEncoded
    @POST("rechargePay")
    Observable<AliPayBean> aliPay(@FieldMap Map<String, Object> params);

    //获取时光圈动态列表
    @GET("get_other_course_list")
    Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> get_other_course_list(@QueryMap Map<String, Object> params);

    //获取我发布的动态列表
    @GET("get_my_courseList")
    Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> get_my_courseList(@QueryMap Map<String, Object> params);

    //点赞
    @FormUrlEncoded
    @POST("course_zan")
    Observable<BaseResponse<ZanBean>> course_zan(@FieldMap Map<String, Object> params);

    //课程支付
    @FormUrlEncoded
    @POST("course_pay")
    Observable<CodeBean> course_pay(@FieldMap Map<String, Object> params);

    //获取评论列表
    @FormUrlEncoded
    @POST("get_course_comment_list")
    Observable<BaseResponse<CommentList>> get_course_comment_list(@FieldMap Map<String, Object> params);

    //添加评论
    @FormUrlEncoded
    @POST("add_course_comment")
    Observable<BaseResponse<CommentNum>> add_course_comment(@FieldMap Map<String, Object> params);

    //删除评论
    @GET("del_course_comment")
    Observable<BaseResponse<CommentNum>> del_course_comment(@QueryMap Map<String, String> params);

    //检查是否有首页弹框
    @GET("check_banner_status")
    Observable<BaseResponse<BannerStatus>> checkBannerStatus();

    //删除动态
    @GET("del_course")
    Observable<CodeBean> del_course(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("add_course")
    Observable<CodeBean> add_course(@FieldMap Map<String, Object> params);

    //获取主播邀请码
    @FormUrlEncoded
    @POST("getInviteUrl")
    Observable<InviteCodeBean> getInviteUrl(@FieldMap Map<String, Object> params);

    //获取用时光圈信息
    @GET("getOwnDynamicList")
    Observable<BaseResponse<List<ActiveBean<ActiveFileBean>>>> getOwnDynamicList(@QueryMap Map<String, Object> params);

    //推送发布信息
    @FormUrlEncoded
    @POST("releaseDynamic")
    Observable<CodeBean> releaseDynamic(@FieldMap Map<String, Object> params);

    //删除时光圈
    @GET("delDynamic")
    Observable<CodeBean> delDynamic(@QueryMap Map<String, Object> params);

    //购买动态的付费文件
    @FormUrlEncoded
    @POST("file_pay")
    Observable<CodeBean> file_pay(@FieldMap Map<String, Object> params);
}
