/*
 * Classifies files as image, document or unknown, first by lower-cased extension lists and then by
 * fallback checks, ImageUtils.isImage for images and FileTypes.matches for documents. getFileType
 * tests documents first, so a file both checks accept is TYPE_DOCUMENT; null and directories are
 * neither.
 */
package app.remote;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_DOCUMENT = 1;



    /**
     * Includes non-image endings such as dat, tmp and cnt, so files with those extensions count as
     * images without any content check.
     */
    public static List IMAGE_EXTENSIONS = Arrays.asList(new String[]{"dat", "cnt", "tmp", "webp", "thumb", "bmp",
            "jpg", "jpeg", "png", "tiff", "gif", "tif", "dwg", "pcx", "tga", "exif", "fpx", "svg", "psd", "cdr", "pcd",
            "dxf", "ufo", "eps", "ai", "raw", "wmf"});

    public static int getFileType(File file) {
        if (isDocument(file)) {
            return TYPE_DOCUMENT;
        } else if (isImage(file)) {
            return TYPE_IMAGE;
        }
        return TYPE_UNKNOWN;
    }

    public static boolean isImage(File file) {
        if (file == null || file.isDirectory()) {
            return false;
        }

        String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(file);

        // Lower-casing makes JPG match jpg; the list holds lower-case entries only.
        if (IMAGE_EXTENSIONS.contains(extension.toLowerCase())) {
            return true;
        }

        // Unlisted extensions still reach the ImageUtils.isImage check.
        return ImageUtils.isImage(file);
    }

    public static boolean isSupportedFile(File file) {
        return isImage(file) || isDocument(file);
    }

    public static boolean isDocument(File file) {
        if (file == null || file.isDirectory()) {
            return false;
        }

        // 根据拓展名判断
        String extension = com.blankj.utilcode.util.FileUtils.getFileExtension(file);

        if (FileTypes.EXTENSIONS.contains(extension.toLowerCase())) {
            return true;
        }

        return FileTypes.matches(file);
    }

    public static String getExtension(String path) {
        // Uses the last dot anywhere in the path, so a/b.c/file gives c/file, archive.tar.gz gives
        // gz and a trailing dot gives an empty string.
        int dot = path.lastIndexOf(".");
        if (dot == -1) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
