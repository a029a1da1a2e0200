/*
 * Registers the app's Glide module for annotation processing and turns off Glide's scan of the
 * manifest for module declarations.
 */
package com.cyvenix.master.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让 Glide 注解处理器生成 GlideApp
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
