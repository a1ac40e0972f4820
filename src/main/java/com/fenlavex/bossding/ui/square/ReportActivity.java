/*
 * Lets the user report another user: it loads the report categories, shows them in a collapsible
 * three-column grid for picking one, and sends the pick with the typed message. initData creates
 * the ReportPresenter and asks for the categories; getSuccess fills mineEntities, which the
 * adapter shows. Submitting calls sendReport, and sendSuccess closes the screen only when the
 * server returns code 1. Each request shows the inherited dialog and each callback dismisses it.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.ReportBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.ui.mine.adapter.HostInfoAdapter;
import com.fenlavex.bossding.ui.square.contract.ReportContract;
import com.fenlavex.bossding.ui.square.presenter.ReportPresenter;
import com.fenlavex.bossding.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements ReportContract.View {

    @BindView(R.id.rv_report_type)
    RecyclerView recyclerView;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.tv_submit)
    TextView submit;
    @BindView(R.id.iv_expand)
    ImageView expand;

    private HostInfoAdapter adapter;
    private ReportPresenter presenter;

    private List<MineEntity> mineEntities = new ArrayList<>();

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // The grid starts hidden; the expand button's selected state is kept in step with its
        // visibility.
        recyclerView.setVisibility(View.GONE);
        adapter = new HostInfoAdapter(this, mineEntities);
        adapter.setType(2);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selection is held by the adapter; the submit handler reads it back from there.
                adapter.setSelectPosition(position);
            }
        });
        recyclerView.setAdapter(adapter);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen category's id is sent as the icon value, because getSuccess stores
                // the id in that slot; 0 when none is chosen. A missing "uid" falls back to 0.
                presenter.sendReport(getIntent().getIntExtra("uid", 0), adapter.getSelectPosition() < 0 ? 0
                        : mineEntities.get(adapter.getSelectPosition()).getIcon(), message.getText().toString().trim());
                dialog.show();
            }
        });
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles: selected means the category grid is showing, unselected means
                // hidden.
                if (expand.isSelected()) {
                    expand.setSelected(false);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    expand.setSelected(true);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new ReportPresenter(this);
        presenter.getReport();
        // The dialog is dismissed by getSuccess or getFail, whichever the presenter calls.
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected String setTitle() {
        return "举报违规";
    }

    @Override
    public void getFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void getSuccess(ReportBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            for (ReportBean.DataBean dataBean : bean.getData()) {
                // Each category becomes one entry in the order received, so adapter positions map
                // straight to mineEntities indexes.
                MineEntity entity = new MineEntity(dataBean.getId(), dataBean.getName());
                mineEntities.add(entity);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void sendFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void sendSuccess(CodeBean bean) {
        dialog.dismiss();
        // On code 1 the server's message is shown and the screen closes; any other code leaves it
        // open with the typed text so the report can be sent again.
        if (bean.getCode() == 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            finish();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }
}
