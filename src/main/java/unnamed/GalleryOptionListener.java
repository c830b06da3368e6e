package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** Gallery in the source dialog: closes it and picks an image (result code 5). */
public class GalleryOptionListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public GalleryOptionListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 5);
    }
}
