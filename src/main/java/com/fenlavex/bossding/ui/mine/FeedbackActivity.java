/*
 * Collects free-text feedback and sends it through the presenter, showing the progress dialog
 * until a result callback arrives. The click handler validates the text, calls the presenter and
 * shows the dialog; onFail or onSuccess then dismisses it and reports the outcome in a toast. The
 * presenter is created in initData and must exist before the first click.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.ui.mine.contract.FeedbackContract;
import com.fenlavex.bossding.ui.mine.presenter.FeedbackPresenter;
import com.fenlavex.bossding.utils.ToastUtil;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    @BindView(R.id.et_feedback_content)
    EditText feedback;
    @BindView(R.id.tv_submit)
    TextView submit;

    private FeedbackPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String setTitle() {
        return "意见反馈";
    }

    @Override
    public void initView() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input of only spaces counts as empty and is rejected with a
                // toast.
                String content = feedback.getText().toString().trim();
                if(content.equals("")) {
                    ToastUtil.showToast("请输入反馈意见！",FeedbackActivity.this);
                } else {
                    presenter.submitFeedback(content);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void onFail(String text) {
        dialog.dismiss();
        ToastUtil.showToast(text,this);
    }

    @Override
    public void onSuccess(CodeBean codeBean) {
        dialog.dismiss();
        // A code of 1 closes the screen after showing the server message; any other code keeps it
        // open so the user can try again.
        if(codeBean.getCode()==1) {
            ToastUtil.showToast(codeBean.getMessage(),this);
            finish();
        } else {
            ToastUtil.showToast(codeBean.getMessage(),this);
        }
    }
}
