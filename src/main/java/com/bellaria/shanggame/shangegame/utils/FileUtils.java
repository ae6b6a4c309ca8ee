/*
 * Static helpers that turn image data into files and return their absolute paths. saveBitmap
 * encodes a Bitmap into a file named by the current time, inside a folder on external storage.
 * copyUriToCache copies whatever a content URI points at into a new temp file in the app cache.
 * The two methods share only the static root and folder strings, and they can be called in any
 * order.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /**
     * 根目录.
     */

    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * Folder that saveBitmap creates under storageRoot. It is public and not final, so changing it
     * redirects every later save.
     */
    public static String folderName = "XRichText";

    /**
     * 将Bitmap保存到存储卡.
     *
     * @param bitmap bitmap
     * @return 路径
     */
    public static String saveBitmap(Bitmap bitmap) {
        String path = storageRoot + folderName + File.separator;
        File folder = new File(path);
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failed
        // create only shows up later as a FileNotFoundException when the stream opens.
        if (!folder.exists()) { // 如果文件夹不存在则创建
            folder.mkdirs();
        }
        // The file name is the current millisecond count. For example, a call at millisecond t
        // writes to storageRoot + "XRichText/" + t + ".png". Two saves in the same millisecond
        // therefore target the same file.
        path += System.currentTimeMillis() + ".png";
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Encodes at JPEG quality 90. The flush and close calls run only when compress returns
            // true.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded, because exceptions here are
        // only printed.
        return file.getAbsolutePath();
    }

    /**
     * 将图片转换到缓存文件夹中.
     *
     * @param context 上下文
     * @param uri     要转换的URI.
     * @return 缓存文件路径.
     */
    public static String copyUriToCache(Context context, Uri uri) {

        // A null URI returns null before any resolver or file work is done.
        if (uri == null) {
            return null;
        }

        ContentResolver cr = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor;
        String imagePath = null;

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Opens the URI read-only through the resolver. A missing or unreadable target throws,
            // which sends control to the catch and returns null. A null descriptor leaves
            // imagePath null.
            parcelFileDescriptor = cr.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                fileInputStream = new FileInputStream(fileDescriptor);
                File cacheDir = context.getCacheDir();
                // createTempFile puts a generated part between "image" and "tmp" (with no dot), so
                // each call gets a fresh file in getCacheDir().
                File imageTemp = File.createTempFile("image", "tmp", cacheDir);
                imagePath = imageTemp.getAbsolutePath();

                fileOutputStream = new FileOutputStream(imagePath);

                // Copies in 4096-byte chunks until read returns -1. Writing only len bytes keeps
                // stale buffer bytes out of the final, partial chunk.
                byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }

                imagePath = (new File(imagePath)).getAbsolutePath();
            }
        } catch (Exception e) {
            e.getStackTrace();
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Throwable ignored) {
            }
            return null;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return imagePath;
    }
}
