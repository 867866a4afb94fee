package tordatia.recoverdeletedphotos;

/**
 * The app's name and store links, and whether the folders hint was shown in this process.
 */
public class AppInfo {
    public static final String appName = "Photo recovery tool";
    public static final String appUrl =
            "https://play.google.com/store/apps/details?id=tordatia.recoverdeletedphotos";
    public static final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Tordatia";
    public static boolean folderHintShown = false;
}
