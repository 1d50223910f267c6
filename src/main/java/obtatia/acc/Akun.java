/*
 * Holds a fixed table of two-character account codes paired with account names, and looks up a
 * name from a code. Journal uses list to expose the table, and uses getName to label journal rows
 * and to fill the journal column when posting.
 */
package obtatia.acc;

public class Akun
{	String hsl = "";
	/**
	 * Each row is {code, name}. Rows are not in code order: 16 and 17 sit between 10 and 11, and
	 * 68 and 69 come before 66. Because of this, lookups scan the whole table.
	 */
	String[][] akun = 	{{"06", "KASIR-KAS BESAR"},{"07", "KASIR-KAS KECIL"},{"08", "KASIR-BANK"},{"09", "KASIR-KAS"},
						{"10", "ASSET-KAS"},{"16", "ASSET-KAS PPN"},{"17", "ASSET-KAS NO PPN"},{"11", "ASSET-BANK"},
						{"15", "ASSET-PIUTANG"},
						{"20", "ASSET-PERSEDIAAN"},{"21", "ASSET-PERSEDIAAN PPN"},{"22", "ASSET-PERSEDIAAN NO PPN"},
						{"25", "ASSET-UANG MUKA"},
						{"30", "ASSET-HARTA"},
						{"35", "HUTANG-HUTANG USAHA JANGKA PENDEK"},
						{"40", "HUTANG-HUTANG BIAYA-LISTRIK TELP DLL"}, 
						{"45", "HUTANG-HUTANG BANK JANGKA PANJANG"}, 
						{"50", "HUTANG-PEMBAYARAN DI MUKA-TAGIHAN"},
						{"51", "HUTANG-HUTANG LAINNYA"},
						{"55", "EKUITAS-MODAL DISETOR"},
						{"60", "EKUITAS-LABA"},
						{"62", "EKUITAS-PRIVE"},
						{"65", "PENDAPATAN-PENDAPATAN"},{"68", "PENDAPATAN-PENDAPATAN PPN"},{"69", "PENDAPATAN-PENDAPATAN NO PPN"},
						{"66", "PENDAPATAN-POTONGAN HARGA"},
						{"67", "PENDAPATAN-RETUR PENJUALAN"},
						{"70", "BEBAN POKOK PENJUALAN-BEBAN MATERIAL"},{"71", "BEBAN POKOK PENJUALAN-BEBAN MATERIAL PPN"},{"72", "BEBAN POKOK PENJUALAN-BEBAN MATERIAL NO PPN"},
						{"75", "BEBAN POKOK PENJUALAN-BEBAN OVERHEAD"},
						{"80", "BEBAN POKOK PENJUALAN-BEBAN TENAGA KERJA LANGSUNG"},
						{"85", "BEBAN ADMIN-BEBAN GAJI UPAH THR BONUS"},
						{"88", "BEBAN ADMIN-SUMBANGAN"},
						{"89", "BEBAN ADMIN-BEBAN ADMIN LAINNYA"},
						{"90", "PENDAPATAN NON OPS-PENDAPATAN LAIN-BUNGA BANK DLL"},
						{"91", "PENDAPATAN NON OPS-LABA PENJUALAN AKTIVA"}, 
						{"93", "BEBAN NON OPS-BIAYA TRANSFER"},
						{"94", "BEBAN NON OPS-BIAYA ADM BANK"},
						{"95", "BEBAN NON OPS-BIAYA PAJAK BANK"}
						};
						
	public static void main(String[] args) { System.out.println("ObtaTia"); }
	/**
	 * Returns the table array itself, so any change a caller makes to it shows up in every later
	 * getName on this instance.
	 */
	public String[][] list() { return akun; }
	
	public String getName(String id) 
	{ 
		// Cleared first so that a null or unknown id yields an empty string, never a name left
		// from an earlier call. The first row whose code equals id wins; for example, "70" gives
		// "BEBAN POKOK PENJUALAN-BEBAN MATERIAL".
		hsl = "";
		if ( id != null ) {
			for (int i=0; i<akun.length; i++) {
				if ( akun[i][0].equals(id) ) {
					hsl = akun[i][1]; break;
				}
			}
		}
	return hsl;	}
}
