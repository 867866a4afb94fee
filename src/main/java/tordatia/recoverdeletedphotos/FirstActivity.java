/*
 * Start-up screen for scanning that asks StorageScanner for storage paths and, only when the
 * result is non-null, starts a ScanTask over them. Back presses are ignored while this screen
 * shows.
 */
package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class FirstActivity extends Activity {
    ArrayList<String> paths;
    ScanTask scanTask;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        this.paths = StorageScanner.getStoragePaths(this);
        if (this.paths != null) {
            this.scanTask = new ScanTask(this.paths, this, getApplicationContext());
            this.scanTask.execute();
        }
    }

    public void onBackPressed() {
    }
}
