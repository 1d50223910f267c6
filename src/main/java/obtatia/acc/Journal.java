/*
 * Posts, removes, lists and totals rows of the acc_journal table through the statement helpers
 * inherited from connDb. Posting runs aksiJournal, then listAkunJournal, which expands one chosen
 * account and side into a pair of legs, then aksi once per leg. Each leg's idtrans comes from
 * idtrans. Every method writes its SQL into the shared qry field before running it, and account
 * names come from the Akun table.
 */
package obtatia.acc;

import java.sql.ResultSet;
import java.sql.SQLException;

import obtatia.db.connDb;
import obtatia.help.XSHelp;

public class Journal extends connDb
{
	XSHelp xhelp = new XSHelp();
	Akun akun = new Akun();
	/**
	 * Holds the statement of the most recent call. Every method overwrites it before executing.
	 */
	String qry = "";

	public static void main(String[] args) { System.out.println("ObtaTia"); }

	public String[][] listJournal() { return akun.list(); }
	// builds the double-entry pair: account 70 is offset against 20, all others against 10
	public String[][] listAkunJournal(String akun, String ktgr) {
		String[][] lic = null;
		if ( ktgr.equals("debet") ) {
			if ( akun.equals("70") ) {
				lic = new String[][]{{akun, ktgr}, {"20", ktgrBalikAcc(ktgr)}};
			} else { lic = new String[][]{{"10", ktgr}, {akun, ktgrBalikAcc(ktgr)}}; }
		} else {
			if ( akun.equals("70") ) {
				lic = new String[][]{{"20", ktgrBalikAcc(ktgr)}, {akun, ktgr}};
			} else { lic = new String[][]{{akun, ktgrBalikAcc(ktgr)}, {"10", ktgr}}; }
		} return lic;
	}

	public String ktgrBalikAcc(String ktgr) { if ( ktgr.equals("debet") ) { return "kredit"; } else { return "debet"; } }

	/**
	 * Doubles single quotes so that a value like it's becomes it''s inside a quoted SQL literal. A
	 * null passes through unchanged.
	 */
	private String sqlStr(String s) { return s == null ? null : s.replace("'", "''"); }


	public String[][] list(String dbname, String journal, String idjournal, String idakun, String th, String bl, String tg) throws SQLException, ClassNotFoundException {
		String wh = "";
		// Only the first non-null of journal, idjournal and idakun filters the rows, and journal
		// has its underscores turned into spaces first. Each filter ends in AND, so the condition
		// from SqlWhereDate must follow it; with no filter, that condition stands alone.
		if ( journal != null ) { wh = "journal = '" + sqlStr(journal.replace("_", " ")) + "' AND"; }
		else if ( idjournal != null ) { wh = "idjournal = '" + sqlStr(idjournal) + "' AND"; }
		else if ( idakun != null ) { wh = "akun = '" + sqlStr(idakun) + "' AND";}
		else { wh = ""; }
		qry = "SELECT idtrans, journal, idjournal, akun, to_char(tgl,'DD/MM/YYYY'), to_char(tgl,'MM/DD/YYYY'), COALESCE(ket,''), to_char(COALESCE(jumlah,'0'),'999,999,999,999,999'), COALESCE(ktgr,'debet'), profil.nama FROM acc_journal INNER JOIN profil ON acc_journal.petugas = profil.nik WHERE " + wh + " " + SqlWhereDate("tgl", tg, bl, th) + " ORDER BY tgl, xcreated" ;
		// The row count comes from running the same query through SizeRow before listData reads
		// the rows.
		String[][] lic = new String[SizeRow(dbname, qry)][10];
			int in = 0;
			ResultSet rset = listData(dbname, qry);
			while (rset.next()) {
				// Each row gets a new 11-element array holding: idtrans, journal, idjournal,
				// account code, account name from Akun, the date as DD/MM/YYYY and as MM/DD/YYYY,
				// ket, jumlah formatted and passed through angkaReplaceKomaToTitik, ktgr (debet
				// when null), and the officer's profil name.
				lic[in] = new String[]{rset.getString(1), rset.getString(2), rset.getString(3), rset.getString(4), akun.getName(rset.getString(4)), 
					rset.getString(5), rset.getString(6), rset.getString(7), xhelp.angkaReplaceKomaToTitik(rset.getString(8)), rset.getString(9), rset.getString(10)
				};
				in++;
			}
		return lic;
	}

	/**
	 * Concatenates the two; for example, idjournal "J5" and account "10" give "J510". Both legs of
	 * one posting share idjournal but differ in idtrans.
	 */
	public String idtrans(String idjournal, String akun) { return idjournal + akun; }

