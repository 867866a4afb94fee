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
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        // The first is the app's folder on the primary storage; each other lies on a removable one,
        // at <root>/Android/data/<package>/files.
        File[] appDirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < appDirs.length; i++) {
            if (appDirs[i] != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(appDirs[i]))) {
                String path = appDirs[i].getAbsolutePath();
                paths.add(path.substring(0, path.indexOf("/Android/data/")));
            }
        }
        return paths.isEmpty() ? null : paths;
    }
}
