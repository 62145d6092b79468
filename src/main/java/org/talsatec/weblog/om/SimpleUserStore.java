/*
 * JDBC-backed UserStore that reads and writes the user table and builds SimpleUser objects. Each
 * public method opens and closes its own connection. create reuses getUser to return the stored
 * row, and save writes back a User's editable fields keyed by username.
 */
package org.talsatec.weblog.om;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * DAO to manage creation and retrieval of Users from a simple
 * RDBMS using JDBC.
 */
public class SimpleUserStore implements UserStore
{
	/**
	 * Database login, not a weblog user. The username parameters of getUser, verify and create
	 * shadow this field, but createConnection reads this.username, so the login is unaffected.
	 */
	private String url;
	private String username;
	private String password;
	

	public SimpleUserStore(Properties properties)
	{
		this.url = properties.getProperty("url");
		this.username = properties.getProperty("username");
		this.password = properties.getProperty("password");
	}
	
	
	/**
	 * @see UserStore#getUser(String)
	 */
	public User getUser(String username) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("select * from user where username = ?");
			s.setString(1, username);
			ResultSet results = s.executeQuery();
			if (results.next())
			{
				return createUser(results);
			}

			throw new Exception("User '" + username + "' not found.");
		} 
		finally
		{
			closeConnection(conn);
		} 
	}
	
	
	/**
	 * @see UserStore#verify(String)
	 */
	public boolean verify(String username) throws Exception
	{
		Connection connection = null;
		try
		{
			connection = createConnection();
			
			PreparedStatement s = connection.prepareStatement("select * from user where username = ?");
			s.setString(1, username);
			ResultSet set = s.executeQuery();
			// True when at least one row matches the name; no row is read into a User.
			return set.next();
		}
		finally
		{
			closeConnection(connection);
		}
	}
	
	
	/**
	 * @see UserStore#create(String, String)
	 */
	public User create(String username, String password) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("insert into user (username, password) values (?, ?)"); 
			s.setString(1, username);
			s.setString(2, password);
			s.executeUpdate();
			// Reads the user back through getUser, which opens a second connection while this one
			// is still open, so the returned object reflects the stored columns.
			return this.getUser(username);
		}
		finally
		{
			closeConnection(conn);
		}
	}
	
	
	/**
	 * Saves the email, firstName, lastName and password for a user.
	 * Does not update the username of a user.
	 * @see User#save()
	 */
	public void save(User user) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("update user set email = ?, firstname = ?, lastname = ?, password = ? where username = ?");
			s.setString(1, user.getEmail());
			s.setString(2, user.getFirstName());
			s.setString(3, user.getLastName());
			s.setString(4, user.getPassword());
			s.setString(5, user.getUsername());
			// The update count is ignored; a username with no row changes nothing and raises no
			// error.
			s.executeUpdate();
		} 
		finally
		{
			closeConnection(conn);
		}
	}
	
	
	
	private Connection createConnection() throws Exception
	{
		return DriverManager.getConnection(this.url, this.username, this.password);
	}
	
	private void closeConnection(Connection conn)
	{
		if (conn != null)
		{
			try
			{
				conn.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private User createUser(ResultSet results) throws Exception
	{
		// The store passes itself to SimpleUser. Email and names are set afterward from their
		// columns and are null when those columns are NULL.
		User user = new SimpleUser(this, 
				results.getString("username"), 
				results.getString("password"));

		user.setEmail(results.getString("email")); 
		user.setFirstName(results.getString("firstname"));
		user.setLastName(results.getString("lastname"));
		
		return user;
	}
	
}
