/*
 * Holds HTML helpers that translate from vi to en through TranslateByRolateProxy, plus a lookup of
 * the latest post id in the local zukar4 database; main does nothing. translateHtml sends the text
 * of every innermost text element in one request and writes the translated lines back in the same
 * order.
 */
package translate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class test_2 {
    private static String DB_URL = "jdbc:mysql://localhost:3306/zukar4?charset=utf8mb4&collation=utf8mb4_unicode_ci&parseTime=True&loc=Local&useSSL=false";
    private static String USER_NAME = "root";
    private static String PASSWORD = "<local_password>";
	public static void main(String[] args) throws SQLException {
	}
	
	/**
	 * Returns the body HTML with the text of each selected element replaced. Any exception,
	 * including one caused by too few translated lines, returns the input unchanged.
	 */
	public String translateHtml(String html) {
        TranslateByRolateProxy translate2 = new TranslateByRolateProxy();
        try {
            Document document = Jsoup.parse(html);
            String tags = "h1,h2,h3,h4,h5,h6,h7,p,li,.intro";
            // An element that holds another match is left out: setting its text would drop the
            // inner element, and the inner text would be sent twice.
            Elements elms = document.select(tags).not(":has(" + tags + ")");
            // Texts are joined one per line, so elements with texts A and B give "A\nB\n". The
            // line index is what ties each translation back to its element.
            String htmlMerge = "";
            for(int i = 0; i < elms.size(); i ++) {
                htmlMerge = htmlMerge + elms.get(i).text().toString() + "\n";
            }
            System.out.println("htmlMerge: " +htmlMerge.toString()); 
            String htmlMergeTrans = translate2.translate("vi", "en", htmlMerge.toString());
            System.out.println("htmlTrans: " + htmlMergeTrans);
            // Splits on \n or \r\n, and String.split drops trailing empty strings. Line i is
            // written to element i, so fewer lines than elements throws and extra lines are
            // ignored.
            String[] lines = htmlMergeTrans.split("\\r?\\n");
            List<String> lineList = Arrays.asList(lines);
            for(int i = 0; i < elms.size(); i ++) {
                elms.get(i).text(lineList.get(i));
            }
            String htmlTrans = document.body().html().toString();
            System.out.println(htmlTrans);
            return htmlTrans;
        } catch(Exception e) {
        	System.out.println("fail to download");
        	System.out.println(e);
        	return html;
        }
    }
	
	/**
	 * Wraps each image, with its alt suffixed by its index, in a captioned paragraph, and returns
	 * an empty string when there are no images.
	 */
	public String translateImageContent(String html) {
        String imageContent = "";
        try {
            Document document = Jsoup.parse(html);
            Elements elms = document.getElementsByTag("img");
            for(int i = 0; i < elms.size(); i ++) {
            	elms.get(i).attr("alt", elms.get(i).attr("alt").toString() + "| anh liên quan "+ i);
            	imageContent = imageContent + "<p>" + elms.get(i).toString() + "<br>" + "<em>Ảnh liên quan: "+ i + "</em></p>";
            }
            System.out.println(imageContent);
            return imageContent;
        } catch(Exception e) {
        	System.out.println("fail to download");
        	System.out.println(e);
        	return html;
        }
    }
	
	   /**
	    * Returns the highest id in the zukar4 post table, or 0 when the table is empty. The
	    * connection closes when the try block ends.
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

	/**
	 * Throws when loading the driver or connecting fails, after printing "connect failure!".
	 */
	public static Connection getConnection(String dbURL, String userName, String password) throws SQLException {
        Connection conn = null;
        try {
            // Loading the driver class registers it with DriverManager before the URL is resolved.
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
