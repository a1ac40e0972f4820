/*
 * Sends the chat room's network requests and routes each result back to the view given at
 * construction. Every public method builds a fresh HashMap of form fields starting with the
 * current user's token and user_id from UserManager, adds its own fields, and calls the matching
 * endpoint on RetrofitManager's shared server. Each request runs on the io scheduler and delivers
 * to an anonymous Observer on the Android main thread. That observer passes a non-null bean to the
 * view's success callback or, on error, the string from ExceptionCode to the fail callback.
 * Requests share no state besides the view, so they can be called in any order and can overlap.
 */
package com.fenlavex.bossding.ui.square.presenter;

import com.baidu.mobads.action.BaiduAction;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.GiveGiftBean;
import com.fenlavex.bossding.beans.MicrophoneStatusBean;
import com.fenlavex.bossding.beans.RoomRankBean;
import com.fenlavex.bossding.beans.SetCommentBean;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserCardBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.ui.square.contract.ChatRoomContract;
import com.bytedance.applog.GameReportHelper;
import com.qq.gdt.action.GDTAction;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ChatRoomPresenter implements ChatRoomContract.Presenter {

    /**
     * Target of every callback; set once in the constructor and read on the main thread when
     * results arrive.
     */
    private ChatRoomContract.View mView;

    /**
     * Takes the view that all twelve requests report to; none of them checks it for null before
     * calling it.
     */
    public ChatRoomPresenter(ChatRoomContract.View view) {
        this.mView = view;
    }

    /**
     * Asks for the rank list of one room: the room id goes out under the uid key, and the class
     * and type fields are fixed here rather than taken from the caller. The result goes to
     * onRankSuccess, or to onRankFail with the message from ExceptionCode.
     */
    @Override
    public void getRoomRank(int roomId) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",roomId);
        // Sent as the strings "2" and "1" while the id fields go as ints; the map holds Object
        // values, so both kinds mix in one request.
        hashMap.put("class","2");
        hashMap.put("type","1");

        // subscribeOn applies to the source wherever it sits in the chain, so the request still
        // runs on the io scheduler even though observeOn comes first. observeOn moves every
        // callback below it to the main thread, where the view may be touched.
        RetrofitManager.getInstance().getServer().getRoomRank(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RoomRankBean>() {
                    // Each request keeps its own handle, so requests that overlap do not end each
                    // other.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(RoomRankBean roomRankBean) {
                        // A null bean is dropped: neither onRankSuccess nor onRankFail is called,
                        // so the view hears nothing for that response.
                        if (roomRankBean!=null){
                            mView.onRankSuccess(roomRankBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error of the stream arrives here as a Throwable and is reduced to
                        // the message string that onRankFail takes.
                        mView.onRankFail(ExceptionCode.getExceptionType(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the card of another user: the caller's own id goes under user_id and the user being
     * looked at goes under from_uid. Success and failure go to the view's onSuccess and onFail,
     * which in this contract belong to this request alone.
     */
    @Override
    public void getUserCardInfo(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("from_uid",user_id);

        RetrofitManager.getInstance().getServer().getUserCardInfo(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserCardBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(UserCardBean userCardBean) {
                        if (userCardBean!=null){
                            mView.onSuccess(userCardBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(ExceptionCode.getExceptionType(e));
                        // Releases the handle after the view has been told, so the failure message
                        // is delivered before cleanup. The checks skip a handle that is absent or
                        // already released.
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success, completion follows onNext. Releasing here ends the
                        // subscription the same way the error path does, so either end of the
                        // request leaves no live handle behind.
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });

    }

    /**
     * Sends the user under uid and the seat under position to the upMicrophone endpoint. position
     * goes out as given, with no range check here.
     */
    @Override
    public void upMicrophone(int user_id,int position) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",user_id);
        hashMap.put("position",position);

        // Here subscribeOn comes before observeOn. The threads are the same as in getRoomRank: the
        // request runs on io and the callbacks on the main thread.
        RetrofitManager.getInstance().getServer().upMicrophone(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpMicrophoneBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable =d;
                    }

                    @Override
                    public void onNext(UpMicrophoneBean upMicrophoneBean) {
                        if (upMicrophoneBean!=null){
                            mView.upSuccess(upMicrophoneBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.upFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Sends the id under uid to the goMicrophone endpoint. Its reply shares UpMicrophoneBean with
     * upMicrophone but reaches goSuccess or goFail, so the view tells the two actions apart by
     * callback alone.
     */
    @Override
    public void goMicrophone(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",user_id);

        RetrofitManager.getInstance().getServer().goMicrophone(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpMicrophoneBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(UpMicrophoneBean upMicrophoneBean) {
                        if (upMicrophoneBean!=null){
                            mView.goSuccess(upMicrophoneBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.goFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Asks for the MicrophoneStatusBean of the user sent under uid; the result reaches
     * querySuccess or queryFail.
     */
    @Override
    public void queryRoomStatus(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",user_id);

        RetrofitManager.getInstance().getServer().queryRoomStatus(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MicrophoneStatusBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(MicrophoneStatusBean microphoneStatusBean) {
                        if (microphoneStatusBean!=null){
                            mView.querySuccess(microphoneStatusBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.queryFail(ExceptionCode.getExceptionType(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a comment on the user sent as from_uid, with the text and the float star passed
     * through as given. Empty text is not caught here, and a null content is stored in the map as
     * a null value.
     */
    @Override
    public void setComment(int user_id, String content, float star) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token", UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("from_uid",user_id);
        hashMap.put("content",content);
        hashMap.put("star",star);
        RetrofitManager.getInstance().getServer().setComment(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetCommentBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(SetCommentBean setCommentBean) {
                        if (setCommentBean!=null){
                            mView.setSuccess(setCommentBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Sends num of gift giftId toward user uid. The same uid fills both the uid and fromUid keys,
     * and type is always 1. On a non-null reply, three analytics calls log a purchase before
     * giveSuccess, so they run before the view reacts.
     */
    @Override
    public void giveGift(int giftId, int uid,int num) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token",UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("id",giftId);
        hashMap.put("uid",uid);
        // fromUid repeats uid; both keys carry the same id passed in as uid.
        hashMap.put("fromUid",uid);
        hashMap.put("num",num);
        // type goes as the int 1 here, unlike getRoomRank's string "1".
        hashMap.put("type",1);

        RetrofitManager.getInstance().getServer().giveGift(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GiveGiftBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(GiveGiftBean giveGiftBean) {
                        if (giveGiftBean!=null){
                            // Two action loggers each record a PURCHASE event, then a purchase
                            // report follows. All three run on the main thread and only when the
                            // reply bean is not null.
                            BaiduAction.logAction("PURCHASE");
                            GDTAction.logAction("PURCHASE");
                            // giftId is read inside the anonymous Observer, so the parameter must
                            // stay effectively final; assigning to it anywhere in giveGift would
                            // stop this line compiling. Apart from the gift id turned into a
                            // string by concatenation, every argument here is fixed, so the report
                            // does not vary with num or uid.
                            GameReportHelper.onEventPurchase("gift", "flower", giftId+"", 1, "", "¥", true, 99);
                            mView.giveSuccess(giveGiftBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message is delivered first, then the handle is released as
                        // in the other requests.
                        mView.giveFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Calls the quitRoom endpoint with the id under uid; the contract names this parameter id. The
     * plain CodeBean reply reaches quitSuccess or quitFail.
     */
    @Override
    public void quitRoom(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token",UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",user_id);
        RetrofitManager.getInstance().getServer().quitRoom(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean!=null){
                            mView.quitSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.quitFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });

    }

    /**
     * Sends the target user under followed_user_id to the follow endpoint, with the caller under
     * user_id; the reply reaches followSuccess or followFail.
     */
    @Override
    public void follow(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token",UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("followed_user_id",user_id);
        RetrofitManager.getInstance().getServer().follow(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean!=null){
                            mView.followSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.followFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Builds exactly the same fields as follow, so only the endpoint, cancel_follow, and the
     * callbacks, cancelSuccess and cancelFail, differ. Calling both in quick succession starts two
     * independent requests whose replies may arrive in either order.
     */
    @Override
    public void cancelFollow(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token",UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("followed_user_id",user_id);
        RetrofitManager.getInstance().getServer().cancel_follow(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean!=null){
                            mView.cancelSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cancelFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Sends the id under uid to the room_mykeep endpoint; the reply reaches keepSuccess or
     * keepFail.
     */
    @Override
    public void keep(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token",UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",user_id);
        RetrofitManager.getInstance().getServer().room_mykeep(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean!=null){
                            mView.keepSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.keepFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Mirror of keep with the same fields, sent to remove_mykeep; its replies reach removeSuccess
     * and removeFail. As with follow and cancelFollow, nothing here orders a keep against a later
     * remove.
     */
    @Override
    public void removeKeep(int user_id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("token",UserManager.getUser().getToken());
        hashMap.put("user_id",UserManager.getUser().getUser_id());
        hashMap.put("uid",user_id);
        RetrofitManager.getInstance().getServer().remove_mykeep(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeBean>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean!=null){
                            mView.removeSuccess(codeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.removeFail(ExceptionCode.getExceptionType(e));
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable!=null&& !disposable.isDisposed()){
                            disposable.dispose();
                        }
                    }
                });
    }


}
