-- Schema of the wafer database that the Simple...Store classes read and write.

create table if not exists user (
	username varchar(255) not null primary key,
	password varchar(255),
	email varchar(255),
	firstname varchar(255),
	lastname varchar(255)
);

create table if not exists story (
	id int not null auto_increment primary key,
	user_id varchar(255),
	subject varchar(255),
	content text,
	date datetime
);

-- reply_to_id stays null for a comment on a story.
create table if not exists comment (
	id int not null auto_increment primary key,
	user_id varchar(255),
	story_id int,
	reply_to_id int,
	subject varchar(255),
	content text,
	date datetime
);
