/*
 * Keeps its results in one static list shared by every caller; scan appends and never clears it,
 * so scanning the same folder twice lists each image twice.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Collects the paths of the image files in a folder into images, which the album shows. */
public class ImageFileScanner {
    public static ArrayList<String> images = new ArrayList<>();

    /** Adds each .jpg, .jpeg and .png file of dir, by name, so saves come oldest first; a missing folder adds nothing. */
    public static void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        Arrays.sort(files);
        for (File file : files) {
            // Names are lower-cased first, so PHOTO.JPG and photo.jpg both match; folders are
            // skipped even when their names end in an image extension.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
                images.add(file.getPath());
        }
    }
}
