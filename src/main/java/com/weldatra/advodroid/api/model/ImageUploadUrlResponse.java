package com.weldatra.advodroid.api.model;

import java.util.List;

/** The upload addresses the backend hands out, one per file asked for. */
public class ImageUploadUrlResponse {
    public List<ImageUploadUrls> urls;
}
