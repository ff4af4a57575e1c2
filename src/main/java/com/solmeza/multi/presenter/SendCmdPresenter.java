/*
 * Maps the default locale's language to a numeric code, returning 2, the same code as English, for
 * any language not listed.
 */
package com.solmeza.multi.presenter;

import java.util.Locale;

public class SendCmdPresenter extends BasePresenter {

	public static int getLanguage() {
		String county = Locale.getDefault().getLanguage();
		int language = 2;
		// Only Chinese is matched case-sensitively. For example, a zh_CN locale gives 1, ja gives
		// 7 and pt falls through to 2.
		if (county.equals("zh")) {
			language = 1;
		} else if (county.equalsIgnoreCase("en")) {
			language = 2;
		} else if (county.equalsIgnoreCase("fr")) {
			language = 3;
		} else if (county.equalsIgnoreCase("de")) {
			language = 4;
		} else if (county.equalsIgnoreCase("it")) {
			language = 5;
		} else if (county.equalsIgnoreCase("es")) {
			language = 6;
		} else if (county.equalsIgnoreCase("ja")) {
			language = 7;
		}
		return language;
	}
}
