/*
 * Small templates are built in code with POI, saved to a JUnit temporary folder, filled through
 * WordTemplate, and reopened to check what was saved. One test covers placeholders in the body, a
 * table cell, the header and the footer, plus checkboxes, a page break, an image, a hyphen tab and
 * document properties. The other checks that a list of row maps replaces a marker paragraph with a
 * table.
 */
package obtatia.docx;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.poi.wp.usermodel.HeaderFooterType;
import org.apache.poi.xwpf.usermodel.BodyElementType;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabTlc;

class WordTemplateTest {

    @TempDir
    Path dir;

    private String simpan(XWPFDocument d, String nama) throws Exception {
        String path = dir.resolve(nama).toString();
        try (FileOutputStream os = new FileOutputStream(path)) {
            d.write(os);
        }
        // Closing the document after writing leaves WordTemplate to open the file on its own.
        d.close();
        return path;
    }

    private XWPFDocument buka(String path) throws Exception {
        try (FileInputStream is = new FileInputStream(path)) {
            return new XWPFDocument(is);
        }
    }

    @Test
    void isiTemplate() throws Exception {
        XWPFDocument d = new XWPFDocument();
        XWPFParagraph p = d.createParagraph();
        // The placeholder is split across two runs, so set must match text that spans runs.
        p.createRun().setText("Nama: ${NA");
        p.createRun().setText("MA} selesai");
        d.createParagraph().createRun().setText("Setuju ${CHECK:ya} Tolak ${CHECK:tidak}");
        d.createParagraph().createRun().setText("Akhir${PAGE_BREAK}");
        d.createParagraph().createRun().setText("${IMAGE:logo}");
        d.createParagraph().createRun().setText("Jumlah{{garis}}");
        d.createTable(1, 1).getRow(0).getCell(0).setText("Kota ${KOTA}");
        // Header and footer share NOMOR, and set with the integer 12 fills both as text.
        d.createHeader(HeaderFooterType.DEFAULT).createParagraph().createRun().setText("No ${NOMOR}");
        d.createFooter(HeaderFooterType.DEFAULT).createParagraph().createRun().setText("Hal ${NOMOR}");
        String template = simpan(d, "template.docx");
        String png = dir.resolve("logo.png").toString();
        // A 4×4 image is enough, because its size in the document comes from the arguments to
        // image.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new java.io.File(png));

        String out = dir.resolve("hasil.docx").toString();
        try (WordTemplate w = new WordTemplate(template)) {
            w.set("NAMA", "Budi");
            w.set("KOTA", "Bandung");
            w.set("NOMOR", 12);
            w.checkbox("ya", true);
            w.checkbox("tidak", false);
            w.pageBreak();
            w.image("logo", png, 40, 20);
            w.hyphen("garis");
            w.setProperties("Budi", "Surat", "Keterangan", "surat");
            w.save(out);
        }

        try (XWPFDocument r = buka(out)) {
            List<XWPFParagraph> ps = r.getParagraphs();
            assertEquals("Nama: Budi selesai", ps.get(0).getText());
            assertEquals("Setuju ☒ Tolak ☐", ps.get(1).getText());
            // The page break stays in the paragraph as a break of type page, which getText reports
            // as a newline.
            assertEquals("Akhir\n", ps.get(2).getText());
            assertTrue(ps.get(2).getCTP().xmlText().contains("w:type=\"page\""));
            // The picture sits in the paragraph's second run.
            assertEquals(1, ps.get(3).getRuns().get(1).getEmbeddedPictures().size());
            // 40 px at 9525 EMU per pixel
            assertEquals(381000, ps.get(3).getRuns().get(1).getEmbeddedPictures().get(0).getCTPicture().getSpPr().getXfrm().getExt().getCx());
            // {{garis}} becomes a tab with a hyphen leader, so only the tab character remains in
            // the text.
            assertEquals("Jumlah\t", ps.get(4).getText());
            assertEquals(STTabTlc.HYPHEN, ps.get(4).getCTP().getPPr().getTabs().getTabArray(0).getLeader());
            assertEquals("Kota Bandung", r.getTables().get(0).getRow(0).getCell(0).getText());
            assertEquals("No 12", r.getHeaderList().get(0).getText().trim());
            assertEquals("Hal 12", r.getFooterList().get(0).getText().trim());
            // Of the four properties, only title and creator are checked.
            assertEquals("Surat", r.getProperties().getCoreProperties().getTitle());
            assertEquals("Budi", r.getProperties().getCoreProperties().getCreator());
        }
    }

    @Test
    void tabelDiTempatMarker() throws Exception {
        XWPFDocument d = new XWPFDocument();
        d.createParagraph().createRun().setText("Daftar:");
        d.createParagraph().createRun().setText("[TABEL]");
        d.createParagraph().createRun().setText("Selesai");
        String template = simpan(d, "tabel.docx");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("no", i);
            m.put("nama", "Nama " + i);
            m.put("jumlah", i * 1000);
            rows.add(m);
        }

        String out = dir.resolve("hasil.docx").toString();
        try (WordTemplate w = new WordTemplate(template)) {
            w.addTable("[TABEL]", rows);
            w.save(out);
        }

        try (XWPFDocument r = buka(out)) {
            // Three body elements mean the marker paragraph is gone and the table stands where it
            // was, between the two remaining paragraphs.
            assertEquals(3, r.getBodyElements().size());
            assertEquals(BodyElementType.TABLE, r.getBodyElements().get(1).getElementType());
            XWPFTable t = r.getTables().get(0);
            assertEquals(BigInteger.valueOf(6), t.getCTTbl().getTblPr().getTblBorders().getInsideV().getSz());
            // Three maps give three rows and no header row; each map's three entries become cells
            // in insertion order, with integers shown as decimal text.
            assertEquals(3, t.getNumberOfRows());
            for (int i = 0; i < 3; i++) {
                assertEquals(3, t.getRow(i).getTableCells().size());
                assertEquals("" + (i + 1), t.getRow(i).getCell(0).getText());
                assertEquals("Nama " + (i + 1), t.getRow(i).getCell(1).getText());
                // The first column is expected centered and the last left-aligned.
                assertEquals(ParagraphAlignment.CENTER, t.getRow(i).getCell(0).getParagraphs().get(0).getAlignment());
                assertEquals(ParagraphAlignment.LEFT, t.getRow(i).getCell(2).getParagraphs().get(0).getAlignment());
            }
            assertEquals("Selesai", r.getParagraphs().get(1).getText());
        }
    }
}
