/*
 * Collects a star rating and comment text for one job and posts them to the evaluate endpoint. The
 * job id comes from the "jobId" extra. On success the activity returns RESULT_OK, which
 * OrderJobActivity uses to reload its list.
 */
package com.welvilia.paigongbao.activity.boss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * desc：评价
 */

public class OrderJobEvaluatActivity extends BaseBackActivity {
    @BindView(R.id.et_evaluation)
    EditText etEvaluation;
    @BindView(R.id.rb_ratingbar)
    RatingBar rbRatingbar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * star holds the rating as an int; evaluation holds the text sent with it.
     */
    private int jobId, star;
    private String evaluation;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("评价");
        // Defaults to 0 when the extra is absent.
        jobId = getIntent().getExtras().getInt("jobId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_job_evaluat;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                evaluation = etEvaluation.getText().toString();
                // The float rating is truncated, e.g. 3.5 becomes 3 and 0.5 becomes 0.
                star = (int) rbRatingbar.getRating();
                Log.i("评语---->", evaluation);
                // A rating that truncates to 0 is rejected before any request. An empty comment is
                // still allowed.
                if (star <= 0) {
                    showLongToast("请评价服务质量");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("jobId", jobId);
                params.put("evaluate", evaluation);
                params.put("star", star);
                // Posts jobId, evaluate and star as a map.
                HttpClient.getInstance().post(this, "https://api.jobboard.example/svc/app/order/evaluate", params, new ResponseCallback<LzyResponse>(){
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        String code = response.body().code;
                        // The server message is toasted before the code is checked, so it appears
                        // on both success and failure.
                        showToast(response.body().msg);
                        if ("0".equals(code)) {
                            // The result must be set before closing so the caller's
                            // onActivityResult receives RESULT_OK.
                            setResult(RESULT_OK);
                            closeActivity();
                        }else {
                            showLongToast(response.body().msg);
                        }
                    }
                });
                break;
        }
    }
}
