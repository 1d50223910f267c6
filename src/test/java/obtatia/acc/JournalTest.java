/*
 * Journal, Akun and Neraca are run against a live database. Each test starts from an empty
 * acc_journal with profil P01 present, and most post the same six entries through posting() before
 * checking lists, totals, deletions and the balance sheet. Every posting writes two rows, so row
 * counts are twice the number of entries.
 */
package obtatia.acc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs against the PostgreSQL database that .ci/run creates from schema.sql.
class JournalTest
{
	static final String DB = "obtatia";
	Journal j = new Journal();

	@BeforeEach
	void ledgerKosong() throws Exception {
		try (Connection c = j.koneksi(DB)) {
			c.createStatement().executeUpdate("DELETE FROM acc_journal");
			// ON CONFLICT DO NOTHING lets the profil row persist from earlier runs without an
			// error.
			PreparedStatement ps = c.prepareStatement("INSERT INTO profil (nik, nama) VALUES (?, ?) ON CONFLICT DO NOTHING");
			ps.setString(1, "P01"); ps.setString(2, "Budi"); ps.executeUpdate();
		}
	}

	// capital in, stock bought, a sale, its cost under 70, an admin cost; one more admin cost in February
	private void posting() throws Exception {
		assertEquals(1, j.aksiJournal(DB, "tambah", "J1", "55", "2025-01-05", "modal awal", "10.000.000", "debet", "Budi"));
		assertEquals(1, j.aksiJournal(DB, "tambah", "J2", "20", "2025-01-06", "beli stok", "4.000.000", "kredit", "Budi"));
		assertEquals(1, j.aksiJournal(DB, "tambah", "J3", "65", "2025-01-10", "penjualan", "3.000.000", "debet", "Budi"));
		assertEquals(1, j.aksiJournal(DB, "tambah", "J4", "70", "2025-01-10", "hpp", "2.000.000", "debet", "Budi"));
		assertEquals(1, j.aksiJournal(DB, "tambah", "J5", "89", "2025-01-20", "admin", "100.000", "kredit", "Budi"));
		// J6 has a comma decimal and falls in February, so it exercises both the Indonesian amount
		// format and the month filters.
		assertEquals(1, j.aksiJournal(DB, "tambah", "J6", "89", "2025-02-03", "admin", "50.000,25", "kredit", "Budi"));
	}

	@Test
	void daftarAkun() {
		assertEquals("EKUITAS-MODAL DISETOR", new Akun().getName("55"));
		assertArrayEquals(new String[]{"06", "KASIR-KAS BESAR"}, j.listJournal()[0]);
		assertEquals(40, new Akun().list().length);
	}

	@Test
	void pasanganAkun() {
		// Posting to 55 on the debet side pairs it with 10, giving 10 debet and 55 kredit; the
		// kredit side swaps them.
		assertArrayEquals(new String[][]{{"10", "debet"}, {"55", "kredit"}}, j.listAkunJournal("55", "debet"));
		assertArrayEquals(new String[][]{{"55", "debet"}, {"10", "kredit"}}, j.listAkunJournal("55", "kredit"));
		assertArrayEquals(new String[][]{{"70", "debet"}, {"20", "kredit"}}, j.listAkunJournal("70", "debet"));
		assertArrayEquals(new String[][]{{"20", "debet"}, {"70", "kredit"}}, j.listAkunJournal("70", "kredit"));
	}

