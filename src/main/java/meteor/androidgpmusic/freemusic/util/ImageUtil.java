package meteor.androidgpmusic.freemusic.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import meteor.androidgpmusic.freemusic.R;

public class ImageUtil {
    /**
     * Loads the image at url into the view, with the cover placeholder until it arrives.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_cover).into(imageView);
    }
}
