package com.jalroria.tlockscreen.util;

import java.io.File;

public final class FileUtils {

    public static boolean deleteFile(String filePath) {
        String fileName = filePath;
        SecurityManager checker = new SecurityManager();
        boolean flag = false;
        if (!fileName.equals("")) {
            File newPath = new File(fileName);
            checker.checkDelete(newPath.toString());
            if (newPath.isFile()) {
                try {
                    flag = newPath.delete();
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
