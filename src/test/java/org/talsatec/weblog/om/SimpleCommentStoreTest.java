/*
 * Checks the comment store against a database emptied before each test: comments on stories and
 * replies to comments, lookup by id, counts, and per-story and per-user listings. Each test builds
 * its stories with createStory and reads comments back through the store's queries, expecting them
 * in creation order.
 */
package org.talsatec.weblog.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SimpleCommentStoreTest extends StoreTestBase
{
	private StoryStore stories;
	private CommentStore comments;

	@Before
	public void createStores()
	{
		this.stories = new SimpleStoryStore(this.properties);
		this.comments = new SimpleCommentStore(this.properties);
	}

	/**
	 * The create call is not used for its result, so the new story is read back as the last entry
	 * of getAllStories, which relies on that list being in creation order.
	 */
	private Story createStory(String subject) throws Exception
	{
		this.stories.create("alice", subject, "content of " + subject);
		List all = this.stories.getAllStories();
		return (Story) all.get(all.size() - 1);
	}

	@Test
	public void createOnAStoryStoresACommentWithoutParent() throws Exception
	{
		Story story = createStory("Hello");
		this.comments.create("bob", "Nice", "Nice story", story);

		List list = this.comments.getCommentsForStory(story.getId(), 10);
		assertEquals(1, list.size());
		Comment comment = (Comment) list.get(0);
		assertEquals("bob", comment.getUserId());
		assertEquals(story.getId(), comment.getStoryId());
		// A comment made directly on a story carries reply-to id 0, meaning no parent.
		assertEquals(0, comment.getReplyToId().intValue());
		assertEquals("Nice", comment.getSubject());
		assertEquals("Nice story", comment.getContent());
		assertNotNull(comment.getDate());
	}

	@Test
	public void createAsReplyTakesStoryAndParentFromTheComment() throws Exception
	{
		// Making another story first means the target is not the first story, so a reply that got
		// the wrong story id would fail the check below.
		createStory("Other");
		Story story = createStory("Hello");
		this.comments.create("bob", "Nice", "Nice story", story);
		Comment parent = (Comment) this.comments.getCommentsForUser("bob").get(0);

		this.comments.create("alice", "Thanks", "Thank you", parent);

		Comment reply = (Comment) this.comments.getCommentsForUser("alice").get(0);
		assertEquals(story.getId(), reply.getStoryId());
		assertEquals(parent.getId(), reply.getReplyToId());
		assertEquals("Thanks", reply.getSubject());
	}

	@Test
	public void getCommentReadsItByIdOrFailsForAnUnknownId() throws Exception
	{
		Story story = createStory("Hello");
		this.comments.create("bob", "First", "one", story);
		this.comments.create("bob", "Second", "two", story);
		Comment second = (Comment) this.comments.getCommentsForStory(story.getId(), 10).get(1);

		Comment comment = this.comments.getComment(second.getId());
		assertEquals(second.getId(), comment.getId());
		assertEquals("Second", comment.getSubject());
		try
		{
			// The id one past the second comment's is expected to be unknown, and the message is
			// checked verbatim: if the second comment has id 7, asking for 8 must fail with
			// 'Comment with id 8 not found.'
			this.comments.getComment(Integer.valueOf(second.getId().intValue() + 1));
			fail("an unknown comment was found");
		}
		catch (Exception e)
		{
			assertEquals("Comment with id " + (second.getId().intValue() + 1) + " not found.", e.getMessage());
		}
	}

	@Test
	public void getCommentCountCountsTheCommentsOfThatStoryOnly() throws Exception
	{
		Story story = createStory("Hello");
		Story quiet = createStory("Quiet");
		this.comments.create("bob", "First", "one", story);
		this.comments.create("carol", "Second", "two", story);

		assertEquals(2, this.comments.getCommentCount(story.getId()));
		assertEquals(0, this.comments.getCommentCount(quiet.getId()));
	}

	@Test
	public void getCommentsForStoryGivesThatStorysCommentsUpToMax() throws Exception
	{
		Story story = createStory("Hello");
		Story other = createStory("Other");
		this.comments.create("bob", "First", "one", story);
		this.comments.create("bob", "Second", "two", story);
		this.comments.create("bob", "Third", "three", story);
		this.comments.create("bob", "Elsewhere", "four", other);

		// max caps the list: three comments exist but only two come back, while the comment on the
		// other story never counts toward either result.
		assertEquals(2, this.comments.getCommentsForStory(story.getId(), 2).size());
		List all = this.comments.getCommentsForStory(story.getId(), 10);
		assertEquals(3, all.size());
		assertEquals("Third", ((Comment) all.get(2)).getSubject());
	}

	@Test
	public void getCommentsForUserGivesThatUsersCommentsOnly() throws Exception
	{
		Story story = createStory("Hello");
		this.comments.create("bob", "First", "one", story);
		this.comments.create("carol", "Second", "two", story);
		this.comments.create("bob", "Third", "three", story);

		List list = this.comments.getCommentsForUser("bob");
		assertEquals(2, list.size());
		// The user's list keeps creation order, with the other user's comment skipped between
		// them.
		assertEquals("First", ((Comment) list.get(0)).getSubject());
		assertEquals("Third", ((Comment) list.get(1)).getSubject());
	}
}
