package tordatia.recoverdeletedphotos;

import java.util.ArrayList;

/**
 * The last scan's results, one entry per folder at the same index in each list.
 */
public class FolderCache {
    static final ArrayList<String> folderNames = new ArrayList<>();
    static final ArrayList<String> folderPaths = new ArrayList<>();
    /**
     * The paths of each folder's photos. RecoveredFoldersActivity clears the two lists above once its
     * adapter has them; this one stays for the files screen and the restore.
     */
    static final ArrayList<ArrayList<String>> folderFiles = new ArrayList<>();
}
