/*
 * Adapts Glide to the Matisse image-engine interface so the picker can load pictures from content
 * URIs into its views. Thumbnail calls decode a still bitmap, cropped to a square of the given
 * size, and show the placeholder until it is ready; full-image calls crop to the requested width
 * and height and run at high priority. No call keeps any state. Glide.with ties each request to
 * the lifecycle of the given context and replaces any earlier request on the same target view.
 */
package com.dravetix.screencapturecore.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

class MyGlideEngine : ImageEngine {

    override fun loadThumbnail(
        context: Context, resize: Int, placeholder: Drawable,
        imageView: ImageView, uri: Uri
    ) {
        // The square override plus centerCrop fills a resize-by-resize cell, so a 1200x800 picture
        // is scaled to the cell height and its sides are trimmed.
        val requestOptions = RequestOptions()
            .override(resize, resize)
            .centerCrop()
            .placeholder(placeholder)
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * This matches loadThumbnail: asBitmap makes Glide decode only a still frame, so an animated
     * source looks static at thumbnail size.
     */
    fun loadAnimatedGifThumbnail(
        context: Context, resize: Int, placeholder: Drawable,
        imageView: ImageView, uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .override(resize, resize)
            .centerCrop()
            .placeholder(placeholder)
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .centerCrop()
        Glide.with(context)
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    fun loadAnimatedGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .centerCrop()
        // asGif keeps the animation; without a type call, as in loadImage, Glide picks the decoder
        // from the data.
        Glide.with(context)
            .asGif()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
    }

    override fun supportAnimatedGif(): Boolean {
        return true
    }

    override fun loadGifThumbnail(
        context: Context, resize: Int, placeholder: Drawable,
        imageView: ImageView, uri: Uri
    ) {
    }
}
