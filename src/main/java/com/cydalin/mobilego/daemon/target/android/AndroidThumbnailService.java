/*
 * Builds JPEG thumbnail bytes from a file. For a video it takes a frame through
 * MediaMetadataRetriever; for anything else it decodes the file as an image. The result is scaled
 * to exactly the requested size and compressed at quality 90.
 */
package com.cydalin.mobilego.daemon.target.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore.Files.FileColumns;

import com.cydalin.mobilego.daemon.target.ThumbnailRequest;
import com.cydalin.mobilego.daemon.target.ThumbnailService;

import java.io.ByteArrayOutputStream;

public class AndroidThumbnailService implements ThumbnailService {
    @Override
    public byte[] createThumbnail(ThumbnailRequest request) throws Exception {
        Bitmap source;
        if (request.mediaType == FileColumns.MEDIA_TYPE_VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The finally block releases the retriever even when setDataSource throws.
            try {
                retriever.setDataSource(request.path);
                source = retriever.getFrameAtTime();
            } finally {
                retriever.release();
            }
        } else {
            source = BitmapFactory.decodeFile(request.path);
        }
        // A file that cannot be decoded, or a video with no frame, gives null instead of an
        // exception.
        if (source == null) {
            return null;
        }

        // Scaling ignores aspect ratio, so a 4000x3000 photo asked for at 200x200 comes out
        // squashed to 200x200. A width or height of 0 or less throws IllegalArgumentException.
        Bitmap thumbnail = Bitmap.createScaledBitmap(source, request.width, request.height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
