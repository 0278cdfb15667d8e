/*
 * Copies posts from one database to another and translates them between two languages. main walks
 * source ids upward one post at a time through Jdbc.getPost. For each post it builds a new Post
 * whose title, description, keywords and HTML content pass through TranslateByRolateProxy, and
 * whose url comes from ConvertToUrl applied to the translated title. It copies the other fields
 * and saves the result with Jdbc.savePost.
 */
package translate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import test.ConvertToUrl;
import test.Jdbc;
import test.Post;

public class TranslatePost {
	
	/**
	 * Expects six arguments: source database, target database, source language, target language,
	 * first id and last id. Fewer arguments throw ArrayIndexOutOfBoundsException, and non-numeric
	 * ids throw NumberFormatException.
	 */
	public static void main(String[] args) throws SQLException {
		//DB translate from, DB translate to
		String dbFrom = args[0].toString();
		String dbTo = args[1].toString();
		//Lang translate from & lang translate to
		String languageFrom = args[2].toString();
		String languageTo = args[3].toString();
		//id begin
		int id_begin = Integer.valueOf(args[4]);
	    int id_close = Integer.valueOf(args[5]);
	    System.out.println("id begin: " + id_begin);
		
		Jdbc jdbc = new Jdbc();
		ConvertToUrl convertToUrl = new ConvertToUrl();
		TranslateByRolateProxy translate2 = new TranslateByRolateProxy();
		TranslatePost translatePost = new TranslatePost();
		//list post batdau
		List<Post> postList = jdbc.getPost(id_begin, dbFrom);
		System.out.println("postListSize:" + postList.size());
        // Each fetch returns at most one post, so each pass handles one post. With ids 10, 11 and
        // 12, id_begin 10 and id_close 11, post 10 is saved and then post 11 is fetched and saved.
        // id_begin then becomes 12, which is past id_close, so the list stays empty and the loop
        // ends.
        while (postList.size() > 0) {
        	for(Post post : postList) {
        		System.out.println("Post Id-------: " + post.getId());
        		System.out.println(post.getTitle());
               	Post postAfterTranslate = new Post(); 
               	postAfterTranslate.setId(post.getId());
               	//translate title
               	postAfterTranslate.setTitle(translate2.translate(languageFrom, languageTo, post.getTitle()));
               	//convert to url
               	postAfterTranslate.setUrl(convertToUrl.covertToUrl(post.getTitle()));
               	//translate description and keyword
               	postAfterTranslate.setDescription(translate2.translate(languageFrom, languageTo, post.getDescription())); 
               	postAfterTranslate.setKeywords(translate2.translate(languageFrom, languageTo, post.getKeywords()));
               	//convert url
               	postAfterTranslate.setUrl(convertToUrl.covertToUrl(postAfterTranslate.getTitle()));
               	//set image title
               	postAfterTranslate.setImage_title_url(post.getImage_title_url());
               	postAfterTranslate.setDate_created(post.getDate_created());
               	postAfterTranslate.setActive(post.getActive());
               	postAfterTranslate.setViews(post.getViews());
               	//category
               	postAfterTranslate.setCategory_id(post.getCategory_id());
               	//Channel
               	postAfterTranslate.setChannel_id(post.getChannel_id());
               	// Empty paragraphs are removed before translation so they do not reach the saved
               	// content. A post with null content throws here and stops the run.
               	post.setContent(post.getContent().replaceAll("<p></p>", ""));
               	postAfterTranslate.setContent(translatePost.translateHtml(post.getContent(), languageFrom, languageTo));
               	
               	// savePost only prints a failed insert, so the loop goes on to the next id.
               	jdbc.savePost(postAfterTranslate, dbTo);
               	id_begin = post.getId() + 1;
            }
        	postList.clear();
        	//next list
        	if(id_begin <= id_close) {
        		postList.addAll(jdbc.getPost(id_begin, dbFrom));
        	}
        }    	
	}
	
	/**
	 * Returns the body HTML with its texts translated and its image alts numbered. On any
	 * exception it prints the exception and returns the input unchanged.
	 */
	public String translateHtml(String html, String languageFrom, String languageTo) {
        TranslateByRolateProxy translate2 = new TranslateByRolateProxy();
        try {
            Document document = Jsoup.parse(html);
            // An element that holds a heading, paragraph or list item is left out, so that inner
            // block keeps its place and its text is sent once.
            Elements elms = document.select("h1,h2,h3,h4,h5,h6,h7,p,li,a,i").not(":has(h1,h2,h3,h4,h5,h6,h7,p,li)");
            for(int i = 0; i < elms.size(); i ++) {
                String content = elms.get(i).text();
                // Elements with no text, or with only a single space, are not sent to the
                // translator.
                if(content != null && !content.equals("") && !content.equals(" ")) {
                	// A straight quote at either end and any curly quote become apostrophes, and
                	// %, & and # become +, so "50% & more" is sent as '50+ + more'.
                	content = content.replaceAll("^\"|\"$", "\'");
    				content = content.replaceAll("“", "\'");
    				content = content.replaceAll("”", "\'");
    				content = content.replaceAll("%", "+");
    				content = content.replaceAll("&", "+");
    				content = content.replaceAll("#", "+");
                	System.out.println(content);
                	// Setting the text replaces all children of the element, so any inline markup
                	// inside it is dropped.
                	elms.get(i).text(translate2.translate(languageFrom, languageTo, content));
                }
            }
            
            //post img anh
            Elements elms_img = document.getElementsByTag("img");
            for(int i = 0; i < elms_img.size(); i ++) {
            	// Appends the image index to the alt text: the third img in the document, with alt
            	// soup, ends up with alt soup| image 2.
            	elms_img.get(i).attr("alt", elms_img.get(i).attr("alt").toString() + "| image "+ i);
            }
            String htmlTrans = document.body().html().toString();
            return htmlTrans;
        } catch(Exception e) {
        	System.out.println("fail to download");
        	System.out.println(e);
        	return html;
        }
    }
	
	/**
	 * Does no translation. It wraps each image, with its alt suffixed by its index, in a paragraph
	 * with an indexed caption, and returns an empty string when there are no images.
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
	  * Unlike the Jdbc version, this method returns null after printing the stack trace when
	  * connecting fails.
	  */
	 public static Connection getConnection(String dbURL, String userName, String password) {
	        Connection conn = null;
	        try {
	            Class.forName("com.mysql.jdbc.Driver");
	            //get connection
	            conn = DriverManager.getConnection(dbURL, userName, password);
	            System.out.println("connect successfully!");
	        } catch (Exception ex) {
	            System.out.println("connect failure!");
	            ex.printStackTrace();
	        }
	        return conn;
	    }
}
