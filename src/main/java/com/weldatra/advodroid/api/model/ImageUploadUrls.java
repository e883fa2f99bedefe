package com.weldatra.advodroid.api.model;

/** Where to PUT one file, and the address it can be seen at afterwards. */
public class ImageUploadUrls {
    public String url;
    public String publicUrl;
}
