/*
 * Maps image URLs to file names in the app's external cache directory and copies local images into
 * that directory. The URL is MD5-hashed into a hex name with a .jpeg or .gif suffix. The path
 * builders and isImageExist all resolve against getCacheDir, so a name built by getHashedFileName
 * is the same one isImageExist checks. The copy methods write to fixed names, so each call
 * replaces the previous copy.
 */
package com.velratia.sunalone.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static final String TAG = "ImageUtil";


    /**
     * Only builds the absolute path for the GIF name of this URL; it neither checks nor creates
     * the file.
     */
    public static String getCachedGifImagePath(Context context, String url) {
        String cacheFileName = getHashedGifFileName(url);
        return new File(getCacheDir(context), cacheFileName).getAbsolutePath();
    }


    public static String getHashedGifFileName(String url) {
        try {
            // The URL is encoded with the platform default charset before hashing, so the same URL
            // gives the same name on one device.
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(url.getBytes());
            // Signum 1 reads the 16 digest bytes as a positive number, so no minus sign appears
            // even when the first byte's high bit is set; toString(16) drops leading zero nibbles,
            // so names can be shorter than 32 hex digits.
            java.math.BigInteger bi = new java.math.BigInteger(1, hash);
            return bi.toString(16) + ".gif";
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
            // String.hashCode can be negative, so this fallback name may start with a minus sign.
            return String.valueOf(url.hashCode()) + ".gif";
        }
    }


    /**
     * 获取缓存路径
     */
    private static File getCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * 是否有缓存图片
     */
    public static boolean isImageExist(Context context, String url) {
        // Only the .jpeg name is checked, so a GIF cached under getHashedGifFileName is not found
        // here.
        String cacheFileName = getHashedFileName(url);
        File cacheFile = new File(getCacheDir(context), cacheFileName);
        return cacheFile.exists();
    }

    /**
     * 将 URL 转换为 MD5 Hash 值作为文件名
     */
    public static String getHashedFileName(String url) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(url.getBytes());
            java.math.BigInteger bi = new java.math.BigInteger(1, hash);
            return bi.toString(16) + ".jpeg";
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
            return String.valueOf(url.hashCode()) + ".jpeg";
        }
    }

    public static String getCachedImagePath(Context context, String url) {
        String cacheFileName = getHashedFileName(url);
        return new File(getCacheDir(context), cacheFileName).getAbsolutePath();
    }


    //复制
    public static File copyImage(Context context, String inputImagePath) {
        // 缓存目录
        File cacheDir = context.getExternalCacheDir();
        // 源文件路径
        File inputFile = new File(inputImagePath);
        // 目标文件
        File outputFile = new File(cacheDir, "VIE_CST-src.jpeg");
        if (!inputFile.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(inputFile);
             FileOutputStream fos = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; with a non-empty buffer it never returns 0 before
            // that, so the loop copies every byte.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            return outputFile;
        } catch (IOException e) {
            // On failure null is returned, and any bytes already written stay in the target file.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same copy as copyImage, but into the fixed name ANI.gif.
     */
    public static File copyGifImage(Context context, String inputImagePath) {
        // 缓存目录
        File cacheDir = context.getExternalCacheDir();
        // 源文件路径
        File inputFile = new File(inputImagePath);
        // 目标文件
        File outputFile = new File(cacheDir, "ANI.gif");
        if (!inputFile.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(inputFile);
             FileOutputStream fos = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            return outputFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
