/*
 * Decodes in two passes. A bounds-only pass picks a power-of-two sample size, then the real decode
 * is scaled down exactly and written into the images folder under the cache directory. The File
 * written is returned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked image for upload: at most 1024 px on its longer side, saved under the cache
 * directory with the original file name, in the format that name gives (PNG for .png, else JPEG of
 * quality 80), as the upload's type is taken from the name.
 */
public class ImageCompressor {

    private static final int MAX_SIZE = 1024;
    private static final int QUALITY = 80;

    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public File compress(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side is at most twice MAX_SIZE, leaving the
        // exact scaling to createScaledBitmap. Example: 4000x3000 stops at sample 2, giving about
        // 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // A file the bounds pass could not read leaves the sample size at 1 and ends here with an
        // IOException.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageFile);
        }
        // Example: 2000x1500 gives scale 0.512 and 1024x768; an image already within 1024 keeps
        // scale 1 and skips createScaledBitmap.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File directory = new File(context.getCacheDir(), "images");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // A same-named file from an earlier call is overwritten.
        File compressed = new File(directory, imageFile.getName());
        FileOutputStream out = new FileOutputStream(compressed);
        try {
            // QUALITY only matters for JPEG; PNG output is lossless.
            bitmap.compress(imageFile.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Closed in finally, so the file handle is released even when compress throws.
            out.close();
        }
        return compressed;
    }
}
