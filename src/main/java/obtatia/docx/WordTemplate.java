/*
 * Loads a DOCX template into memory, fills its placeholders in place and writes the result to a
 * new file. set replaces ${KEY} text in body paragraphs, top-level table cells, headers and
 * footers through replaceParagraph, which also handles a placeholder split across runs. checkbox,
 * pageBreak, image, addTable and hyphen each handle their own marker form: ${CHECK:..},
 * ${PAGE_BREAK}, ${IMAGE:..}, free marker text and {{..}}. All of them change the one XWPFDocument
 * in doc, so save comes after the edits and close last, for example through try-with-resources.
 */
package obtatia.docx;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabs;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabJc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTabTlc;

/**
 * ============================================================
 * WordTemplate
 * 
 * Engine DOCX Template
 * 
 * Fitur: ✔ Variable ${NAMA} ✔ Checkbox ☐/☒ ✔ Image Word ✔ Page Break
 * ✔ Header/Footer ✔ Dynamic Table ✔ Border ✔ Metadata DOCX ✔ Hyphen Leader
 * ============================================================
 */
public class WordTemplate implements AutoCloseable {

    /**
     * The whole template, edited in place by every method and written out by save.
     */
    private final XWPFDocument doc;

    // ============================
    // LOAD TEMPLATE
    // ============================

    public WordTemplate(String templatePath) throws IOException {

        // The stream is closed as soon as the document is parsed into memory.
        try (InputStream is = Files.newInputStream(Paths.get(templatePath))) {

            doc = new XWPFDocument(is);
        }
    }

    // ============================
    // GET DOCUMENT
    // ============================

    public XWPFDocument getDocument() {
        // Edits made through the returned document go into the same object that save writes.
        return doc;
    }

    // ============================
    // REPLACE VARIABLE ${...}
    // ============================

    public void set(String key, Object value) {

        // For key NAME the search text is ${NAME}; a null value becomes empty text.
        String search = "${" + key + "}";

        String replacement = value == null ? "" : value.toString();

        // body
        replaceInParagraphs(search, replacement);

        // header
        doc.getHeaderList().forEach(header -> {

            // Only each header's and footer's own paragraph list is searched here.
            header.getParagraphs().forEach(p -> {

                replaceParagraph(p, search, replacement);
            });
        });

        // footer
        doc.getFooterList().forEach(footer -> {

            footer.getParagraphs().forEach(p -> {

                replaceParagraph(p, search, replacement);
            });
        });
    }

    // ============================
    // REPLACE IN BODY + TABLE
    // ============================

    private void replaceInParagraphs(
            String search,
            String replacement) {

        // body paragraph
        for (XWPFParagraph p : doc.getParagraphs()) {

            replaceParagraph(p, search, replacement);
        }

        // table
        for (XWPFTable table : doc.getTables()) {

            // Only top-level tables are walked; tables nested inside cells are not.
            for (XWPFTableRow row : table.getRows()) {

                for (XWPFTableCell cell : row.getTableCells()) {

                    for (XWPFParagraph p : cell.getParagraphs()) {

                        replaceParagraph(p, search, replacement);
                    }
                }
            }
        }
    }

    // ============================
    // REPLACE PARAGRAPH HANDLE
    // MULTI RUN
    // ============================

