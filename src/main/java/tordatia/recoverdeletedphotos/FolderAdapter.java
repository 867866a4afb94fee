package tordatia.recoverdeletedphotos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One cell per found folder: its name and how many photos it holds. The names are copied, since
 * RecoveredFoldersActivity clears FolderCache.folderNames once this adapter is made.
 */
public class FolderAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names = new ArrayList<>(FolderCache.folderNames);

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return names.size();
    }

    public Object getItem(int position) {
        return names.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(16, 48, 16, 48);
        cell.setBackgroundResource(R.drawable.gridviewitem);
        cell.setText(names.get(position) + "\n" + FolderCache.folderFiles.get(position).size() + " photos");
        return cell;
    }
}
