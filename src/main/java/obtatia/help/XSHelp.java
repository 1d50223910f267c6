/*
 * Converts money strings both ways: database-formatted numbers to dotted display form, and typed
 * Indonesian amounts to plain decimals for SQL.
 */
package obtatia.help;

public class XSHelp
{
	// "      1,500,000" from to_char(x,'999,999,999,999,999') becomes "1.500.000"; null stays null.
	public String angkaReplaceKomaToTitik(String angka) { return angka == null ? null : angka.trim().replace(",", "."); }

	// An amount typed the Indonesian way, "1.500.000,50", becomes "1500000.50" for a numeric column.
	public String angkaReplaceKomaTitik(String angka) { return angka.replace(".", "").replace(",", "."); }
}
