/*
 * Read-only view of one comment on a story, holding ids for its author, its story and the comment
 * it replies to; SimpleCommentStore builds these from database rows as SimpleComment objects.
 */
package org.talsatec.weblog.om;

import java.util.Date;

public interface Comment
{
	/**
	 * Get the unique id for the comment.
	 */
	public Integer getId();
	
	/**
	 * Get the date/time the comment was created.
	 */
	public Date getDate();
	
	/**
	 * Get the id of the user that created this comment.
	 */
	public String getUserId();

	/**
	 * Get the id of the story this comment is for.
	 */
	public Integer getStoryId();
	
	/**
	 * Get the id of the parent comment.
	 */	
	public Integer getReplyToId();
	
	/**
	 * Gets the subject of the comment.
	 */
	public String getSubject();

	/**
	 * Get the comment itself.
	 */
	public String getContent();
	
}
