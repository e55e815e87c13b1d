/*
 * Screen where the user fills in and posts a new order: project name and content, a location
 * picked on a map, a start date, a worker type chosen from a server list, worker count and days,
 * two switches, and up to five images. Storage permission must be granted before the image picker
 * and thumbnail grid are set up; images come back through onActivityResult and collect in
 * selectedImages. Picking a location also fetches a city code by city name, and picking a worker
 * type sets workerTypeId; both are held in fields until submit. On submit, any selected images are
 * compressed and uploaded first, and only a successful upload goes on to submitOrder. submitOrder
 * checks the form, posts it, and on success passes the returned order to ConfirmOrderActivity and
 * closes this screen.
 */
package com.welvilia.paigongbao.activity.boss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.base.BaseBackActivity;
import com.welvilia.paigongbao.bean.LocationBean;
import com.welvilia.paigongbao.bean.NotifyBean2;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.paigongbao.bean.WorkTypeBean;
import com.welvilia.paigongbao.bean.getCityCodeBean;
import com.welvilia.paigongbao.img.GlideImageLoader;
import com.welvilia.paigongbao.img.ImagePickerAdapter;
import com.welvilia.paigongbao.img.SelectDialog;
import com.welvilia.paigongbao.location.BaiDuMapActivity;
import com.welvilia.paigongbao.net.LzyResponse;
import com.welvilia.paigongbao.net.ResponseCallback;
import com.welvilia.paigongbao.net.HttpClient;
import com.welvilia.paigongbao.utils.DateUtils;
import com.welvilia.paigongbao.utils.ImageCompressUtils;
import com.welvilia.paigongbao.utils.MapSearchUtils;
import com.welvilia.paigongbao.utils.PermissionCallback;
import com.welvilia.paigongbao.utils.PermissionRequester;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.welvilia.paigongbao.utils.StringListHolder;
import com.welvilia.paigongbao.view.AutoLineGridView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * 发布订单
 */
public class CreateOrderActivity extends BaseBackActivity implements ImagePickerAdapter.OnItemClickListener {


    @BindView(R.id.et_project_name)
    AppCompatEditText etProjectName;
    @BindView(R.id.et_project_content)
    AppCompatEditText etProjectContent;
    @BindView(R.id.st_location)
    SuperTextView stLocation;
    @BindView(R.id.st_start_date)
    SuperTextView stStartDate;
    @BindView(R.id.st_worker_type)
    SuperTextView stWorkerType;

    @BindView(R.id.et_worker_num)
    AppCompatEditText etWorkerNum;
    @BindView(R.id.et_worker_day)
    AppCompatEditText etWorkerDay;


    @BindView(R.id.gridView)
    AutoLineGridView gridView;


    /**
     * Coordinates come from the map screen's result and keep their default values until a location
     * is picked; submitOrder sends whatever they hold.
     */
    private double latitude;
    private double longitude;


    /**
     * Address text from the map result, sent as position with the order.
     */
    private String address;


    //工种ID
    private long workerTypeId;

    /**
     * Request code that sends the map screen's result into the location branch of
     * onActivityResult.
     */
    private final int locationRequestCode = 1200;//定位




    @BindView(R.id.st_designer_flag)
    SuperTextView stDesignerFlag;

    @BindView(R.id.st_adviser_flag)
    SuperTextView stAdviserFlag;


    /**
     * City name from the map result; it is sent with the order and also used to look up cityCode.
     */
    private String city;

    /**
     * Filled in the background by loadCityCode after a location is chosen; submitOrder reads
     * whatever value it holds at that moment.
     */
    private String cityCode;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Images chosen so far. The adapter is built over this list, and onActivityResult adds to it
     * or replaces its contents, then hands it back to the adapter.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    private String token;// 用于表述当前上传者的身份
    private List<String> pendingImagePaths = new ArrayList<>();
    /**
     * Filled only by a successful upload and cleared after the order is created and in onDestroy;
     * it is posted as imageList.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();//上传成功回调的图片链接列表
    /**
     * Cap on images. It sets the picker's limit, the adapter's capacity and the number of free
     * slots when the album is reopened.
     */
    private int maxImageCount = 5;
    /**
     * Holds the list last returned by the album or preview screen.
     */
    ArrayList<ImageItem> returnedImageItems = null;


