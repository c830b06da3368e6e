/*
 * Static tables read by index: StickerItemClickListener takes stickerImages[position] for the
 * tapped sticker, and each fontPaths entry is an asset path of the kind FontAdapter opens with
 * Typeface.createFromAsset.
 */
package unnamed;

import com.quick.photo.frame.Gardenphotoframes.R;

/** The FileProvider authority that the manifest declares, and the editor's stickers and fonts. */
public class FileProviderConfig {
    public static final String fileProviderAuthority = "com.quick.photo.frame.Gardenphotoframes.provider";
    public static int[] stickerImages = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};
    /** Font files under assets/. */
    public static String[] fontPaths = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
}