	@Test
	void postingMenulisDuaBaris() throws Exception {
		assertEquals(1, j.aksiJournal(DB, "tambah", "J1", "55", "2025-01-05", "modal awal", "10.000.000", "debet", "Budi"));
		String[][] rows = j.list(DB, null, "J1", null, null, null, null);
		// The row id is idtrans plus account code, and the date appears both day-first and
		// month-first. Posting J1 to 55 debet shows up first as its paired account 10 on the debet
		// side.
		assertArrayEquals(new String[]{"J110", "EKUITAS-MODAL DISETOR", "J1", "10", "ASSET-KAS", "05/01/2025", "01/05/2025", "modal awal", "10.000.000", "debet", "Budi"}, rows[0]);
		assertArrayEquals(new String[]{"J155", "55", "kredit"}, new String[]{rows[1][0], rows[1][3], rows[1][9]});
		// the same idtrans again: the insert fails, is rolled back, and the answer is 0
		assertEquals(0, j.aksiJournal(DB, "tambah", "J1", "55", "2025-01-05", "modal awal", "10.000.000", "debet", "Budi"));
		assertEquals(2, j.list(DB, null, null, null, null, null, null).length);
		// J110 is there already, so only J120 is written: a half entry is not a success
		assertEquals(0, j.aksiJournal(DB, "tambah", "J1", "20", "2025-01-05", "stok", "1.000", "debet", "Budi"));
	}

	@Test
	void listDenganFilter() throws Exception {
		posting();
		// Six entries with two rows each give 12.
		assertEquals(12, j.list(DB, null, null, null, null, null, null).length);
		assertEquals(2, j.list(DB, "EKUITAS-MODAL_DISETOR", null, null, null, null, null).length);
		assertEquals(5, j.list(DB, null, null, "10", null, null, null).length);
		// Limiting to January removes J6's row, so the five rows touching account 10 become four.
		assertEquals(4, j.list(DB, null, null, "10", "2025", "01", null).length);
		// Day 10 matches J3 and J4, with two rows each.
		assertEquals(4, j.list(DB, null, null, null, "2025", "01", "10").length);
		assertEquals(0, j.list(DB, null, null, null, "2024", null, null).length);
	}

	@Test
	void rekapSeimbang() throws Exception {
		posting();
		// Both sides sum 10.000.000 + 4.000.000 + 3.000.000 + 2.000.000 + 100.000 + 50.000,25; the
		// formatted total shows no fraction.
		assertArrayEquals(new String[]{"19.150.000", "19.150.000"}, j.rekap(DB, null, null, null, null));
		assertArrayEquals(new String[]{"100.000", "100.000"}, j.rekap(DB, "BEBAN ADMIN-BEBAN ADMIN LAINNYA", "2025", "01", null));
	}

	@Test
	void neraca() throws Exception {
		Neraca n = new Neraca();
		// With an empty ledger, all seven values are null.
		assertArrayEquals(new String[7], n.rekap(DB, null, null, null));
		posting();
		// These balance: aktiva 8.900.000 + 2.000.000 equals pasiva 10.000.000 + 900.000 + 0, and
		// 900.000 = 3.000.000 − 2.000.000 − 100.000.
		assertArrayEquals(new String[]{"8.900.000", "2.000.000", "10.000.000", "900.000", "0", "10.900.000", "10.900.000"}, n.rekap(DB, "2025", "01", "31"));
		// J6's 50.000,25 lowers kas and laba by 50.000 once rounded; a December cut-off includes
		// February, so it matches the call with no date.
		String[] semua = {"8.850.000", "2.000.000", "10.000.000", "850.000", "0", "10.850.000", "10.850.000"};
		assertArrayEquals(semua, n.rekap(DB, null, null, null));
		assertArrayEquals(semua, n.rekap(DB, "2025", "12", "31"));
	}

	@Test
	void hapus() throws Exception {
		posting();
		assertEquals(1, j.aksiJournal(DB, "hapus-id", "J1", "55", null, null, null, "debet", null));
		assertEquals(0, j.list(DB, null, "J1", null, null, null, null).length);
		// aksi answers 0 here, while aksiJournal answers 1 on success; deleting row J210 leaves
		// its partner J220.
		assertEquals(0, j.aksi(DB, "hapus", "J210", null, "J2", null, null, null, null, null, null));
		String[][] sisa = j.list(DB, null, "J2", null, null, null, null);
		assertEquals(1, sisa.length);
		assertEquals("J220", sisa[0][0]);
	}
}
