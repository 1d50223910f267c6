/*
 * Puts a PNG picture into the first body paragraph whose text contains a placeholder. The
 * placeholder is removed from runs that hold it whole, a new run carrying the image is appended to
 * the end of that paragraph, and the method returns, so later matching paragraphs stay unchanged.
 */
package obtatia.docx;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class WordImage {

    public static void insert(
            XWPFDocument doc,
            String placeholder,
            String imagePath,
            int widthPx,
            int heightPx) throws Exception {

        for (XWPFParagraph p : doc.getParagraphs()) {

            if (!p.getText().contains(placeholder))
                continue;

            // hapus placeholder
            for (XWPFRun r : p.getRuns()) {
                // Only runs whose first text element contains the whole placeholder are cleared.
                String t = r.getText(0);
                if (t != null && t.contains(placeholder)) {
                    r.setText(t.replace(placeholder, ""), 0);
                }
            }

            // tambah image
            XWPFRun ir = p.createRun();

            try (InputStream is = new FileInputStream(imagePath)) {
                // Units.pixelToEMU uses 9525 EMU per pixel, so 100 gives 952,500 EMU.
                ir.addPicture(
                        is,
                        Document.PICTURE_TYPE_PNG,
                        imagePath,
                        Units.pixelToEMU(widthPx), // px → EMU
                        Units.pixelToEMU(heightPx));
            }
            return;
        }
    }
}
