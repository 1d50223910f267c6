/*
 * Replaces a marker paragraph with a bordered table built from a list of row maps. replace inserts
 * a table at the marker, fills one row per map and one cell per map value, then calls
 * setTableBorders and finally removeParagraph to drop the marker; setTableBorders passes all six
 * border kinds to addBorder for the same single black line.
 */
package obtatia.docx;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBorder;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBorder;

public class WordTable {

    /**
     * Columns follow each map's values() order and keys are never written, so the table has no
     * header labels; maps need a fixed iteration order for stable columns. Cell text is
     * value.toString(), with null shown as empty.
     */
    public static void replace(
            XWPFDocument doc,
            XWPFParagraph marker,
            List<Map<String, Object>> data) {

        // ============================
        // INSERT TABLE AT MARKER
        // ============================

        XmlCursor cursor = marker.getCTP().newCursor();

        // The table enters the body here, before data is checked.
        XWPFTable table = doc.insertNewTbl(cursor);
        cursor.dispose();

        // ============================
        // BUILD TABLE
        // ============================

        if (data == null || data.isEmpty()) {

            // With no data only the marker is removed; the table inserted above stays in the
            // document.
            removeParagraph(doc, marker);
            return;
        }

        Map<String, Object> first = data.get(0);

        int columnCount = first.size();

        // ============================
        // ROW HEADER KOSONG
        // ============================

        XWPFTableRow header = table.getRow(0);

        // Row 0 is emptied so the loop below adds exactly one cell per value of the first map.
        while (header.getTableCells().size() > 0) {
            header.removeCell(0);
        }

        // ============================
        // BUILD ROWS
        // ============================

        for (int r = 0; r < data.size(); r++) {

            // The first map fills the emptied row 0; each later map gets a new row.
            XWPFTableRow row = (r == 0)
                    ? table.getRow(0)
                    : table.createRow();

            Map<String, Object> map = data.get(r);

            int col = 0;

            for (Object value : map.values()) {

                // createRow already gives later rows one cell per column of row 0.
                XWPFTableCell cell = (row.getCell(col) != null) ? row.getCell(col) : row.addNewTableCell();

                // Relies on every cell holding at least one paragraph; the text goes into a new
                // run there.
                XWPFParagraph p = cell.getParagraphs().get(0);

                // remove spacing
                p.setSpacingAfter(0);
                p.setSpacingBefore(0);

                // center only the first column
                ParagraphAlignment alignment = (col == 0)
                        ? ParagraphAlignment.CENTER
                        : ParagraphAlignment.LEFT;

                p.setAlignment(alignment);

                XWPFRun run = p.createRun();

                run.setFontFamily("Arial");
                run.setFontSize(10);

                run.setText(value == null ? "" : value.toString());

                col++;
            }
        }

        // ============================
        // BORDER
        // ============================

        setTableBorders(table);

        // ============================
        // REMOVE MARKER
        // ============================

        removeParagraph(doc, marker);
    }

    // ============================
    // REMOVE PARAGRAPH
    // ============================

    private static void removeParagraph(
            XWPFDocument doc,
            XWPFParagraph paragraph) {

        // The index counts all body elements; -1 means the paragraph is not a direct body
        // paragraph, and then nothing is removed.
        int pos = doc.getPosOfParagraph(paragraph);

        if (pos >= 0) {
            doc.removeBodyElement(pos);
        }
    }

    // ============================
    // APPLY BORDER
    // ============================

    private static void setTableBorders(XWPFTable table) {

        // Existing properties and borders are reused so their other settings are kept.
        CTTblPr tblPr = table.getCTTbl().getTblPr();

        if (tblPr == null) {
            tblPr = table.getCTTbl().addNewTblPr();
        }

        CTTblBorders borders;

        if (tblPr.isSetTblBorders()) {
            borders = tblPr.getTblBorders();
        } else {
            borders = tblPr.addNewTblBorders();
        }

        addBorder(borders.isSetTop() ? borders.getTop() : borders.addNewTop());
        addBorder(borders.isSetBottom() ? borders.getBottom() : borders.addNewBottom());
        addBorder(borders.isSetLeft() ? borders.getLeft() : borders.addNewLeft());
        addBorder(borders.isSetRight() ? borders.getRight() : borders.addNewRight());
        addBorder(borders.isSetInsideH() ? borders.getInsideH() : borders.addNewInsideH());
        addBorder(borders.isSetInsideV() ? borders.getInsideV() : borders.addNewInsideV());
    }

    // ============================
    // ADD BORDER
    // ============================

    private static void addBorder(
            CTBorder border) {

        // sz is in eighths of a point, so 6 gives a 0.75 pt line; the color is hex RGB black.
        border.setVal(STBorder.SINGLE);

        border.setSz(BigInteger.valueOf(6));

        border.setColor("000000");
    }
}
