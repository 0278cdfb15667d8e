package translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import test.Jdbc;
import test.Post;
import test.Rows;

public class TranslatePostTest {
	private Jdbc jdbc = new Jdbc();

	@Before
	@After
	public void clear() throws Exception {
		Rows.clear("zukar_vi", "zukar_china");
	}

	@Test
	public void mainSavesATranslatedCopyOfEachPost() throws Exception {
		jdbc.savePost(Rows.post(2, "Phở bò", "<h2>Nấu phở</h2><p></p><p>Nước dùng <img src=\"a.jpg\" alt=\"phở\"></p>"), "zukar_vi");
		jdbc.savePost(Rows.post(6, "Bún chả", "<li>Thịt</li>"), "zukar_vi");
		TranslatePost.main(new String[] { "zukar_vi", "zukar_china", "vi", "en", "1", "10" });
		assertEquals(Arrays.asList(2, 6), Rows.ids("zukar_china"));
		Post copy = jdbc.getPost(2, "zukar_china").get(0);
		assertEquals("[en] Phở bò", copy.getTitle());
		assertEquals("en-pho-bo", copy.getUrl());
		assertEquals("[en] mô tả 2", copy.getDescription());
		assertEquals("[en] từ khóa 2", copy.getKeywords());
		assertEquals("<h2>[en] Nấu phở</h2>\n<p>[en] Nước dùng</p>", copy.getContent());
		assertEquals("image-2.jpg", copy.getImage_title_url());
		assertEquals(12, copy.getViews());
		assertEquals("<li>[en] Thịt</li>", jdbc.getPost(6, "zukar_china").get(0).getContent());
	}

	@Test
	public void mainWithTooFewArgumentsThrowsBeforeAnyWork() throws Exception {
		jdbc.savePost(Rows.post(1, "Phở bò", "<p>x</p>"), "zukar_vi");
		try {
			TranslatePost.main(new String[] { "zukar_vi", "zukar_china", "vi", "en", "1" });
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			assertTrue(Rows.ids("zukar_china").isEmpty());
		}
	}

	@Test
	public void translateHtmlNumbersImagesAndFallsBackWhenTheServiceFails() {
		String html = "<p>Nước dùng</p><img src=\"a.jpg\" alt=\"phở\"><img src=\"b.jpg\">";
		assertEquals("<p>[zh-CN] Nước dùng</p><img src=\"a.jpg\" alt=\"phở| image 0\"><img src=\"b.jpg\" alt=\"| image 1\">",
				new TranslatePost().translateHtml(html, "vi", "zh-CN"));
		assertEquals("<ul>\n <li>\n  <p>[zh-CN] Thịt</p></li>\n</ul>", new TranslatePost().translateHtml("<ul><li><p>Thịt</p></li></ul>", "vi", "zh-CN"));
		String url = System.getProperty("translate.url");
		System.setProperty("translate.url", "http://127.0.0.1:9/translate_a/single");
		try {
			assertEquals(html, new TranslatePost().translateHtml(html, "vi", "zh-CN"));
		} finally {
			System.setProperty("translate.url", url);
		}
	}

	@Test
	public void test_2TranslatesAllTextsInOneCall() {
		assertEquals("<h1>[en] Phở</h1>\n<p>[en] Nước dùng</p>\n<div class=\"intro\">\n [en] Giới thiệu\n</div>",
				new test_2().translateHtml("<h1>Phở</h1><p>Nước dùng</p><div class=\"intro\">Giới thiệu</div>"));
		assertEquals("<div class=\"intro\">\n <p>[en] Giới thiệu</p>\n <p>[en] Món ngon</p>\n</div>",
				new test_2().translateHtml("<div class=\"intro\"><p>Giới thiệu</p><p>Món ngon</p></div>"));
	}

	@Test
	public void translateImageContentCaptionsEachImage() {
		String html = "<p>a<img src=\"a.jpg\" alt=\"phở\"></p><img src=\"b.jpg\">";
		String expected = "<p><img src=\"a.jpg\" alt=\"phở| anh liên quan 0\"><br><em>Ảnh liên quan: 0</em></p>"
				+ "<p><img src=\"b.jpg\" alt=\"| anh liên quan 1\"><br><em>Ảnh liên quan: 1</em></p>";
		assertEquals(expected, new TranslatePost().translateImageContent(html));
		assertEquals(expected, new test_2().translateImageContent(html));
		assertEquals("", new TranslatePost().translateImageContent("<p>no image</p>"));
		assertEquals("", new test_2().translateImageContent("<p>no image</p>"));
	}
}
