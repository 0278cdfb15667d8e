package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import translate.test_2;

public class JdbcTest {
	private Jdbc jdbc = new Jdbc();

	@Before
	@After
	public void clear() throws Exception {
		Rows.clear("zukar_vi", "zukar_china", "zukar4");
	}

	@Test
	public void getPostReturnsLowestIdNotBelowAndEmptyPastTheEnd() throws Exception {
		jdbc.savePost(Rows.post(3, "Phở bò", "<p>Nấu phở</p>"), "zukar_vi");
		jdbc.savePost(Rows.post(7, "Bún chả", "<p>x</p>"), "zukar_vi");
		List<Post> posts = jdbc.getPost(4, "zukar_vi");
		assertEquals(1, posts.size());
		assertEquals(7, posts.get(0).getId());
		assertEquals("Bún chả", posts.get(0).getTitle());
		assertEquals(17, posts.get(0).getViews());
		assertTrue(jdbc.getPost(8, "zukar_vi").isEmpty());
	}

	@Test
	public void savePostOfATakenIdLeavesTheRowAsItWas() throws Exception {
		jdbc.savePost(Rows.post(4, "Phở bò", "<p>Nấu phở</p>"), "zukar_vi");
		jdbc.savePost(Rows.post(4, "Bún chả", "<p>x</p>"), "zukar_vi");
		Post saved = jdbc.getPost(4, "zukar_vi").get(0);
		assertEquals("Phở bò", saved.getTitle());
		assertEquals("<p>Nấu phở</p>", saved.getContent());
		assertEquals("từ khóa 4", saved.getKeywords());
		assertEquals(Arrays.asList(4), Rows.ids("zukar_vi"));
	}

	@Test
	public void deletePostRemovesThatIdFromZukarVi() throws Exception {
		jdbc.savePost(Rows.post(1, "a", "<p>a</p>"), "zukar_vi");
		jdbc.savePost(Rows.post(2, "b", "<p>b</p>"), "zukar_vi");
		jdbc.deletePost(Rows.post(1, "a", "<p>a</p>"));
		assertEquals(Arrays.asList(2), Rows.ids("zukar_vi"));
	}

	@Test
	public void getIdIsTheLargestIdOrZero() throws Exception {
		assertEquals(0, jdbc.getId());
		jdbc.savePost(Rows.post(9, "a", "<p>a</p>"), "zukar_china");
		jdbc.savePost(Rows.post(12, "b", "<p>b</p>"), "zukar_china");
		jdbc.savePost(Rows.post(5, "c", "<p>c</p>"), "zukar_china");
		assertEquals(12, jdbc.getId());
		jdbc.savePost(Rows.post(8, "a", "<p>a</p>"), "zukar4");
		jdbc.savePost(Rows.post(3, "b", "<p>b</p>"), "zukar4");
		assertEquals(8, new test_2().getId());
	}
}
