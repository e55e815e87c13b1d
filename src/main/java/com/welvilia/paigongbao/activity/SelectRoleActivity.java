/*
 * Shows the role choice after revealing an image and hiding one text label, then opens
 * InfoEditActivity with the chosen role, BOSS or WORKER, as the toNext_workType extra. Any code
 * that arrived in the type extra is passed along as yqm.
 */
package com.welvilia.paigongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.view.NiceImageView;

public class SelectRoleActivity extends BaseBackActivity {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.niv_boss)
    NiceImageView nivBoss;
    @BindView(R.id.niv_people)
    NiceImageView nivPeople;
    private String inviteCode;
    @BindView(R.id.tv01)
    TextView tv01;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_role;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("请选择你的角色");
        imageView.setVisibility(View.VISIBLE);
        tv01.setVisibility(View.GONE);
        // Null when the starting intent carries no type extra, and then yqm is left off the next
        // intent.
        inviteCode = getIntent().getStringExtra("type");
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @OnClick({R.id.niv_boss, R.id.niv_people})
    public void onViewClicked(View view) {
        // One intent serves both buttons and only the role extra differs; any other id builds the
        // intent but starts nothing.
        Intent intent = new Intent(this, InfoEditActivity.class);
        if (inviteCode != null) {
            intent.putExtra("yqm", inviteCode);
        }
        int id = view.getId();
        if (id == R.id.niv_boss) {
            intent.putExtra("toNext_workType", "BOSS");
            startActivity(intent);
        } else if (id == R.id.niv_people) {
            intent.putExtra("toNext_workType", "WORKER");
            startActivity(intent);
        }
    }
}
