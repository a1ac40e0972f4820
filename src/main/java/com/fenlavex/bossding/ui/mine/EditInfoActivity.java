/*
 * Runs the profile edit screen. initView wires each row's click, fills the rows from the
 * UserInfoBean passed in the intent under "data", and sets up the image picker and the horizontal
 * list of qualification images. initData asks the presenter for the field and specialty options.
 * Each row opens a text dialog, a choice dialog, a date picker or the image picker, and the result
 * is shown on screen and also kept in a matching str field, in sex, in pathHead or in zizhiList.
 * Submit sends all of these values in one editUserInfo call, and a reply with code 1 closes the
 * screen.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.EditInfoBean;
import com.fenlavex.bossding.beans.FieldListBean;
import com.fenlavex.bossding.beans.UserInfoBean;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.entity.RoomBackgroundEntity;
import com.fenlavex.bossding.ui.mine.adapter.RoomBackgroundAdapter;
import com.fenlavex.bossding.ui.mine.contract.EditInfoContract;
import com.fenlavex.bossding.ui.mine.presenter.EditInfoPresenter;
import com.fenlavex.bossding.utils.BaseUtil;
import com.fenlavex.bossding.utils.GlideImageLoader;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.CommonDialog;
import com.fenlavex.bossding.widget.EditContentDialog;
import com.fenlavex.bossding.widget.RecycleViewDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人资料页面
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener, EditInfoContract.View {

    @BindView(R.id.ll_head_img)
    LinearLayout llHeadImage;
    @BindView(R.id.update_head_img)
    ImageView headImage;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R.id.update_nick_name)
    TextView nickName;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.update_sex)
    ImageView sexImage;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.update_birthday)
    TextView birthday;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.update_user_info)
    TextView userInfo;
    @BindView(R.id.ll_career)
    LinearLayout llCareer;
    @BindView(R.id.update_career)
    TextView career;
    @BindView(R.id.ll_career_time)
    LinearLayout llCareerTime;
    @BindView(R.id.update_career_time)
    TextView careerTime;
    @BindView(R.id.ll_field)
    LinearLayout llField;
    @BindView(R.id.ll_is_host)
    LinearLayout isHost;
    @BindView(R.id.update_field)
    TextView field;
    @BindView(R.id.ll_be_good)
    LinearLayout llGood;
    @BindView(R.id.update_be_good)
    TextView beGood;
    @BindView(R.id.ll_zizhi)
    LinearLayout llZizhi;
    @BindView(R.id.rv_zizhi)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView submit;

    /**
     * One shared picker instance serves both uses. Its select limit is set on each click, 1 for
     * the avatar and 5 for qualifications, so the crop settings from initView apply to both.
     */
    private ImagePicker imagePicker;
    /**
     * Read from the intent extra and dereferenced straight away in initView, so the screen needs
     * that extra to be present.
     */
    private UserInfoBean.DataBean dataBean;
    /**
     * Avatar as a data URI string built in onActivityResult; it stays empty unless a new image is
     * picked.
     */
    private String pathHead = "";
    /**
     * These strings start empty and are set only when the user confirms the matching dialog or
     * picker. Rows left untouched are submitted as empty strings, not as the values shown from
     * dataBean.
     */
    private String strNickName = "";
    private String strBirthday = "";
    private String strUserInfo = "";
    private String strCareer = "";
    private String strCareerTime = "";
    private String strField = "";
    private String strBeGood = "";
    private String strZiZhi = "";
    /**
     * The sex dialog stores 1 for male and 2 for female; the field starts at 0 and is not set from
     * dataBean.
     */
    private int sex;
    private RoomBackgroundAdapter adapter;
    /**
     * list feeds the adapter with the picked qualification images, and zizhiList holds their data
     * URI strings in the same order. onActivityResult appends to both together, up to five
     * entries.
     */
    private List<RoomBackgroundEntity> list = new ArrayList<>();
    private List<String> zizhiList = new ArrayList<>();
    /**
     * Options for the specialty and field choice dialogs, filled by getSuccess; both stay empty
     * until that reply arrives.
     */
    private List<MineEntity> beGoodList = new ArrayList<>();
    private List<MineEntity> fieldList = new ArrayList<>();
    private EditInfoPresenter presenter;




    @Override
    public void initView() {

        llHeadImage.setOnClickListener(this);
        llNickName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        llCareer.setOnClickListener(this);
        llCareerTime.setOnClickListener(this);
        llField.setOnClickListener(this);
        llGood.setOnClickListener(this);
        llZizhi.setOnClickListener(this);
        submit.setOnClickListener(this);

        dataBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("data");
        // Only an is_idcard equal to 3 makes this row visible; no other value changes its
        // visibility here.
        if (dataBean.getIs_idcard()==3){
            isHost.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadCircleImageView(this, dataBean.getHeadimgurl(), headImage);
        nickName.setText(dataBean.getNickname());
        // Any sex value other than 1 shows the female icon.
        if (dataBean.getSex()==1){
            GlideUtil.loadImageView(this, R.mipmap.male, sexImage);
        }else{
            GlideUtil.loadImageView(this,R.mipmap.female,sexImage);
        }
        birthday.setText(dataBean.getBirthday());
        userInfo.setText(dataBean.getContext());
        career.setText(dataBean.getOccupation());
        careerTime.setText(dataBean.getWorking_time());
        field.setText(dataBean.getField());
        beGood.setText(dataBean.getBe_good());

        // Horizontal, not reversed, so qualification images line up in the order they were added.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new RoomBackgroundAdapter(this, list);
        adapter.setType(1);
        recyclerView.setAdapter(adapter);

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

    }

    /**
     * The presenter is created here, so click handlers that call it rely on initData having run.
     */
    @Override
    public void initData() {
        presenter = new EditInfoPresenter(this);
        presenter.getFieldList();
        // Dismissed again by getSuccess or getFail.
        dialog.show();
    }

    @Override
    public void getFail(String str) {
        dialog.dismiss();
        ToastUtil.showToast(str,this);
    }

    @Override
    public void getSuccess(FieldListBean bean) {
        dialog.dismiss();
        if (bean.getCode()==1){
            // Each option becomes a MineEntity of id and title. The lists are appended to, not
            // cleared, so they grow with every successful reply.
            for (FieldListBean.DataDTO.BeGoodDTO dataDTO:bean.getData().getBe_good()) {
                MineEntity entity = new MineEntity(dataDTO.getId(),dataDTO.getTitle());
                beGoodList.add(entity);
            }
            for (FieldListBean.DataDTO.FieldDTO fieldDTO: bean.getData().getField()) {
                MineEntity entity = new MineEntity(fieldDTO.getId(),fieldDTO.getTitle());
                fieldList.add(entity);
            }
        }else{
            ToastUtil.showToast(bean.getMessage(),this);
        }
    }

    @Override
    public void editFail(String str) {
        dialog.dismiss();
        ToastUtil.showToast(str,this);
    }

    @Override
    public void editSuccess(EditInfoBean bean) {
        dialog.dismiss();
        if (bean.getCode()==1){
            ToastUtil.showToast(bean.getMessage(),this);
            // Only code 1 closes the screen; any other code shows the message and keeps the edits
            // on screen for another try.
            finish();
        }else{
            ToastUtil.showToast(bean.getMessage(),this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_img:
                // The avatar takes a single image with a 600 by 600 crop frame and a 200 dp square
                // output converted to pixels. Request code 0 routes the result to the avatar
                // branch of onActivityResult.
                imagePicker.setSelectLimit(1);
                // 宽
                imagePicker.setFocusWidth(600);
                // 高
                imagePicker.setFocusHeight(600);
                // 输出宽
                imagePicker.setOutPutX(BaseUtil.dip2px(this, 200));
                // 输出高
                imagePicker.setOutPutY(BaseUtil.dip2px(this, 200));
                Intent intentHead = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentHead, 0);
                break;
            case R.id.ll_nick_name:
                EditContentDialog nickNameDialog = new EditContentDialog(this);
                nickNameDialog.setTitle("设置昵称");
                nickNameDialog.setOnClickBottomListener(new EditContentDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The confirmed text is shown in the row and kept in strNickName for
                        // submit; cancel leaves both unchanged.
                        nickName.setText(nickNameDialog.getMessage());
                        strNickName = nickNameDialog.getMessage();
                        nickNameDialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        nickNameDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_sex:
                CommonDialog sexDialog = new CommonDialog(this);
                sexDialog.setTitle("设置性别");
                sexDialog.setMessage("请选择您的性别！");
                sexDialog.setNegtive("男性");
                sexDialog.setPositive("女性");
                sexDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button is labelled female and stores 2; the negative button
                        // is labelled male and stores 1.
                        sex=2;
                        sexImage.setImageResource(R.mipmap.female);
                        sexDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        sex=1;
                        sexImage.setImageResource(R.mipmap.male);
                        sexDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_birthday:
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The birthday is kept as year-month-day text, and that same string is
                        // both shown and submitted.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        strBirthday = sdf.format(date);
                        birthday.setText(strBirthday);
                    }
                }).setCancelText("取消").setSubmitText("确定");
                TimePickerView birDialog = builder.build();
                birDialog.show();
                break;
            case R.id.ll_user_info:
                EditContentDialog userInfoDialog = new EditContentDialog(this);
                userInfoDialog.setTitle("设置个人介绍");
                userInfoDialog.setOnClickBottomListener(new EditContentDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        userInfo.setText(userInfoDialog.getMessage());
                        strUserInfo = userInfoDialog.getMessage();
                        userInfoDialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        userInfoDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_career:
                EditContentDialog careerDialog = new EditContentDialog(this);
                careerDialog.setTitle("设置职业");
                careerDialog.setOnClickBottomListener(new EditContentDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        career.setText(careerDialog.getMessage());
                        strCareer= careerDialog.getMessage();
                        careerDialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        careerDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_career_time:
                TimePickerBuilder cBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar calendar = Calendar.getInstance();
                        Calendar cal= Calendar.getInstance();
                        cal.setTime(date);
                        // Only calendar years are compared, so the month and day of the picked
                        // date do not matter. A start three years before the current year gives 3
                        // and stores "3年".
                        int age = calendar.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
                        if (age <= 0) { // 开始年份不早于今年
                            careerTime.setText("不能超过当前时间");
                            // A start in the current year or later gives zero or less. The row
                            // then shows a warning and the stored value is cleared, so an empty
                            // string is submitted for it.
                            strCareerTime = "";
                        } else {
                            careerTime.setText(age + "年");
                            strCareerTime = age + "年";
                        }
                    }
                }).setTitleText("从业开始时间").setCancelText("取消").setSubmitText("确定");
                TimePickerView cDialog = cBuilder.build();
                cDialog.show();
                break;
            case R.id.ll_field:
                // The field dialog is built with 1 and fieldList, and the specialty dialog below
                // with 2 and beGoodList. Both read the chosen text back through getMessage when
                // confirmed.
                RecycleViewDialog fieldDialog = new RecycleViewDialog(EditInfoActivity.this,1,fieldList);
                fieldDialog.setTitle("选择领域");
                fieldDialog.setOnClickBottomListener(new RecycleViewDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        field.setText(fieldDialog.getMessage());
                        strField = fieldDialog.getMessage();
                        fieldDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        fieldDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_be_good:
                RecycleViewDialog beGoodDialog = new RecycleViewDialog(EditInfoActivity.this,2,beGoodList);
                beGoodDialog.setTitle("选择擅长");
                beGoodDialog.setOnClickBottomListener(new RecycleViewDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        beGood.setText(beGoodDialog.getMessage());
                        strBeGood = beGoodDialog.getMessage();
                        beGoodDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        beGoodDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_zizhi:
                // Allows up to five images per pick; the total across picks is capped separately
                // in onActivityResult under request code 1.
                imagePicker.setSelectLimit(5);
                Intent zizhiIntent = new Intent(this,ImageGridActivity.class);
                startActivityForResult(zizhiIntent,1);
                break;
            case R.id.tv_submit:
                dialog.show();
                // Every collected value is sent in one call, including empty ones. The loading
                // dialog shown just before is closed by editSuccess or editFail.
                presenter.editUserInfo(pathHead,strNickName,sex,strBirthday,strUserInfo,strCareer,strCareerTime,strBeGood,strField,zizhiList);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than ImagePicker.RESULT_CODE_ITEMS is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                switch (requestCode) {
                    case 0:
                        // Only the first picked image is used for the avatar.
                        ImageItem itemhead = images.get(0);
                        Uri uriHead = itemhead.uri;
                        GlideUtil.loadCircleImageView(this, uriHead, headImage);
                        String base64Head = BaseUtil.uri2Base64(this, uriHead);
                        // The image is read through its uri, Base64-encoded and given a PNG data
                        // URI prefix, and this string is what submit passes as the avatar.
                        pathHead = "data:image/png;base64," + base64Head;
                        break;
                    case 1:
                        // With five images already stored, the whole pick is refused with a toast,
                        // and the return also skips notifyDataSetChanged since nothing changed.
                        if (list.size() >= 5) {
                            ToastUtil.showToast("资质最多上传5张图片", this);
                            return;
                        }
                        for (ImageItem item : images) {
                            // 资质图片总数不超过5张
                            if (list.size() >= 5) {
                                // Example: with three stored and four picked, the first two are
                                // added to reach five, and the other two are dropped.
                                break;
                            }
                            RoomBackgroundEntity entity = new RoomBackgroundEntity(item.uri);
                            String base64 = BaseUtil.uri2Base64(this, item.uri);
                            String path = "data:image/png;base64," + base64;
                            // The entity and its data URI are appended together, so list and
                            // zizhiList keep matching indexes.
                            list.add(entity);
                            zizhiList.add(path);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            } else {
                // A null intent that still carries the items result code only produces a toast.
                ToastUtil.showToast("没有选择照片", this);
            }
        }
    }
    @Override
    protected int getLayoutId() {
        // Layout id this activity returns through the BaseActivity hook.
        return R.layout.activity_edit_info;
    }

    @Override
    protected String setTitle() {
        // Screen title returned through the BaseActivity hook.
        return "编辑资料";
    }
}
