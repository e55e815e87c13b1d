/*
 * Lets the user pick up to five images into a four-column grid and upload them. onCreate
 * configures the shared ImagePicker, then builds the grid over selectedImages, a list the adapter
 * also holds. A tap at position -1 opens a one-item dialog that leads to the picker, and any other
 * position opens the preview-and-delete screen. onActivityResult either appends the picker's
 * results or replaces the list with what the preview returns. The button compresses each image,
 * posts the files with the stored token and collects the returned URLs.
 */
package com.welvilia.paigongbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.welvilia.paigongbao.bean.NotifyBean2;
import com.welvilia.paigongbao.img.GlideImageLoader;
import com.welvilia.paigongbao.img.ImagePickerAdapter;
import com.welvilia.paigongbao.img.SelectDialog;
import com.welvilia.paigongbao.utils.ImageCompressUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TWOactivity extends AppCompatActivity implements ImagePickerAdapter.OnItemClickListener {

    /**
     * One cap shared by the picker limit, the adapter and the remaining-quota sum in onItemClick.
     */
    private int maxSelectCount = 5;
    private ImagePickerAdapter imageAdapter;
    /**
     * The same list instance goes to the adapter and later to setItems, so onActivityResult
     * changes it in place rather than replacing it.
     */
    private ArrayList<ImageItem> selectedImages;

    ArrayList<ImageItem> images = null;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        initImagePicker();
        initViews();
    }
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings stay in effect after this call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxSelectCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
        // A crop frame of 800 by 800, with the saved crop scaled to 1000 by 1000.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }
    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Button bt = (Button) findViewById(R.id.bt);
        selectedImages = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxSelectCount);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The token is read at tap time, so a token saved after the screen opened is still
                // used.
                uploadImages(selectedImages, SharedPreUtils.getToken(TWOactivity.this));
            }
        });
    }


    /**
     * Each successful upload appends here, so a second upload adds to the URLs from the first.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private void uploadImages(List<ImageItem> pictrues, String token) {
        List<File> files = new ArrayList<>();
        // One compressed file per selected image, in list order; an empty selection still sends
        // the request with only the token.
        for (int i = 0; i < pictrues.size(); i++) {
            ImageItem pictrue = pictrues.get(i);
            File file = new File(ImageCompressUtils.compressImage(pictrue.path));
            files.add(file);
        }

        HttpParams params = new HttpParams();
        params.put("token", token);

        // Tagged with this activity so OkGo can cancel the request by that tag.
        OkGo.<String>post("https://api.service.example/app/uploads")
                .tag(this)
                .isMultipart(true)
                .params(params)
                .addFileParams("files", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The string from response.body() is logged, then parsed as NotifyBean2.
                        Log.d("测试图片", "图片链接: " + response.body());
                        Gson gson = new Gson();
                        NotifyBean2 bean2 = gson.fromJson(response.body(), NotifyBean2.class);
                        // Gson returns null for an empty body, and the null check covers that
                        // case. The loop runs only when data has entries: two returned URLs add
                        // two to uploadedUrls.
                        if (bean2 != null && bean2.getData().size() > 0) {

                            for (int i = 0; i < bean2.getData().size(); i++) {

                                uploadedUrls.add(bean2.getData().get(i));

                            }
                            Log.d("测试图片", "数据=" + uploadedUrls.size());
                        }

                    }
                });


    }
    private SelectDialog showAlbumDialog(SelectDialog.OnDialogItemClickListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is not shown once the activity is finishing, but it is still returned.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is treated as the add request; any other value is passed to the preview as
        // the selected image index.
        if (position == -1) {
            List<String> names = new ArrayList<>();
            names.add("相册");
            showAlbumDialog(new SelectDialog.OnDialogItemClickListener() {
                @Override
                public void onDialogItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) { //相册
                        // Limits the picker to the free slots: with 5 allowed and 2 already
                        // chosen, at most 3 more can be picked.
                        ImagePicker.getInstance().setSelectLimit(maxSelectCount - selectedImages.size());
                        Intent intent = new Intent(TWOactivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
            }, names);
        }else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current items and the tapped index, and it answers
            // under request code 101.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getSelectedItems());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs its result code, the matching request code and non-null data before it
        // touches the list.
        if (resultCode == 1004) {
            //从选图页返回,追加所选图片
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // This appends, so picking 2 images and then 3 more leaves 5.
                    selectedImages.addAll(images);
                    imageAdapter.setItems(selectedImages);
                }
            }
        } else if (resultCode == 1005) {
            //从预览页返回,替换为剩余图片
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Clear followed by addAll replaces the contents with the images left after
                    // the preview, while keeping the list object the adapter holds.
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    imageAdapter.setItems(selectedImages);
                }
            }
        }
    }


}
