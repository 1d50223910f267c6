/*
 * Computes a balance summary from acc_journal in one query: cash, inventory, capital, profit, debt
 * and the two side totals, for entries from a fixed start up to an end date. rekap builds that end
 * date from th and bl, or uses CURRENT_DATE. Each inner subquery sums jumlah for one account code
 * and side, and the outer SELECT combines and formats the sums. The seven formatted values come
 * back in column order after passing through angkaReplaceKomaToTitik.
 */
package obtatia.acc;

import java.sql.ResultSet;
import java.sql.SQLException;

import obtatia.db.connDb;
import obtatia.help.XSHelp;

public class Neraca extends connDb
{
	XSHelp xhelp = new XSHelp();
	/**
	 * Holds the statement built by rekap, which overwrites it on every call.
	 */
	String qry = "";

	public static void main(String[] args) { System.out.println("ObtaTia"); }
	
	public String[] rekap(String dbname, String th, String bl, String tg) throws SQLException, ClassNotFoundException {
		String[] lic = null; String wd = "";
		// th, bl and tg must all be non-null to use a month end; otherwise the cut-off is
		// CURRENT_DATE.
		if ( th != null && bl != null && tg != null ) {
			// end date is the last day of the given month: first day of the next month minus one
			String sbln = ""; int ithn = Integer.parseInt(th);
			// December rolls over to month "01" with th plus one. Other months add one, so bl "05"
			// gives sbln "6".
			if ( bl.equals("12") ) { sbln = "01"; ithn++; } else { int ibln = (Integer.parseInt(bl)) + 1; sbln = Integer.toString(ibln); }
			wd = "DATE('" + sbln + "-01-" + ithn + "')-1";
		} else { wd = "CURRENT_DATE"; }
		// Balances follow account sides. kas is debet minus kredit on account 10, and persediaan
		// is the same on 20. modal is kredit minus debet on 55, and hutang is the same on 51. laba
		// is kredit on 65, less debet on 70, less the debet totals of 75, 95, 89, 80, 85, 88, 93
		// and 94. For example, 1000 revenue, 400 on 70 and 100 of other costs give a laba of 500.
		// aktiva adds kas and persediaan; pasiva adds modal, laba and hutang.
		qry = 	"SELECT to_char(kasdebet-kaskredit,'999,999,999,999,999') AS kas, to_char(persediaandebet-persediaankredit,'999,999,999,999,999') AS persediaan, to_char(modalkredit-modaldebet,'999,999,999,999,999') AS modal, to_char((pendapatan-hpp)-(biaya+pajak+admin+tenaga+gaji+sumbangan+biayatransfer+biayabank),'999,999,999,999,999') AS laba, to_char(hutangkredit-hutangdebet,'999,999,999,999,999') AS hutang, " +
		"to_char((kasdebet-kaskredit)+(persediaandebet-persediaankredit),'999,999,999,999,999') AS aktiva, " +
		"to_char((modalkredit-modaldebet)+((pendapatan-hpp)-(biaya+pajak+admin+tenaga+gaji+sumbangan+biayatransfer+biayabank))+(hutangkredit-hutangdebet),'999,999,999,999,999') AS pasiva " +
		"FROM (" +
		"SELECT (SELECT (SUM(CASE WHEN ktgr='debet' AND akun='10' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS kasdebet, " +
		"(SELECT (SUM(CASE WHEN ktgr='kredit' AND akun='10' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS kaskredit, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='20' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS persediaandebet, " +
		"(SELECT (SUM(CASE WHEN ktgr='kredit' AND akun='20' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS persediaankredit, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='55' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS modaldebet, " +
		"(SELECT (SUM(CASE WHEN ktgr='kredit' AND akun='55' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS modalkredit, " +
		"(SELECT (SUM(CASE WHEN ktgr='kredit' AND akun='65' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS pendapatan, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='70' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS hpp, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='75' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS biaya, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='89' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS admin, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='95' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS pajak, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='51' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS hutangdebet, " +
		"(SELECT (SUM(CASE WHEN ktgr='kredit' AND akun='51' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS hutangkredit, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='80' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS tenaga, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='85' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS gaji, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='88' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS sumbangan, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='93' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS biayatransfer, " +
		"(SELECT (SUM(CASE WHEN ktgr='debet' AND akun='94' AND tgl BETWEEN '01-01-2025' AND " + wd + " THEN jumlah ELSE 0 END)) FROM acc_journal) AS biayabank " +
		") a";
		ResultSet rset = listData(dbname, qry);
		// The single outer row is read once. Indexes 0 to 6 hold kas, persediaan, modal, laba,
		// hutang, aktiva and pasiva.
		rset.next(); lic = new String[]{xhelp.angkaReplaceKomaToTitik(rset.getString(1)), xhelp.angkaReplaceKomaToTitik(rset.getString(2)), 
											xhelp.angkaReplaceKomaToTitik(rset.getString(3)), 
											xhelp.angkaReplaceKomaToTitik(rset.getString(4)),
											xhelp.angkaReplaceKomaToTitik(rset.getString(5)),
											xhelp.angkaReplaceKomaToTitik(rset.getString(6)),
											xhelp.angkaReplaceKomaToTitik(rset.getString(7))
		};
		return lic;
	}
}
