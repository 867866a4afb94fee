/*
 * Runs the whole recovery flow under Robolectric on a small tree of files written to the emulated
 * primary storage: scan, folders screen, files screen, restore and the rating prompt. Every test
 * starts on the main screen with consent given, and background tasks run inline. So after idling,
 * the scan's results are already in FolderCache and the restored copies are on disk. The expected
 * folder order, .thumbnails then .trash, follows from the scan's sorted walk.
 */
package tordatia.recoverdeletedphotos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tordatia.recoverdeletedphotos.AppDriver.click;
import static tordatia.recoverdeletedphotos.AppDriver.idle;
import static tordatia.recoverdeletedphotos.AppDriver.next;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecoverPhotosTest {
    private File root;
    private MainActivity main;

    @Before
    public void writePhotos() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTask background work runs inline on the calling thread, and the results still pass
        // through the main looper, which idle() drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
        // Three of these should be found in .thumbnails, since .database is not an image, and two
        // in .trash. DCIM/visible.jpg lies in no hidden folder.
        for (String path : new String[]{"DCIM/.thumbnails/a.jpg", "DCIM/.thumbnails/b.JPG", "DCIM/.thumbnails/c.png",
                "DCIM/.thumbnails/.database", "DCIM/visible.jpg", "Pictures/.trash/.x.jpg", "Pictures/.trash/y.jpeg"}) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            // Each file's content is its own relative path, so a restored copy can be traced back
            // to its source.
            Files.write(file.toPath(), path.getBytes());
        }
        main = AppDriver.mainScreen();
    }

    /** From the main screen's start button through the scan. */
    private FirstActivity scan() {
        main.findViewById(R.id.ivStart).performClick();
        return next(main, FirstActivity.class).get();
    }

    private ActivityController<RecoveredFoldersActivity> foldersScreen() {
        return next(scan(), RecoveredFoldersActivity.class);
    }

    private ActivityController<FilesActivity> filesScreen(int folder) {
        RecoveredFoldersActivity folders = foldersScreen().get();
        GridView grid = folders.findViewById(R.id.gridView1);
        // The child, the position and the id are all the folder index, matching FolderAdapter's
        // ids.
        grid.performItemClick(grid.getChildAt(folder), folder, folder);
        return next(folders, FilesActivity.class);
    }

    private static void tap(FilesActivity files, int... positions) {
        GridView grid = files.findViewById(R.id.gvRestoreImage);
        for (int position : positions) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
    }

    @Test
    public void scanFindsOnlyPhotosInHiddenPlacesAndOpensTheFolders() {
        FirstActivity first = scan();
        // The scanning screen finishes itself once the scan is done.
        assertTrue(first.isFinishing());
        assertEquals(Arrays.asList(".thumbnails", ".trash"), FolderCache.folderNames);
        // Sorted by full path: a.jpg, b.JPG, c.png.
        assertEquals(Arrays.asList(new File(root, "DCIM/.thumbnails/a.jpg").getPath(),
                new File(root, "DCIM/.thumbnails/b.JPG").getPath(), new File(root, "DCIM/.thumbnails/c.png").getPath()),
                FolderCache.folderFiles.get(0));
        // .x.jpg counts too: a leading dot on the file itself doesn't exclude it.
        assertEquals(2, FolderCache.folderFiles.get(1).size());
        next(first, RecoveredFoldersActivity.class);
    }

    @Test
    public void aNewScanReplacesTheLastAndNoStorageScansNothing() throws Exception {
        scan();
        Files.delete(new File(root, "Pictures/.trash/.x.jpg").toPath());
        Files.delete(new File(root, "Pictures/.trash/y.jpeg").toPath());
        // The rescan finds .trash empty and drops it, replacing the earlier results instead of
        // adding to them.
        scan();
        assertEquals(Arrays.asList(".thumbnails"), FolderCache.folderNames);
        assertEquals(1, FolderCache.folderFiles.size());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage reported as removed, looking up the roots gives null.
        assertNull(StorageScanner.getStoragePaths(scan()));
    }

    @Test
    public void foldersScreenListsTheFoldersHintsOnceAndOpensTheTappedOne() {
        // The flag is static and outlives a test, so it is reset to see the hint.
        AppInfo.folderHintShown = false;
        RecoveredFoldersActivity folders = foldersScreen().get();
        assertEquals("You can find your files from any of the folders....", ShadowToast.getTextOfLatestToast());
        GridView grid = folders.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        // The folders screen clears the names once its adapter has copied them.
        assertTrue(FolderCache.folderNames.isEmpty());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The tapped folder's index is passed as the "position" extra.
        assertEquals(1, shadowOf(folders).getNextStartedActivity().getIntExtra("position", -1));
        folders.findViewById(R.id.llBackForFirstActivity).performClick();
        assertTrue(folders.isFinishing());

        ShadowToast.reset();
        foldersScreen();
        // A second folders screen in the same process shows no hint.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void filesScreenTogglesTheSelectionAndKeepsItsFolder() {
        ActivityController<FilesActivity> controller = filesScreen(1);
        FilesActivity files = controller.get();
        GridView grid = files.findViewById(R.id.gvRestoreImage);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(grid.getChildAt(0) instanceof RoundedImageView);
        tap(files, 0);
        // The selection is a static list of grid positions, toggled by tapping.
        assertEquals(Arrays.asList(0), FilesActivity.selectedItems);
        assertEquals(R.drawable.gridviewitemselected, shadowOf(grid.getChildAt(0).getBackground()).getCreatedFromResId());
        tap(files, 0);
        assertTrue(FilesActivity.selectedItems.isEmpty());
        assertEquals(R.drawable.gridviewitem, shadowOf(grid.getChildAt(0).getBackground()).getCreatedFromResId());

        // After recreation the screen still shows the same folder, since the position comes from
        // the intent.
        files = controller.recreate().get();
        assertEquals(2, ((GridView) files.findViewById(R.id.gvRestoreImage)).getAdapter().getCount());
        files.findViewById(R.id.llBackImages).performClick();
        assertTrue(files.isFinishing());
    }

    @Test
    public void restoreCopiesExactlyTheSelectedPhotosOfTheFolder() throws Exception {
        // Folder 1 is .trash, and both of its photos are selected.
        FilesActivity files = filesScreen(1).get();
        tap(files, 0, 1);
        files.findViewById(R.id.tvRestore).performClick();
        idle();
        File restored = new File(root, "RestoredPhotos");
        assertEquals("2 photos restored to " + restored, ShadowToast.getTextOfLatestToast());
        String[] names = restored.list();
        Arrays.sort(names);
        // The copy of .x.jpg has lost its leading dot.
        assertArrayEquals(new String[]{"x.jpg", "y.jpeg"}, names);
        assertEquals("Pictures/.trash/.x.jpg", new String(Files.readAllBytes(new File(restored, "x.jpg").toPath())));

        files = filesScreen(0).get();
        // Position 1 of .thumbnails is b.JPG in sorted order.
        tap(files, 1);
        files.findViewById(R.id.tvRestore).performClick();
        idle();
        // The restore folder keeps earlier copies, so it now holds three.
        assertEquals(3, restored.list().length);
        assertTrue(new File(restored, "b.JPG").exists());
    }

    @Test
    public void nothingSelectedOrNoFolderRestoresNothing() {
        scan();
        ActivityController<FilesActivity> controller = Robolectric.buildActivity(FilesActivity.class).setup();
        FilesActivity files = controller.get();
        // Without a position extra, the files screen shows no photos.
        assertEquals(0, ((GridView) files.findViewById(R.id.gvRestoreImage)).getAdapter().getCount());
        files.findViewById(R.id.tvRestore).performClick();
        assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());
        Dialog last = ShadowDialog.getLatestDialog();
        controller.pause().resume();
        // The resume shows no new dialog.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void afterARestoreTheNextResumeAsksOnceToRate() {
        ActivityController<RecoveredFoldersActivity> folders = foldersScreen();
        GridView grid = folders.get().findViewById(R.id.gridView1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        FilesActivity files = next(folders.get(), FilesActivity.class).get();
        tap(files, 0);
        files.findViewById(R.id.tvRestore).performClick();
        idle();
        // Resuming the folders screen after a restore brings up the rating dialog.
        folders.pause().resume();
        Dialog rate = ShadowDialog.getLatestDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(folders.get()).getNextStartedActivity();
        // Its positive button opens the app's store page.
        assertEquals(Uri.parse(AppInfo.appUrl), store.getData());
        folders.pause().resume();
        // The flag was cleared when the dialog was shown, so a later resume asks nothing.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }
}
