/*
 * Contract for storing and reading comments. One create overload attaches a comment directly to a
 * story, and the other replies to an existing comment. Lookups go by comment id, by story (with a
 * count and a capped list) and by author.
 */
package org.talsatec.weblog.om;

import java.util.List;

/**
 * Every method declares Exception, so callers handle failures of the backing store themselves.
 */
public interface CommentStore
{
	/**
	 * Creates a new comment with the given details.
	 */
	public void create(String userId, String subject, String content, Story story) throws Exception;

	/**
	 * Creates a new comment as a reply with the given details.
	 */
	public void create(String userId, String subject, String content, Comment comment) throws Exception;

	/**
	 * Get a comment with a given id.
	 */
	public Comment getComment(Integer id) throws Exception;

	/**
	 * Get the number of comments on a particular story.
	 */
	public int getCommentCount(Integer storyId) throws Exception;

	/**
	 * Returns up to max comments for a particular story.
	 */
	public List getCommentsForStory(Integer storyId, int max) throws Exception;
	
	/**
	 * Returns comments created by a particular user.
	 */
	public List getCommentsForUser(String userId) throws Exception;

}