    private void replaceParagraph(
            XWPFParagraph p,
            String search,
            String replacement) {

        // The first text element of each run is joined so a placeholder split over several runs
        // can still be found.
        List<XWPFRun> runs = p.getRuns();

        if (runs == null || runs.isEmpty())
            return;

        // ============================
        // gabungkan semua run
        // ============================

        StringBuilder full = new StringBuilder();

        for (XWPFRun r : runs) {

            String t = r.getText(0);

            if (t != null)
                full.append(t);
        }

        String text = full.toString();

        if (!text.contains(search))
            return;

        // ============================
        // fast path: placeholder inside one run
        // ============================

        for (XWPFRun r : runs) {

            // When one run holds the whole placeholder, every occurrence in that run is replaced
            // and the method returns, leaving any spread over other runs.
            String t = r.getText(0);

            if (t != null && t.contains(search)) {

                r.setText(t.replace(search, replacement), 0);

                return;
            }
        }

        // ============================
        // cari posisi
        // ============================

        int start = text.indexOf(search);
        // start and end index the joined text; end is one past the placeholder's last character,
        // and only the first occurrence is handled.
        int end = start + search.length();

        int pos = 0;

        XWPFRun firstRun = null;
        XWPFRun lastRun = null;

        int firstStart = 0;
        int lastStart = 0;

        // Null-text runs are skipped just as when joining, so pos matches joined offsets; firstRun
        // contains start and lastRun contains the final character.
        for (XWPFRun r : runs) {

            String t = r.getText(0);

            if (t == null)
                continue;

            int len = t.length();

            int runStart = pos;
            int runEnd = pos + len;

            if (start >= runStart && start < runEnd) {

                firstRun = r;
                firstStart = runStart;
            }

            if (end > runStart && end <= runEnd) {

                lastRun = r;
                lastStart = runStart;
            }

            pos += len;
        }

        // ============================
        // replace algorithm
        // ============================

        if (firstRun == null || lastRun == null)
            return;

        String firstText = firstRun.getText(0);
        String lastText = lastRun.getText(0);

        // Example: runs "Hi ${NA", "M", "E} x" with ${NAME} give start 3 and end 10; run 0 spans 0
        // to 7 and run 2 spans 8 to 12, so before is "Hi " and after is " x". Run 0 becomes "Hi "
        // plus the replacement, run 1 is emptied and run 2 keeps " x".
        int firstIndex = start - firstStart;
        int lastIndex = end - lastStart;

        String before = firstText.substring(0, firstIndex);
        String after = lastText.substring(lastIndex);

        // The replacement takes the formatting of the run where the placeholder began.
        firstRun.setText(before + replacement, 0);

        if (firstRun != lastRun) {

            boolean foundFirst = false;

            // Runs between first and last are emptied, not removed, so the run list keeps its
            // length.
            for (XWPFRun r : runs) {

                if (r == firstRun) {

                    foundFirst = true;
                    continue;
                }

                if (r == lastRun) {

                    r.setText(after, 0);
                    break;
                }

                if (foundFirst) {

                    r.setText("", 0);
                }
            }
        }
    }

    // ============================
    // REPLACE CHECKBOX
    // ============================

    public void checkbox(String key, boolean checked) {

        // For key A the marker is ${CHECK:A}; checked gives the crossed box, otherwise the empty
        // box. Headers and footers are not searched.
        String search = "${" + "CHECK:" + key + "}";

        String replacement = checked ? "☒" : "☐";

        replaceInParagraphs(search, replacement);
    }

    // ============================
    // PAGE BREAK
    // ============================

    public void pageBreak() {

        // Only body paragraphs are searched, and the marker must lie wholly in one run; that run
        // loses the marker and gets a page break after its remaining text.
        for (XWPFParagraph p : doc.getParagraphs()) {

            String text = p.getText();

            if (text == null || !text.contains("${PAGE_BREAK}"))
                continue;

            // hapus placeholder
            for (XWPFRun r : p.getRuns()) {

                String t = r.getText(0);

                if (t != null && t.contains("${PAGE_BREAK}")) {

                    t = t.replace("${PAGE_BREAK}", "");

                    r.setText(t, 0);

                    r.addBreak(BreakType.PAGE);
                }
            }
        }
    }

    // ============================
    // INSERT IMAGE HANDLE
    // ============================
    public void image(
            String key,
            String imagePath,
            int w,
            int h) throws Exception {

        // Through WordImage, only the first body paragraph holding ${IMAGE:key} gets the picture,
        // sized w by h pixels.
        String placeholder = "${" + "IMAGE:" + key + "}";

        WordImage.insert(doc, placeholder, imagePath, w, h);
    }

    // ============================
    // INSERT DINAMIS TABLE
    // Fitur: ✔ cari marker ✔ replace marker dengan table ✔
    // auto row/column ✔ border otomatis
    // WAJIB TULIS MARKER DI WORD
    // ============================
    public void addTable(
            String marker,
            List<Map<String, Object>> data) {

        // The first body paragraph whose joined run text contains the marker becomes the table; no
        // match throws before the document is touched.
        XWPFParagraph p = findMarker(marker);

        if (p == null)
            throw new RuntimeException("Marker tidak ditemukan: " + marker);

        System.out.println("Marker ditemukan: " + marker);

        WordTable.replace(doc, p, data);

    }

