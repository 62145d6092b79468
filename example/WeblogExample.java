/*
 * Runs the three stores end to end against one database: it creates and saves a user, posts a
 * story, comments on it and replies to that comment, then prints the newest stories with their
 * comment counts and comments. Each step reads back from a store the object the next step needs,
 * such as the story and the parent comment.
 */
import java.util.Iterator;
import java.util.Properties;

import org.talsatec.weblog.om.Comment;
import org.talsatec.weblog.om.CommentStore;
import org.talsatec.weblog.om.SimpleCommentStore;
import org.talsatec.weblog.om.SimpleStoryStore;
import org.talsatec.weblog.om.SimpleUserStore;
import org.talsatec.weblog.om.Story;
import org.talsatec.weblog.om.StoryStore;
import org.talsatec.weblog.om.User;
import org.talsatec.weblog.om.UserStore;

/**
 * Uses the three stores as a weblog would: a user, a story, a comment and a reply.
 */
public class WeblogExample
{
	public static void main(String[] args) throws Exception
	{
		Properties properties = new Properties();
		properties.setProperty("url", "jdbc:mysql://localhost/wafer");
		properties.setProperty("username", "weblog");
		properties.setProperty("password", "weblog");

		UserStore users = new SimpleUserStore(properties);
		StoryStore stories = new SimpleStoryStore(properties);
		CommentStore comments = new SimpleCommentStore(properties);

		// The time suffix gives each run a new user name, since nothing here empties the tables
		// between runs.
		String username = "writer" + System.currentTimeMillis();
		User user = users.create(username, "secret");
		user.setEmail(username + "@example.org");
		user.setFirstName("Ada");
		user.setLastName("Writer");
		user.save();
		System.out.println("Created user " + username + " <" + users.getUser(username).getEmail() + ">");

		stories.create(username, "First post", "Hello weblog world from " + username);
		// The story content contains the user name, so searching content for that name finds the
		// new story; get(0) takes it as the first match.
		Story story = (Story) stories.getStoriesWithContent(username).get(0);
		comments.create(username, "Welcome", "Nice first post", story);
		// The user is new, so its only comment is the one just made.
		Comment comment = (Comment) comments.getCommentsForUser(username).get(0);
		comments.create(username, "Re: Welcome", "Thanks", comment);
		System.out.println("Posted story " + story.getId() + ", commented on it and replied to comment " + comment.getId());

		System.out.println("Recent stories:");
		for (Iterator i = stories.getRecentStories(5).iterator(); i.hasNext();)
		{
			Story recent = (Story) i.next();
			System.out.println(recent.getDate() + " " + recent.getSubject() + " by " + recent.getUserId()
					+ " (" + comments.getCommentCount(recent.getId()) + " comments)");
			for (Iterator j = comments.getCommentsForStory(recent.getId(), 10).iterator(); j.hasNext();)
			{
				Comment c = (Comment) j.next();
				System.out.println("    " + c.getSubject() + " by " + c.getUserId() + ": " + c.getContent());
			}
		}
	}
}
