/*
 * Holds one shared center-crop RequestOptions created when the class loads; every caller of
 * getOptions receives that same instance.
 */
package com.gpve.app.base.core;

import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide options the thumbnail grids share.
 */
public class ImageOptions {

    private static final ImageOptions INSTANCE = new ImageOptions();

    private final RequestOptions options = new RequestOptions().centerCrop();

    public static ImageOptions getInstance() {
        return INSTANCE;
    }

    public RequestOptions getOptions() {
        return options;
    }
}
