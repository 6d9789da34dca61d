/*
 * Checks how FileUtils sorts files by content and by extension: a PDF header beats a .jpg name, a
 * cache extension counts as an image whatever the bytes, and a directory is neither type even with
 * an image name. Each test writes its file into a JUnit temporary folder.
 */
package app.remote;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String name, String content) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ISO-8859-1 turns each character into exactly one byte, so the header bytes match the
            // text.
            out.write(content.getBytes("ISO-8859-1"));
        }
        return file;
    }

    @Test
    public void documentIsCheckedBeforeImage() throws IOException {
        File pdfNamedJpg = file("scan.jpg", "%PDF-1.4 body");

        // isImage accepts the file by its name, yet getFileType returns document, so the document
        // check has to come first.
        assertTrue(FileUtils.isImage(pdfNamedJpg));
        assertEquals(FileUtils.TYPE_DOCUMENT, FileUtils.getFileType(pdfNamedJpg));
    }

    @Test
    public void cacheExtensionIsImageWhateverItsContent() throws IOException {
        File thumb = file("photo.THUMB", "no image header");

        assertEquals(FileUtils.TYPE_IMAGE, FileUtils.getFileType(thumb));
    }

    @Test
    public void directoryIsNeither() throws IOException {
        // A folder named like an image must still be neither image nor document.
        File dir = folder.newFolder("album.jpg");

        assertFalse(FileUtils.isImage(dir));
        assertFalse(FileUtils.isDocument(dir));
        assertEquals(FileUtils.TYPE_UNKNOWN, FileUtils.getFileType(dir));
    }
}
