/*
 * Debug screen that lists the .pb files in the app's asset root and loads either a tapped one or a
 * file returned by another activity as the active ad policy. Both sources go through
 * readStreamToBytes, then loadFromBytes parses the bytes as a PreferenceStorage protobuf and
 * passes it to applyPolicy, which initializes the ad client in debug mode before saving. No
 * failure propagates: each ends in a short toast or, for asset listing, is ignored.
 */
package com.zenralix.policy;

import policy.PolicyManager;

import policy.AdInfoSink;
import policy.AdRequestConfig;
import BindingRegistry.ClickHandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvatra.fileclean.zen.R;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.zenralix.mpsp.nano.PreferenceProto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 广告策略加载页：从 assets 或所选文件加载 pb 策略。
 */
public class AdConfigurationActivity extends Activity {

    /**
     * Threshold the asset count must exceed, so rows are built only when the asset root has at
     * least one entry.
     */
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout container;

    /**
     * Reads until read returns 0 or less. A read error is printed and null is returned, so partial
     * bytes are never handed back. The stream is left open for the caller to close.
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        int len;
        // Each read takes at most 1024 << 4 = 16384 bytes, so a 40000-byte stream needs at least
        // three reads.
        byte[] buffer = new byte[1024 << 4];
        ByteArrayOutputStream bis = new ByteArrayOutputStream();
        try {
            while ((len = inputStream.read(buffer)) > 0) {
                bis.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bis.toByteArray();
    }

    public void applyPolicy(PreferenceProto.PreferenceStorage policy) {
        // Replaces whatever version the file carried with -1 before the policy is saved.
        policy.version = -1;
        AdRequestConfig config = new AdRequestConfig();
        config.debugEnabled = true;
        config.logEnabled = true;
        // 20 seconds, i.e. 20000 ms.
        config.timeoutMillis = TimeUnit.SECONDS.toMillis(20);
        // The policy client gets a copy built from config and is initialized before the policy is
        // applied; in debug mode it fetches nothing, so the loaded policy stays in force.
        AdInfoSink.INSTANCE.init(this, new AdRequestConfig(config));
        // Saving is the last step, so if init throws, nothing is saved and loadFromBytes shows its
        // load-failed toast.
        PolicyManager.getInstance(this).saveStorage(policy);
        Toast.makeText(this, "策略加载成功", Toast.LENGTH_SHORT).show();
    }

    public void showMissingPbMessage() {
        TextView textView = new TextView(this);
        textView.setText("assets目录下没有pb文件");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // -2 is WRAP_CONTENT for both width and height; margins are 16dp left and right, 8dp top
        // and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(com.bumptech.glide.AppHelpers.dpToPx(16, this), com.bumptech.glide.AppHelpers.dpToPx(8, this), com.bumptech.glide.AppHelpers.dpToPx(16, this), com.bumptech.glide.AppHelpers.dpToPx(8, this));
        container.addView(textView, params);
    }

    /**
     * Parse errors give the file-error toast; any other exception, including one thrown inside
     * applyPolicy, gives the load-failed toast.
     */
    public void loadFromBytes(byte[] bytes) {
        try {
            PreferenceProto.PreferenceStorage policy = PreferenceProto.PreferenceStorage.parseFrom(bytes);
            applyPolicy(policy);
        } catch (InvalidProtocolBufferNanoException e) {
            Toast.makeText(this, "文件错误", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadFromAsset(String name) {
        try {
            // A null or empty name and a read error both end in the same not-found toast, while a
            // missing asset throws from open and shows load-failed instead.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "没有找到改pb", Toast.LENGTH_SHORT).show();
                return;
            }
            InputStream is = AdConfigurationActivity.this.getAssets().open(name);
            byte[] bytes = readStreamToBytes(is);
            is.close();
            if (bytes != null) {
                loadFromBytes(bytes);
            } else {
                Toast.makeText(this, "没有找到改pb", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results for request code 1 are handled; a cancelled pick or any other
        // request code does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                byte[] buffer = null;
                try {
                    InputStream is = getContentResolver().openInputStream(uri);
                    buffer = readStreamToBytes(is);
                    is.close();
                } catch (Exception ignore) {

                }
                if (buffer != null) {
                    loadFromBytes(buffer);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        container = (LinearLayout) findViewById(R.id.cf);
        LinearLayout ll = (LinearLayout) findViewById(R.id.fq);
        // The two buttons get ClickHandler codes 0 and 1; each asset row below gets code 2 and
        // keeps its file name as its tag.
        findViewById(R.id.kz).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.ky).setOnClickListener(new ClickHandler(this, 1));
        try {
            container.removeAllViews();
            // Only the asset root is listed, so .pb files in subfolders are not shown; the suffix
            // test is case-sensitive, so a name ending in .PB is skipped.
            String[] dir = AdConfigurationActivity.this.getAssets().list("");
            if (dir != null && dir.length > DEFAULT_VALUE) {
                boolean foundPb = false;
                for (String file : dir) {
                    if (file.endsWith(".pb")) {
                        foundPb = true;
                        TextView txt = new TextView(this);
                        txt.setText(file);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        txt.setTag(file);
                        txt.setOnClickListener(new ClickHandler(this, 2));
                        // -1 is MATCH_PARENT, so each row spans the container's width.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.setMargins(com.bumptech.glide.AppHelpers.dpToPx(16, this), com.bumptech.glide.AppHelpers.dpToPx(8, this), com.bumptech.glide.AppHelpers.dpToPx(16, this), com.bumptech.glide.AppHelpers.dpToPx(8, this));
                        container.addView(txt, params);
                    }
                }
                // The message appears both when the root is empty and when it has entries but none
                // ends in .pb.
                if (!foundPb) {
                    showMissingPbMessage();
                }
            } else {
                showMissingPbMessage();
            }
        } catch (IOException ignore) {

        }

        try {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            File sdcardDir = new File(sdcard);
            String fileNames[] = sdcardDir.list();
            for (String s : fileNames) {

            }
        } catch (Exception ignore) {

        }
    }
}
