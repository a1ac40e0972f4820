/*
 * Runs the identity-verification form: a name, phone and ID number plus three photos (ID front, ID
 * back, holding the ID) that are sent to the presenter together. Tapping a photo slot opens the
 * image picker with request code 0, 1 or 2, and onActivityResult uses that code to preview the
 * chosen image and store it as a base64 data URI in the matching path field. When started with
 * type 2 it first loads the existing verification, fills the form and marks all three paths as
 * present. submitData checks that every text field and path is filled before showing the dialog
 * and sending the request.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.AuthInfo;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.ui.mine.contract.CertificationContract;
import com.fenlavex.bossding.ui.mine.presenter.CertificationPresenter;
import com.fenlavex.bossding.utils.BaseUtil;
import com.fenlavex.bossding.utils.GlideImageLoader;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class HostCertificationActivity extends BaseActivity implements View.OnClickListener,
                                                                      CertificationContract.View {

    @BindView(R.id.et_input_name)
    EditText realName;
    @BindView(R.id.et_input_phone)
    EditText phone;
    @BindView(R.id.et_input_Id)
    EditText IDCardNumber;
    @BindView(R.id.iv_id_head)
    ImageView IDCardHead;
    @BindView(R.id.iv_id_back)
    ImageView IDCardBack;
    @BindView(R.id.iv_hold_id)
    ImageView holdIDCard;
    @BindView(R.id.tv_submit)
    TextView submit;

    /**
     * Each path is null until a photo is picked, a data URI after picking, or "0" when an existing
     * verification was loaded; submitData treats only null or empty as missing.
     */
    private String pathIDCardHead;
    private String pathIDCardBack;
    private String pathHoldIDCard;
    private CertificationPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_certification;
    }

    @Override
    protected String setTitle() {
        return "身份认证";
    }

    @Override
    public void initView() {
        IDCardHead.setOnClickListener(this);
        IDCardBack.setOnClickListener(this);
        holdIDCard.setOnClickListener(this);
        submit.setOnClickListener(this);
        // ImagePicker is a single shared instance, so these settings also hold for other screens
        // that open it afterwards unless they set their own; the select limit of 1 is why
        // onActivityResult reads only the first item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setSelectLimit(1);//最多选择的图片数量
        imagePicker.setCrop(false);//是否裁剪
        imagePicker.setSaveRectangle(false);//是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(936);//裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(600);//裁剪框高度，单位像素
        // Output size is given in dp and converted to pixels for the device, keeping the 156 by
        // 100 shape of the 936 by 600 crop box.
        imagePicker.setOutPutX(BaseUtil.dip2px(this,156.0F));//保存文件的宽度，单位像素
        imagePicker.setOutPutY(BaseUtil.dip2px(this,100.0F));//保存文件的高度，单位像素
        //身份证号只允许输入数字及字母
        IDCardNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"));

    }

    @Override
    public void initData() {
        presenter = new CertificationPresenter(this);
        // Type 2 means an existing verification is being edited, so its data is fetched first; any
        // other value, including a missing extra read as 0, leaves the form blank.
        if(getIntent().getIntExtra("type",0) == 2) {
            presenter.getAnchorAuthInfo();
            dialog.show();
        }
    }

    @Override
    public void onFail(String text) {
        dialog.dismiss();
        ToastUtil.showToast(text, HostCertificationActivity.this);
    }

    @Override
    public void onSuccess(CodeBean codeBean) {
        dialog.dismiss();
        if(codeBean.getCode()==1) {
            ToastUtil.showToast(codeBean.getMessage(), HostCertificationActivity.this);
            finish();
        } else {
            ToastUtil.showToast(codeBean.getMessage(), HostCertificationActivity.this);
        }
    }

    @Override
    public void getFail(String text) {
        dialog.dismiss();
        ToastUtil.showToast(text, HostCertificationActivity.this);
    }

    @Override
    public void getSuccess(AuthInfo authInfo) {
        dialog.dismiss();
        // Only code 1 fills the form; other codes just show the server message and leave the
        // fields empty.
        if(authInfo.getCode() == 1) {
            realName.setText(authInfo.getData().getName());
            phone.setText(authInfo.getData().getPhone());
            IDCardNumber.setText(authInfo.getData().getIdno());
            //已有认证图片，将路径置为"0"，提交时无需重新选择图片
            pathIDCardHead = "0";
            pathIDCardBack = "0";
            pathHoldIDCard = "0";
            GlideUtil.loadImageView(this,authInfo.getData().getIdno_head_img(),IDCardHead);
            GlideUtil.loadImageView(this,authInfo.getData().getIdno_back_img(),IDCardBack);
            GlideUtil.loadImageView(this,authInfo.getData().getHand_idno_head_img(), holdIDCard);
        } else {
            ToastUtil.showToast(authInfo.getMessage(), HostCertificationActivity.this);
        }
    }

    @Override
    public void onClick(View view) {
        // One picker intent serves all three slots; the request code alone tells onActivityResult
        // which image was picked.
        Intent intent = new Intent(this, ImageGridActivity.class);
        switch (view.getId()) {
            case R.id.iv_id_head:
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_id_back:
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_hold_id:
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    public void submitData(){
        if(TextUtils.isEmpty(realName.getText().toString())) {
            ToastUtil.showToast("请填写您的真实姓名！", HostCertificationActivity.this);
        } else if(TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showToast("请填写您的电话号码！", HostCertificationActivity.this);
        } else if(TextUtils.isEmpty(IDCardNumber.getText().toString())) {
            ToastUtil.showToast("请填写您的身份证号！", HostCertificationActivity.this);
        } else if(TextUtils.isEmpty(pathHoldIDCard) || TextUtils.isEmpty(pathIDCardBack) || TextUtils.isEmpty(pathIDCardHead)){
            ToastUtil.showToast("请选择实名认证需要的照片！", HostCertificationActivity.this);
        } else {
            // The dialog is shown before the request so that the result callbacks, which dismiss
            // it, find it open.
            dialog.show();
            presenter.hostCertification(realName.getText().toString(), phone.getText().toString(),
                                        IDCardNumber.getText().toString(), pathIDCardHead, pathIDCardBack, pathHoldIDCard);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than the picker's item code are ignored and keep the previous photo and
        // path.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // With a select limit of 1, the first item is the chosen photo.
                Uri uri = images.get(0).uri;
                switch (requestCode) {
                    case 0:
                        GlideUtil.loadImageView(this,uri, IDCardHead);
                        // Picking replaces any "0" from loaded data, so this photo is sent as a
                        // new data URI labelled PNG: "data:image/png;base64," followed by the
                        // encoded bytes.
                        pathIDCardHead = "data:image/png;base64," + BaseUtil.uri2Base64(this,uri);
                        break;
                    case 1:
                        GlideUtil.loadImageView(this, uri, IDCardBack);
                        pathIDCardBack = "data:image/png;base64," + BaseUtil.uri2Base64(this, uri);
                        break;
                    case 2:
                        GlideUtil.loadImageView(this, uri, holdIDCard);
                        pathHoldIDCard = "data:image/png;base64," + BaseUtil.uri2Base64(this, uri);
                        break;
                }

            } else {
                ToastUtil.showToast("没有选择照片",HostCertificationActivity.this);
            }
        }
    }
}
