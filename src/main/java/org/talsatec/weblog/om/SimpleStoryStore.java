/*
 * JDBC-backed StoryStore mapping the story table to SimpleStory objects. Each public method opens
 * a fresh connection, runs one prepared statement and closes the connection in finally, so calls
 * share nothing but the connection settings. The two capped listings differ only in ordering:
 * getTopStories ranks by the number of rows in the comment table, getRecentStories by date alone.
 * Rows become Story objects through createStory.
 */
package org.talsatec.weblog.om;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * DAO implementation for the Story entity.
 */
public class SimpleStoryStore implements StoryStore
{
	private String url;
	private String username;
	private String password;
	
	
	/**
	 * No defaults are supplied here, so a missing key leaves the field null, and that null is what
	 * createConnection passes to DriverManager.
	 */
	public SimpleStoryStore(Properties properties)
	{
		this.url = properties.getProperty("url");
		this.username = properties.getProperty("username");
		this.password = properties.getProperty("password");
	}

	
	/**
	 * @see StoryStore#create(String, String, String)
	 */
	public void create(String userId, String subject, String content) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();

			// Insert the given values and use the database's NOW() function to stamp it
			PreparedStatement s = conn.prepareStatement("insert into story (user_id, subject, content, date) values (?, ?, ?, now())");
			s.setString(1, userId);
			s.setString(2, subject);
			s.setString(3, content);
			s.executeUpdate();
		} 
		finally
		{
			closeConnection(conn);			
		} 
		
	}
	
	
	/**
	 * @see StoryStore#getStory(Integer)
	 */
	public Story getStory(Integer id) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("select * from story where id = ?");
			s.setInt(1, id.intValue());
			ResultSet results = s.executeQuery();
			if (results.next())
			{
				return createStory(results);
			}

			// Reached only when no row has the id; callers get an exception rather than null.
			throw new Exception("Story with id " + id + " not found.");
		} 
		finally
		{
			closeConnection(conn);
		} 
	}
	
	
	/**
	 * @see StoryStore#getAllStories()
	 */
	public List getAllStories() throws Exception
	{
		ArrayList stories = new ArrayList();
		
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			// No order by, so the list comes back in whatever order the database returns.
			PreparedStatement s = conn.prepareStatement("select * from story");
			ResultSet results = s.executeQuery();
			
			while (results.next())
			{
				stories.add(createStory(results));
			}
		} 
		finally
		{
			closeConnection(conn);
		} 
		
		return stories;		
	}

	
	/**
	 * @see StoryStore#getTopStories(int)
	 */
	public List getTopStories(int max) throws Exception
	{
		ArrayList stories = new ArrayList();
		
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			// The top stories are those with the most comments, the newest first among equals.
			PreparedStatement s = conn.prepareStatement("select * from story order by (select count(*) from comment where comment.story_id = story.id) desc, date desc");
			ResultSet results = s.executeQuery();
			
			while (results.next() && max > 0)
			{
				// For example, stories A and B have 2 comments each with B newer, and C has 5: the
				// order is C, B, A, and with max 2 the list is C, B. A story with no comments
				// counts 0 and sorts last.
				max--;
				stories.add(createStory(results));
			}
		} 
		finally
		{
			closeConnection(conn);
		} 
		
		return stories;		
	}

	
	/**
	 * @see StoryStore#getRecentStories(int)
	 */
	public List getRecentStories(int max) throws Exception
	{
		ArrayList stories = new ArrayList();
		
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("select * from story  order by date desc");
			ResultSet results = s.executeQuery();
			
			while (results.next() && max > 0)
			{
				// Same cap loop as getTopStories: max 0 or less returns an empty list, and the
				// newest stories come first.
				max--;
				stories.add(createStory(results));
			}
		} 
		finally
		{
			closeConnection(conn);
		} 
		
		return stories;		
	}

	
	/**
	 * @see StoryStore#getStoriesWithContent(String)
	 */
	public List getStoriesWithContent(String searchValue) throws Exception
	{
		ArrayList stories = new ArrayList();
		
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			// locate returns the 1-based position of the value inside content, or 0 when it is
			// absent, so any story whose content contains the value as a substring matches.
			PreparedStatement s = conn.prepareStatement("select * from story where locate(?, content) > 0");
			s.setString(1, searchValue);
			ResultSet results = s.executeQuery();
			
			while (results.next())
			{
				stories.add(createStory(results));
			}
		} 
		finally
		{
			closeConnection(conn);
		} 
		
		return stories;
	}
	
	
	/**
	 * Assists JDBC in getting a connection to the RDBMS.
	 */
	private Connection createConnection() throws Exception
	{
		return DriverManager.getConnection(this.url, this.username, this.password);
	}

	
	/**
	 * Closes off the connections.
	 */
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
	
	
	/**
	 * Creates a story from the current row of the ResultSet.
	 */
	private Story createStory(ResultSet results) throws Exception
	{
		// SimpleStory takes the user id before the date, the reverse of SimpleComment's order, so
		// these positional arguments must match its constructor.
		Story story = new SimpleStory(results.getInt("id"), 
				results.getString("user_id"), 
				results.getTimestamp("date"), 
				results.getString("subject"), 
				results.getString("content"));
			
		return story;
	}
	
}
