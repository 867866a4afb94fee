/*
 * Walks the given storage roots depth-first for image files that lie inside a hidden folder, and
 * groups them by the folder that holds them. The background pass only fills the private map.
 * FolderCache is replaced on the main thread in onPostExecute, and then the folders screen takes
 * the place of the calling activity. Entries are sorted at each level and the map keeps insertion
 * order, so the same files give the same folder indexes and photo order on every scan.
 */
package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Walks each storage root for photos left in hidden places: image files whose path below the root
 * has a part that begins with '.'. When done, the results replace FolderCache's and the folders
 * screen opens in place of the scanning screen.
 */
public class ScanTask extends AsyncTask<Void, Void, Void> {
    /**
     * Matched against the lower-cased name, so "b.JPG" counts.
     */
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private final ArrayList<String> paths;
    private final Activity activity;
    private final Context context;
    /**
     * Keyed by the folder that directly holds the photos, so nested hidden folders each get their
     * own entry.
     */
    private final Map<File, ArrayList<String>> found = new LinkedHashMap<>();

    public ScanTask(ArrayList<String> paths, Activity activity, Context context) {
        this.paths = paths;
        this.activity = activity;
        this.context = context;
    }

    protected Void doInBackground(Void... params) {
        for (String path : paths) {
            // Roots start as not hidden, so a root's own name is never checked.
            scan(new File(path), false);
        }
        return null;
    }

    private void scan(File dir, boolean hidden) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder it can't read, which ends that branch without an
        // error.
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            // Once a folder counts as hidden, everything below it does too. For
            // DCIM/.thumbnails/a.jpg, "DCIM" leaves the flag false, ".thumbnails" sets it, and
            // a.jpg is found. DCIM/visible.jpg is not found.
            boolean inHidden = hidden || file.getName().startsWith(".");
            if (file.isDirectory()) {
                scan(file, inHidden);
            } else if (inHidden && isImage(file.getName())) {
                if (!found.containsKey(dir)) {
                    found.put(dir, new ArrayList<String>());
                }
                found.get(dir).add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name) {
        // Locale.ROOT keeps the lower-casing the same whatever the device language.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    protected void onPostExecute(Void result) {
        // All three lists are cleared and refilled together, so index i names, locates and lists
        // the same folder.
        FolderCache.folderNames.clear();
        FolderCache.folderPaths.clear();
        FolderCache.folderFiles.clear();
        for (Map.Entry<File, ArrayList<String>> folder : found.entrySet()) {
            FolderCache.folderNames.add(folder.getKey().getName());
            FolderCache.folderPaths.add(folder.getKey().getAbsolutePath());
            FolderCache.folderFiles.add(folder.getValue());
        }
        activity.startActivity(new Intent(context, RecoveredFoldersActivity.class));
        // Finishing the caller takes the scanning screen off the back stack.
        activity.finish();
    }
}
