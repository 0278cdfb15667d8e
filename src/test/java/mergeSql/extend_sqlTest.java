package mergeSql;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import test.Jdbc;
import test.Rows;

public class extend_sqlTest {
	private static String[] DBS = { "zukar_vi", "foodviet_1", "foodviet_2", "foodviet_3", "foodviet_4" };

	@Before
	@After
	public void clear() throws Exception {
		Rows.clear(DBS);
	}

	@Test
	public void mainSpreadsEveryPostEvenlyOverTheFourDatabases() throws Exception {
		Jdbc jdbc = new Jdbc();
		for (int id = 1; id <= 8; id++) {
			jdbc.savePost(Rows.post(id, "Món " + id, "<p>" + id + "</p>"), "zukar_vi");
		}
		extend_sql.main(new String[0]);
		List<Integer> copied = new ArrayList<Integer>();
		for (int n = 1; n <= 4; n++) {
			List<Integer> ids = Rows.ids("foodviet_" + n);
			assertEquals(2, ids.size());
			copied.addAll(ids);
			assertEquals("Món " + ids.get(0), jdbc.getPost(ids.get(0), "foodviet_" + n).get(0).getTitle());
		}
		Collections.sort(copied);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), copied);
	}
}
