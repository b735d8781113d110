package vue.tools;

import java.io.File;

public class FileUtils {
    /**
     * Deletes the folder at path with everything in it. Returns false when something could not be
     * deleted; a missing folder counts as deleted.
     */
    public static boolean deleteFolder(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
