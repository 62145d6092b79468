/*
 * Checks the user store against emptied tables: creating a user, reading it by name, verifying
 * names and saving a changed profile. Each test works through the UserStore interface and, for
 * save, through the User object that create returns.
 */
package org.talsatec.weblog.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

public class SimpleUserStoreTest extends StoreTestBase
{
	private UserStore users;

	@Before
	public void createStore()
	{
		this.users = new SimpleUserStore(this.properties);
	}

	@Test
	public void createStoresTheUser() throws Exception
	{
		User user = this.users.create("alice", "secret");

		assertEquals("alice", user.getUsername());
		assertEquals("secret", user.getPassword());
		// A new user has only name and password; the other profile fields stay null until set and
		// saved.
		assertNull(user.getEmail());
	}

	@Test
	public void getUserReadsItOrFailsForAnUnknownName() throws Exception
	{
		this.users.create("alice", "secret");

		User user = this.users.getUser("alice");
		assertEquals("alice", user.getUsername());
		assertEquals("secret", user.getPassword());
		try
		{
			this.users.getUser("nobody");
			fail("an unknown user was found");
		}
		catch (Exception e)
		{
			// getUser throws rather than returning null for an unknown name, and the message
			// quotes the name.
			assertEquals("User 'nobody' not found.", e.getMessage());
		}
	}

	@Test
	public void verifyTellsKnownFromUnknownUsers() throws Exception
	{
		this.users.create("alice", "secret");

		assertTrue(this.users.verify("alice"));
		assertFalse(this.users.verify("nobody"));
	}

	@Test
	public void saveKeepsTheChangedProfileOfThatUserOnly() throws Exception
	{
		// A second user exists first, so a save that touched every row would show up as a changed
		// email or password on that user.
		this.users.create("bob", "bobs");
		User user = this.users.create("alice", "secret");
		user.setEmail("alice@example.org");
		user.setFirstName("Alice");
		user.setLastName("Smith");
		user.setPassword("changed");
		user.save();

		User saved = this.users.getUser("alice");
		assertEquals("alice@example.org", saved.getEmail());
		assertEquals("Alice", saved.getFirstName());
		assertEquals("Smith", saved.getLastName());
		assertEquals("changed", saved.getPassword());
		User other = this.users.getUser("bob");
		assertNull(other.getEmail());
		assertEquals("bobs", other.getPassword());
	}
}
