/*
 * Read-only model of the update answer, filled by reflection-based mapping. toJson serialises it
 * back with a fresh Gson on each call, writing the fields under their field names.
 */
package com.velratia.sunalone.entity.update;

import com.google.gson.Gson;

/**
 * The newest app version the server offers. needUpdate is the server's answer for the version the
 * app sent; version is in the "v1.2.0" form the pages compare with.
 */
public class VersionData {
    private String version;
    private boolean needUpdate;
    private String content;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Gson returns the text null for a null argument, and by default leaves out string fields that
     * are null.
     */
    public static String toJson(VersionData data) {
        return new Gson().toJson(data);
    }
}
