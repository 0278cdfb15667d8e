package mergeSql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import test.Jdbc;
import test.Post;

/**
 * Copies every row of the local post table into four remote databases. Each pass gives one
 * randomly chosen post to each database, so all four receive the same number.
 */
public class extend_sql {
	  private static String DB_URL = "jdbc:mysql://localhost:3306/zukar_vi?charset=utf8mb4&collation=utf8mb4_unicode_ci&parseTime=True&loc=Local&useSSL=false";
	    private static String USER_NAME = "root";
	    private static String PASSWORD = "<local_password>";
	    
	    public static void main(String[] args) throws SQLException {
	    	 List<Post> postList = new ArrayList<Post>();
	    	 
	    	 Connection conn = getConnection(DB_URL, USER_NAME, PASSWORD);
	            Statement stmt = conn.createStatement();
	            // Columns are read by position, so the post table must keep its 13-column order.
	            // Columns 7 and 9 are not read, and every copied post is marked active.
	            ResultSet rs = stmt.executeQuery("SELECT * FROM post");
	            while (rs.next()) {
	            	Post post = new Post();
	                 post.setId(rs.getInt(1));
	                 post.setUrl(rs.getString(2));
	                 post.setTitle(rs.getString(3));
	                 post.setDescription(rs.getString(4));
	                 post.setKeywords(rs.getString(5));
	                 post.setImage_title_url(rs.getString(6));
	                 post.setDate_created(post.getDate_created());
	                 post.setViews(rs.getInt(8));
	                 post.setActive(1);
	                 post.setChannel_id(rs.getInt(10));
	                 post.setContent(rs.getString(11));
	                 post.setCategory_id(rs.getInt(12));
	                 post.setImage_content(rs.getString(13)); 
	                 System.out.println(rs.getString(2));
	                 postList.add(post);
	            }
	            // All rows are held in memory before any insert, so the local connection can close
	            // first.
	            conn.close();
	            
	            int size = postList.size();
	            System.out.println(size + "--------------------");
	            
	            int a = 0;
      	  	    Jdbc jdbc = new Jdbc();
      	  	    
      	  	 Random ran = new Random();
	                while (postList.size() >= 4) { // spread posts randomly over the four databases while at least four remain
	              	  	   // Within one pass the list shrinks from n to n-3 before the last pick,
	              	  	   // and n is at least four, so the bound for nextInt stays positive. With 9
	              	  	   // posts the picks draw from 9, 8, 7, 6, the next pass from 5, 4, 3, 2,
	              	  	   // and one post stays in the list unsaved.
	              	  	   a = ran.nextInt((postList.size()));
	              	  	   jdbc.savePost(postList.get(a), "foodviet_1");
	              	  	   postList.remove(a);
	              	  		
	              	  	   a = ran.nextInt((postList.size()));
	              	  	   jdbc.savePost(postList.get(a), "foodviet_2");
	              	  	   postList.remove(a);
	              	  	   
	              	  	   a = ran.nextInt((postList.size()));
	              	  	   jdbc.savePost(postList.get(a), "foodviet_3");
	              	  	   postList.remove(a);
	              	  	   
	              	  	   a = ran.nextInt((postList.size()));
	              	  	   jdbc.savePost(postList.get(a), "foodviet_4");
	              	  	   postList.remove(a);    
	                }  
	    }
	    

	    
	    /**
	     * Throws when loading the driver or connecting fails, after printing "connect failure!".
	     */
	    public static Connection getConnection(String dbURL, String userName, String password) throws SQLException {
	        Connection conn = null;
	        try {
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

}
