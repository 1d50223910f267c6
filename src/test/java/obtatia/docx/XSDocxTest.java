/*
 * Documents are built directly with XSDocxAkta and XSDocxSurat, round-tripped through a file, and
 * checked for the XML each helper leaves behind. The deed test covers page size and margins, a
 * bordered paragraph with a tab stop, font, two line shapes, a page-number footer, table cell
 * paragraphs and properties. The letter test checks that its paragraph helper draws no border even
 * when one is asked for.
 */
package obtatia.docx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Path;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabTlc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTblLayoutType;

class XSDocxTest {

    @TempDir
    Path dir;

    /**
     * Writing and reopening means the assertions see only what survives saving.
     */
    private XWPFDocument simpanBuka(XWPFDocument d) throws Exception {
        String path = dir.resolve("dok.docx").toString();
        try (FileOutputStream os = new FileOutputStream(path)) {
            d.write(os);
        }
        d.close();
        try (FileInputStream is = new FileInputStream(path)) {
            return new XWPFDocument(is);
        }
    }

    @Test
    void aktaDibangunDalamKode() throws Exception {
        XSDocxAkta akta = new XSDocxAkta();
        XWPFDocument d = new XWPFDocument();
        // Margins come back as left 1440, top 1200, right 1000, bottom 1100 and footer 500, in
        // argument order; the page size 11900 by 16840 is set without being passed.
        akta.NotPagesizeMargin(d, 1440, 1200, 1000, 1100, 500);
        // Expected here: spacing before 100, indent 3000 from the 300 argument, "tengah" as
        // CENTER, "garis" with "merah" as a red border, and a right tab with hyphen leader at
        // 9360, which is 6.5 × 1440.
        XWPFParagraph p = akta.NotCreateParagraph(d, 100, 200, 1.5, 6.5, "tengah", 300, "garis", "merah");
        akta.huruf(p, "Arial", 12).setText("AKTA JUAL BELI");
        // "atas" should draw from bottom left to top right at 18pt, and "ut:30" from top left to
        // bottom right at 30pt.
        akta.createLineShape(p, "atas", "black");
        akta.createLineShape(p, "ut:30", "black");
        // The footer should hold a fixed-layout table carrying a PAGE field.
        akta.footer(d, "Arial", 9);
        XWPFTable t = d.createTable(2, 2);
        akta.prgftblttd(t, 1, 1, 0, 0, 1).createRun().setText("Pihak Kedua");
        // The cell paragraph should be right-aligned with a black border from "hitam".
        akta.ParagraphCreateCell(t.getRow(0).getCell(0), 0, 0, 1, 2, "right", 0, "garis", "hitam").createRun().setText("Pihak Pertama");
        // Creator is expected as DocGen even though only the title is passed.
        akta.Properties(d, "Akta Jual Beli");

        try (XWPFDocument r = simpanBuka(d)) {
            String body = r.getDocument().getBody().xmlText();
            assertTrue(body.contains("w:w=\"11900\" w:h=\"16840\""), body);
            assertTrue(body.contains("w:left=\"1440\" w:top=\"1200\" w:right=\"1000\" w:bottom=\"1100\" w:footer=\"500\""), body);
            assertTrue(r.getDocument().getBody().getSectPr().isSetPgMar(), body);

            XWPFParagraph a = r.getParagraphs().get(0);
            assertEquals("AKTA JUAL BELI", a.getText());
            assertEquals(3000, a.getIndentationLeft());
            assertEquals(ParagraphAlignment.CENTER, a.getAlignment());
            assertEquals(100, a.getSpacingBefore());
            CTPPr ppr = a.getCTP().getPPr();
            assertTrue(ppr.getPBdr().xmlText().contains("w:color=\"FF0000\""));
            CTTabStop tab = ppr.getTabs().getTabArray(0);
            assertEquals(STTabJc.RIGHT, tab.getVal());
            assertEquals(STTabTlc.HYPHEN, tab.getLeader());
            assertEquals(BigInteger.valueOf(9360), tab.getPos());
            assertEquals("Arial", a.getRuns().get(0).getFontFamily());
            assertEquals(12, a.getRuns().get(0).getFontSizeAsDouble());
            String garis = a.getCTP().xmlText();
            assertTrue(garis.contains("path=\"m 0,21600 l 21600,0 e\"") && garis.contains("top:18pt"), garis);
            assertTrue(garis.contains("path=\"m 0,0 l 21600,21600 e\"") && garis.contains("top:30pt"), garis);

            assertTrue(r.getFooterList().get(0).getTables().get(0).getCTTbl().xmlText().contains("PAGE \\* MERGEFORMAT"));
            assertEquals(STTblLayoutType.FIXED, r.getFooterList().get(0).getTables().get(0).getCTTbl().getTblPr().getTblLayout().getType());
            XWPFTable rt = r.getTables().get(0);
            assertEquals(ParagraphAlignment.CENTER, rt.getRow(1).getCell(1).getParagraphs().get(0).getAlignment());
            XWPFParagraph sel = rt.getRow(0).getCell(0).getParagraphs().get(0);
            assertEquals(ParagraphAlignment.RIGHT, sel.getAlignment());
            assertTrue(sel.getCTP().getPPr().getPBdr().xmlText().contains("w:color=\"000000\""));
            assertEquals("DocGen", r.getProperties().getCoreProperties().getCreator());
            assertEquals("Akta Jual Beli", r.getProperties().getCoreProperties().getTitle());
        }
    }

    @Test
    void suratTanpaGaris() throws Exception {
        XSDocxSurat surat = new XSDocxSurat();
        XWPFDocument d = new XWPFDocument();
        // The letter helper should map "rata" to BOTH and indent 100 to 1500, and draw no border
        // although "garis" and "merah" are passed.
        surat.SuratParagraph(d, 0, 0, 1, 6.5, "rata", 100, "garis", "merah").createRun().setText("Dengan hormat,");
        try (XWPFDocument r = simpanBuka(d)) {
            XWPFParagraph p = r.getParagraphs().get(0);
            assertEquals(1500, p.getIndentationLeft());
            assertEquals(ParagraphAlignment.BOTH, p.getAlignment());
            assertFalse(p.getCTP().getPPr().isSetPBdr());
        }
    }
}
