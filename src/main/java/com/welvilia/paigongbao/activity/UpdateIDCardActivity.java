/*
 * Runs the identity-verification screen in one of two modes, chosen by the "states" extra in
 * initData: a read-only review view of two already uploaded ID photos, or an upload view where the
 * user picks a front and a back photo. In upload mode, each pick goes from onViewClicked to the
 * picture selector with request code 101 or 102. The result returns through onActivityResult,
 * which shows the image and calls uploadImage. The upload callback stores the server URL in zmUrl
 * or fmUrl, and submitIdCard sends both only once both are set.
 */
package com.welvilia.paigongbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.ApiPaths;
import com.welvilia.paigongbao.utils.PictureSelectorUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.paigongbao.utils.UserInfoHelper;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateIDCardActivity extends BaseBackActivity {
    @BindView(R.id.iv_zm)
    RadiusImageView ivZm;
    @BindView(R.id.rb_zm)
    RoundButton rbZm;
    @BindView(R.id.iv_fm)
    RadiusImageView ivFm;
    @BindView(R.id.rb_fm)
    RoundButton rbFm;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_1c)
    TextView tv1c;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_2c)
    TextView tv2c;
    @BindView(R.id.ll_001)
    LinearLayout ll001;
    @BindView(R.id.ll_002)
    LinearLayout ll002;
    @BindView(R.id.ll_003)
    LinearLayout ll003;
    @BindView(R.id.ll_004)
    LinearLayout ll004;
    @BindView(R.id.tv_please)
    TextView tvPlease;
    /**
     * These codes route each picker result back to the right side in onActivityResult, and
     * uploadImage uses them again to choose which URL field to fill.
     */
    private final int zmRequestCode = 101;
    private final int fmRequestCode = 102;
    /**
     * Local file path of the latest front image picked in this session. It is null until a pick
     * succeeds, which keeps tapping the front image from opening a preview.
     */
    private String zmPath;
    /**
     * Gains one entry for every front image ever picked and is never cleared, so the preview list
     * keeps growing across re-picks.
     */
    private List<LocalMedia> zmMedia = new ArrayList<>();
    private List<LocalMedia> fmMedia = new ArrayList<>();
    private String fmPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_idcard;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setTitleText("身份认证");
        // Only the two values below change the screen; any other value leaves the inflated layout
        // unchanged.
        String state = getIntent().getStringExtra("states");
        switch (state) {
            // Review mode loads the remote "top" and "down" URLs, showing the ID placeholders
            // while they load. It highlights step 2 and dims step 1, hides submit, and makes the
            // pick buttons unclickable. zmPath and fmPath stay null here, so tapping either image
            // opens no preview.
            case "ZHENGZAI_SHENHE":
                String top = getIntent().getStringExtra("top");
                String down = getIntent().getStringExtra("down");
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.id_zm)).load(top).into(ivZm);
                Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.id_fm)).load(down).into(ivFm);
                tv2.setBackgroundResource(R.drawable.shape_round_textview);
                tv2c.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv1.setBackgroundResource(R.drawable.shape_round_tv_normal);
                tv1c.setTextColor(ContextCompat.getColor(this, R.color.color_a9c4fb));
                tvPlease.setText("已上传的身份证照");
                tv2c.setText("客服审核中");
                btOk.setVisibility(View.GONE);
                rbFm.setText("身份证反面");
                rbZm.setText("身份证正面");
                rbZm.setClickable(false);
                rbFm.setClickable(false);
                break;
            // Upload mode highlights step 1 and shows submit and both pick buttons.
            case "UPLOAD_ID_CARD":
                tv1.setBackgroundResource(R.drawable.shape_round_textview);
                tv1c.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv2.setBackgroundResource(R.drawable.shape_round_tv_normal);
                tv2c.setTextColor(ContextCompat.getColor(this, R.color.color_a9c4fb));
                tvPlease.setText("请拍摄并上传身份证照");
                tv2c.setText("客服审核");
                btOk.setVisibility(View.VISIBLE);
                rbFm.setVisibility(View.VISIBLE);
                rbZm.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_zm, R.id.rb_zm, R.id.iv_fm, R.id.rb_fm, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zm:
                //查看正面
                if (!TextUtils.isEmpty(zmPath)) {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(zmMedia.size() - 1, zmMedia);
                }
                break;
            case R.id.rb_zm:
                //上传正面
                PictureSelectorUtils.openPictureSelector(this, true, zmRequestCode);
                break;
            case R.id.iv_fm:
                if (!TextUtils.isEmpty(fmPath)) {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(fmMedia.size() - 1, fmMedia);
                }
                break;
            case R.id.rb_fm:
                //上传反面
                PictureSelectorUtils.openPictureSelector(this, true, fmRequestCode);
                break;
            case R.id.bt_ok:
                //提交身份证
                submitIdCard();
                break;
            default:
                break;
        }
    }

    /**
     * 提交身份证
     */
    private void submitIdCard() {
        // Checks the URLs returned by the server, not the local paths, so a photo whose upload
        // failed or has not finished yet still blocks submission.
        if (TextUtils.isEmpty(zmUrl)) {
            showLongToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(fmUrl)) {
            showLongToast("请上传身份证反面");
            return;
        }
        // Front first, then back, joined by a comma, e.g. "f.jpg" and "b.jpg" give "f.jpg,b.jpg".
        String img = zmUrl + "," + fmUrl;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dealUserId", UserInfoHelper.getInstance(this).getPhone());
        map.put("img", img);
        HttpClient.getInstance().requestWithParams(this, ApiPaths.submitIdCardUrl(), map, new ResponseCallback<LzyResponse>() {


            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Code "0" counts as success and shows the confirmation dialog. Any other code
                // only toasts the server message, so the user can retry.
                if ("0".equals(response.body().code)) {
                    showSubmitDialog();
                } else {
                    showLongToast(response.body().msg);
                }
            }
        });


    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_2185ff).init();
    }

    /**
     * Builds the confirmation dialog from a custom layout. After show(), the window gets a
     * transparent background and a fixed 265 x 300 dp size, converted to pixels by DensityUtils.
     * The button inside only dismisses the dialog.
     */
    private void showSubmitDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_submit, null);
        RoundButton rbBtn = dialogView.findViewById(R.id.rb_btn);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = DensityUtils.dp2px(300);
        attributes.width = DensityUtils.dp2px(265);
        window.setAttributes(attributes);
        rbBtn.setOnClickListener(v -> dismissDialog(alertDialog, v));
    }

    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves paths, media lists and URLs as they were.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            switch (requestCode) {
                //正面
                case zmRequestCode:
                    // If several items come back, each one overwrites the path and the image, so
                    // the last one wins and only that path is uploaded. Every item is still added
                    // to zmMedia.
                    for (LocalMedia localMedia : selectList) {
                        zmPath = localMedia.getPath();
                        zmMedia.add(localMedia);
                        Bitmap bitmap = BitmapFactory.decodeFile(zmPath);
                        ivZm.setImageBitmap(bitmap);
                    }
                    // The loading indicator shown here is hidden in the upload callback's
                    // onFinish.
                    showLoading();
                    uploadImage(zmRequestCode, zmPath, "4");
                    break;
                //反面
                case fmRequestCode:
                    for (LocalMedia localMedia : selectList) {
                        fmPath = localMedia.getPath();
                        fmMedia.add(localMedia);
                        Bitmap bitmap = BitmapFactory.decodeFile(fmPath);
                        ivFm.setImageBitmap(bitmap);
                    }
                    showLoading();
                    uploadImage(fmRequestCode, fmPath, "5");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Server URLs of the uploaded sides. Each stays null until its upload returns code "0", and a
     * later successful upload of the same side replaces it.
     */
    private String fmUrl;
    private String zmUrl;

    /**
     * Sends the local file with the saved token. On code "0", the returned data string becomes the
     * URL for the side named by requestCode. Any other code shows the message and keeps the
     * previous URL.
     */
    private void uploadImage(int requestCode, String path, String fileType) {
        // The upload call has no field for fileType; the URL it returns fills the side's field.
        HttpClient.getInstance().upload(this, "https://api.dispatch.example/svc/app/upload", path, SharedPreUtils.getToken(this), new ResponseCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (!"0".equals(response.body().code)) {
                    showLongToast(response.body().msg);
                } else if (requestCode == zmRequestCode) {
                    zmUrl = response.body().data;
                } else {
                    fmUrl = response.body().data;
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
