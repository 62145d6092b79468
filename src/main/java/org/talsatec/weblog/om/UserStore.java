package org.talsatec.weblog.om;

/**
 * Provides access to the persistance store for users of the weblog.
 */
public interface UserStore
{
	/**
	 * Return a User with the username given.
	 */
	public User getUser(String username) throws Exception;
	
	/**
	 * Create a new user.
	 */
	public User create(String username, String password) throws Exception;
	
	/**
	 * Return true if the user exists, false if not.
	 */
	public boolean verify(String username) throws Exception;
		
}
