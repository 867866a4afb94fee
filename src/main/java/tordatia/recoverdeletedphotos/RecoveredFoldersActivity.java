/*
 * Shows recovered folders in a grid backed by FolderAdapter and opens FilesActivity for the tapped
 * folder. The grid position is passed as the "position" extra, and FilesActivity uses it as its
 * folder index. On the first creation in a process, a hint toast is shown, tracked through
 * AppInfo.folderHintShown. After the adapter is set, the static name and path lists in FolderCache
 * are cleared.
 */
package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class RecoveredFoldersActivity extends Activity
        implements View.OnClickListener{
   GridView folderGrid;
    private LinearLayout backLayout;
    private void bindViews() {
        backLayout = findViewById(R.id.llBackForFirstActivity);
        backLayout.setOnClickListener(this);
        folderGrid = findViewById(R.id.gridView1);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBackForFirstActivity:
                onBackPressed();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovered_folders);
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // The hint is shown only once
        if (!AppInfo.folderHintShown) {
            // The flag is set before the toast is shown, and because it is a static field, the
            // hint appears again after the process restarts.
            AppInfo.folderHintShown = true;
            Toast.makeText(this, "You can find your files from any of the folders....", Toast.LENGTH_LONG).show();
        }
        bindViews();
        this.folderGrid.setAdapter(new FolderAdapter(this));
        // These lists are cleared only after the adapter has been created and set, so they still
        // hold their contents while FolderAdapter's constructor runs.
        FolderCache.folderNames.clear();
        FolderCache.folderPaths.clear();
        this.folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecoveredFoldersActivity.this, FilesActivity.class);
                // The grid position serves as the folder index that FilesActivity reads in
                // onCreate, and it falls back to -1 only when no extras arrive.
                intent.putExtra("position", position);
                RecoveredFoldersActivity.this.startActivity(intent);
            }
        });
        System.gc();
    }

    public void onResume() {
        super.onResume();
        RateHelper.checkFlag("ActivateRate", this);
    }
}
