package org.talsatec.weblog.om;

import java.util.Date;

/**
 * Stories are a list of content that is authored by users of the system.
 * This is only a DAO representation of the underlying db object.
 */
public interface Story
{
	/**
	 * Unique id to identify the story.  Note that the underlying persistant store
	 * is responsible for ensuring uniqueness in the domain namespace.
	 */
	public Integer getId();

	/**
	 * Date the Story was created and set to be displayed.
	 */
	public Date getDate();
	
	/**
	 * Get the id of the user that created this story.
	 */
	public String getUserId();
	
	/**
	 * Get the subject of the story.
	 */
	public String getSubject();
	
	/**
	 * Get the body of the story.
	 */
	public String getContent();
		
}
