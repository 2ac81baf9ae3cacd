package valtavan.bvb.djmusicvirtualmusicmixer.Utility;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes are given in a 1920x1080 landscape design and scaled to the activity's screen.
 */
public class VALTAVAN_MyUtils {
    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;

    public static void setsizeLand(Activity activity, View view, int width, int height) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = displayMetrics.widthPixels * width / DESIGN_WIDTH;
        params.height = displayMetrics.heightPixels * height / DESIGN_HEIGHT;
        view.setLayoutParams(params);
    }

    /**
     * A square whose side is scaled by the screen width.
     */
    public static void setsizeLand(Activity activity, View view, int size, boolean isSquare) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = activity.getResources().getDisplayMetrics().widthPixels * size / DESIGN_WIDTH;
        params.height = params.width;
        view.setLayoutParams(params);
    }

    public static void setmarginLand(Activity activity, View view, int left, int top, int right, int bottom) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(displayMetrics.widthPixels * left / DESIGN_WIDTH,
                displayMetrics.heightPixels * top / DESIGN_HEIGHT,
                displayMetrics.widthPixels * right / DESIGN_WIDTH,
                displayMetrics.heightPixels * bottom / DESIGN_HEIGHT);
        view.setLayoutParams(params);
    }

    /**
     * The file path of a picked audio URI from the media store's DATA column, or the URI's own
     * path where the resolver has no row for it.
     */
    public static String getRealPathFromURI(Activity activity, Uri uri) {
        String[] projection = {MediaStore.Audio.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            }
        }
        return uri.getPath();
    }

    public static void Toast(Activity activity, String message) {
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
