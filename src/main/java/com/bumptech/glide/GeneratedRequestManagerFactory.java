// Stands for Glide's annotation-processor output (GeneratedRequestManagerFactory), written by hand because the build runs no annotation processor.
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bellaria.shanggame.shangegame.ui.texteditor.GlideRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes Glide.with(..) hand back GlideRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Called for every lifecycle Glide creates a request manager for, so each one is a
        // GlideRequestManager.
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
