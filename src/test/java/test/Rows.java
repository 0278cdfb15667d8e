package test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: puts in and reads back rows of post on db.host.
 */
public class Rows {

	public static Post post(int id, String title, String content) {
		Post post = new Post();
		post.setId(id);
		post.setUrl("url-" + id);
		post.setTitle(title);
		post.setDescription("mô tả " + id);
		post.setKeywords("từ khóa " + id);
		post.setImage_title_url("image-" + id + ".jpg");
		post.setViews(10 + id);
		post.setActive(1);
		post.setChannel_id(2);
		post.setContent(content);
		post.setCategory_id(3);
		post.setImage_content("");
		return post;
	}

	public static Connection connect(String db) throws SQLException {
		return Jdbc.getConnection("jdbc:mysql://" + System.getProperty("db.host") + ":3306/" + db, "dbuser", "<remote_password>");
	}

	public static void clear(String... dbs) throws SQLException {
		for (String db : dbs) {
			try (Connection conn = connect(db)) {
				conn.createStatement().execute("DELETE FROM post");
			}
		}
	}

	public static List<Integer> ids(String db) throws SQLException {
		List<Integer> ids = new ArrayList<Integer>();
		try (Connection conn = connect(db)) {
			ResultSet rs = conn.createStatement().executeQuery("SELECT id FROM post order by id");
			while (rs.next()) {
				ids.add(rs.getInt(1));
			}
		}
		return ids;
	}
}
