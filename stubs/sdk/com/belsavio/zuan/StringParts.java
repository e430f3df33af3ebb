// Stand-in for the WAPS offer-wall SDK (pieces of its hidden strings; left empty, not restored).
package com.belsavio.zuan;

import java.util.Arrays;

class StringParts {
	static String[] letterParts = new String[24];
	static String[] extraParts = new String[8];
	static String[] leadParts = new String[20];
	static String queryKey = "", stringMethodName = "", stringMethodArg = "", noArgMethodName = "", layerMethodName = "", fileSuffix = "", mimeType = "";

	static {
		Arrays.fill(letterParts, "");
		Arrays.fill(extraParts, "");
		Arrays.fill(leadParts, "");
	}
}
