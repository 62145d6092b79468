/*
 * Value holder with no setters for one comment row; its package-private constructor means only
 * classes in this package, such as SimpleCommentStore, can create it.
 */
package org.talsatec.weblog.om;

import java.util.Date;

public class SimpleComment implements Comment
{
	private Integer id;
	private Date date;
	private String userId;
	private Integer storyId;
	private Integer replyToId;
	private String subject;
	private String content;
	
	/**
	 * Takes primitive ints and boxes them, so a reply id read from a SQL NULL arrives as 0 and
	 * getReplyToId then returns 0 for a top-level comment, never null.
	 */
	SimpleComment(int id, Date date, String userId, int storyId, int replyToId, String subject, String content)
	{
		this.id = new Integer(id);
		this.date = date;
		this.userId = userId;
		this.storyId = new Integer(storyId);
		this.replyToId = new Integer(replyToId);
		this.subject = subject;
		this.content = content;
	}

	public Integer getId()
	{
		return this.id;
	}
	
	public Date getDate()
	{
		return this.date;
	}

	public String getUserId()
	{
		return this.userId;
	}

	public Integer getStoryId()
	{
		return this.storyId;
	}

	public Integer getReplyToId()
	{
		return this.replyToId;
	}
	
	public String getSubject()
	{
		return this.subject;
	}
	
	public String getContent()
	{
		return this.content;
	}
	
}
