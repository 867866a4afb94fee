package tordatia.recoverdeletedphotos;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class StorageScanner {
    /**
     * The roots of the mounted external storages, primary first, or null when none is mounted.
     */
    public static ArrayList<String> getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // The app's own folder on each storage lies at <root>/Android/data/<package>/files.
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                String path = dir.getAbsolutePath();
                paths.add(path.substring(0, path.indexOf("/Android/data/")));
            }
        }
        return paths.isEmpty() ? null : paths;
    }
}
