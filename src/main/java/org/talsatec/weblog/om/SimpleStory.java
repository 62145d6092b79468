/*
 * Read-only value holding one story's id, author, date, subject and content; nothing changes after
 * construction.
 */
package org.talsatec.weblog.om;

import java.util.Date;

public class SimpleStory implements Story
{
	private Integer id;
	private String userId;
	private Date date;
	private String subject;
	private String content;
	
	/**
	 * Package-private, so only classes in this package build stories; the int id is boxed once
	 * here.
	 */
	SimpleStory(int id, String userId, Date date, String subject, String content)
	{
		this.id = new Integer(id);
		this.userId = userId;
		this.date = date;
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

	public String getSubject()
	{
		return this.subject;
	}
	
	public String getContent()
	{
		return this.content;
	}
	
}
