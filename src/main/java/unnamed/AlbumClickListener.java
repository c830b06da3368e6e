/*
 * Starts CreactionActivity on a click; the held activity serves both as the Intent's context and
 * as the one that calls startActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quick.photo.frame.Gardenphotoframes.activity.CreactionActivity;

/** Album: opens the list of saved images. */
public class AlbumClickListener implements View.OnClickListener {
    public final Activity activity;

    public AlbumClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CreactionActivity.class));
    }
}
