/*
 * JDBC-backed CommentStore that maps the comment table to SimpleComment objects. Every public
 * method opens its own connection through createConnection, runs one prepared statement and closes
 * the connection in a finally block via closeConnection, so calls share nothing but the connection
 * settings. Read methods turn each row into a Comment with createComment. Insert dates come from
 * the database's now(), not the Java clock.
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
 * DAO for create/list comments against the RDBMS.
 */
public class SimpleCommentStore implements CommentStore
{
	private String url;
	private String username;
	private String password;
	
	
	/**
	 * Missing keys fall back to built-in defaults, unlike SimpleStoryStore and SimpleUserStore,
	 * which leave them null.
	 */
	public SimpleCommentStore(Properties properties)
	{
		this.url = properties.getProperty("url", "jdbc:mysql://localhost/wafer");
		this.username = properties.getProperty("username", "weblog");
		this.password = properties.getProperty("password", "weblog");
	}
	
	
	/**
	 * @see CommentStore#create(String, String, String, Story)
	 */
	public void create(String userId, String subject, String content, Story story) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement(
					"insert into comment (user_id, story_id, subject, content, date) values (?, ?, ?, ?, now())");
			s.setString(1, userId);
			// A null story fails here with NullPointerException after the connection is open; the
			// finally block still closes it.
			s.setInt(2, story.getId().intValue());
			s.setString(3, subject);
			s.setString(4, content);
			s.executeUpdate();
		}
		finally
		{
			closeConnection(conn);
		}
	}
	
	
	/**
	 * @see CommentStore#create(String, String, String, Comment)
	 */
	public void create(String userId, String subject, String content, Comment comment) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			// The reply takes its story id from the parent comment and stores the parent's id as
			// reply_to_id, so a whole thread stays on one story.
			PreparedStatement s = conn.prepareStatement(
					"insert into comment (user_id, story_id, reply_to_id, subject, content, date) values (?, ?, ?, ?, ?, now())");
			s.setString(1, userId);
			s.setInt(2, comment.getStoryId().intValue());
			s.setInt(3, comment.getId().intValue());
			s.setString(4, subject);
			s.setString(5, content);
			s.executeUpdate();
		}
		finally
		{
			closeConnection(conn);
		}
	}
	
	
	/**
	 * @see CommentStore#getComment(Integer)
	 */
	public Comment getComment(Integer id) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("select * from comment where id = ?");
			s.setInt(1, id.intValue());
			ResultSet results = s.executeQuery();
			if (results.next())
			{
				return createComment(results);
			}

			// Reached only when no row matches; a missing id is an exception, never a null return.
			throw new Exception("Comment with id " + id + " not found.");
		} 
		finally
		{
			closeConnection(conn);
		} 
	}
	
	
	/**
	 * @see CommentStore#getCommentCount(Integer)
	 */
	public int getCommentCount(Integer storyId) throws Exception
	{
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("select count(*) as comment_count from comment where story_id = ?");
			s.setInt(1, storyId.intValue());
			ResultSet results = s.executeQuery();
			// count(*) without group by always yields one row, so a story with no comments returns
			// 0 rather than reaching the else branch.
			if (results.next())
			{
				return results.getInt("comment_count");
			}
			else
			{
				throw new Exception("Error counting comments");
			}
		}
		finally
		{
			closeConnection(conn);
		}
	}


	/**
	 * @see CommentStore#getCommentsForStory(Integer, int)
	 */
	public List getCommentsForStory(Integer storyId, int max) throws Exception
	{
		ArrayList comments = new ArrayList();
		
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			// Get all the comments.
			String sql = "select * from comment where story_id = ?";
			PreparedStatement s = conn.prepareStatement(sql);			
			s.setInt(1, storyId.intValue());

			ResultSet results = s.executeQuery();			
			
			// Add at most max comments to our list.
			while (results.next() && max > 0)
			{
				// next() is evaluated before max, so the cursor moves once past the limit but that
				// row is dropped. For example, max 3 over 5 rows gives 3 comments, and max 0 or
				// less gives an empty list. The query has no order by, so which rows are kept is
				// up to the database.
				max--;
				comments.add(createComment(results));
			}
		}
		finally
		{
			closeConnection(conn);
		}
		
		return comments;
	}
	

	/**
	 * @see CommentStore#getCommentsForUser(String)
	 */
	public List getCommentsForUser(String userId) throws Exception
	{
		ArrayList comments = new ArrayList();
		
		Connection conn = null;
		try
		{
			conn = createConnection();
			
			PreparedStatement s = conn.prepareStatement("select * from comment where user_id = ?");
			s.setString(1, userId);
			ResultSet results = s.executeQuery();
			
			// No limit here: every comment by the user is returned, and an unknown user gives an
			// empty list.
			while (results.next())
			{
				comments.add(createComment(results));
			}
		} 
		finally
		{
			closeConnection(conn);
		} 
		
		return comments;
	}
		
	private Connection createConnection() throws Exception
	{
		return DriverManager.getConnection(this.url, this.username, this.password);
	}
	
	/**
	 * Close failures are printed and swallowed so they never replace an exception already thrown
	 * from the try block.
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
	
	private Comment createComment(ResultSet results) throws Exception
	{
		// Columns are read by name. getInt yields 0 for a NULL reply_to_id. The arguments must
		// follow SimpleComment's constructor order: id, date, user, story, reply, subject,
		// content.
		Comment comment = new SimpleComment(results.getInt("id"),
				results.getTimestamp("date"),
				results.getString("user_id"),
				results.getInt("story_id"),
				results.getInt("reply_to_id"),
				results.getString("subject"), 
				results.getString("content"));
		
		return comment;
	}
	
}
