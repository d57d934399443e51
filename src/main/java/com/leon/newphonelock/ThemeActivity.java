/*
 * Wallpaper chooser with three modes: a bundled image from the grid (0), a gallery image used by
 * its file path (1), or a gallery image cropped to screen size (2). A grid tap stores the index
 * and mode 0. Both buttons open the gallery under one request code, and pickMode tells the result
 * handler whether to store the path directly or send the image to a crop activity that writes to
 * cropUri. updateSelection saves the mode, moves the ticks, redraws the grid and broadcasts a
 * live-wallpaper update. onResume re-reads the stored mode.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.util.LogUtil;
import com.peltatec.appuilib.util.StorageInfo;
import com.peltatec.appuilib.util.StorageUtil;
import com.moonfreeapp.moonphonelock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends Activity implements View.OnClickListener {
    List wallpaperList;
    GridView wallpaperGrid;
    View mobileWallpaperButton, cropWallpaperButton;
    View mobileWallpaperTick, cropWallpaperTick;
    /**
     * Tracks the stored bundled index; a grid position maps straight to it.
     */
    int wallpaperIndex = 0;
    LockSettings settings;
    private WallpaperAdapter adapter;

    /**
     * Gallery results come back under IMAGE_REQUEST_CODE and crop results under
     * RESULT_REQUEST_CODE.
     */
    private final static int IMAGE_REQUEST_CODE = 1;
    private final static int RESULT_REQUEST_CODE = 2;

    private int pickMode = 1; // 1：选取图片，2 : 裁剪图片
    int selectedMode = 0; // 0: 内置默认, 1: 手机图片, 2: 裁剪

    /**
     * Both are set in loadState only when a storage volume is found; a null cropUri makes the crop
     * button show a toast instead.
     */
    private Uri cropUri;
    private String cropPath = null;

    private void bindViews() {
        mobileWallpaperButton = findViewById(R.id.btn_mobile_wallpaper);
        cropWallpaperButton = findViewById(R.id.btn_mobile_wallpaper_crop);
        mobileWallpaperTick = findViewById(R.id.mobile_wallpaper_selected_tick);
        cropWallpaperTick = findViewById(R.id.mobile_wallpaper_crop_selected_tick);
        wallpaperGrid = (GridView) findViewById(R.id.wallpaper_gv);
    }

    /**
     * Saves the mode even when it equals the stored one, and broadcasts on every call, including
     * each resume.
     */
    final void updateSelection(int mode) {
        selectedMode = mode;
        settings.setWallpaperMode(mode);
        if (mode == 0) {
            mobileWallpaperTick.setVisibility(View.GONE);
            cropWallpaperTick.setVisibility(View.GONE);
        } else if (mode == 1) {
            mobileWallpaperTick.setVisibility(View.VISIBLE);
            cropWallpaperTick.setVisibility(View.GONE);
        } else if (mode == 2) {
            mobileWallpaperTick.setVisibility(View.GONE);
            cropWallpaperTick.setVisibility(View.VISIBLE);
        }

        // The grid is redrawn so its items reflect the new selection.
        adapter.notifyDataSetChanged();
        sendBroadcast(new Intent("com.action.update_live_wallpaper"));
    }

    private void loadState() {
        wallpaperIndex = settings.getWallpaperIndex();
        wallpaperList = buildWallpaperList();
        adapter = new WallpaperAdapter(this);
        wallpaperGrid.setAdapter(adapter);

        // Only the first listed storage volume is used, and the directory is created there if
        // missing.
        List<StorageInfo> infos = StorageUtil.getStorageList();
        if (infos != null && infos.size() > 0) {
            StorageInfo storage = infos.get(0);
            String path = storage.path + "/iPhoneLock";
            File dir = new File(path);
            if (!dir.exists()) dir.mkdirs();
            // The file name is the current time in milliseconds, so each creation of this activity
            // targets a new file such as "<millis>.jpeg".
            cropPath = path + "/" + System.currentTimeMillis() + ".jpeg";
            cropUri = Uri.fromFile(new File(cropPath));
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        mobileWallpaperButton.setOnClickListener(this);
        cropWallpaperButton.setOnClickListener(this);
        wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the wallpaper index because buildWallpaperList adds the items in
                // wallpaperResIds order.
                wallpaperIndex = position;
                settings.setWallpaperIndex(wallpaperIndex);
                updateSelection(0);
            }
        });
    }

    /**
     * Adds one item per bundled wallpaper, using the thumbnail at the same index and an empty
     * label; it relies on both arrays having equal length.
     */
    private ArrayList buildWallpaperList() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < LockScreenFactory.wallpaperResIds.length; i++) {
            list.add(new WallpaperItem(LockScreenFactory.thumbnailResIds[i], ""));
        }
        return list;
    }

    private int[] getCropSize() {
        int[] result = new int[2];
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Screens larger than 1280x720 are cropped at 70% of their size
        if (width * height <= 921600) {
            result[0] = width;
            result[1] = height;
        } else {
            // Integer math truncates; for example, 1080x1920 is 2073600 pixels, over the limit,
            // and gives 756x1344.
            result[0] = width * 7 / 10;
            result[1] = height * 7 / 10;
        }

        return result;
    }

    public void cropImage(Uri uri, Uri outputUri) {
        try {
            // Aspect and output use the same numbers, so the crop keeps the screen's shape and is
            // written to outputUri at that size.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");

            int[] size = getCropSize();
            intent.putExtra("aspectX", size[0]);
            intent.putExtra("aspectY", size[1]);
            intent.putExtra("outputX", size[0]);
            intent.putExtra("outputY", size[1]);
            intent.putExtra("scale", true);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

            startActivityForResult(intent, RESULT_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // A missing crop activity gets its own message; any other failure shows the generic
            // one below.
            Toast.makeText(this, "Image crop not found!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Get image failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("onActivityResult");
        // A cancelled pick or a null intent is ignored without a message.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                Uri uri = data.getData();
                // pickMode records which button started the picker, since both use the same
                // request code.
                if (pickMode == 1) {
                    if (uri != null) {
                        String path = null;
                        // A file URI gives its path directly; other URIs are looked up through the
                        // DATA column, and no row leaves the path null, which ends in the failure
                        // toast.
                        if (uri.toString().startsWith("file://")) {
                            path = uri.getPath();
                        } else {
                            String[] filePathColumns = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(uri, filePathColumns, null, null, null);
                            if (cursor != null && cursor.moveToNext()) {
                                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                                path = cursor.getString(columnIndex);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // The file must exist before its path is stored; otherwise control falls
                        // through to the failure toast.
                        if (path != null && new File(path).exists()) {
                            settings.setWallpaperMode(1);
                            settings.setWallpaperPath(path);
                            Toast.makeText(ThemeActivity.this, "Set wallpaper success", Toast.LENGTH_SHORT).show();

                            selectedMode = 1;
                            updateSelection(selectedMode);
                            sendBroadcast(new Intent("com.action.update_live_wallpaper"));
                            return;
                        }
                    }
                    Toast.makeText(ThemeActivity.this, "Set wallpaper failed", Toast.LENGTH_SHORT).show();
                } else if (pickMode == 2) {
                    // The picked URI is handed to the cropper, which writes to cropUri; its result
                    // returns under RESULT_REQUEST_CODE.
                    cropImage(uri, cropUri);
                }
            } else if (requestCode == RESULT_REQUEST_CODE) {
                // Croppers that return extras are checked through the file at cropUri and cropPath
                // is saved; croppers that return only a data URI are checked and saved by its path.
                if (data.getExtras() != null) {
                    // With a null cropUri nothing is saved and no message appears.
                    if (cropUri != null) {
                        File file = new File(cropUri.getPath());
                        if (file.exists()) {
                            settings.setWallpaperMode(2);
                            // cropPath names the same file as cropUri, so the stored path is the
                            // cropped output.
                            settings.setWallpaperPath(cropPath);

                            Toast.makeText(this, "Set wallpaper success", Toast.LENGTH_LONG).show();
                            selectedMode = 2;
                            updateSelection(selectedMode);
                            sendBroadcast(new Intent("com.action.update_live_wallpaper"));
                        } else {
                            Toast.makeText(this, "Set wallpaper failed", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Here the cropper's returned URI path is stored in place of cropPath.
                    if (data.getData() != null && data.getData().getPath() != null) {
                        String finalPath = data.getData().getPath();
                        if (new File(finalPath).exists()) {
                            settings.setWallpaperMode(2);
                            settings.setWallpaperPath(finalPath);

                            Toast.makeText(this, "Set wallpaper success", Toast.LENGTH_LONG).show();
                            selectedMode = 2;
                            updateSelection(selectedMode);
                            sendBroadcast(new Intent("com.action.update_live_wallpaper"));
                        } else {
                            Toast.makeText(this, "Set wallpaper failed", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (mobileWallpaperButton == v) {
            pickMode = 1;
            try {
                Intent intentFromAllGallery = new Intent();
                intentFromAllGallery.setType("image/*"); // 设置文件类型
                intentFromAllGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromAllGallery, IMAGE_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (cropWallpaperButton == v) {
            // Cropping needs the output location set in loadState; without a storage volume only
            // the toast appears.
            if (cropUri != null) {
                pickMode = 2;
                try {
                    Intent intentFromAllGallery = new Intent();
                    intentFromAllGallery.setType("image/*"); // 设置文件类型
                    intentFromAllGallery.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentFromAllGallery, IMAGE_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(this, "Please check the SD Card!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        settings = LockSettings.getInstance(this);
        bindViews();
        loadState();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume shows a mode saved elsewhere, and the rewrite also sends a fresh
        // update broadcast.
        selectedMode = settings.getWallpaperMode();
        updateSelection(selectedMode);
    }
}
