package vue.picture;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ImageFetcher {
    public static ImageFetcher getInstance(Context context) {
        return new ImageFetcher();
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        return new ArrayList<>();
    }
}
