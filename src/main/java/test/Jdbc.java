/*
 * Reads and writes rows of a 13-column post table in MySQL databases on one host, opening a new
 * connection through getConnection on each call. getPost fetches the next post at or after an id,
 * savePost inserts a post into a named database, deletePost removes one by id from zukar_vi, and
 * getId reports the highest id in zukar_china. Columns map to Post fields by position, so every
 * method relies on the table's column order.
 */
package test;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Jdbc {
	 /**
	  * The host comes from the db.host system property when it is set, otherwise from the default
	  * here, and every URL in this class is built from it.
	  */
	 private static String DB_HOST = System.getProperty("db.host", "203.0.113.10");
	 private static String DB_URL = "jdbc:mysql://" + DB_HOST + ":3306/zukar_china?charset=utf8mb4&collation=utf8mb4_unicode_ci&parseTime=True&loc=Local&useSSL=false";
	    private static String USER_NAME = "dbuser";
	    private static String PASSWORD = "<remote_password>";
	    
	    /**
	     * Returns a list of zero or one post from database db, because the query is limited to one
	     * row.
	     */
	    public List<Post> getPost(int idPost, String db) throws SQLException {
	    	 String DB_URL1 = "jdbc:mysql://" + DB_HOST + ":3306/" + db + "?charset=utf8mb4&collation=utf8mb4_unicode_ci&parseTime=True&loc=Local&useSSL=false";
	    	 List<Post> postList = new ArrayList<Post>();
	    	 Connection conn = getConnection(DB_URL1, USER_NAME, PASSWORD);
	            Statement stmt = conn.createStatement();
	            // Picks the smallest id that is not below idPost. With ids 5, 8 and 9, idPost 6
	            // returns post 8 and idPost 10 returns an empty list.
	            ResultSet rs = stmt.executeQuery("SELECT * FROM post where id>="+idPost+" order by id asc  limit 1");
	            while (rs.next()) {
	            	Post post = new Post();
	                 post.setId(rs.getInt(1));
	                 post.setUrl(rs.getString(2));
	                 post.setTitle(rs.getString(3));
	                 post.setDescription(rs.getString(4));
	                 post.setKeywords(rs.getString(5));
	                 post.setImage_title_url(rs.getString(6));
	                 // Column 7 is not read, so the created date is the current day from
	                 // setDate_created. Column 9 is skipped because active is forced to 1.
	                 post.setDate_created(setDate_created());
	                 post.setViews(rs.getInt(8));
	                 post.setActive(1);
	                 post.setChannel_id(rs.getInt(10));
	                 post.setContent(rs.getString(11));
	                 post.setCategory_id(rs.getInt(12));
	                 post.setImage_content(rs.getString(13)); 
	                 System.out.println(rs.getString(1));
	                 postList.add(post);
	            }
	            conn.close();
	            return postList;
	    }

	    
	    /**
	     * Inserts one row into the post table of database db. Any exception, whether from
	     * connecting or from the insert, is printed and not rethrown, so the caller sees no
	     * failure.
	     */
	    public void savePost(Post post, String db) {
	    	try {
	    		 String DB_URL1 = "jdbc:mysql://" + DB_HOST + ":3306/" + db + "?charset=utf8mb4&collation=utf8mb4_unicode_ci&parseTime=True&loc=Local&useSSL=false";
		         String USER_NAME1 = "dbuser";
		         String PASSWORD1 = "<remote_password>";
	       try (Connection conn = getConnection(DB_URL1, USER_NAME1, PASSWORD1)) {
	       // The thirteen placeholders fill every column in table order, so the parameter numbers
	       // below must follow that order.
	       String sql = "INSERT INTO post  VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement stmt = conn.prepareStatement(sql);
        	stmt.setInt(1, post.getId());
        	stmt.setString(2, post.getUrl());
            stmt.setString(3, post.getTitle());
            stmt.setString(4, post.getDescription());
            stmt.setString(5, post.getKeywords());
            stmt.setString(6, post.getImage_title_url());
            stmt.setDate(7, post.getDate_created());
            stmt.setInt(8, post.getViews());
            stmt.setInt(9, post.getActive());
            stmt.setInt(10, post.getChannel_id());
            stmt.setString(11, post.getContent()); 
            stmt.setInt(12, post.getCategory_id());
            stmt.setString(13, post.getImage_content());
            stmt.execute();
	       }
	    	}catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
	    }
	    
	    /**
	     * Deletes by id from zukar_vi on DB_HOST, whatever database the post came from. Errors are
	     * printed, not thrown.
	     */
	    public void deletePost(Post post) {
	    	try {
	    		String DB_URL1 = "jdbc:mysql://" + DB_HOST + ":3306/zukar_vi?charset=utf8mb4&collation=utf8mb4_unicode_ci&parseTime=True&loc=Local&useSSL=false";
	            String USER_NAME1 = "dbuser";
	            String PASSWORD1 = "<remote_password>";
	       Connection conn = getConnection(DB_URL1, USER_NAME1, PASSWORD1);
	       Statement stmt = conn.createStatement();
	       String sql = "Delete from " + "post" + " where id=" + post.getId();
	       stmt.execute(sql);
           conn.close();
	       }catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
	    }
	    
	    /**
	     * Throws when loading the driver or connecting fails, after printing "connect failure!".
	     */
	    public static Connection getConnection(String dbURL, String userName, String password) throws SQLException {
	        Connection conn = null;
	        try {
	            // Loading the driver class makes it register itself with DriverManager before the
	            // connection is requested.
	            Class.forName("com.mysql.jdbc.Driver");
	            //get connection
	            conn = DriverManager.getConnection(dbURL, userName, password);
	            System.out.println("connect successfully!");
	        } catch (Exception ex) {
	            System.out.println("connect failure!");
	            throw new SQLException(ex);
	        }
	        return conn;
	    }

	    /**
	     * Builds a java.sql.Date from the current clock time, and getPost stores it as the created
	     * date of each post it fetches.
	     */
	    public java.sql.Date setDate_created() {
            long millis = System.currentTimeMillis(); 
            java.sql.Date date = new java.sql.Date(millis); 
            return date;
        
        }
	    
	    /**
	     * Returns the highest id in the zukar_china post table, or 0 when the table has no rows.
	     * The connection closes when the try block ends.
	     */
	    public int getId() throws SQLException {
	    	 try (Connection conn = getConnection(DB_URL, USER_NAME, PASSWORD)) {
	            Statement stmt = conn.createStatement();
	            int id = 0;
	            ResultSet rs = stmt.executeQuery("SELECT * FROM post order by id desc limit 1");
	            while (rs.next()) {
	            	System.out.println("lastest id: " + rs.getInt(1));
	            	id = rs.getInt(1);
	            }
	            return id;
	    	 }
	    } 
}
