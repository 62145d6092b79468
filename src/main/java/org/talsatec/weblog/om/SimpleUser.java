/*
 * Holds one user's profile in memory: the setters only change these fields, and nothing reaches
 * the store until save() hands this whole object to the store that created it.
 */
package org.talsatec.weblog.om;

/**
 * A User that saves its changes through the SimpleUserStore that made it.
 */
public class SimpleUser implements User
{
	/**
	 * Fixed at construction and never changed; email and both names start out null until their
	 * setters run.
	 */
	private SimpleUserStore store;
	private String username;
	private String password;
	private String email;
	private String firstName;
	private String lastName;
	
	SimpleUser(SimpleUserStore store, String username, String password)
	{
		this.store = store;
		this.username = username;
		this.password = password;
	}

	public String getUsername()
	{
		return this.username;
	}

	public String getPassword()
	{
		return this.password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getEmail()
	{
		return this.email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getFirstName()
	{
		return this.firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return this.lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	/**
	 * @see User#save()
	 * @see SimpleUserStore#save(User)
	 */
	public void save() throws Exception
	{
		// Several setter calls can be batched before this one save.
		this.store.save(this);
	}
	
}
