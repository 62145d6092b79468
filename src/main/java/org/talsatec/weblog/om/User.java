/*
 * Account view with a read-only username and editable password, email and names;
 * SimpleUserStore.save writes those editable fields to the row matching getUsername.
 */
package org.talsatec.weblog.om;

public interface User
{
	public String getUsername();
	public String getPassword();
	public void setPassword(String password);
	public String getEmail();
	public void setEmail(String email);
	public String getFirstName();
	public void setFirstName(String firstName);
	public String getLastName();
	public void setLastName(String lastName);
	
	/**
	 * Saves any changes to the User.  It is up to the UserStore in use
	 * on what properties of the object will actually persist.
	 */
	public void save() throws Exception;
}
