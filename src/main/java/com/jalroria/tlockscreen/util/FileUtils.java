/*
 * Deletes a regular file by path and returns true only if it was a file and was removed. An empty
 * path or a directory gives false, and a null path throws.
 */
package com.jalroria.tlockscreen.util;

import java.io.File;

public final class FileUtils {

    public static boolean deleteFile(String filePath) {
        SecurityManager checker = new SecurityManager();
        boolean flag = false;
        if (!filePath.equals("")) {
            File file = new File(filePath);
            checker.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    flag = file.delete();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

}