	public int aksiJournal(String dbname, String ktgr, String idt, String akn, String tgl, String ket, String jml, String ktgrakn, String ptgs) throws SQLException, ClassNotFoundException {
		String[][] aj = listAkunJournal(akn, ktgrakn); int gagal = 0;
		for (int ij=0; ij<aj.length; ij++) {
			// Both legs carry the name of the chosen account as journal and idt as idjournal. The
			// results of aksi are summed, and the method returns 1 only when every leg returned 0;
			// otherwise it returns 0.
			gagal = gagal + aksi(dbname, ktgr, idtrans(idt, aj[ij][0]), akun.getName(akn), idt, aj[ij][0], tgl, ket, jml, aj[ij][1], ptgs);
		}
		if ( gagal == 0 ) { return 1; } else { return 0;}
	}
	public int aksi(String dbname, String ktgr, String idt, String journal, String idjournal, String akn, String tgl, String ket, String jml, String ktgrakn, String ptgs) throws SQLException, ClassNotFoundException {
		// A null date becomes the unquoted SQL CURRENT_DATE, so the database supplies the date.
		// Any other value is quoted as a literal.
		if ( tgl == null ) { tgl = "CURRENT_DATE"; } else { tgl = "'" + sqlStr(tgl) + "'"; }
		// "tambah" inserts one leg, resolving petugas from the profil row whose nama equals ptgs.
		// "hapus-id" deletes every leg that shares idjournal. Any other ktgr deletes the single
		// row whose idtrans is idt.
		if ( ktgr.equals("tambah") ) {
			qry = "INSERT INTO acc_journal (idtrans, journal, idjournal, akun, tgl, ket, jumlah, ktgr, petugas, xcreated) " +
			" VALUES ('" + sqlStr(idt) + "', '" + sqlStr(journal) + "', '" + sqlStr(idjournal) + "', '" + sqlStr(akn) + "', " + tgl + ", '" + sqlStr(ket) + "', '" + sqlStr(xhelp.angkaReplaceKomaTitik(jml)) + "', '" + sqlStr(ktgrakn) + "', (SELECT nik FROM profil WHERE nama='" + sqlStr(ptgs) + "'), CURRENT_TIMESTAMP)";
		} else if ( ktgr.equals("hapus-id") ) { qry = "DELETE FROM acc_journal WHERE idjournal = '" + sqlStr(idjournal) + "'"; } else { qry = "DELETE FROM acc_journal WHERE idtrans = '" + sqlStr(idt) + "'"; }
		return updateDataTransaction(dbname, qry);
	}


	public String[] rekap(String dbname, String journal, String th, String bl, String tg) throws SQLException, ClassNotFoundException {
		String[] lic = null;
		// A null journal totals all journals. In both branches, each side is summed separately
		// within the date condition, and COALESCE turns an empty sum into 0.
		if ( journal == null ) {
			qry = 	"SELECT to_char(debet,'999,999,999,999,999') AS d, to_char(kredit,'999,999,999,999,999') AS k FROM (" +
			"SELECT (SELECT COALESCE(SUM(jumlah),'0') FROM acc_journal WHERE ktgr='debet' AND " + SqlWhereDate("tgl", tg, bl, th) + ") AS debet, " +
			"(SELECT COALESCE(SUM(jumlah),'0') FROM acc_journal WHERE ktgr='kredit' AND " + SqlWhereDate("tgl", tg, bl, th) + ") AS kredit  " +
			") a";
		} else {
			qry = 	"SELECT to_char(debet,'999,999,999,999,999') AS d, to_char(kredit,'999,999,999,999,999') AS k FROM (" +
			"SELECT (SELECT COALESCE(SUM(jumlah),'0') FROM acc_journal WHERE ktgr='debet' AND journal='" + sqlStr(journal) + "' AND " + SqlWhereDate("tgl", tg, bl, th) + ") AS debet, " +
			"(SELECT COALESCE(SUM(jumlah),'0') FROM acc_journal WHERE ktgr='kredit' AND journal='" + sqlStr(journal) + "' AND " + SqlWhereDate("tgl", tg, bl, th) + ") AS kredit  " +
			") a";
		}
		ResultSet rset = listData(dbname, qry);
		// The outer SELECT always yields exactly one row, so a single next() positions on it. The
		// result is {debet total, kredit total}.
		rset.next(); lic = new String[]{xhelp.angkaReplaceKomaToTitik(rset.getString(1)), xhelp.angkaReplaceKomaToTitik(rset.getString(2))};
		return lic;
	}

}
