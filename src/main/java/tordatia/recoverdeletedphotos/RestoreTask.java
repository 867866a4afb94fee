/*
 * Copies the chosen photos of one found folder into RestoredPhotos on the primary storage, behind
 * a progress bar that the user can't dismiss. The constructor turns the selected grid positions
 * into file paths from FolderCache at once, so the selection can change without affecting a
 * running restore. The background pass copies one file at a time and publishes a count after each
 * attempt. The main thread then closes the bar and reports how many copies succeeded.
 */
package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the selected photos of one folder into the restore folder on the primary storage, a leading
 * '.' dropped from each name, and shows its progress on the activity.
 */
public class RestoreTask extends AsyncTask<Void, Integer, Integer> {
    private final Context context;
    private final Activity activity;
    /**
     * Source paths, fixed at construction and only read afterwards.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private final File restoreDir = new File(Environment.getExternalStorageDirectory(), "RestoredPhotos");
    private ProgressDialog progress;

    /**
     * position must be an index of FolderCache.folderFiles, and every selected item must be an
     * index of that folder's list, or construction throws.
     */
    public RestoreTask(Context context, int position, ArrayList<Integer> selectedItems, Activity activity) {
        this.context = context;
        this.activity = activity;
        for (Integer item : selectedItems) {
            photos.add(FolderCache.folderFiles.get(position).get(item));
        }
    }

    protected void onPreExecute() {
        progress = new ProgressDialog(activity);
        progress.setMessage("Restoring photos…");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(photos.size());
        progress.setCancelable(false);
        progress.show();
    }

    protected Integer doInBackground(Void... params) {
        // Creates the folder and any missing parents. A folder that already exists is kept as it
        // is.
        restoreDir.mkdirs();
        int restored = 0;
        for (int i = 0; i < photos.size(); i++) {
            File source = new File(photos.get(i));
            // Only one leading dot is dropped, so ".x.jpg" becomes "x.jpg". A file already there
            // with that name is overwritten, so when two sources map to one name the later copy
            // stays.
            String name = source.getName().startsWith(".") ? source.getName().substring(1) : source.getName();
            try {
                copy(source, new File(restoreDir, name));
                restored++;
            } catch (IOException e) {
                Log.e("RestoreTask", "Could not restore " + source, e);
            }
            // Counts from 1, so the bar reaches its max, photos.size(), on the last file.
            publishProgress(i + 1);
        }
        return restored;
    }

    private static void copy(File source, File target) throws IOException {
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    protected void onProgressUpdate(Integer... values) {
        progress.setProgress(values[0]);
    }

    protected void onPostExecute(Integer restored) {
        progress.dismiss();
        // Runs on the main thread with the success count, for example "2 photos restored to "
        // followed by the folder path.
        Toast.makeText(context, restored + " photos restored to " + restoreDir, Toast.LENGTH_LONG).show();
    }
}