    // ============================
    // FIND MARKER
    // ============================
    private XWPFParagraph findMarker(String marker) {

        for (XWPFParagraph p : doc.getParagraphs()) {

            String text = getParagraphText(p);

            // Prints every checked paragraph's text to standard output.
            System.out.println("CHECK: [" + text + "]");

            if (text.contains(marker))
                return p;
        }

        return null;
    }

    // ============================
    // GET PARAGRAPH TEXT
    // ============================
    private String getParagraphText(XWPFParagraph p) {

        // Joins the first text element of each run, as replaceParagraph does.
        StringBuilder sb = new StringBuilder();

        for (XWPFRun r : p.getRuns()) {

            String t = r.getText(0);

            if (t != null)
                sb.append(t);
        }

        return sb.toString();
    }

    // ============================
    // SAVE DOCX
    // ============================

    public void save(String output) throws IOException {

        // Creates or overwrites the output file with the document as edited so far; doc stays
        // open, so close is still needed.
        try (OutputStream os = Files.newOutputStream(Paths.get(output))) {

            doc.write(os);
        }
    }

    // ============================
    // CLOSE
    // ============================

    @Override
    public void close() throws IOException {

        // Closing does not write the edits, so save must come first.
        doc.close();
    }

    // ============================
    // METADATA
    // ============================

    public void setProperties(
            String creator,
            String title,
            String description,
            String keywords) {

        // The core properties are stored in the file on the next save.
        POIXMLProperties.CoreProperties props = doc.getProperties()
                .getCoreProperties();

        props.setCreator(creator);

        props.setTitle(title);

        props.setDescription(description);

        props.setKeywords(keywords);
    }

    // ============================
    // HYPHEN LEADER
    // ============================

    private void addHyphenLeader(
            XWPFParagraph p,
            String marker) {

        // hapus marker dulu
        for (XWPFRun r : p.getRuns()) {

            // Only runs holding the whole marker are cleared.
            String t = r.getText(0);

            if (t != null && t.contains(marker)) {

                t = t.replace(marker, "");

                r.setText(t, 0);
            }
        }

        // ============================
        // ambil / buat pPr
        // ============================
        CTPPr pPr = p.getCTP().isSetPPr()
                ? p.getCTP().getPPr()
                : p.getCTP().addNewPPr();

        // ============================
        // ambil / buat tabs
        // ============================
        CTTabs tabs = pPr.isSetTabs()
                ? pPr.getTabs()
                : pPr.addNewTabs();

        // ============================
        // tambah tab stop
        // ============================
        CTTabStop tab = tabs.addNewTab();

        // A right-aligned stop with a hyphen leader fills the gap up to the stop with hyphens; pos
        // is in twentieths of a point.
        tab.setVal(STTabJc.RIGHT);

        tab.setPos(BigInteger.valueOf(9026)); // lebar text area

        tab.setLeader(STTabTlc.HYPHEN);

        // ============================
        // tambah tab control
        // ============================
        XWPFRun r = p.createRun();

        // The tab run is appended after every existing run, so the hyphens follow the paragraph's
        // remaining text wherever the marker stood.
        r.addTab();
    }

    // ============================
    // HYPHEN
    // ============================
    public void hyphen(String key) {

        // Uses {{key}} rather than ${...}; body paragraphs and top-level table paragraphs are
        // searched, and each match gets its own tab stop and tab run.
        String marker = "{{" + key + "}}";

        for (XWPFParagraph p : doc.getParagraphs()) {

            if (p.getText() != null && p.getText().contains(marker))
                addHyphenLeader(p, marker);
        }

        for (XWPFTable table : doc.getTables()) {

            for (XWPFTableRow row : table.getRows()) {

                for (XWPFTableCell cell : row.getTableCells()) {

                    for (XWPFParagraph p : cell.getParagraphs()) {

                        if (p.getText() != null && p.getText().contains(marker))
                            addHyphenLeader(p, marker);
                    }
                }
            }
        }
    }

}