    @Override
    protected void initImmersionBar() {
        // Light status bar text over the app's blue colour.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_2185ff).init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        setTitleText("发布订单");

        // token
        token = SharedPreUtils.getToken(appContext);

        // 请求权限
        PermissionRequester.newInstance()
                .setCallback(new PermissionCallback() {
                    // The picker and grid are set up only once storage permission is granted.
                    @Override
                    public void onGranted() {
                        // 权限已授予
                        initImagePicker();
                        initRecyclerView();
                    }

                    @Override
                    public void onDenied() {
                        // 权限被拒绝
                    }
                })
                .requestPermissions(this, Permission.Group.STORAGE);
    }




    private void initRecyclerView() {
        // A fresh list replaces the field and the adapter gets this same instance, so later
        // changes to selectedImages followed by setItems refresh the grid.
        selectedImages = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setOnItemClickListener(this);
        // Three thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
    }


    private void initImagePicker() {
        // Configures the shared ImagePicker instance: no camera tile, rectangle crop with an 800
        // by 800 focus box, 1000 by 1000 output, and at most maxImageCount picks.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

    }




    /**
     * data为原始数据列表
     */
    private SelectDialog showAlbumDialog(SelectDialog.OnDialogItemClickListener listener, List<String> data) {
        // Shows the given labels and reports taps to listener; the dialog is shown only while the
        // activity is not finishing, but it is returned either way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, data);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }



    @OnClick({R.id.st_location, R.id.st_start_date, R.id.st_worker_type,R.id.sb_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.st_location:
                Intent intentLocation = new Intent(this, BaiDuMapActivity.class);
                startActivityForResult(intentLocation, locationRequestCode);
                break;

            case R.id.st_start_date:
                DateUtils.showDatePicker(this, stStartDate);
                break;

            case R.id.st_worker_type:
                loadWorkTypes();
                break;

            // With images selected, posting waits for the upload to finish; otherwise the order is
            // posted at once with the current, possibly empty, uploadedImageUrls list.
            case R.id.sb_submit:
                if (selectedImages.size() > 0) {
                    uploadImages(selectedImages, token);
                } else {
                    Log.d("执行方法","B");
                    submitOrder();
                }
                break;
        }
    }


    /**
     * Fetches worker types each time the row is tapped and shows them as a list. The tapped index
     * looks up the id in the same response list, so labels and ids stay aligned: tapping the third
     * label sets workerTypeId to data.get(2).getId().
     */
    private void loadWorkTypes() {
        HttpClient.getInstance().get("config", "https://api.orders.example/pgb/app/workTypeList", new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String message = response.body().msg;
                if ("0".equals(code)) {

                    Gson gson = new Gson();
                    // The generic body is turned back into JSON and parsed as WorkTypeBean to get
                    // a typed list of entries.
                    String responseData = gson.toJson(response.body());
                    WorkTypeBean responseBean = gson.fromJson(responseData, WorkTypeBean.class);

                    // An empty list shows a retry toast instead of an empty dialog.
                    if (responseBean == null || responseBean.getData().isEmpty()) {
                        showLongToast("数据加载中,请重试...");
                    } else {
                        String[] workTypeArray = new String[responseBean.getData().size()];
                        for (int i = 0; i < responseBean.getData().size(); i++) {
                            workTypeArray[i] = responseBean.getData().get(i).getWorkType();
                            Log.d("城市编码2","工种选择有: " + responseBean.getData().get(i).getWorkType());
                        }
                        MapSearchUtils.showListDialog(CreateOrderActivity.this, workTypeArray, (dialog, view, position, text) -> {
                            stWorkerType.setRightString(text.toString());
                            workerTypeId = responseBean.getData().get(position).getId();

                            Log.d("城市编码3","工种选择: " + workerTypeId);
                        });
                    }
                } else {
                    showLongToast(message);
                }


            }
        });
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only an OK result that carries data is read; the Parcelable under the key Location
        // supplies address, coordinates, district and city.
        if (requestCode == locationRequestCode && resultCode == RESULT_OK && data != null) {
            LocationBean locationBean = data.getParcelableExtra("Location");
            stLocation.setRightString(locationBean.getAddress());

            latitude = locationBean.getLat();
            longitude = locationBean.getLon();
            address = locationBean.getAddress();
            String district = locationBean.getDistrict();
            city = locationBean.getCity();

            // Starts the city code lookup in the background; cityCode keeps its previous value
            // until the reply arrives.
            loadCityCode(city);
            Log.d("地理位置", "位置信息: " + address + "--纬度=" + latitude + "--精度=" + longitude + "--街道=" + district);

        }


