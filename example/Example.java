/*
 * The example drives every layer from one Journal instance: the connection it opens seeds the
 * data, its postings feed list and rekap, and the same rows go to the console, to Pagination and
 * to the table map. The Word template is built with XSDocxSurat and must be written to disk first,
 * because WordTemplate opens it by path and fills its ${NAMA}, ${CHECK:lunas} and [TABEL] markers.
 */
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import obtatia.acc.Journal;
import obtatia.acc.Neraca;
import obtatia.design.material.Pagination;
import obtatia.docx.WordTemplate;
import obtatia.docx.XSDocxSurat;

// Empties the journal of database "obtatia", posts four entries, prints the journal, its totals,
// the balance sheet and the pager, then builds a template in code and fills it into target/surat.docx.
public class Example
{
	public static void main(String[] args) throws Exception {
		String db = "obtatia";
		Journal j = new Journal();
		// The profil row uses ON CONFLICT DO NOTHING, so a rerun does not fail on an existing P01.
		try (Connection c = j.koneksi(db); PreparedStatement ps = c.prepareStatement("INSERT INTO profil (nik, nama) VALUES (?, ?) ON CONFLICT DO NOTHING")) {
			// Clearing acc_journal first keeps the printed totals to the four entries below,
			// however often the example runs.
			c.createStatement().executeUpdate("DELETE FROM acc_journal");
			ps.setString(1, "P01"); ps.setString(2, "Budi"); ps.executeUpdate();
		}
		// Amounts use dots as thousands separators; per JournalTest each call writes two rows, the
		// given account and its paired one, with ids such as J110 and J155.
		j.aksiJournal(db, "tambah", "J1", "55", "2025-01-05", "modal awal", "10.000.000", "debet", "Budi");
		j.aksiJournal(db, "tambah", "J2", "20", "2025-01-06", "beli stok", "4.000.000", "kredit", "Budi");
		j.aksiJournal(db, "tambah", "J3", "65", "2025-01-10", "penjualan", "3.000.000", "debet", "Budi");
		j.aksiJournal(db, "tambah", "J4", "70", "2025-01-10", "hpp", "2.000.000", "debet", "Budi");

		// Only year 2025 and month 01 are set, so all eight rows come back: four entries, two rows
		// each.
		String[][] rows = j.list(db, null, null, null, "2025", "01", null);
		for (String[] r : rows) { System.out.println(String.join(" | ", r)); }
		// Each entry puts its amount on both sides, so debet and kredit should both come to 10 + 4
		// + 3 + 2 = 19.000.000.
		System.out.println("debet, kredit: " + Arrays.toString(j.rekap(db, null, "2025", "01", null)));
		System.out.println("kas, persediaan, modal, laba, hutang, aktiva, pasiva: " + Arrays.toString(new Neraca().rekap(db, "2025", "01", "31")));
		System.out.println(Pagination.Main(rows.length, 1, null));

		XSDocxSurat surat = new XSDocxSurat();
		XWPFDocument d = new XWPFDocument();
		// Each placeholder sits whole in one run, though WordTemplate, per its test, also joins a
		// name split across runs.
		surat.SuratParagraph(d, 0, 120, 1, 6.5, "left", 0, "", "").createRun().setText("Kepada Yth. ${NAMA}");
		surat.SuratParagraph(d, 0, 120, 1, 6.5, "left", 0, "", "").createRun().setText("${CHECK:lunas} Lunas");
		// addTable replaces this whole paragraph with the table, so it holds the marker alone.
		surat.SuratParagraph(d, 0, 120, 1, 6.5, "left", 0, "", "").createRun().setText("[TABEL]");
		surat.prop(d, "Surat jurnal");
		// FileOutputStream creates no directories, so target must already exist.
		try (FileOutputStream os = new FileOutputStream("target/template.docx")) { d.write(os); }

		try (WordTemplate w = new WordTemplate("target/template.docx")) {
			w.set("NAMA", "Budi");
			w.checkbox("lunas", true);
			List<Map<String, Object>> tabel = new ArrayList<>();
			for (String[] r : rows) {
				Map<String, Object> m = new LinkedHashMap<>();
				// Row columns follow JournalTest: 3 is the account code, 4 its name, 8 the amount
				// and 9 the side; the LinkedHashMap keeps this order as the column order.
				m.put("akun", r[3]); m.put("nama", r[4]); m.put("jumlah", r[8]); m.put("ktgr", r[9]);
				tabel.add(m);
			}
			w.addTable("[TABEL]", tabel);
			w.save("target/surat.docx");
		}
		System.out.println("target/surat.docx written");
	}
}
