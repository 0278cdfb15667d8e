package test;

import java.text.Normalizer;

public class ConvertToUrl {

	/**
	 * Makes the url slug of a title: lower case, Vietnamese marks dropped, each run of other
	 * characters than letters and digits one "-". "Phở bò Hà Nội" becomes "pho-bo-ha-noi".
	 */
	public String covertToUrl(String title) {
		String url = Normalizer.normalize(title.toLowerCase(), Normalizer.Form.NFD);
		url = url.replaceAll("(?<=\\p{IsLatin})\\p{M}+", "").replace("đ", "d");
		url = Normalizer.normalize(url, Normalizer.Form.NFC);
		url = url.replaceAll("[^\\p{L}\\p{N}]+", "-");
		return url.replaceAll("^-|-$", "");
	}
}
