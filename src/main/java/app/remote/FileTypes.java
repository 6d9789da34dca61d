/*
 * Decides a file's kind either by lowercase extension lists or by its first four bytes, and walks
 * or prepares folders through the utilcode FileUtils. Image checks go to this app's FileUtils,
 * while video checks reject null and folders before the extension test.
 */
package app.remote;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;

/**
 * File kinds: documents by extension or header (for FileUtils), images by FileUtils' rules,
 * videos by extension. Also walks folders for the scan and recovered-files screens.
 */
public class FileTypes {

    /**
     * Document extensions, lowercase.
     */
    public static final Collection<String> EXTENSIONS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx",
            "ppt", "pptx", "txt", "rtf", "odt", "ods", "odp", "csv", "wps", "eps", "ai");

    /**
     * Video extensions, lowercase.
     */
    public static final Collection<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "3g2", "mkv", "avi",
            "mov", "wmv", "flv", "webm", "m4v", "mpg", "mpeg", "ts", "rm", "rmvb");

    public static boolean isImage(File file) {
        return FileUtils.isImage(file);
    }

    public static boolean isVideo(File file) {
        if (file == null || file.isDirectory()) {
            return false;
        }
        // The extension is lowercased first, so "clip.MKV" matches "mkv".
        return VIDEO_EXTENSIONS.contains(
                com.blankj.utilcode.util.FileUtils.getFileExtension(file).toLowerCase());
    }

    /**
     * True for a file whose header is a PDF ("%PDF") or an old Office compound document.
     */
    public static boolean matches(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            // A file shorter than four bytes cannot carry either header and is rejected.
            if (in.read(head) < 4) {
                return false;
            }
        } catch (IOException e) {
            // A missing or unreadable file counts as no match rather than an error.
            return false;
        }
        return (head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F')
                || (head[0] == (byte) 0xD0 && head[1] == (byte) 0xCF && head[2] == 0x11 && head[3] == (byte) 0xE0);
    }

    /**
     * Gives every entry under dir to the filter, going into sub-folders when recursive is set.
     */
    public static void listFiles(String dir, FileFilter filter, boolean recursive) {
        // The list the library returns is dropped, so a caller learns of files only through what
        // its filter's accept does.
        com.blankj.utilcode.util.FileUtils.listFilesInDirWithFilter(dir, filter, recursive);
    }

    /**
     * The folder a scan starts from; create makes it when missing.
     */
    public static File build(Context context, String path, boolean create) {
        File dir = new File(path);
        if (create) {
            // The result of mkdirs is not checked, so the returned folder may still not exist.
            dir.mkdirs();
        }
        return dir;
    }
}
