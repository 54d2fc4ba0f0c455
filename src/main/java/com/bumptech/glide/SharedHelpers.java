package com.bumptech.glide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import com.velvatra.fileclean.zen.function.base.FunctionType;
import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixConverterFactory;
import com.zenralix.matrix.api.MatrixHttpConfig;
import com.zenralix.uniads.internal.UniAdsErrorCode;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Shared helpers. Tirc2WMUl3PjtTW2i maps an AdMob load-error code to the runtime's error code
 * (AdmobAd); app.util.ErrorCodeMapper does the same for AppLovin MAX codes. mzh6gshfqEikEm00vzS8exZBdKzGM
 * opens the file page of a file-manager type for the feature router. MvObv69CMrWcj3escZYwpt5lDq builds
 * the Retrofit of the app's server calls on the matrix client, call adapter and converter.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static UniAdsErrorCode admobErrorCode(int code) {
        switch (code) {
            case 2:
                return UniAdsErrorCode.NETWORK_ERROR;
            case 3:
                return UniAdsErrorCode.NOFILL;
            default:
                return UniAdsErrorCode.INTERNAL_ERROR;
        }
    }

    /**
     * Similar photos, photo privacy and duplicates have pages of their own; every other type opens
     * the file list, which reads its type from media_type. Pages are named by class.
     */
    public static void openFilePage(Context context, FunctionType type, String source, boolean isFromRecall, boolean isFromRecommend) {
        String page;
        switch (type) {
            case SIMILAR_PHOTO:
                page = "similarphoto.ZFSimilarPhotoActivity";
                break;
            case PHOTO_PRIVACY:
                page = "photoprivacy.ZFPhotoPrivacyActivity";
                break;
            case FILE_MANAGER_DUPLICATE:
                page = "files.ui.ZFFileManagerDuplicateFileActivity";
                break;
            default:
                page = "files.ui.ZFFileManagerActivity";
        }
        Intent intent = new Intent().setClassName(context, "com.velvatra.fileclean.zen.function." + page);
        intent.putExtra("media_type", type);
        intent.putExtra("source", source);
        intent.putExtra("key_is_from_recall", isFromRecall);
        intent.putExtra("key_is_from_recommend", isFromRecommend);
        context.startActivity(intent);
    }

    public static Retrofit serverRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client((OkHttpClient) MatrixHttpConfig.client.getValue())
                .addCallAdapterFactory(new MatrixCallAdapterFactory())
                .addConverterFactory(new MatrixConverterFactory())
                .build();
    }

    /** Whether the app may read and write every file of the shared storage. */
    public static boolean hasAllFilesAccess(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return hasStorageWritePermission(context);
    }

    /** Whether the file index may scan: the same all-files check. */
    public static boolean mayScanFiles(Context context) {
        return hasAllFilesAccess(context);
    }

    /** Whether the storage-write permission (the access before Android 11) is granted. */
    public static boolean hasStorageWritePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's page of the system settings, where a refused permission is granted. */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the system page that grants this app access to all files (Android 11 and later). */
    public static void openAllFilesAccessSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 273);
    }
}
