CREATE TABLE IF NOT EXISTS post (
	id INT NOT NULL PRIMARY KEY,
	url TEXT,
	title TEXT,
	description TEXT,
	keywords TEXT,
	image_title_url TEXT,
	date_created DATE NULL,
	views INT,
	active INT,
	channel_id INT,
	content LONGTEXT,
	category_id INT,
	image_content LONGTEXT
) DEFAULT CHARSET=utf8mb4;