        // 从相册选择图片后返回
        if (resultCode == 1004) {
            // Album result (code 1004 on request 100): the picked items are added to what is
            // already selected, so 2 existing plus 3 picked gives 5.
            if (data != null && requestCode == 100) {
                returnedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (returnedImageItems != null) {
                    selectedImages.addAll(returnedImageItems);
                    imageAdapter.setItems(selectedImages);
                }
            }
        } else if (resultCode == 1005) {
            // 预览删除后返回
            if (data != null && requestCode == 101) {
                // Preview-and-delete result (code 1005 on request 101) returns the remaining list,
                // so it replaces the selection instead of adding to it.
                returnedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (returnedImageItems != null) {
                    selectedImages.clear();
                    selectedImages.addAll(returnedImageItems);
                    imageAdapter.setItems(selectedImages);
                }
            }
        }


    }

    /**
     * Posts the city name as a query parameter and stores the code from the reply's data; a
     * non-zero reply code shows the server message and leaves cityCode unchanged.
     */
    private void loadCityCode(String city) {
        HttpClient.getInstance().post(this, "https://api.orders.example/pgb/app/area/getCityByName?cityName=" + city, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String message = response.body().msg;
                if ("0".equals(code)) {

                    Gson gson = new Gson();
                    // Only the data part is turned back into JSON and parsed as a DataBean.
                    String responseData = gson.toJson(response.body().data);
                    getCityCodeBean.DataBean responseBean = gson.fromJson(responseData, getCityCodeBean.DataBean.class);

                    cityCode = responseBean.getCode();
                    Log.d("城市编码", "onSuccess: " + cityCode);

                } else {
                    showLongToast(message);
                }
            }
        });

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared StringListHolder list when leaving the screen so its items do not
        // carry over, then drops any uploaded links.
        if (StringListHolder.getItems().size() != 0) {
            StringListHolder.getItems().clear();//退出界面也清除掉list中数据
        }

        uploadedImageUrls.clear();

    }


    //提交照片到服务器，返回链接


    private void uploadImages(List<ImageItem> items, String token) {
        // The loading indicator stays up until the upload reply arrives. Each image is compressed
        // first, and the compressed file, not the original, is sent. All files go in one multipart
        // request under the field files, with the token as a form field.
        showLoading();

        List<File> filesToUpload = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            filesToUpload.add(new File(ImageCompressUtils.compressImage(items.get(i).path)));
        }

        HttpParams params = new HttpParams();
        params.put("token", token);

        // Tagged with this activity, so OkGo can cancel the request by that tag.
        OkGo.<String>post("https://api.orders.example/pgb/app/uploads")
                .tag(this)
                .isMultipart(true)
                .params(params)
                .addFileParams("files", filesToUpload)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("测试图片", "图片链接4: " + response.body());
                        Gson gson = new Gson();
                        NotifyBean2 notifyBean = gson.fromJson(response.body(), NotifyBean2.class);

                        // Success needs a non-empty list of links in data; anything else goes to
                        // onError, so the order is not posted.
                        if (notifyBean != null && notifyBean.getData() != null && notifyBean.getData().size() > 0) {
                            uploadedImageUrls.clear();// 只保留本次上传的链接
                            for (int i = 0; i < notifyBean.getData().size(); i++) {
                                uploadedImageUrls.add(notifyBean.getData().get(i));//网络路径链接

                            }
                            //上传成功后执行最后的提交
                            hideLoading();
                            // The order is posted only after every returned link is stored, so
                            // imageList carries them.
                            submitOrder();

                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideLoading();// 上传失败或没有返回链接：关闭加载框，订单不提交
                        showLongToast("图片上传失败");
                    }

                });
    }






    /**
     * Reads the form and stops at the first missing or out-of-range field with a toast; otherwise
     * it posts the collected values. Each early return calls hideLoading so no loading indicator
     * stays on screen.
     */
    private void submitOrder() {

        String projectName = Objects.requireNonNull(etProjectName.getText()).toString();
        String projectContent = Objects.requireNonNull(etProjectContent.getText()).toString();
        // The start date is the text the date picker wrote into the row's right side.
        String startDate = stStartDate.getRightString();

        String workerNum = Objects.requireNonNull(etWorkerNum.getText()).toString(); //工人数量
        String workerDay = Objects.requireNonNull(etWorkerDay.getText()).toString(); //工作天数

        boolean designerFlag = stDesignerFlag.getSwitchIsChecked(); //是否设计
        boolean adviserFlag = stAdviserFlag.getSwitchIsChecked(); //选择经纪人


        if (TextUtils.isEmpty(projectName)) {
            showLongToast("请填写项目名称");
            hideLoading();
            return;
        }

        if (TextUtils.isEmpty(projectContent)) {
            showLongToast("请填写工作内容");
            hideLoading();
            return;
        }



        if (TextUtils.isEmpty(startDate)) {
            showLongToast("请选择开工日期");
            hideLoading();
            return;
        }
        // workerTypeId stays 0 until a type is picked from the dialog.
        if (workerTypeId <= 0) {
            showLongToast("请选择工种");
            hideLoading();
            return;
        }


        // The count must parse to a positive integer: "3" passes, "0" is rejected.
        if (TextUtils.isEmpty(workerNum) || Integer.valueOf(workerNum) <= 0) {
            showLongToast("请输入工人人数");
            hideLoading();
            return;
        }

        if (TextUtils.isEmpty(workerDay)) {
            showLongToast("请选择工作天数");
            hideLoading();
            return;
        }
        // Days above 10 are rejected: "10" passes, "11" is rejected.
        if (Integer.valueOf(workerDay) > 10) {
            showLongToast("工作天数不得大于10天");
            hideLoading();
            return;
        }

        // LinkedHashMap keeps the keys in the order they are put.
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("projectName", projectName);
        map.put("projectContent", projectContent);
        map.put("city", city);//城市名称
        map.put("cityCode", cityCode);//城市编码
        map.put("latitude", latitude);//纬度
        map.put("longitude", longitude);//经度
        map.put("position", address);
        map.put("startDate", startDate);
        map.put("userId", SharedPreUtils.getUserId(appContext));//用户ID
        map.put("workerDay", workerDay);//工作天数
        map.put("workerNum", workerNum);//工人数量
        map.put("workerTypeId", workerTypeId);//工种ID
        map.put("adviserFlag", adviserFlag);//选择经纪人
        map.put("designerFlag", designerFlag); //是否设计
        // Holds the links from the upload, or an empty list when no images were chosen.
        map.put("imageList", uploadedImageUrls);

        Log.d("测试图片", "图片链接5: " + uploadedImageUrls.size());


        HttpClient.getInstance().post(this, "https://api.orders.example/pgb/app/order/create", map, new ResponseCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                String code = response.body().code;
                String message = response.body().msg;
                // On code 0 the returned data is parsed into an Order, given the logged-in user's
                // mobile, and passed to ConfirmOrderActivity; this screen then finishes.
                if ("0".equals(code)) {
                    hideLoading();

                    Log.d("穿件订单数据","数据=="+response.body().data);
                    Gson gson = new Gson();
                    String responseData = gson.toJson(response.body().data);
                    OrderModel.Order orderDataBean = gson.fromJson(responseData, OrderModel.Order.class);
                    // The mobile comes from the login data held by BaseActivity, not from the
                    // reply.
                    orderDataBean.setUserMobile(BaseActivity.getLoginData().getMobile());

                    uploadedImageUrls.clear();//清空链接列表
                    Intent intent = new Intent(CreateOrderActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("order", orderDataBean);
                    startActivity(intent);
                    finish();
                } else {
                    // On any other code the server message is shown and the form stays open.
                    showLongToast(response.body().msg);
                }
            }

        });
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after the base class has run its
        // onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 图片的点击事件
     *
     * @param position 点击图片的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 offers the album; any other position opens a preview of the current
        // images at that index.
        if (position == -1) {
            List<String> names = new ArrayList<>();
            names.add("相册");
            showAlbumDialog(new SelectDialog.OnDialogItemClickListener() {
                @Override
                public void onDialogItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) { // 打开相册
                        // Limits the album to the free slots: with 5 allowed and 2 already chosen,
                        // at most 3 more can be picked.
                        ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                        Intent intent = new Intent(CreateOrderActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
            }, names);

        } else {
            Intent intent = new Intent(CreateOrderActivity.this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current items and the tapped index; its result comes
            // back on request 101.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }
}
