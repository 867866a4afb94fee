/*
 * Fills the files screen's grid with thumbnails of one folder's photos from FolderCache. Each cell
 * is a fixed square whose background follows FilesActivity.selectedItems. Its bitmap is decoded in
 * two passes, first for the size only and then at a reduced sample size, so a large photo is never
 * loaded at full resolution.
 */
package tordatia.recoverdeletedphotos;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The photos of the folder at the given position of FolderCache; none for a position with no
 * folder. A cell's background tells whether FilesActivity has it selected.
 */
public class ImageAdapter extends BaseAdapter {
    /**
     * Edge of each cell in pixels, and also the target size that the sample size divides by.
     */
    private static final int THUMBNAIL_PX = 240;
    private final Context context;
    private final ArrayList<String> photos;

    public ImageAdapter(Context context, int position) {
        this.context = context;
        // Holds FolderCache's own list for the folder, not a copy. A negative or too large
        // position gives an empty grid instead of throwing.
        photos = position >= 0 && position < FolderCache.folderFiles.size()
                ? FolderCache.folderFiles.get(position) : new ArrayList<String>();
    }

    public int getCount() {
        return photos.size();
    }

    public Object getItem(int position) {
        return photos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter makes every cell the grid hands back.
        RoundedImageView cell = convertView == null ? new RoundedImageView(context) : (RoundedImageView) convertView;
        cell.setLayoutParams(new AbsListView.LayoutParams(THUMBNAIL_PX, THUMBNAIL_PX));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setPadding(8, 8, 8, 8);
        // Selection is read by grid position only here, so a cell's background changes only when
        // the grid binds it again.
        cell.setBackgroundResource(FilesActivity.selectedItems.contains(position)
                ? R.drawable.gridviewitemselected : R.drawable.gridviewitem);
        // Decoded at about the cell's size, not the photo's.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photos.get(position), options);
        // The shorter side is divided by the cell edge, with 1 as the least value. For a 4000×3000
        // photo, 3000 / 240 = 12, which the decoder rounds down to the power of two 8, giving
        // about 500×375. When the size can't be read, the quotient is zero or less and the value
        // falls back to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMBNAIL_PX);
        options.inJustDecodeBounds = false;
        // The same options object carries the sample size into this second, real decode.
        cell.setImageBitmap(BitmapFactory.decodeFile(photos.get(position), options));
        return cell;
    }
}
