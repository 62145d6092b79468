package org.talsatec.weblog.om;

import java.util.List;

/**
 * Data Access Object for persisting Stories back and forth.
 */
public interface StoryStore
{
	/**
	 * Creates a simple story with the given values.  The date of the story
	 * will be set to when it was added to the persistence store.
	 */
	public void create(String userId, String subject, String content) throws Exception;
	
	/**
	 * Retrieves the story with the given id in the persistent store.
	 */
	public Story getStory(Integer id) throws Exception;
	
	/**
	 * Returns a list of all stories.
	 */
	public List getAllStories() throws Exception;
	
	/**
	 * Finds up to max top Stories.
	 */
	public List getTopStories(int max) throws Exception;
	
	/**
	 * Finds the most recent stories.
	 */
	public List getRecentStories(int max) throws Exception;
	
	/**
	 * Finds all stories with the given value in the content column.
	 */
	public List getStoriesWithContent(String searchValue) throws Exception;
		
}
