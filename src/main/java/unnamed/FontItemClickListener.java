/*
 * Reads the text box at tap time and passes it, with the tapped position as the font index, to
 * PhotoFrameActivity's static callAddTextSticker. The dialog closes only after that call returns,
 * so an exception there leaves it open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.quick.photo.frame.Gardenphotoframes.activity.PhotoFrameActivity;

/** A tap on a font adds the typed text as a sticker in that font, and closes the text dialog. */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final PhotoFrameActivity activity;
    public final Dialog dialog;

    public FontItemClickListener(PhotoFrameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoFrameActivity.callAddTextSticker(activity, activity.textInput.getText().toString(), position);
        dialog.dismiss();
    }
}
