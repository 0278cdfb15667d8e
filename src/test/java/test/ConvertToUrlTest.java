package test;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertToUrlTest {

	@Test
	public void vietnameseMarksDropOtherScriptsStay() {
		ConvertToUrl convertToUrl = new ConvertToUrl();
		assertEquals("pho-bo-ha-noi-10-mon-ngon", convertToUrl.covertToUrl("Phở bò Hà Nội: 10 món ngon!"));
		assertEquals("duong-pho-da-nang", convertToUrl.covertToUrl("Đường phố Đà Nẵng"));
		assertEquals("越南-河粉", convertToUrl.covertToUrl("越南 河粉"));
	}
}
