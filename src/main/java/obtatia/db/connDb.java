/*
 * Each call opens its own PostgreSQL connection and closes it before returning. Queries come back
 * as detached row sets, counts wrap a query in COUNT(*), and updates run as one commit-or-rollback
 * transaction. SqlWhereDate only builds a date condition that callers place in such queries.
 */
package obtatia.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Base class of the accounting classes: runs their SQL on the PostgreSQL database that each call
 * names. Host, port, user and password come from connDb.properties on the class path.
 */
public class connDb
{
	public Connection koneksi(String dbname) throws SQLException, ClassNotFoundException {
		Class.forName("org.postgresql.Driver");
		Properties p = new Properties();
		// The file is read again on every call; an IOException is rethrown as SQLException, so
		// callers handle only the two declared exceptions.
		try (InputStream in = connDb.class.getResourceAsStream("/connDb.properties")) { p.load(in); }
		catch (IOException e) { throw new SQLException("connDb.properties: " + e.getMessage(), e); }
		return DriverManager.getConnection("jdbc:postgresql://" + p.getProperty("host") + ":" + p.getProperty("port") + "/" + dbname, p.getProperty("user"), p.getProperty("password"));
	}

	// The rows are copied out, so the connection is closed before the caller reads them.
	public ResultSet listData(String dbname, String qry) throws SQLException, ClassNotFoundException {
		try (Connection conn = koneksi(dbname); Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(qry)) {
			CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
			crs.populate(rs);
			return crs;
		}
	}

	public int SizeRow(String dbname, String qry) throws SQLException, ClassNotFoundException {
		// The query becomes a subquery inside parentheses, so it must be a single SELECT with no
		// trailing semicolon.
		ResultSet rs = listData(dbname, "SELECT COUNT(*) FROM (" + qry + ") AS x");
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		rs.next(); return rs.getInt(1);
	}

	// 0 when the statement is committed, 1 when it failed and was rolled back.
	public int updateDataTransaction(String dbname, String qry) throws SQLException, ClassNotFoundException {
		try (Connection conn = koneksi(dbname); Statement st = conn.createStatement()) {
			// With autocommit off, the statement can be undone; a failure in executeUpdate or
			// commit rolls back and returns 1 instead of throwing.
			conn.setAutoCommit(false);
			try { st.executeUpdate(qry); conn.commit(); return 0; }
			catch (SQLException e) { conn.rollback(); return 1; }
		}
	}

	// Year, month and day each only when given; the values reach SQL as parsed integers.
	public String SqlWhereDate(String kolom, String tg, String bl, String th) {
		// Starting from TRUE keeps the result valid when no part is given. For example, kolom
		// "tgl", th "2025", bl "01" gives "TRUE AND EXTRACT(YEAR FROM tgl) = 2025 AND
		// EXTRACT(MONTH FROM tgl) = 1". A non-numeric part throws NumberFormatException.
		String wh = "TRUE";
		if ( th != null && !th.isEmpty() ) { wh += " AND EXTRACT(YEAR FROM " + kolom + ") = " + Integer.parseInt(th); }
		if ( bl != null && !bl.isEmpty() ) { wh += " AND EXTRACT(MONTH FROM " + kolom + ") = " + Integer.parseInt(bl); }
		if ( tg != null && !tg.isEmpty() ) { wh += " AND EXTRACT(DAY FROM " + kolom + ") = " + Integer.parseInt(tg); }
		return wh;
	}
}
