/*
 * Checks the story store against tables emptied before each test: creating and reading stories by
 * id, listing all of them, and the ranked, recent and content-search queries. One test also makes
 * comments through a second store, since the top-stories ranking counts them.
 */
package org.talsatec.weblog.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SimpleStoryStoreTest extends StoreTestBase
{
	private StoryStore stories;

	@Before
	public void createStore()
	{
		this.stories = new SimpleStoryStore(this.properties);
	}

	@Test
	public void createStoresTheStoryWithADate() throws Exception
	{
		this.stories.create("alice", "Hello", "Hello weblog world");

		List all = this.stories.getAllStories();
		assertEquals(1, all.size());
		Story story = (Story) all.get(0);
		assertEquals("alice", story.getUserId());
		assertEquals("Hello", story.getSubject());
		assertEquals("Hello weblog world", story.getContent());
		assertNotNull(story.getDate());
	}

	@Test
	public void getStoryReadsItByIdOrFailsForAnUnknownId() throws Exception
	{
		this.stories.create("alice", "First", "one");
		this.stories.create("alice", "Second", "two");
		// The test treats the second story's id plus one as unused, and the failure message must
		// match exactly, e.g. 'Story with id 12 not found.' for id 12.
		Story second = (Story) this.stories.getAllStories().get(1);

		Story story = this.stories.getStory(second.getId());
		assertEquals(second.getId(), story.getId());
		assertEquals("Second", story.getSubject());
		try
		{
			this.stories.getStory(Integer.valueOf(second.getId().intValue() + 1));
			fail("an unknown story was found");
		}
		catch (Exception e)
		{
			assertEquals("Story with id " + (second.getId().intValue() + 1) + " not found.", e.getMessage());
		}
	}

	@Test
	public void getAllStoriesListsEveryStory() throws Exception
	{
		this.stories.create("alice", "First", "one");
		this.stories.create("bob", "Second", "two");
		this.stories.create("alice", "Third", "three");

		assertEquals(3, this.stories.getAllStories().size());
	}

	@Test
	public void getTopStoriesGivesTheMostCommentedFirstUpToMax() throws Exception
	{
		this.stories.create("alice", "First", "one");
		this.stories.create("bob", "Second", "two");
		this.stories.create("alice", "Third", "three");
		List all = this.stories.getAllStories();
		CommentStore comments = new SimpleCommentStore(this.properties);
		// Comment counts end up as 0, 1 and 2 for the first, second and third stories, so the
		// ranking must be Third, then Second.
		comments.create("carol", "Re", "one", (Story) all.get(1));
		comments.create("carol", "Re", "two", (Story) all.get(2));
		comments.create("dave", "Re", "three", (Story) all.get(2));

		List top = this.stories.getTopStories(2);
		assertEquals(2, top.size());
		assertEquals("Third", ((Story) top.get(0)).getSubject());
		assertEquals("Second", ((Story) top.get(1)).getSubject());
		// Asking for more than exist still returns all three, including the story with no
		// comments.
		assertEquals(3, this.stories.getTopStories(5).size());
	}

	@Test
	public void getRecentStoriesGivesTheNewestFirstUpToMax() throws Exception
	{
		this.stories.create("alice", "Old", "one");
		// Story dates are in whole seconds: let the second story be a second newer.
		Thread.sleep(1100);
		this.stories.create("alice", "New", "two");

		// With max 1 only the newer story comes back, showing the order is newest first rather
		// than a truncated creation order.
		List one = this.stories.getRecentStories(1);
		assertEquals(1, one.size());
		assertEquals("New", ((Story) one.get(0)).getSubject());
		List all = this.stories.getRecentStories(5);
		assertEquals(2, all.size());
		assertEquals("New", ((Story) all.get(0)).getSubject());
		assertEquals("Old", ((Story) all.get(1)).getSubject());
	}

	@Test
	public void getStoriesWithContentFindsTheStoriesContainingTheValue() throws Exception
	{
		this.stories.create("alice", "Hello", "Hello weblog world");
		this.stories.create("bob", "Other", "Another world");
		this.stories.create("bob", "Quiet", "Nothing to see");

		// The match is on a substring of the content, so 'Hello weblog world' and 'Another world'
		// both qualify; results are expected in creation order, and an absent value gives an empty
		// list rather than an exception.
		List found = this.stories.getStoriesWithContent("world");
		assertEquals(2, found.size());
		assertEquals("Hello", ((Story) found.get(0)).getSubject());
		assertEquals("Other", ((Story) found.get(1)).getSubject());
		assertEquals(0, this.stories.getStoriesWithContent("absent").size());
	}
}
