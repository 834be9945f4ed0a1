/*
 * Loads a bitmap in the background and shows it in an ImageView sized to the image's proportions.
 * doInBackground passes the AssetConfig to load, which stores it in request before loadBitmap asks
 * ImageFetcher for the image. onPostExecute then hands the bitmap to showBitmap on the UI thread.
 */
package app.store.task;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mx.talbetia.lord.common.util.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import model.AssetConfig;

public class ImageLoadTask extends AsyncTask<AssetConfig, Integer, Bitmap> {
    private AssetConfig request;
    /**
     * The reference is weak so the pending task does not keep the view alive; get() returns null
     * once the view has been collected, and then nothing is shown.
     */
    private final WeakReference<ImageView> imageRef;

    public ImageLoadTask(ImageView imageView) {
        imageRef = new WeakReference<>(imageView);
    }

    private Bitmap loadBitmap(String url, AssetManager assets) {
        Bitmap drawable = null;
        InputStream stream = null;
        try {
            drawable = ImageFetcher.getInstance().fetchBitmap(url, request.getAssets());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "fetchDrawable failed", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    @Override
    protected Bitmap doInBackground(AssetConfig... ac) {
        return load(ac);
    }

    protected Bitmap load(AssetConfig... ac) {
        // Only the first config is used. request must be set here because loadBitmap reads the
        // assets from this field.
        request = ac[0];
        return loadBitmap(request.getAssetPath(), request.getAssets());
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    protected void showBitmap(Bitmap result) {
        // A cancelled task shows nothing, even if a bitmap was loaded.
        if (isCancelled())
            result = null;
        if (imageRef != null) {
            ImageView imageView = imageRef.get();
            if (imageView == null || result == null)
                return;

            // Example: a 400x300 bitmap in a view 800 wide gives height 300 * 800 / 400 = 600.
            // Multiplying before dividing keeps integer precision.
            int width = result.getWidth();
            int height = result.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // keep the bitmap's aspect ratio for the view's width
            layoutParams.height = height * imageView.getWidth() / width;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(result);

        }
    }
}
