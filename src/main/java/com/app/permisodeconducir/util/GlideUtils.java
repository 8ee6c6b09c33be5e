/*
 * Builds a Glide request that turns an SVG at a Uri into a drawable. The Uri is opened as a
 * stream, SvgDecoder parses it into an SVG, and SvgDrawableTranscoder renders that SVG to a
 * PictureDrawable.
 */
package com.app.permisodeconducir.util;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class GlideUtils {

    /**
     * A Glide request that loads an SVG from a Uri and shows it as a PictureDrawable, with
     * SvgSoftwareLayerSetter switching the target to a software layer once it is drawn.
     */
    public static GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> getRequestBuilder(Activity activity) {
        // StreamEncoder writes the raw source stream to the disk cache. A cache hit is therefore a
        // file, which FileToStreamDecoder reopens and hands to the same SvgDecoder.
        return Glide.with(activity)
                .using(Glide.buildStreamModelLoader(Uri.class, activity), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<>(new SvgDecoder()))
                .decoder(new SvgDecoder())
                .listener(new SvgSoftwareLayerSetter<>(activity));
    }

    private static class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height) throws IOException {
            try {
                // width and height are ignored, so the SVG is parsed at its own size.
                return new SimpleResource<>(SVG.getFromInputStream(source));
            } catch (SVGParseException e) {
                // Parse errors are rethrown as IOException because decode may only declare that
                // exception, and Glide treats it as a failed load.
                throw new IOException("Cannot load SVG from stream", e);
            }
        }

        @Override
        public String getId() {
            // Glide puts this id into its cache keys, so changing it stops earlier cached results
            // from matching.
            return "SvgDecoder.com.app.permisodeconducir";
        }
    }

    private static class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

        @Override
        public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode) {
            // renderToPicture records the drawing once, and the PictureDrawable replays that
            // picture each time it is drawn.
            return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
        }

        @Override
        public String getId() {
            return "SvgDrawableTranscoder.com.app.permisodeconducir";
        }
    }
}
