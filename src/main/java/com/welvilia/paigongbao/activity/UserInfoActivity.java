/*
 * Shows and edits the signed-in user's profile: it fetches the profile from the server, fills the
 * rows, lets the user pick and upload a new avatar, and posts the edited signature and photo back.
 * loadUserInfo fills the fields userId, inviteCode, idCardState, idCardImg and photoUrl. The click
 * handlers, the upload callback and saveUserInfo read those fields later, so they only hold
 * profile values after the profile request has succeeded. Picking a photo starts the picker with
 * request code 1024; onActivityResult previews each result and uploads it, and a successful upload
 * replaces photoUrl. A successful save also updates the locally cached login data before opening
 * the user center.
 */
package com.welvilia.paigongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.bean.UserBean;
import com.welvilia.paigongbao.bean.UserUpdateBean;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.net.JsonCallback;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.PictureSelectorUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.wsybase.utils.ClipboardUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;
import java.util.Objects;

import libs.eiokey.logger.Logger;

public class UserInfoActivity extends BaseBackActivity {

    /**
     * Server-side user ID from the profile response, passed to the certification screen as a
     * string; null until the profile request succeeds.
     */
    private Long userId;

    @BindView(R.id.et_qianming)
    AppCompatEditText etQianming;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.st_img)
    SuperTextView stImg;
    @BindView(R.id.st_name)
    SuperTextView stName;
    @BindView(R.id.st_id)
    SuperTextView stId;
    @BindView(R.id.st_phone)
    SuperTextView stPhone;
    @BindView(R.id.st_reg_user)
    SuperTextView stReg;
    @BindView(R.id.st_smrz)
    SuperTextView mStSmrz;
    @BindView(R.id.st_add_card)
    SuperTextView stYinHCard;

    /**
     * Avatar URL sent on save; set from the loaded profile and then replaced by each successful
     * upload.
     */
    private String photoUrl;
    /**
     * Invite code shown in the ID row and copied on long press; when null or empty, copying only
     * shows a toast.
     */
    private String inviteCode;
    /**
     * The certification state and the submitted images ("front,back") from the loaded profile.
     */
    private String idCardState = "UPLOAD_ID_CARD";
    private String idCardImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvDone.setVisibility(View.VISIBLE);
        // The caller passes the role in the "shenfen" extra; for "BOSS" the certification row is
        // hidden.
        String shenfen = getIntent().getStringExtra("shenfen");

        setTitleText("个人中心");
        loadUserInfo();
        if ("BOSS".equals(shenfen)) {
            mStSmrz.setVisibility(View.GONE);
        }
        // Long press on the ID row copies the invite code; the row has no click binding of its
        // own.
        stId.setOnLongClickListener(this::copyInviteCode);
    }

    /**
     * Returns true in both branches so the long press counts as consumed.
     */
    private boolean copyInviteCode(View view) {
        if (TextUtils.isEmpty(inviteCode)) {
            showToast("邀请码为空无法复制");
        } else {
            //工具类  可以复制
            ClipboardUtils.copyToClipboard(inviteCode, this);
            showToast("复制成功！");
        }
        return true;
    }

    private void loadUserInfo() {
        HttpClient.getInstance().get(this, "https://api.dispatch.example/svc/app/user/info",
                new JsonCallback<LzyResponse<UserBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UserBean>> response) {
                        Logger.getInstance().log(response.body().data);
                        UserBean data = response.body().data;
                        userId=data.getUserId();
                        Log.d("id","id="+String.valueOf(userId));
                        stName.setRightString(data.getName());
                        String selfdom = data.getSelfdom();
                        // A null or empty signature shows as an empty field, which saveUserInfo
                        // will then refuse to submit.
                        etQianming.setText(TextUtils.isEmpty(selfdom) ? "" : selfdom);

                        inviteCode = data.getInviteCode();
                        // The ID row keeps its layout text when the code is empty; otherwise a
                        // code "ABC123" is shown as "ABC123(长按复制)" with the long-press hint
                        // appended.
                        if (!TextUtils.isEmpty(inviteCode)) {
                            String inviteText = inviteCode + "(长按复制)";
                            stId.setRightString(inviteText);
                        }
                        stPhone.setRightString(data.getMobile());
                        // These two values decide what the certification screen receives when
                        // mStSmrz is tapped.
                        idCardState = data.getIdCardState();
                        idCardImg = data.getIdCardImg();
                        String photo = data.getPhoto();
                        // Without a photo the avatar icon and photoUrl stay as they were, so a
                        // later save sends whatever photoUrl already holds.
                        if (!TextUtils.isEmpty(photo)) {
                            Glide.with(UserInfoActivity.this)
                                    .load(photo).apply(new RequestOptions().circleCrop())
                                    .into(stImg.getRightIconIV());
                            photoUrl = photo;
                        }
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_2185ff).init();
    }

    @OnClick({R.id.tv_done, R.id.st_img, R.id.st_add_card, R.id.st_reg_user, R.id.st_smrz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                //保存用户信息
                saveUserInfo();
                break;
            case R.id.st_img:
                //选择照片
                PictureSelectorUtils.openPictureSelector(this, true, 1024);
                break;
            case R.id.st_add_card:
                //添加银行卡
                startActivity2(AddBankCardActivity.class);
                break;
            case R.id.st_reg_user:
                //reg user
                startActivity2(RegUserActivity.class);
                break;
            case R.id.st_smrz:
                //去认证   身份证信息
                Intent intent = new Intent(this, UpdateIDCardActivity.class);
                intent.putExtra("states", idCardState);
                // Only while the certification is under review are the stored images forwarded:
                // idCardImg "f.jpg,b.jpg" is split into top "f.jpg" and down "b.jpg".
                if ("ZHENGZAI_SHENHE".equals(idCardState)) {
                    String[] img = idCardImg.split(",");
                    intent.putExtra("top", img[0]).putExtra("down", img[1]);
                }
                // The Long is sent as a decimal string, e.g. 42 becomes "42".
                intent.putExtra("id", userId + "");
                Log.d("id","id2="+userId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Requires a non-empty signature, then posts the name shown in stName, photoUrl and the
     * signature for the user ID stored in shared preferences, not the userId loaded from the
     * profile. photoUrl is read at tap time, so an upload still in progress is not waited for.
     */
    private void saveUserInfo() {
        String signature = Objects.requireNonNull(etQianming.getText()).toString();
        if (TextUtils.isEmpty(signature)) {
            showToast("请填写个性签名");
            return;
        }

        // Paired with hideLoading in onFinish, which the callback runs at the end of the request
        // whether it succeeded or not.
        showLoading();

        UserUpdateBean bean = new UserUpdateBean();

        // The stored ID must be a decimal number; Long.parseLong throws NumberFormatException
        // otherwise.
        bean.setUserId(Long.parseLong(SharedPreUtils.getUserId(appContext)));
        bean.setName(stName.getRightString());
        bean.setPhoto(photoUrl);

        bean.setSelfdom(signature);

        HttpClient.getInstance().postJson(this, "https://api.dispatch.example/svc/app/user/updatePersonalCentre", bean, new JsonCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String msg = response.body().msg;

                // The server message is shown whatever the code is.
                showToast(msg);
                // Code "0" means success: the cached login record gets the new photo and
                // signature, so screens that read it see the change, and then the user center is
                // opened.
                if ("0".equals(code)) {
                    LoginModel.DataBean bean = getLoginData();
                    if (bean != null) {
                        bean.setPhoto(photoUrl);
                        bean.setSelfdom(signature);

                        String userInfoJson = GsonUtils.toJson(bean);
                        SharedPreUtils.saveUserInfo(appContext, userInfoJson);
                    }
                    startActivity2(UserCenterActivity.class
                    );
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1024 with RESULT_OK are handled; each picked item is shown
        // as a circular avatar at once and then uploaded separately.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                String path = media.getPath();
                Glide.with(this).load(path).apply(new RequestOptions().circleCrop())
                        .into(stImg.getRightIconIV());
                // With several items, photoUrl ends up as the URL from whichever upload succeeds
                // last.
                uploadImage(path);
            }
        }
    }

    //上传图片返回路径
    private void uploadImage(String path) {
        // The stored login token is sent along with the upload request.
        String token = SharedPreUtils.getToken(appContext);

        HttpClient.getInstance().upload(this, "https://api.dispatch.example/svc/app/upload", path, token, new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                String data = response.body().data;

                Logger.getInstance().log("imgUrl:" + data);

                // A null URL in the response leaves the previous photoUrl in place.
                if (data != null) {
                    photoUrl = data;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
