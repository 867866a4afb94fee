/*
 * Shows the images of one folder in a grid, lets the user toggle each item's selection, and starts
 * a RestoreTask for the chosen items. The folder index arrives as the "position" intent extra and
 * is kept across recreation in the saved-instance bundle. The same index is handed to both
 * ImageAdapter and RestoreTask. Selected grid positions live in a static list that onCreate
 * replaces with an empty one on every creation.
 */
package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class FilesActivity extends Activity
        implements View.OnClickListener{
    /**
     * Holds grid positions, not file paths. It is static but replaced in each onCreate, so
     * recreating the activity, for example after a rotation, drops the current selection.
     */
    static ArrayList<Integer> selectedItems;
    /**
     * Folder index, which is -1 when the activity was started without extras.
     */
    int position;
    GridView restoreGrid;
    private LinearLayout backLayout;
    private TextView restoreButton;
    private void bindViews() {

        restoreGrid = findViewById(R.id.gvRestoreImage);
        restoreButton = findViewById(R.id.tvRestore);
        restoreButton.setOnClickListener(this);
        backLayout = findViewById(R.id.llBackImages);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBackImages:
                onBackPressed();
                finish();
                break;
            case R.id.tvRestore:
                // An empty selection only shows a toast, so no task is started and the rate flag
                // stays unset.
                if (selectedItems.isEmpty()) {
                    Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();
                    return;
                }
            	RateHelper.saveFlag("ActivateRate", true, getBaseContext());
                new RestoreTask(getBaseContext(), position, selectedItems, this).execute();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        selectedItems = new ArrayList<>();
        bindViews();
        this.restoreGrid.setAdapter(new ImageAdapter(this,position));
        // Tapping an item toggles its selection
        this.restoreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Integer.valueOf makes remove call remove(Object), which drops the value, instead
                // of remove(int), which would drop an index. For example, tapping item 5 twice
                // adds 5 and then removes the element equal to 5.
                if (FilesActivity.selectedItems.contains(Integer.valueOf(position))) {
                    FilesActivity.selectedItems.remove(Integer.valueOf(position));
                    view.setBackgroundResource(R.drawable.gridviewitem);
                    return;
                }
                FilesActivity.selectedItems.add(Integer.valueOf(position));
                view.setBackgroundResource(R.drawable.gridviewitemselected);
            }
        });
        // A saved bundle takes precedence over intent extras, so the folder survives recreation,
        // and a fresh start without extras gives -1.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                this.position = -1;
            } else {
                this.position = extras.getInt("position");
            }
        } else {
            this.position = savedInstanceState.getInt("position");
        }
        // Replaces the adapter with one built for the folder index that was just resolved.
        this.restoreGrid.setAdapter(new ImageAdapter(this,this.position));
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in the savedInstanceState branch of onCreate.
        outState.putInt("position", position);
    }

    public void onResume() {
        super.onResume();
        RateHelper.checkFlag("ActivateRate", this);
    }
}
