/*
 * Holds two promotion values, an id and an account label, resolved once through a lazily built
 * singleton. The constructor reads them as JSON from a file in a folder on external storage. If
 * that file is missing, empty, or lacks valid JSON with both keys, it falls back to a META-INF
 * resource on the classpath. In that case saveConfig takes the values from the resource and copies
 * its text into the file, so later runs read the file. When both sources fail, the fields keep the
 * defaults "0" and the default account label.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class PromoteConfig {

    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PromoteConfig instance;
    private final String fileName = "aa.txt";
    /**
     * Defaults used whenever no source yields both keys. Callers read these public fields
     * directly.
     */
    public String promoteId = "0";
    public String promoteAccount = "自然注册";

    private PromoteConfig() {
        // 获取sd卡
        File sdCard = Environment.getExternalStorageDirectory();
        // 创建文件夹
        File fileDir = new File(sdCard, "/abc");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File promoteFile = new File(fileDir, "aa.txt");
        // The three fallback branches below do the same thing. Only a non-empty file whose JSON
        // holds both keys skips the META-INF resource.
        if (promoteFile.exists()) {
            if (promoteFile.length() > 0) {
                String info = FileIOUtils.readFile2String(promoteFile);
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // getString throws JSONException when a key is missing. So a file with only
                    // promote_id has already set promoteId, then falls through to the resource,
                    // which overwrites or resets both fields.
                    promoteId = jsonObject.getString("promote_id");
                    promoteAccount = jsonObject.getString("promote_account");
                } catch (Exception e) {
                    e.printStackTrace();
                    String metaInfo = readMetaInfo();
                    if (!TextUtils.isEmpty(metaInfo)) {
                        saveConfig(metaInfo);
                    } else {
                        promoteId = "0";
                        promoteAccount = "自然注册";
                    }
                }
            } else {
                String metaInfo = readMetaInfo();
                if (!TextUtils.isEmpty(metaInfo)) {
                    saveConfig(metaInfo);
                } else {
                    promoteId = "0";
                    promoteAccount = "自然注册";
                }
            }
        } else {
            String metaInfo = readMetaInfo();
            if (!TextUtils.isEmpty(metaInfo)) {
                saveConfig(metaInfo);
            } else {
                promoteId = "0";
                promoteAccount = "自然注册";
            }
        }
    }

    /**
     * Creates the instance on the first call, without any locking. Every later call returns that
     * same object.
     */
    public static PromoteConfig getInstance() {
        if (instance == null) {
            instance = new PromoteConfig();
        }
        return instance;
    }

    /**
     * Parses the text first, so text with a missing key resets both fields and is not written.
     * Only after both keys parse is the text written to the file, which is created if absent. An
     * IOException also resets both fields.
     */
    private void saveConfig(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            promoteId = jsonObject.getString("promote_id");
            promoteAccount = jsonObject.getString("promote_account");
            // 获取sd卡
            File sdCard = Environment.getExternalStorageDirectory();
            File fileDir = new File(sdCard, "/abc");
            File infoFile;
            infoFile = new File(fileDir, "aa.txt");
            if (!infoFile.exists()) {
                infoFile.createNewFile();
            }
            FileIOUtils.writeFileFromString(infoFile, info);
        } catch (JSONException e) {
            promoteId = "0";
            promoteAccount = "自然注册";
        } catch (IOException e) {
            e.printStackTrace();
            promoteId = "0";
            promoteAccount = "自然注册";
        }
    }

    private String readMetaInfo() {
        InputStream inputStream = null;
        String content = "";
        try {
            // Reads the resource line by line, appending a newline after each line. If the
            // resource is absent, the stream is null and building the reader throws. That
            // exception is swallowed and the empty string is returned, which callers treat as no
            // data.
            inputStream = getClass().getResourceAsStream("/META-INF/mch.properties");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            content = sb.toString();
        } catch (Exception e) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }

        return content;
    }

}
