/*
 * Runs before every test method, and JUnit runs this superclass @Before ahead of the subclasses'
 * own, so properties is set before their stores are built.
 */
package org.talsatec.weblog.om;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Before;

/**
 * Gives each store test the wafer database's Properties and empty tables.
 */
public abstract class StoreTestBase
{
	protected Properties properties;

	@Before
	public void emptyTables() throws Exception
	{
		this.properties = new Properties();
		this.properties.setProperty("url", "jdbc:mysql://localhost/wafer");
		this.properties.setProperty("username", "weblog");
		this.properties.setProperty("password", "weblog");

		Connection conn = DriverManager.getConnection(this.properties.getProperty("url"),
				this.properties.getProperty("username"), this.properties.getProperty("password"));
		try
		{
			Statement s = conn.createStatement();
			// Comments are removed before the stories their story ids refer to, and stories before
			// the users they name.
			s.executeUpdate("delete from comment");
			s.executeUpdate("delete from story");
			s.executeUpdate("delete from user");
		}
		finally
		{
			// Closed even when a delete fails.
			conn.close();
		}
	}
}
