/*
 * Resolves, creates and removes files for an image disk cache and for a single upgrade APK. Each
 * location is external storage when it is mounted and app-private storage otherwise. Cache files
 * live under getFilePath(context, paramPath) and are named by MD5.encrypt16 of the image URL, so
 * createImageCacheFile (which downloads a missing file through ElementNetUtil) and
 * findImageFileByPath (which only resolves it) agree on the file for a URL. The APK helpers share
 * one fixed name and repeat the same mount check, so getApkFile, getApkFileOutput and
 * deleteApkFile address the same file while the storage state stays unchanged.
 */
package com.lornera.elementlib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();
    /**
     * Because the name is fixed, each location holds at most one APK, and a new write through
     * getApkFileOutput replaces the previous one.
     */
    public static final String APK_FILE_NAME = "upgrade.apk";

    /**
     * 按照图片的URL创建图片缓存文件，并返回文件对象
     * 
     * @param imgUrl 图片URL
     * @param context 上下文
     * @param paramPath 保存路径
     * @return
     */
    public static File createImageCacheFile(String imgUrl, Context context, String paramPath) {
        File file = null;
        // Hashing the URL gives a stable name: the same URL always maps to the same file, which
        // lets findImageFileByPath find it later.
        String fileName = MD5.encrypt16(imgUrl);
        try {
            String filepath = FileUtil.getFilePath(context, paramPath);
            // The path is built by plain concatenation, so paramPath must end with a separator.
            // With "/img/" the file is "<root>/img/<hash>"; with "/img" it becomes
            // "<root>/img<hash>", beside the directory.
            file = new File(filepath + fileName);
            // 本地不存在时才下载
            if (!file.exists()) {
                if (!new File(filepath).exists()) {
                    Log.w("loadImageFromUrl", "mkdirs");
                    new File(filepath).mkdirs();
                }
                file = ElementNetUtil.downloadImageFile(context, imgUrl, file);
            }
        } catch (Exception ex) {
            // Any failure in hashing, path lookup or download becomes a null result rather than an
            // exception.
            file = null;
            Log.e(TAG, " FileUtil createImageCacheFile Exception " + ex.getMessage());
        }
        return file;
    }

    /**
     * 根据文件名生成MD5并查找文件
     * 
     * @param fileName 图片URL
     * @param context 上下文
     * @param paramPath 保存路径
     * @return
     */
    public static File findImageFileByPath(String fileName, Context context, String paramPath) {
        File file = null;
        try {
            fileName = MD5.encrypt16(fileName);
            String filepath = FileUtil.getFilePath(context, paramPath);
            // The File is returned whether or not it exists, so callers must check it, as
            // SyncImageLoader does with length(). The result is null only if an exception occurs
            // before this assignment.
            file = new File(filepath + fileName);
            if (!file.exists()) {
            }
        } catch (Exception ex) {
            Log.e(TAG, "findImageFileByPath Exception " + ex.getMessage());
        }
        return file;
    }

    /**
     * 获取文件本地存储路径的根目录
     * 
     * @param context 上下文
     * @param paramPath 文件路径
     * 
     * @return
     */
    public static String getFilePath(Context context, String paramPath) {
        // The app cache directory is the fallback, and the external storage root replaces it when
        // mounted. For paramPath "/img/" the result is "<cacheDir>/img/" or "<externalRoot>/img/".
        // The state is read on every call, so the same paramPath can resolve to different roots
        // over time.
        String filepath = context.getCacheDir().getPath() + paramPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filepath = Environment.getExternalStorageDirectory() + paramPath;
        }
        return filepath;
    }

    public static File getApkFile(Context context, String projectName) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // For projectName "demo" this gives "<externalRoot>/demo/apk/", and the file is that
            // directory plus upgrade.apk. The directory is created here so that a stream can be
            // opened on the file at once.
            String filepath = Environment.getExternalStorageDirectory() + "/" + projectName + "/apk/";
            if (!new File(filepath).exists()) {
                Log.w("getApkFile", "mkdirs");
                new File(filepath).mkdirs();
            }
            file = new File(filepath + FileUtil.APK_FILE_NAME);
        } else {
            // Without external storage, the APK sits in the app's private files directory. This is
            // the same file that openFileOutput and deleteFile address by this name.
            file = context.getFileStreamPath(FileUtil.APK_FILE_NAME);
        }
        return file;
    }

    public static FileOutputStream getApkFileOutput(Context context, String projectName) throws Exception {
        FileOutputStream fos = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fos = new FileOutputStream(getApkFile(context, projectName));
        } else {
            fos = context.openFileOutput(FileUtil.APK_FILE_NAME, Context.MODE_WORLD_READABLE);
        }
        return fos;
    }

    /**
     * Uses the same path rules as getApkFile but never creates the directory; a missing file is
     * ignored.
     */
    public static void deleteApkFile(Context context, String projectName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filepath = Environment.getExternalStorageDirectory() + "/" + projectName + "/apk/";
            File file = new File(filepath + FileUtil.APK_FILE_NAME);
            if (file.exists()) {
                file.delete();
            }
        } else {
            context.deleteFile(FileUtil.APK_FILE_NAME);
        }
    }

    /**
     * 从缓存中读取文件
     * 
     * @param context 上下文
     * @param paramPath 本地存放路径
     * @param fileName 文件名
     * @return
     */
    public static File getFileFromPath(Context context, String paramPath, String fileName) {
        File file = null;
        String path = FileUtil.getFilePath(context, paramPath);
        if (!new File(path).exists()) {
            Log.w("getFileFromPath", "mkdirs");
            new File(path).mkdirs();
        }
        file = new File(path, fileName);
        return file;
    }

    /**
     * 本地保存Bitmap
     * 
     * @param context 上下文
     * @param paramPath 本地存放路径
     * @param bmpName 文件名
     * @param bmp 图片
     */
    public static void saveBitmap(Context context, String paramPath, String bmpName, Bitmap bmp) throws IOException {
        String bmpPath = getFilePath(context, paramPath);
        if (!new File(bmpPath).exists()) {
            Log.w("saveBitmap", "mkdirs");
            new File(bmpPath).mkdirs();
        }
        File file = new File(bmpPath + bmpName);
        // A non-empty earlier file is deleted and then recreated, so the PNG is written into a
        // fresh file.
        if (null != file && file.length() > 0) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
