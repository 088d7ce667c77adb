/*
 * Screen for adding a lock screen entry. Tapping the image opens the gallery picker, and the
 * picked path is shown as a preview. Save checks the input, writes a full-screen and a half-screen
 * copy of the picture to external storage, stores a disabled LockScreen row, tells every
 * registered ComponentListener and closes the screen. imagePath is the state shared between the
 * picker result and save, so Save fails with a toast until a picture has been picked.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.common.MyApplication;
import com.jalroria.tlockscreen.common.ToastUtils;
import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.jalroria.tlockscreen.util.DateUtils;
import com.jalroria.tlockscreen.util.DisplayUtils;
import com.jalroria.tlockscreen.util.ImageUtils;
import com.jalroria.tlockscreen.util.StringUtils;
import com.jalroria.tlockscreen.util.UriUtils;

/**
 * 添加锁屏：选择图片，填写描述和日期
 */
public class LockScreenInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 1;

    private ImageView imageView;
    private EditText descText;
    private DatePicker datePicker;
    //选中图片的路径
    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen_info);

        imageView = (ImageView) findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);
        descText = (EditText) findViewById(R.id.et_desc);
        datePicker = (DatePicker) findViewById(R.id.dp_date);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps the earlier path and preview.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            imagePath = UriUtils.getPathFromUri(this, data.getData());
            // The preview is decoded within half the screen size, e.g. a 1080 by 1920 screen gives
            // a 540 by 960 bound.
            imageView.setImageBitmap(ImageUtils.decodeSampledBitmap(imagePath, DisplayUtils.getScreenWidth(this) / 2, DisplayUtils.getScreenHeight(this) / 2));
        }
    }

    /**
     * 保存大图和缩略图，再保存锁屏记录并通知列表刷新
     */
    private void save() {
        String desc = descText.getText().toString();
        if (StringUtils.isEmpty(imagePath)) {
            ToastUtils.showToast("请选择图片", Toast.LENGTH_SHORT);
            return;
        }
        // isEmpty trims, so a description made only of spaces is rejected too.
        if (StringUtils.isEmpty(desc)) {
            ToastUtils.showToast("请输入描述", Toast.LENGTH_SHORT);
            return;
        }

        int width = DisplayUtils.getScreenWidth(this);
        int height = DisplayUtils.getScreenHeight(this);
        // The EXIF rotation is read once and applied to both decoded copies, so both face the same
        // way.
        int rotation = ImageUtils.readExifRotation(imagePath);
        Bitmap big = rotate(ImageUtils.decodeSampledBitmap(imagePath, width, height), rotation);
        Bitmap small = rotate(ImageUtils.decodeSampledBitmap(imagePath, width / 2, height / 2), rotation);
        String dir = Environment.getExternalStorageDirectory() + "/tlockscreen";
        // saveBitmap returns the new file's name, or null when it fails, which is what the check
        // below relies on.
        String bigName = ImageUtils.saveBitmap(big, dir, null);
        String smallName = ImageUtils.saveBitmap(small, dir, null);
        // Both bitmaps are recycled before the result check, so a failed save does not keep them
        // in memory.
        ImageUtils.recycleBitmap(big);
        ImageUtils.recycleBitmap(small);
        if (bigName == null || smallName == null) {
            ToastUtils.showToast("图片保存失败，请检查SD卡是否挂载", Toast.LENGTH_SHORT);
            return;
        }

        LockScreen screen = new LockScreen(this);
        screen.setDesc(desc);
        // DatePicker months start at 0, so 1 is added: month index 2 becomes "3" in the yyyy-MM-dd
        // text.
        screen.setDate(DateUtils.parseDate(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth(), "yyyy-MM-dd"));
        screen.setBigImg(dir + "/" + bigName);
        screen.setSmallImg(dir + "/" + smallName);
        long now = System.currentTimeMillis();
        // New entries start disabled; an entry is enabled elsewhere.
        screen.setEnable(false);
        screen.setCreateAt(now);
        screen.setUpdateAt(now);
        screen.save();

        // getListeners returns a copy, so a listener may unregister itself inside onDataChanged.
        for (ComponentListener listener : MyApplication.getInstance().getListeners(ComponentListener.class)) {
            listener.onDataChanged();
        }
        finish();
    }

    /**
     * 按照片的方向旋转为正
     */
    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same object when nothing changes, so the source is recycled
        // only when a new bitmap was made.
        if (rotated != bitmap) {
            ImageUtils.recycleBitmap(bitmap);
        }
        return rotated;
    }
}
