/*
 * Deletes or checks a file by path. A null or empty path counts as no file.
 */
package com.draradex.solarmanpro.util;

import java.io.File;

/**
 * Describe：文件辅助类
 */

public class FileUtil {

    /**
     * 删除文件
     *
     * @return true(已删除或本不存在)
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.equals("")) {
            return true;
        }
        File file = new File(path);
        // A missing file counts as deleted, and delete() runs only when the file exists.
        return !file.exists() || file.delete();
    }

    /**
     * 文件是否存在
     */
    public static boolean isExistsFile(String path) {
        if (path == null || path.equals("")) {
            return false;
        }
        File file = new File(path);
        // A directory at the path gives false.
        return file.exists() && file.isFile();
    }
}
